/*
 * Connects MineFragment to its inflated layout. It finds each required view by id, casts it to the
 * field's type, stores it on the fragment, and wires ten clickable views to the fragment's click
 * handlers. Each clickable view is also kept in a field of its own so that unbind can detach its
 * listener later. unbind clears the fragment's eight view fields and all ten listeners, and may
 * run only once, since it throws after the target has been cleared.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private MineFragment target;

  /**
   * Kept only so that unbind can remove the listener installed on this view.
   */
  private View goChangeView;

  private View goExitView;

  private View goCollectionView;

  private View goNewsView;

  private View goEditPswView;

  private View goMoreView;

  private View goEditView;

  private View goCheckOrderView;

  private View updateView;

  private View goMemberView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type; the quoted description names the field in that error.
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.frag_mine_userHeadImg, "field 'userHeadImg'", ImageView.class);
    target.frag_mine_userSex = Utils.findRequiredViewAsType(source, R.id.frag_mine_userSex, "field 'frag_mine_userSex'", ImageView.class);
    target.frag_mine_userName = Utils.findRequiredViewAsType(source, R.id.frag_mine_userName, "field 'frag_mine_userName'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.frag_mine_changePhone, "field 'frag_mine_changePhone' and method 'goChange'");
    target.frag_mine_changePhone = Utils.castView(view, R.id.frag_mine_changePhone, "field 'frag_mine_changePhone'", LinearLayout.class);
    goChangeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChange();
      }
    });
    target.isVip_ll = Utils.findRequiredViewAsType(source, R.id.isVip_ll, "field 'isVip_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_mine_exit, "field 'frag_mine_exit' and method 'goExit'");
    target.frag_mine_exit = Utils.castView(view, R.id.frag_mine_exit, "field 'frag_mine_exit'", LinearLayout.class);
    goExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExit();
      }
    });
    target.mine_version = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'mine_version'", TextView.class);
    target.mine_vip = Utils.findRequiredViewAsType(source, R.id.mine_vip, "field 'mine_vip'", TextView.class);
    // Views bound only for clicks are found without being stored on the fragment.
    view = Utils.findRequiredView(source, R.id.frag_mine_userCollection, "method 'goCollection'");
    goCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_userNews, "method 'goNews'");
    goNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_edit_psw, "method 'goEditPsw'");
    goEditPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_more, "method 'goMore'");
    goMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_edit_userMsg, "method 'goEdit'");
    goEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_check_order, "method 'goCheckOrder'");
    goCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCheckOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_update, "method 'update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'goMember'");
    goMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second call, when the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views from a layout that is being torn
    // down.
    target.userHeadImg = null;
    target.frag_mine_userSex = null;
    target.frag_mine_userName = null;
    target.frag_mine_changePhone = null;
    target.isVip_ll = null;
    target.frag_mine_exit = null;
    target.mine_version = null;
    target.mine_vip = null;

    // Each listener captures the fragment, so removing it breaks the link from the view back to
    // the fragment.
    goChangeView.setOnClickListener(null);
    goChangeView = null;
    goExitView.setOnClickListener(null);
    goExitView = null;
    goCollectionView.setOnClickListener(null);
    goCollectionView = null;
    goNewsView.setOnClickListener(null);
    goNewsView = null;
    goEditPswView.setOnClickListener(null);
    goEditPswView = null;
    goMoreView.setOnClickListener(null);
    goMoreView = null;
    goEditView.setOnClickListener(null);
    goEditView = null;
    goCheckOrderView.setOnClickListener(null);
    goCheckOrderView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    goMemberView.setOnClickListener(null);
    goMemberView = null;
  }
}

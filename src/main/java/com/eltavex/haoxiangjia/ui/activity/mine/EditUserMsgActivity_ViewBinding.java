/*
 * Connects EditUserMsgActivity's annotated view fields and click handlers to the views of its
 * layout. The constructor looks up each required view by id, assigns the four view fields, and
 * attaches debouncing click listeners that call head, name, sex and address. Each clicked view is
 * kept so that unbind can detach its listener; unbind then clears the fields and rejects a second
 * call.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

/**
 * Holds the target activity and the four clickable views until unbind releases them.
 */
public class EditUserMsgActivity_ViewBinding implements Unbinder {
  private EditUserMsgActivity target;

  private View view7f090135;

  private View view7f0900f6;

  private View view7f0900f8;

  private View view7f0900f4;

  public EditUserMsgActivity_ViewBinding(EditUserMsgActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run;
    // EditUserMsgActivity's onCreate calls it before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserMsgActivity_ViewBinding(final EditUserMsgActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.frag_mine_userHeadImg, "field 'frag_mine_userHeadImg' and method 'head'");
    target.frag_mine_userHeadImg = Utils.castView(view, R.id.frag_mine_userHeadImg, "field 'frag_mine_userHeadImg'", ImageView.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    // Each lookup fails with a message naming the field if the layout lacks that id.
    target.edit_userMsg_name = Utils.findRequiredViewAsType(source, R.id.edit_userMsg_name, "field 'edit_userMsg_name'", TextView.class);
    target.edit_userMsg_sex = Utils.findRequiredViewAsType(source, R.id.edit_userMsg_sex, "field 'edit_userMsg_sex'", TextView.class);
    target.edit_userMsg_address = Utils.findRequiredViewAsType(source, R.id.edit_userMsg_address, "field 'edit_userMsg_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_userMsg_name_LL, "method 'name'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_userMsg_sex_LL, "method 'sex'");
    view7f0900f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_userMsg_address_LL, "method 'address'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserMsgActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frag_mine_userHeadImg = null;
    target.edit_userMsg_name = null;
    target.edit_userMsg_sex = null;
    target.edit_userMsg_address = null;

    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}

/*
 * Binds the red-envelope fragment's five text views and its bonus button when constructed, and
 * releases them in unbind. The constructor looks up each view inside the given source view and
 * stores it in the matching fragment field. The button's click is forwarded to goRec. The button
 * view is also kept here so that unbind can detach its listener.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class RedEnvelopesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RedEnvelopesFragment target;

  private View bonusBtnView;

  public RedEnvelopesFragment_ViewBinding(final RedEnvelopesFragment target, View source) {
    this.target = target;

    View view;
    target.bonus_money = Utils.findRequiredViewAsType(source, R.id.bonus_money, "field 'bonus_money'", TextView.class);
    target.frag_red_balance = Utils.findRequiredViewAsType(source, R.id.frag_red_balance, "field 'frag_red_balance'", TextView.class);
    target.frag_red_gain_speBen = Utils.findRequiredViewAsType(source, R.id.frag_red_gain_speBen, "field 'frag_red_gain_speBen'", TextView.class);
    target.frag_red_todayRed = Utils.findRequiredViewAsType(source, R.id.frag_red_todayRed, "field 'frag_red_todayRed'", TextView.class);
    target.frag_red_getCoupon = Utils.findRequiredViewAsType(source, R.id.frag_red_getCoupon, "field 'frag_red_getCoupon'", TextView.class);
    // The button has no fragment field; the quoted text names the handler in the error thrown when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.bonus_btn, "method 'goRec'");
    bonusBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // goRec is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRec();
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopesFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonus_money = null;
    target.frag_red_balance = null;
    target.frag_red_gain_speBen = null;
    target.frag_red_todayRed = null;
    target.frag_red_getCoupon = null;

    // The anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the button.
    bonusBtnView.setOnClickListener(null);
    bonusBtnView = null;
  }
}

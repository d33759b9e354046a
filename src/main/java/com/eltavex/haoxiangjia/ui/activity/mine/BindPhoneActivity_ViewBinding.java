/*
 * Connects BindPhoneActivity's fields and click handlers to its views. The constructor finds each
 * required view in source by id and assigns it to the matching field. It also attaches debouncing
 * listeners that call commit, getCode and back, and keeps each clicked view so unbind can detach
 * its listener. unbind clears the fields and listeners, and clears target so it can run only once.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131296360;

  private View view2131296364;

  private View view2131296358;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    // bar_right is both a field and a click target, so the view is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'bar_right' and method 'commit'");
    target.bar_right = Utils.castView(view, R.id.bar_right, "field 'bar_right'", TextView.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.bind_phone_tip = Utils.findRequiredViewAsType(source, R.id.bind_phone_tip, "field 'bind_phone_tip'", TextView.class);
    target.bind_phone_num = Utils.findRequiredViewAsType(source, R.id.bind_phone_num, "field 'bind_phone_num'", EditText.class);
    target.bind_phone_code = Utils.findRequiredViewAsType(source, R.id.bind_phone_code, "field 'bind_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_btn, "field 'bind_phone_btn' and method 'getCode'");
    target.bind_phone_btn = Utils.castView(view, R.id.bind_phone_btn, "field 'bind_phone_btn'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // bar_back_LL has no field; only its listener and the stored view connect it to back.
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_title = null;
    target.bar_right = null;
    target.bind_phone_tip = null;
    target.bind_phone_num = null;
    target.bind_phone_code = null;
    target.bind_phone_btn = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}

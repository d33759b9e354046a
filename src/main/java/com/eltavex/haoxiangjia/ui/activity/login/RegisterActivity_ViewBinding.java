/*
 * Connects RegisterActivity's annotated fields and click handlers to the views in its layout. The
 * constructor finds each view by id, casts it to the field's type and stores it on the activity.
 * It also attaches debouncing click listeners that call goBack, togglePsw, toggleSurePsw, getCode,
 * agree and goRegister. The six clickable views are also kept in private fields, so unbind can
 * detach their listeners and clear every reference it set.
 */
package com.eltavex.haoxiangjia.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View topBarLeftView;
  private View pswEyeView;
  private View surePswEyeView;
  private View getCodeBtnView;
  private View agreementView;
  private View registerBtnView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView, as
   * RegisterActivity.onCreate does.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.top_bar_left, "field 'top_bar_left' and method 'goBack'");
    target.top_bar_left = Utils.castView(view, R.id.top_bar_left, "field 'top_bar_left'", TextView.class);
    topBarLeftView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.phone_num_et = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phone_num_et'", EditText.class);
    target.psw_et = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'psw_et'", EditText.class);
    target.sure_psw_et = Utils.findRequiredViewAsType(source, R.id.sure_psw_et, "field 'sure_psw_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.psw_eye, "field 'psw_eye' and method 'togglePsw'");
    target.psw_eye = Utils.castView(view, R.id.psw_eye, "field 'psw_eye'", ImageView.class);
    pswEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_psw_eye, "field 'sure_psw_eye' and method 'toggleSurePsw'");
    target.sure_psw_eye = Utils.castView(view, R.id.sure_psw_eye, "field 'sure_psw_eye'", ImageView.class);
    surePswEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSurePsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'get_code_btn' and method 'getCode'");
    target.get_code_btn = Utils.castView(view, R.id.get_code_btn, "field 'get_code_btn'", TextView.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'agree'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    target.agreement1 = Utils.findRequiredViewAsType(source, R.id.agreement1, "field 'agreement1'", TextView.class);
    target.agreement_cb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreement_cb'", CheckBox.class);
    // register_btn has a click handler but no field on the activity, so only the view reference is
    // kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'goRegister'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout views.
    target.top_bar_left = null;
    target.phone_num_et = null;
    target.psw_et = null;
    target.sure_psw_et = null;
    target.code_et = null;
    target.psw_eye = null;
    target.sure_psw_eye = null;
    target.get_code_btn = null;
    target.agreement = null;
    target.agreement1 = null;
    target.agreement_cb = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    topBarLeftView.setOnClickListener(null);
    topBarLeftView = null;
    pswEyeView.setOnClickListener(null);
    pswEyeView = null;
    surePswEyeView.setOnClickListener(null);
    surePswEyeView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}

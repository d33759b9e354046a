/*
 * Connects LoginActivity's fields to views in its layout and routes six clickable views to the
 * activity's handler methods. The constructor looks up each view by id, stores it in the matching
 * field, keeps the clickable ones in the view fields below and attaches a debouncing listener to
 * each. unbind reverses all of this, and it may run only once.
 */
package com.eltavex.haoxiangjia.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.floatbackground.FloatBackground;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there, so a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener from the getRequestCode_TV view.
   */
  private View view7f090150;

  /**
   * Kept so unbind can detach the code_login listener.
   */
  private View view7f0900a2;

  /**
   * Kept so unbind can detach the psw_login listener.
   */
  private View view7f090292;

  /**
   * Kept so unbind can detach the agreement listener.
   */
  private View view7f090052;

  /**
   * Kept so unbind can detach the top_bar_left listener.
   */
  private View view7f09033d;

  /**
   * Kept so unbind can detach the top_bar_right listener.
   */
  private View view7f09033e;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails at bind time rather than leaving a null field to be
    // hit later.
    target.float_view = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'float_view'", FloatBackground.class);
    target.icon_username = Utils.findRequiredViewAsType(source, R.id.icon_username, "field 'icon_username'", ImageView.class);
    target.icon_psd = Utils.findRequiredViewAsType(source, R.id.icon_psd, "field 'icon_psd'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.psd = Utils.findRequiredViewAsType(source, R.id.psd, "field 'psd'", EditText.class);
    // Clickable views are found first as a plain View and then cast, because the same view serves
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.getRequestCode_TV, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.getRequestCode_TV, "field 'getCode'", TextView.class);
    view7f090150 = view;
    // The debouncing listener drops further clicks until its reset, posted to the main thread, has
    // run, so a quick double tap calls getCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // code_login routes to switchLogin and psw_login to changeLoginStyle; what each does depends
    // on the activity's switchFlag.
    view = Utils.findRequiredView(source, R.id.code_login, "field 'code_login' and method 'switchLogin'");
    target.code_login = Utils.castView(view, R.id.code_login, "field 'code_login'", Button.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.psw_login, "field 'psw_login' and method 'changeLoginStyle'");
    target.psw_login = Utils.castView(view, R.id.psw_login, "field 'psw_login'", Button.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'agree'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    // agreement1 and agreement_cb get no click handlers here; the checkbox receives its listener
    // in LoginActivity.onCreate.
    target.agreement1 = Utils.findRequiredViewAsType(source, R.id.agreement1, "field 'agreement1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_bar_left, "field 'top_bar_left' and method 'goBack'");
    target.top_bar_left = Utils.castView(view, R.id.top_bar_left, "field 'top_bar_left'", TextView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_bar_right, "field 'top_bar_right' and method 'goRegister'");
    target.top_bar_right = Utils.castView(view, R.id.top_bar_right, "field 'top_bar_right'", TextView.class);
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    target.agreement_cb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreement_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null.
    target.float_view = null;
    target.icon_username = null;
    target.icon_psd = null;
    target.username = null;
    target.psd = null;
    target.getCode = null;
    target.code_login = null;
    target.psw_login = null;
    target.agreement = null;
    target.agreement1 = null;
    target.top_bar_left = null;
    target.top_bar_right = null;
    target.agreement_cb = null;

    // Each listener is removed from its stored view and the reference is dropped, so the views no
    // longer reach the activity through these listeners.
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
  }
}

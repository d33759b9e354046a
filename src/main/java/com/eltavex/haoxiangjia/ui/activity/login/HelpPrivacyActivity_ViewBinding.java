/*
 * Binds the law_wv WebView of HelpPrivacyActivity by id and clears that field again on unbind.
 */
package com.eltavex.haoxiangjia.ui.activity.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class HelpPrivacyActivity_ViewBinding implements Unbinder {
  private HelpPrivacyActivity target;

  public HelpPrivacyActivity_ViewBinding(HelpPrivacyActivity target) {
    // With no explicit root given, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HelpPrivacyActivity_ViewBinding(HelpPrivacyActivity target, View source) {
    this.target = target;

    target.law_wv = Utils.findRequiredViewAsType(source, R.id.law_wv, "field 'law_wv'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpPrivacyActivity target = this.target;
    // unbind may run only once; a second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.law_wv = null;
  }
}

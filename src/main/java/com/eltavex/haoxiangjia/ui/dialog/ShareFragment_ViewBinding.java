/*
 * Connects a ShareFragment to its inflated layout: the constructor looks up three required views
 * and gives each a debouncing click listener that forwards the clicked view to the fragment's
 * onClick, so the fragment tells them apart by view id. unbind releases the fragment, the
 * listeners and the view references, and may be called only once.
 */
package com.eltavex.haoxiangjia.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View view7f090367;

  private View view7f090368;

  private View view7f09034e;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the layout lacks this id, so onClick never sees a
    // missing view.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onClick'");
    view7f090368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first so that a repeated unbind is caught. The view fields are kept until
    // here so their listeners can be removed and the views stop referring to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
  }
}

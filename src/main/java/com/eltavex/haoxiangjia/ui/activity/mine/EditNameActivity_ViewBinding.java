/*
 * Connects EditNameActivity's fields and click handlers to its views. The constructor finds the
 * required views in source by id and assigns them to the activity's fields. It attaches debouncing
 * listeners that call commit, del and back, and keeps each clicked view in a field. unbind clears
 * the fields and detaches those listeners, and it can run only once per instance.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View view2131296489;

  private View view2131296360;

  private View view2131296358;

  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // The decor view is used as the source, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.edit_name_ed = Utils.findRequiredViewAsType(source, R.id.edit_name_ed, "field 'edit_name_ed'", EditText.class);
    target.edit_name_num = Utils.findRequiredViewAsType(source, R.id.edit_name_num, "field 'edit_name_num'", TextView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    // bar_right is found once, then cast for the field and kept for unbind, because it is both a
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'bar_right' and method 'commit'");
    target.bar_right = Utils.castView(view, R.id.bar_right, "field 'bar_right'", TextView.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // edit_name_del and bar_back_LL have no fields, so their stored views are the only handles
    // unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.edit_name_del, "method 'del'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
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
    EditNameActivity target = this.target;
    // Clearing target on the first call makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name_ed = null;
    target.edit_name_num = null;
    target.bar_title = null;
    target.bar_right = null;

    // Detaching the listeners drops the anonymous listeners that hold a reference to the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}

/*
 * Binds EditPasswordActivity's views for ButterKnife: each annotated field is looked up by id in
 * the source view and cast to its type, and each click handler is attached through a
 * DebouncingOnClickListener that calls the matching activity method. Views that carry listeners
 * are kept in fields so unbind can detach them. unbind may run only once; it clears the target's
 * view fields and the listeners so the binding no longer ties the views to the activity.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which relies on that null to reject a second
     * call.
     */
    private EditPasswordActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View barRightView;
    private View editPswCodeBtnView;
    private View pswEyeLlView;
    private View surePswEyeLlView;
    private View barBackLlView;

    public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
        // With no view given, lookups search the whole window from its decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
        this.target = target;

        target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
        // A missing id makes the lookup throw, and the error names both the field and the method
        // bound to this view.
        View barRightView = Utils.findRequiredView(source, R.id.bar_right, "field 'bar_right' and method 'commit'");
        target.bar_right = Utils.castView(barRightView, R.id.bar_right, "field 'bar_right'", TextView.class);
        this.barRightView = barRightView;
        // The debouncing listener drops a click that arrives before the previous handled click has
        // settled, so a quick double tap on submit calls commit once.
        barRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.edit_psw_first = Utils.findRequiredViewAsType(source, R.id.edit_psw_first, "field 'edit_psw_first'", EditText.class);
        target.edit_psw_second = Utils.findRequiredViewAsType(source, R.id.edit_psw_second, "field 'edit_psw_second'", EditText.class);
        target.edit_psw_code = Utils.findRequiredViewAsType(source, R.id.edit_psw_code, "field 'edit_psw_code'", EditText.class);
        target.edit_psw_eye1 = Utils.findRequiredViewAsType(source, R.id.edit_psw_eye1, "field 'edit_psw_eye1'", ImageView.class);
        target.edit_psw_eye2 = Utils.findRequiredViewAsType(source, R.id.edit_psw_eye2, "field 'edit_psw_eye2'", ImageView.class);
        View editPswCodeBtnView = Utils.findRequiredView(source, R.id.edit_psw_code_btn, "field 'edit_psw_code_btn' and method 'getCode'");
        target.edit_psw_code_btn = Utils.castView(editPswCodeBtnView, R.id.edit_psw_code_btn, "field 'edit_psw_code_btn'", Button.class);
        this.editPswCodeBtnView = editPswCodeBtnView;
        editPswCodeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        // Found only to take a click; no activity field holds this view.
        View pswEyeLlView = Utils.findRequiredView(source, R.id.psw_eye_Ll, "method 'togglePsw'");
        this.pswEyeLlView = pswEyeLlView;
        pswEyeLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePsw();
            }
        });
        View surePswEyeLlView = Utils.findRequiredView(source, R.id.sure_psw_eye_Ll, "method 'toggleSurePsw'");
        this.surePswEyeLlView = surePswEyeLlView;
        surePswEyeLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleSurePsw();
            }
        });
        View barBackLlView = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
        this.barBackLlView = barBackLlView;
        barBackLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        EditPasswordActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar_title = null;
        target.bar_right = null;
        target.edit_psw_first = null;
        target.edit_psw_second = null;
        target.edit_psw_code = null;
        target.edit_psw_eye1 = null;
        target.edit_psw_eye2 = null;
        target.edit_psw_code_btn = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        barRightView.setOnClickListener(null);
        barRightView = null;
        editPswCodeBtnView.setOnClickListener(null);
        editPswCodeBtnView = null;
        pswEyeLlView.setOnClickListener(null);
        pswEyeLlView = null;
        surePswEyeLlView.setOnClickListener(null);
        surePswEyeLlView = null;
        barBackLlView.setOnClickListener(null);
        barBackLlView = null;
    }
}

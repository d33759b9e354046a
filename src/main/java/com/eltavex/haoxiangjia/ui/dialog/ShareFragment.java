/*
 * Shows a bottom sheet that shares one link to a WeChat friend or to Moments through ShareManager.
 * newInstance packs the url, title, description and preview image URL into the arguments,
 * onCreateView reads them back and binds the clicks, and onStart stretches the dialog window
 * across the bottom of the screen. A target tap hands the four values and onShareListener to
 * ShareManager and dismisses the sheet at once, so the share result arrives later through the
 * listener, using the context kept from onAttach.
 */
package com.eltavex.haoxiangjia.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.ShareManager;
import com.eltavex.haoxiangjia.alib.utils.ToastUtils;

/**
 * 分享弹窗: shares a link to a WeChat friend or to Moments. The link, title, description and
 * preview image come in as arguments; the sheet closes once a target is chosen or on cancel.
 */
public class ShareFragment extends DialogFragment {

    private Unbinder unbinder;
    //分享结果回来时弹窗可能已关闭，所以保留宿主
    private Context context;

    private String url;
    private String title;
    private String description;
    private String thumbUrl;

    /**
     * The values travel in the arguments Bundle rather than in fields, because the framework
     * restores arguments when it recreates the fragment.
     */
    public static ShareFragment newInstance(String url, String title, String description, String thumbUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("thumbUrl", thumbUrl);
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // Binds the @OnClick handler to the inflated view; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each field becomes an empty string when its key is missing or holds null; if there
            // are no arguments at all the fields stay null.
            url = arguments.getString("url", "");
            title = arguments.getString("title", "");
            description = arguments.getString("description", "");
            thumbUrl = arguments.getString("thumbUrl", "");
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet sits at the bottom and spans the screen width.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible instead
                // of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams p = window.getAttributes();
                // The width is applied in onStart, when the dialog window exists, and stretches
                // the sheet to the full screen width.
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(p);
            }
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_exit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:
                //朋友
                ShareManager friendManager = ShareManager.getInstance(context).initWechat("YOUR_WECHAT_APP_ID");
                // Both targets set up ShareManager with the same app id and listener; only the
                // share call differs.
                friendManager.setOnShareListener(onShareListener);
                friendManager.shareToWXFriend(url, title, description, thumbUrl);
                // The sheet closes before the share result comes back, which is why the listener
                // relies on the context field and touches no views of the dialog.
                dismiss();
                break;
            case R.id.tv_wechat_circle:
                //朋友圈
                ShareManager circleManager = ShareManager.getInstance(context).initWechat("YOUR_WECHAT_APP_ID");
                circleManager.setOnShareListener(onShareListener);
                circleManager.shareToWxCircle(url, title, description, thumbUrl);
                dismiss();
                break;
            case R.id.tv_exit:
                dismiss();
                break;
        }
    }

    /**
     * Only a successful share shows a toast; failure and cancel are silent.
     */
    private ShareManager.OnShareListener onShareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.showShortToast(context, "分享成功！");
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled so a repeated onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

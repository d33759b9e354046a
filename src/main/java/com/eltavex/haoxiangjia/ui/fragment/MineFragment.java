/*
 * Shows the user's profile page (avatar, nickname, gender icon, VIP role and app version) with
 * click targets that open other screens. Each handler that opens a screen, except goMember, first
 * calls AppUtils.checkTokenIsNullToLogin and starts the screen only when that returns false. User
 * info is requested through MineController on every onResume, and again when a pager marks the
 * fragment visible after its view exists. A successful reply switches to the logged-in layout, is
 * parsed by Gson into MineInfo and is drawn by renderViews, which also writes avatar and nickname
 * into preferences. Confirming the exit dialog clears the stored user preferences, switches to the
 * logged-out layout and opens LoginActivity.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.GlideCircleWithBorder;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.MineController;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.BindPhoneActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.EditPasswordActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.EditUserMsgActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.FavoriteActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.MemberActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.MoreActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.NewsActivity;
import com.eltavex.haoxiangjia.ui.activity.order.OrderActivity;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;

public class MineFragment extends Fragment implements SystemExitDialog.OnClickSystemExitListener {

    // root view of fragment
    private View rootView = null;
    /**
     * Set in onAttach, which runs before onCreateView, so initViews can build the exit dialog with
     * it and the click handlers can start activities with it.
     */
    private Context context;
    //退出登录dialog
    private SystemExitDialog systemExitDialog;
    /**
     * Taken from MineController.getInstance() in initViews; requestUserInfo depends on it, so a
     * request can only run after the first onCreateView.
     */
    private MineController mineController;
    /**
     * Holds the last successfully parsed reply; it is replaced on each success and is not cleared
     * on logout.
     */
    private MineInfo mineInfo;
    /**
     * Wait dialog shared by setUserVisibleHint and the request callbacks. It is created on the
     * first visible hint, shown again on later hints, and dismissed when a request ends or when
     * there is no network. It stays null for requests started from onResume before any hint.
     */
    private Dialog dialog;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then; hide,
     * show and renderViews all assume they are bound.
     */
    @BindView(R.id.frag_mine_userHeadImg)
    ImageView userHeadImg;
    @BindView(R.id.frag_mine_userSex)
    ImageView frag_mine_userSex;
    @BindView(R.id.frag_mine_userName)
    TextView frag_mine_userName;
    @BindView(R.id.frag_mine_changePhone)
    LinearLayout frag_mine_changePhone;
    @BindView(R.id.isVip_ll)
    LinearLayout isVip_ll;
    @BindView(R.id.frag_mine_exit)
    LinearLayout frag_mine_exit;
    @BindView(R.id.mine_version)
    TextView mine_version;
    @BindView(R.id.mine_vip)
    TextView mine_vip;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process death.
     */
    public MineFragment() {
    }

    /**
     * Takes no arguments, so no argument Bundle is set on the fragment.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /*收藏*/
    @OnClick(R.id.frag_mine_userCollection)
    void goCollection() {
        // The target screen opens only when the token check returns false; otherwise this handler
        // does nothing more.
        if(!AppUtils.checkTokenIsNullToLogin(getActivity()))
            startActivity(new Intent(context,FavoriteActivity.class));
    }
    /*意见*/
    @OnClick(R.id.frag_mine_userNews)
    void goNews(){
        if(!AppUtils.checkTokenIsNullToLogin(getActivity()))
            startActivity(new Intent(context,NewsActivity.class));
    }
    /*修改密码*/
    @OnClick(R.id.frag_mine_edit_psw)
    void goEditPsw() {
        if(!AppUtils.checkTokenIsNullToLogin(getActivity())){
            Intent intent = new Intent(context, EditPasswordActivity.class);
            context.startActivity(intent);
        }
    }
    /*更多*/
    @OnClick(R.id.frag_mine_more)
    void goMore(){
        if(!AppUtils.checkTokenIsNullToLogin(getActivity())){
            Intent intent = new Intent(context, MoreActivity.class);
            context.startActivity(intent);
        }
    }
    /*编辑个人信息*/
    @OnClick(R.id.frag_mine_edit_userMsg)
    void goEdit() {
        if(!AppUtils.checkTokenIsNullToLogin(getActivity()))
            startActivity(new Intent(getActivity(), EditUserMsgActivity.class));
    }
    /*查看订单*/
    @OnClick(R.id.frag_mine_check_order)
    void goCheckOrder(){
        if(!AppUtils.checkTokenIsNullToLogin(getActivity())){
            Intent intent = new Intent(context, OrderActivity.class);
            context.startActivity(intent);
        }
    }

    /*修改电话*/
    @OnClick(R.id.frag_mine_changePhone)
    void goChange() {
        if(!AppUtils.checkTokenIsNullToLogin(getActivity())){
            CompUtils.jumpTo(getActivity(), BindPhoneActivity.class);
        }
    }


    /*检测更新*/
    @OnClick(R.id.frag_mine_update)
    void update(){
        // Runs without a login check, so the upgrade check is also available when logged out.
        Beta.checkUpgrade();
    }

    /*用户中心*/
    @OnClick(R.id.ll)
    void goMember(){
        // No login check here, unlike the other handlers that open screens.
        Intent intent = new Intent(context, MemberActivity.class);
        context.startActivity(intent);
    }

    /*退出登录*/
    @OnClick(R.id.frag_mine_exit)
    void goExit() {
        // The dialog is created in initViews, so it is null only before the first view inflation.
        if (systemExitDialog != null)
            systemExitDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept after the view is destroyed and is reused. A View can have only
        // one parent, so it is detached from its old container first; adding it again while still
        // attached would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            // Binding must come before initViews, because getVersion writes to mine_version.
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info each time the fragment resumes; this path shows no wait dialog and
        // does not check the network first.
        requestUserInfo();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initViews() {
        mineController = MineController.getInstance();
        systemExitDialog = new SystemExitDialog(context, "即将退出本地登录账号", "退出登录", R.mipmap.ic_exit, "取消操作", "确定注销");
        systemExitDialog.setCanceledOnTouchOutside(false);
        systemExitDialog.setOnClickSystemExitListener(this);
        getVersion();
    }

    @Override
    public void onClickSystemExitSureBtn() {
        if (systemExitDialog != null && systemExitDialog.isShowing())
            systemExitDialog.dismiss();
        // The layout is switched to the logged-out state before the stored values are cleared, so
        // returning to this page does not show the old user.
        hide();
        /*清除缓存数据*/
        PfsUtils.savePfs("system", "user", "");
        PfsUtils.savePfs("system", "user_id", "");
        PfsUtils.savePfs("system", "user_account", "");
        PfsUtils.savePfs("system", "head_img", "");
        PfsUtils.savePfs("system", "token", "");
        /*是否是退出登录*/
        PfsUtils.savePfs("system", "is_login_down", true);
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        // overridePendingTransition must follow startActivity immediately to replace the default
        // transition with the bottom-in animation.
        getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.bottom_silent);
    }

    /*未登录时所显示的*/
    private void hide(){
        // The change-phone row stays visible; only the VIP row, the exit row, the gender icon and
        // the nickname are hidden, and the avatar falls back to the default image.
        isVip_ll.setVisibility(View.GONE);
        frag_mine_exit.setVisibility(View.GONE);
        frag_mine_userSex.setVisibility(View.GONE);
        frag_mine_userName.setVisibility(View.GONE);
        userHeadImg.setImageResource(R.mipmap.ic_mine_head_null);
    }
    /*登陆后所显示的*/
    private void show(){
        // Leaves the VIP row alone, because renderViews decides its visibility after a successful
        // reply. The default avatar set here stays until Glide finishes loading the real one.
        frag_mine_exit.setVisibility(View.VISIBLE);
        frag_mine_userSex.setVisibility(View.VISIBLE);
        frag_mine_userName.setVisibility(View.VISIBLE);
        userHeadImg.setImageResource(R.mipmap.ic_mine_head_null);
    }

    @Override
    public void onClickCancelBtn() {
        if (systemExitDialog != null && systemExitDialog.isShowing())
            systemExitDialog.dismiss();
    }

    /**
     * 渲染数据
     */
    private void renderViews(MineInfo info) {
        /*用户头像*/
        if(info.getData().getAvatar() != null){
            // info.getData() is expected to be non-null throughout. A null avatar skips both the
            // preference write and the load, leaving the default image that show() set.
            PfsUtils.savePfs("system", "head_img", info.getData().getAvatar());
            // The avatar value is a path appended to a fixed base address. Glide uses the default
            // head image as placeholder and on error, and GlideCircleWithBorder crops it into a
            // circle with a border of width 2 in color_fff.
            Glide.with(MiaoDoApplication.getMyApplication()).load("http://ecdn.app.example/" + info.getData().getAvatar())
                    .dontAnimate().error(R.mipmap.ic_mine_head_null)
                    .fitCenter()
                    .placeholder(R.mipmap.ic_mine_head_null)
                    .priority(Priority.IMMEDIATE)
                    .transform(new GlideCircleWithBorder(context, 2,
                            getResources().getColor(R.color.color_fff)))
                    .into(userHeadImg);
        }
        /*用户姓名*/
        PfsUtils.savePfs("system", "user", info.getData().getNickname() );
        // The nickname is stored and shown even when it is null.
        frag_mine_userName.setText(info.getData().getNickname());
        /*用户性别*/
        if(info.getData().getGender() != null){
            // Matching uses contains, so any gender string containing 男 gets the boy icon and any
            // containing 女 gets the girl icon. Any other value hides the icon, and a null gender
            // leaves it as show() set it.
            if(info.getData().getGender().contains("男")){
                frag_mine_userSex.setImageResource(R.mipmap.ic_sex_boy);
            }else if(info.getData().getGender().contains("女")){
                frag_mine_userSex.setImageResource(R.mipmap.ic_sex_girl);
            }else{
                frag_mine_userSex.setVisibility(View.GONE);
            }
        }
        /*是否是VIP*/
        if(info.getData().isVip()){
            // The role text is written only for VIP users; for others the row is hidden and keeps
            // its previous text.
            isVip_ll.setVisibility(View.VISIBLE);
            mine_vip.setText(info.getData().getRole());
        }else{
            isVip_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint is mainly called by the pager adapter. It can arrive before onAttach or
        // onCreateView; then there is no view to show yet, and onResume asks for the user info.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            // One dialog instance is reused across visibility changes instead of creating a new
            // one each time.
            if (dialog != null)
                dialog.show();
            else
                dialog = ViewUtils.showWaitDialog(getContext());
            // With no network there is no request to hide the loading dialog, so it goes here.
            if (NetworkUtil.isNetworkPass(context))
                requestUserInfo();
            else {
                ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
                if (dialog != null)
                    dialog.dismiss();
            }
            // The layout is chosen right away from the current login state; a successful reply
            // later calls show() on its own.
            if(!AppUtils.isLogin()){
                hide();
            }else{
                show();
            }

        }
    }


    /**
     * 发起请求获取用户信息
     */
    private void requestUserInfo() {
        // The request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        mineController.getNetworkData("https://www.app.example/api/v2/user/info", map, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                // On failure only the wait dialog is closed; the views keep their current state.
                hideLoading();
            }
            @Override
            public void onSuccess(String data) {
                hideLoading();
                // Qualified so that it calls the fragment's show(), which switches to the
                // logged-in layout before the reply is parsed.
                MineFragment.this.show();
                // Gson returns null for an empty reply, hence the check; renderViews also needs
                // the nested data object to be present.
                mineInfo = new Gson().fromJson(data,MineInfo.class);
                if (mineInfo != null)
                    renderViews(mineInfo);
            }

            // Closes the shared wait dialog; a null dialog means none has been opened for this
            // fragment yet.
            private void hideLoading(){
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        map.clear();
    }

    /**
     * Reads this package's versionName and shows it with a "v " prefix, so versionName 1.2.0
     * becomes "v 1.2.0". If the lookup throws, the stack trace is printed and the label keeps its
     * layout text.
     */
    public void getVersion() {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            mine_version.setText("v "+version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

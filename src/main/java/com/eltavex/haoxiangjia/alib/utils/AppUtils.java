package com.eltavex.haoxiangjia.alib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.cts.ProjectPfs;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;

/*
app 上下文、登录状态、退出
 */
public class AppUtils {

    private static Application mApplication;

    /**
     * Time of the last Back press seen by appExit.
     */
    private static long mExitTime;

    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void setApplication(Application application) {
        mApplication = application;
    }

    public static Context getContext() {
        return mApplication.getApplicationContext();
    }

    /**
     * Logged in means a token is stored; logout and a 401 both clear it.
     */
    public static boolean isLogin() {
        return !"".equals(PfsUtils.readString(ProjectPfs.PFS_SYS, ProjectPfs.TOKEN));
    }

    /**
     * 根据token是否为空判断是否需要登陆
     *
     * @return true when there is no token; the login screen has then been opened.
     */
    public static boolean checkTokenIsNullToLogin(Activity activity) {
        if (isLogin()) {
            return false;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        return true;
    }

    /**
     * 再按一次退出：the first press shows the toast, a second one within interval finishes the app.
     */
    public static void appExit(Activity activity, int toastResId, long interval) {
        long now = System.currentTimeMillis();
        if (now - mExitTime > interval) {
            ViewUtils.showToast(activity, toastResId);
            mExitTime = now;
        } else {
            mExitTime = 0;
            activity.finishAffinity();
        }
    }
}

/*
 * Singleton controller for login: it validates the typed account and password, stores a successful
 * login response, and drives a 30-second countdown. The countdown reports through the
 * TimeCountInterface held on the singleton. countInterface must therefore be called before a
 * TimeCount starts, and the most recently registered callback receives ticks from any timer.
 */
package com.eltavex.haoxiangjia.ctr;

import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.cts.ProjectPfs;
import com.eltavex.haoxiangjia.interfc.TimeCountInterface;
import com.eltavex.haoxiangjia.model.login.LoinInfoResponse;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.user.Account;
import com.eltavex.haoxiangjia.user.SystemUser;
import com.eltavex.haoxiangjia.user.Token;

public class LoginController extends NetworkCommunications {

    //计时器
    private TimeCountInterface timeCountInterface;

    private LoginController() {
    }

    public static LoginController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final LoginController appControllerHolder = new LoginController();
    }

    /**************
     * 检查登录文本信息是否合法
     *************/
    public int checkMsg(String user,String pass,boolean isPhone){
        // Returns 0 when both fields are filled. An empty account gives -1, and an empty password
        // gives -2 for phone login or -3 for email login; for example, ("a", "", false) returns
        // -3.
        if (user.equals("")){
            return -1;
        }
        if (isPhone){ //手机号登录
            if(pass.equals("")) {
                return -2;
            }
        }else { //邮箱登录
            if(pass.equals("")) {
                return -3;
            }
        }
        return 0;
    }

    /**************
     * 保存登录信息
     *************/
    public void saveLoginMsg(String data){
        // Parses the login JSON, then updates both the in-memory SystemUser and the "system"
        // preferences with the user id, login flag, token and mobile number.
        LoinInfoResponse model = new Gson().fromJson(data,LoinInfoResponse.class);
        //保存到PFS文件
        SystemUser systemUser = MiaoDoApplication.getSystemUser();
        Account account = new Account();
        account.setAccountValue(model.getData().getMobile());
        systemUser.setAccount(account);
        Token token = new Token();
        token.updateToken(model.getData().getToken());
        systemUser.setToken(token);
        PfsUtils.savePfs(ProjectPfs.PFS_SYS, ProjectPfs.USER_ID, model.getData().getId());
        PfsUtils.savePfs(ProjectPfs.PFS_SYS, ProjectPfs.IS_LOGIN, true);
        PfsUtils.savePfs(ProjectPfs.PFS_SYS, ProjectPfs.TOKEN,model.getData().getToken());
        PfsUtils.savePfs(ProjectPfs.PFS_SYS, ProjectPfs.USER_ACCOUNT,model.getData().getMobile());
    }

    /**
     * 引用回调
     */
    public TimeCountInterface countInterface(TimeCountInterface callBack) {
        timeCountInterface = callBack;
        return timeCountInterface;
    }

    /**
     * 初始化计时器（30秒，间隔1秒，单位毫秒）
     */
    public TimeCount timeCount(){
        // 30000 ms with a 1000 ms interval, so onTick runs about once per second with the
        // remaining milliseconds, then onFinish runs.
        return new TimeCount(30000, 1000);// 30秒,一秒一次回调
    }

    /**
     * 自定义CountDownTimer
     */
    public class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    多少毫秒后回调
         * @param countDownInterval 多少毫秒间隔调用
         */
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Needs a callback set through countInterface first, since the field starts out null.
            timeCountInterface.onStart(millisUntilFinished);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            timeCountInterface.onFinish();
        }
    }
}

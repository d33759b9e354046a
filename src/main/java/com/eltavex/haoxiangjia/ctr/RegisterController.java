/*
 * Singleton controller for registration that validates the form fields and drives a 30-second
 * countdown. The countdown reports through the callback that countInterface stores on the
 * singleton, so countInterface must be called before a TimeCount starts.
 */
package com.eltavex.haoxiangjia.ctr;

import android.os.CountDownTimer;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.interfc.TimeCountInterface;

public class RegisterController extends NetworkCommunications {

    //计时器
    private TimeCountInterface timeCountInterface;

    private RegisterController() {
    }

    public static RegisterController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final RegisterController appControllerHolder = new RegisterController();
    }

    /**************
     * 检查注册文本信息是否合法
     *************/
    public int checkMsg(String user,String pass,String repass,String code){
        //检验提交的电话号码和邮箱账号
        if (user.equals("")){
            return -1;
        }
        // Checks run in order and the first failure wins: empty account -1, empty password -2,
        // empty confirmation -3, mismatch -4, empty code -5. For example, pass "ab" with repass
        // "ac" and an empty code returns -4.
        if(pass.equals("")) {
            return -2;
        }
        if(repass.equals("")) {
            return -3;
        }
        if(!repass.equals(pass)) {
            return -4;
        }
        if(code.equals("")) {
            return -5;
        }
        return 0;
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
        // 30000 ms in total with ticks every 1000 ms; each tick passes the remaining milliseconds
        // to onStart.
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
            timeCountInterface.onStart(millisUntilFinished);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            timeCountInterface.onFinish();
        }
    }
}

/*
 * Screen for editing the nickname. initViews fills the field from the "user" preference and
 * attaches a TextWatcher. The watcher shows the current length out of 20, and whenever the text
 * contains a space it restores the text from before the edit. commit sends the trimmed name
 * through MineController as an EditUserMsgEvent user update and closes the screen only when the
 * server accepts it.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.EditUserMsgEvent;
import com.eltavex.haoxiangjia.ctr.MineController;

/**
 * <pre>
 *     desc   : 编辑昵称
 *
 * </pre>
 */
public class EditNameActivity extends BaseMainActivity {

    @BindView(R.id.bar_title)
    TextView bar_title;//标题
    @BindView(R.id.bar_right)
    TextView bar_right;//按钮


    @BindView(R.id.edit_name_ed)
    EditText edit_name_ed;
    @BindView(R.id.edit_name_num)
    TextView edit_name_num;



    private final String TAG = EditNameActivity.class.getName();


    @OnClick(R.id.edit_name_del)
    void del() {

        if(!edit_name_ed.getText().toString().trim().equals("")){

            edit_name_ed.setText("");
        }
    }

    @OnClick(R.id.bar_back_LL)
    void back() {

        finish();
    }

    @OnClick(R.id.bar_right)
    void commit() {

        // The emptiness check uses the untrimmed text, while the value sent is trimmed.
        if(edit_name_ed.getText().toString().equals("")){

            ViewUtils.showToast(EditNameActivity.this, "请填写昵称");
            return;
        }

        requestUserInfo(edit_name_ed.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);


        initViews();
    }

    private void initViews() {

        bar_right.setText("保存");
        bar_title.setText("编辑昵称");

        // The watcher is attached before the prefill, so setText on the stored name also updates
        // the counter.
        edit_name_ed.addTextChangedListener(watcher);

        // readString is called again for each use. A null or empty preference skips the prefill
        // and leaves the counter untouched.
        if (PfsUtils.readString("system", "user") != null && !PfsUtils.readString("system", "user").equals("")) {

            edit_name_ed.setText(PfsUtils.readString("system", "user"));

            if (PfsUtils.readString("system", "user").length() > 0) {
                if (PfsUtils.readString("system", "user").length() > 0) {

                    // Moves the cursor to the end, so a 4-character name gives selection 4.
                    edit_name_ed.setSelection(PfsUtils.readString("system", "user").length());
                }
            }
        }
    }

    /**
     * 编辑昵称
     *
     * @param user
     */

    private void requestUserInfo(final String user) {

        if (!NetworkUtil.isNetworkPass(EditNameActivity.this)) {
            ViewUtils.showToast(EditNameActivity.this, getString(R.string.sys_inet_dissconnected));
            return;
        }

        showDialog("");

        EditUserMsgEvent event = new EditUserMsgEvent();
        // Only the name is set; the other three arguments are null.
        event.EditUserMsgEvent(user, null, null, null);
        MineController.getInstance().postNetworkData("https://www.api-host.example/api/v2/user/update", new Gson().toJson(event), new NetworkCallBack<String>() {


            private void hideLoading() {
                disDialog();
            }

            @Override
            public void onError(String error) {

                // On failure the toast is shown and the screen stays open, so the user can retry.
                ViewUtils.showToast(EditNameActivity.this, error);

                hideLoading();
            }

            @Override
            public void onSuccess(String responseBody) {

                hideLoading();

                // Closing the screen only after success keeps the typed name on screen if the
                // update fails.
                finish();
            }
        });
    }


    /**
     * 监听输入字符的个数
     */

    TextWatcher watcher = new TextWatcher() {
        // Hold the text and the change start from the last beforeTextChanged, which
        // afterTextChanged restores when a space appears.
        private String mBefore;
        private int mCursor;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBefore = s.toString();
            mCursor = start;
            LogUtils.i(TAG, "beforeTextChanged: " + s + ", " + mCursor);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.i(TAG, "onTextChanged: " + s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.i(TAG, "afterTextChanged: " + s);

            int number = s.toString().length();
            // Length of the current text; for example, 12 characters shows "12/20".
            edit_name_num.setText(number +"/20");

            //限制输入空格
            if (s.toString().contains(" ")) {
                LogUtils.i(TAG, "onTextChanged: 包含空格, 设置" + mBefore);
                // Removing the watcher around setText stops the restore from re-entering
                // afterTextChanged. For example, typing a space at position 3 of "abcd" restores
                // "abcd" and puts the cursor back at 3.
                edit_name_ed.removeTextChangedListener(this);
                edit_name_ed.setText(mBefore);
                edit_name_ed.addTextChangedListener(this);
                edit_name_ed.setSelection(mCursor);
            }


        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

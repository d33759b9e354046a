/*
 * Collects free-text feedback and posts it to the server. onCreate binds the title bar and editor
 * and wires the right bar button to commit and the back area to finish. A text watcher keeps a
 * live length counter and undoes any edit that adds a space. commit checks connectivity and
 * non-blank input, then requestFeed sends the text through LoginController behind a progress
 * dialog that both callbacks dismiss.
 */
package com.eltavex.haoxiangjia.ui.activity.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.eltavex.haoxiangjia.R
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil
import com.eltavex.haoxiangjia.alib.utils.ViewUtils
import com.eltavex.haoxiangjia.base.BaseMainActivity
import com.eltavex.haoxiangjia.ctr.LoginController

import org.json.JSONException
import org.json.JSONObject

class FeedbackActivity : BaseMainActivity() {

    lateinit var feed_back_ed: EditText
    lateinit var feed_back_num: TextView

    lateinit var bar_back_LL: LinearLayout
    lateinit var bar_title: TextView
    lateinit var bar_right: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        feed_back_ed = findViewById(R.id.feed_back_ed)
        feed_back_num = findViewById(R.id.feed_back_num)

        bar_back_LL= findViewById(R.id.bar_back_LL)
        bar_title= findViewById(R.id.bar_title)
        bar_right= findViewById(R.id.bar_right)

        bar_title.text = "意见反馈"
        bar_right.text = "提交"
        bar_right.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                commit()
            }
        })
        // Attached only after the views are bound, because afterTextChanged writes to
        // feed_back_num.
        feed_back_ed.addTextChangedListener(watcher)

        bar_back_LL.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    /**
     * The network check runs first, so offline users see the disconnected message even with an
     * empty box. The trimmed text is used both for the blank test and as the value sent, so
     * "\nhi\n" is submitted as "hi".
     */
    private fun commit(){
        if (NetworkUtil.isNetworkPass(this)){
            if (feed_back_ed.text.toString().trim() == ""){
                ViewUtils.showToast(this,"请您的意见...")
                return
            }
            requestFeed(feed_back_ed.text.toString().trim())
        }else{
            ViewUtils.showToast(this,getString(R.string.sys_inet_dissconnected))
        }
    }


    private var watcher: TextWatcher = object : TextWatcher {
        // These hold the text and the change start as they were before each edit, and are used to
        // undo an edit that adds a space.
        private var mCursor: Int = 0
        private var mBefore: String? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            mBefore = s.toString()
            mCursor = start
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            /* 限制空格输入 */
            feed_back_num.text = s.toString().length.toString() + "/500"
            // A space anywhere reverts the whole edit. For example, typing a space after "a" has
            // start 1, so "a" is restored and the cursor goes back to index 1.
            if (s.toString().contains(" ")) {
                // The listener is detached during setText so the restore doesn't re-enter this
                // callback.
                feed_back_ed.removeTextChangedListener(this)
                feed_back_ed.setText(mBefore)
                feed_back_ed.addTextChangedListener(this)
                feed_back_ed.setSelection(mCursor)
            }
        }
    }

    private fun requestFeed(content: String) {
        showDialog("提交中...")

        // The request body is a one-field JSON object holding the trimmed feedback.
        val json = JSONObject()
        try {
            json.put("content", content)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LoginController.getInstance().postNetworkData("https://www.vendor.example/api/v2/message/create/user/", json.toString(), object : NetworkCallBack<String> {
            private fun hideLoading() {
                disDialog()
            }

            // The activity stays open after success; only the dialog is dismissed and a toast is
            // shown.
            override fun onSuccess(data: String) {
                hideLoading()
                ViewUtils.showToast(this@FeedbackActivity,"提交成功")
            }

            override fun onError(e: String) {
                hideLoading()
                ViewUtils.showToast(this@FeedbackActivity,e)

            }
        })
    }

}

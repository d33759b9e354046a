/*
 * Builds a "more" screen with three rows: feedback, user agreement and privacy, and a support
 * phone call. onCreate inflates the layout, binds views into the lateinit fields, fills the title
 * bar and then attaches click listeners. The fields must be assigned before any listener reads
 * them. Feedback opens only after a token check, and the phone row opens a dialog whose confirm
 * button dials the number from string resources.
 */
package com.eltavex.haoxiangjia.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.eltavex.haoxiangjia.R
import com.eltavex.haoxiangjia.alib.utils.AppUtils
import com.eltavex.haoxiangjia.base.BaseMainActivity
import com.eltavex.haoxiangjia.ui.activity.login.HelpPrivacyActivity
import com.eltavex.haoxiangjia.ui.view.HelpCenterDialog

/**
 * 更多帮助页面
 */

class MoreActivity : BaseMainActivity(){
    /**
     * Assigned in onCreate after setContentView; reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var frag_mine_userPrivacy: LinearLayout
    lateinit var frag_mine_back_msg: LinearLayout
    lateinit var frag_mine_callPhone: LinearLayout

    lateinit var bar_back_LL: LinearLayout
    lateinit var bar_title: TextView
    lateinit var bar_right: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById calls below, because they look up views in this layout.
        setContentView(R.layout.activity_more)
        frag_mine_userPrivacy = findViewById(R.id.frag_mine_userPrivacy)
        frag_mine_back_msg = findViewById(R.id.frag_mine_back_msg)
        frag_mine_callPhone = findViewById(R.id.frag_mine_callPhone)


        bar_back_LL = findViewById(R.id.bar_back_LL)
        bar_title = findViewById(R.id.bar_title)
        bar_right = findViewById(R.id.bar_right)


        bar_back_LL.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                this@MoreActivity.finish()
            }
        })
        bar_title.setText("更多")
        // An empty string leaves the right slot of the title bar blank on this screen.
        bar_right.setText("")
        frag_mine_back_msg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //根据token是否为空判断是否需要登陆
                if (!AppUtils.checkTokenIsNullToLogin(this@MoreActivity)) {
                    // Reached only when checkTokenIsNullToLogin returns false; otherwise no
                    // activity is started here.
                    var intent: Intent = Intent(this@MoreActivity,FeedbackActivity::class.java)
                    this@MoreActivity.startActivity(intent)
                }
            }
        })

        //用户协议与隐私政策
        frag_mine_userPrivacy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent: Intent = Intent(this@MoreActivity,HelpPrivacyActivity::class.java)
                startActivity(intent)
            }
        })


        //拨打电话
        frag_mine_callPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var helpCenterDialog: HelpCenterDialog
                // The same string resource is shown in the dialog and later dialed with a "tel:"
                // prefix, so the number shown and the number dialed always match.
                helpCenterDialog = HelpCenterDialog(this@MoreActivity, getString(R.string.string_phone_num))
                helpCenterDialog.show()
                // Both buttons dismiss the dialog, but only the confirm button places the call.
                helpCenterDialog.setOnClickSystemExitListener(object : HelpCenterDialog.OnClickSystemExitListener {
                    override fun onClickSystemExitSureBtn() {
                        helpCenterDialog.dismiss()
                        call("tel:" + getString(R.string.string_phone_num))
                    }

                    override fun onClickCancelBtn() {
                        helpCenterDialog.dismiss()
                    }
                })
            }
        })
    }
}

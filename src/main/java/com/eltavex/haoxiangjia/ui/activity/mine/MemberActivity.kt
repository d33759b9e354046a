/*
 * Shows the user's VIP status. onCreate binds the avatar, role, price and expiry views and the
 * back button, then checkDatas issues a GET through MineController. On success Gson parses the
 * response into MineVipInfo and renderViews fills the views. On error the message is shown as a
 * toast.
 */
package com.eltavex.haoxiangjia.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.gson.Gson
import com.eltavex.haoxiangjia.R
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack
import com.eltavex.haoxiangjia.alib.utils.GlideCircleWithBorder
import com.eltavex.haoxiangjia.alib.utils.PfsUtils
import com.eltavex.haoxiangjia.alib.utils.ViewUtils
import com.eltavex.haoxiangjia.base.BaseMainActivity
import com.eltavex.haoxiangjia.ctr.MineController
import com.eltavex.haoxiangjia.model.mine.MineVipInfo

class MemberActivity : BaseMainActivity() {
    lateinit var headImg: ImageView
    lateinit var member_vip: TextView
    lateinit var member_price: TextView
    lateinit var member_time: TextView
    lateinit var member_back: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member)
        headImg = findViewById(R.id.member_userHeadImg)
        member_vip = findViewById(R.id.member_vip)
        member_price = findViewById(R.id.member_price)
        member_time = findViewById(R.id.member_time)
        member_back = findViewById(R.id.member_back)

        member_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // This call must come after every lateinit view is bound, since renderViews writes to
        // them.
        checkDatas()
    }

    private fun checkDatas() {
        val networkDatas = HashMap<String, String>()
        MineController.getInstance().getNetworkData("https://www.vendor.example/api/v2/user/vip", networkDatas, object : NetworkCallBack<String> {
            private fun hideLoading() {

            }
            override fun onSuccess(s: String) {
                hideLoading()
                // Gson can leave data null when the field is absent, which is why renderViews
                // takes a nullable value and uses safe calls.
                var mineInfo: MineVipInfo = Gson().fromJson(s, MineVipInfo::class.java)
                renderViews(mineInfo)
            }

            override fun onError(e: String) {
                ViewUtils.showToast(this@MemberActivity, e)
                hideLoading()
            }

        })
        networkDatas.clear()

    }


    private fun renderViews(mineInfo: MineVipInfo?) {

        // The stored avatar path is appended to the image host base. The default head drawable
        // shows while loading and on failure, and GlideCircleWithBorder gets width 2 and the
        // color_fff color.
        val head_img: String = PfsUtils.readString("system", "head_img")

        Glide.with(this).load("http://ecdn.vendor.example/" + head_img).dontAnimate().error(R.mipmap.ic_mine_head_null).fitCenter()
                .placeholder(R.mipmap.ic_mine_head_null)
                .priority(Priority.IMMEDIATE)
                .transform(GlideCircleWithBorder(this, 2, ContextCompat.getColor(this, R.color.color_fff)))
                .into(headImg)


        member_vip.text = mineInfo?.data?.role
        member_price.text = mineInfo?.data?.money
        member_time.text = "会员到期：${mineInfo?.data?.expire}"
    }



}

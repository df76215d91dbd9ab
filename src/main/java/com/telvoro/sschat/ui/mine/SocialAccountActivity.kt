/*
 * Lets the user view and edit the WeChat, Douyin, Weibo and QQ accounts carried in a SocialBean.
 * Launcher.createIntent stores the bean under "data", and initData reads it back and prefills each
 * row. Clicking a row opens SocialAccountInputPopup with that row's current value and a callback
 * that updates the row's views, the bean and the result. The icons' selected state is the shared
 * record of which accounts are set, and back is refused until at least one is.
 */
package com.telvoro.sschat.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aop.SingleClick
import com.base.BaseActivity
import com.hjq.toast.ToastUtils
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.SocialBean
import com.telvoro.sschat.popup.SocialAccountInputPopup

class SocialAccountActivity : BaseActivity(), View.OnClickListener {
    /**
     * The input callbacks update this bean's fields in place. It stays null if the intent carried
     * no bean, and then edits only reach the views.
     */
    var socialBean: SocialBean? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_account)
    }

    override fun initData() {
        setTitle("社交账号")
        setOnClickListener(R.id.set_wx, R.id.set_dy, R.id.set_wb, R.id.set_qq)
        // The cast is nullable, so a missing extra leaves socialBean null and no row is prefilled.
        socialBean = intent.getSerializableExtra("data") as SocialBean?
        socialBean?.let {
            if (!TextUtils.isEmpty(it.wechat)) {
                findViewById<TextView>(R.id.wxID).text = it.wechat
                findViewById<ImageView>(R.id.iv_wx).isSelected = true
            }
            if (!TextUtils.isEmpty(socialBean!!.douyin)) {
                findViewById<TextView>(R.id.dyID).text = socialBean!!.douyin
                findViewById<ImageView>(R.id.iv_dy).isSelected = true
            }
            if (!TextUtils.isEmpty(socialBean!!.weibo)) {
                findViewById<TextView>(R.id.wbName).text = socialBean!!.weibo
                findViewById<ImageView>(R.id.iv_wb).isSelected = true
            }
            // The QQ row counts as set if either part is present. A null part prints as empty, so
            // qq "123" with no group gives "123 / ".
            if (!TextUtils.isEmpty(socialBean!!.qq) || !TextUtils.isEmpty(socialBean!!.qq_group)) {
                findViewById<TextView>(R.id.qqNum).text =
                    "${socialBean!!.qq ?: ""} / ${socialBean!!.qq_group ?: ""}"
                findViewById<ImageView>(R.id.iv_qq).isSelected = true
            }
        }
    }

    /**
     * Leaving is allowed only once at least one icon is selected. Otherwise a toast asks for at
     * least one account and the activity stays open.
     */
    override fun onBackPressed() {
        if (!findViewById<ImageView>(R.id.iv_wx).isSelected
            && !findViewById<ImageView>(R.id.iv_dy).isSelected
            && !findViewById<ImageView>(R.id.iv_wb).isSelected
            && !findViewById<ImageView>(R.id.iv_qq).isSelected
        ) {
            ToastUtils.show("请最少设置一项社交账号")
        } else
            finish()
    }


    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            // Each popup gets a row number and the current value, or "" when the bean or the field
            // is null. Only QQ passes a second value.
            R.id.set_wx ->
                SocialAccountInputPopup(
                    mContext, 1, socialBean?.wechat ?: "", "",
                    object : WechatInputCallback(this@SocialAccountActivity) {}
                ).show()

            R.id.set_dy -> SocialAccountInputPopup(
                mContext, 2, socialBean?.douyin ?: "", "",
                object : DouyinInputCallback(this@SocialAccountActivity) {}
            ).show()

            R.id.set_wb -> SocialAccountInputPopup(
                mContext, 3, socialBean?.weibo ?: "", "",
                object :
                    WeiboInputCallback(this@SocialAccountActivity) {}
            ).show()

            R.id.set_qq -> SocialAccountInputPopup(
                mContext,
                4,
                socialBean?.qq ?: "",
                socialBean?.qq_group ?: "",
                object : QqInputCallback(this@SocialAccountActivity) {}
            ).show()
        }
    }

    companion object Launcher {
        /**
         * Puts the bean under the same "data" key that initData reads.
         */
        fun createIntent(activity: Activity, data: SocialBean): Intent =
            Intent(activity, SocialAccountActivity::class.java).putExtra("data", data)
    }
}

/*
 * Displays a read-only summary of the four social accounts in a SocialBean and lets the user copy
 * each one. A row's icon is selected and its copy click listener attached only when its value is
 * non-empty. With null data every row keeps the layout's defaults. The QQ row merges the number
 * and the group into one label and one text, and copy() puts the chosen text on the clipboard.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.aop.SingleClick
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.SocialBean
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.ClipboardUtil
import unnamed.ToastUtils

class SocialAccountLookPopup(context: Context?, data: SocialBean?) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_social_account_look)
        val iv_wx = findViewById<ImageView>(R.id.iv_wx)!!
        val iv_dy = findViewById<ImageView>(R.id.iv_dy)!!
        val iv_wb = findViewById<ImageView>(R.id.iv_wb)!!
        val iv_qq = findViewById<ImageView>(R.id.iv_qq)!!
        val tv_wx = findViewById<TextView>(R.id.wxID)!!
        val tv_dy = findViewById<TextView>(R.id.dyID)!!
        val tv_wb = findViewById<TextView>(R.id.wbName)!!
        val tv_qq = findViewById<TextView>(R.id.qqNum)!!
        val tv_qq_label = findViewById<TextView>(R.id.tv_qq_label)!!
        val set_wx = findViewById<TextView>(R.id.set_wx)!!
        val set_dy = findViewById<TextView>(R.id.set_dy)!!
        val set_wb = findViewById<TextView>(R.id.set_wb)!!
        val set_qq = findViewById<TextView>(R.id.set_qq)!!
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(View.OnClickListener { v -> dismiss() })
        if (data != null) {
            // isEnabled is set for each row even when the value is empty, so an empty value
            // disables its copy action rather than keeping the layout's state.
            set_wx.isEnabled = !TextUtils.isEmpty(data.wechat)
            if (!TextUtils.isEmpty(data.wechat)) {
                tv_wx.text = data.wechat
                iv_wx.isSelected = true
                set_wx.setOnClickListener(View.OnClickListener { v: View? -> this.copy(data.wechat) })
            }
            set_dy.isEnabled = !TextUtils.isEmpty(data.douyin)
            if (!TextUtils.isEmpty(data.douyin)) {
                tv_dy.text = data.douyin
                iv_dy.isSelected = true
                set_dy.setOnClickListener(View.OnClickListener { v: View? ->
                    this.copy(
                        data.douyin
                    )
                })
            }
            set_wb.isEnabled = !TextUtils.isEmpty(data.weibo)
            if (!TextUtils.isEmpty(data.weibo)) {
                tv_wb.text = data.weibo
                iv_wb.isSelected = true
                set_wb.setOnClickListener(View.OnClickListener { v: View? -> this.copy(data.weibo) })
            }
            // The QQ row counts as filled if either the number or the group is present.
            set_qq.isEnabled = !TextUtils.isEmpty(data.qq) || !TextUtils.isEmpty(data.qq_group)
            if (!TextUtils.isEmpty(data.qq) || !TextUtils.isEmpty(data.qq_group)) {
                // The label follows which values exist: only a group gives QQ群, only a number
                // gives QQ, and both give QQ/QQ群 with text such as 12345 / 67890.
                if (TextUtils.isEmpty(data.qq)) {
                    tv_qq_label.text = "QQ群"
                    tv_qq.text = data.qq_group
                } else if (TextUtils.isEmpty(data.qq_group)) {
                    tv_qq_label.text = "QQ"
                    tv_qq.text = data.qq
                } else {
                    tv_qq_label.text = "QQ/QQ群"
                    tv_qq.text = data.qq + " / " + data.qq_group
                }
                iv_qq.isSelected = true
                // Copies the text shown in the row, so with both values the clipboard gets the
                // combined 12345 / 67890 string rather than one number.
                set_qq.setOnClickListener(View.OnClickListener { v: View? ->
                    this.copy(
                        tv_qq.text.toString().trim())
                })
            }
        }
    }

    /**
     * Shows the 已复制 toast first and then puts the text on the clipboard.
     */
    @SingleClick
    private fun copy(text: String) {
        ToastUtils.show(context, "已复制")
        ClipboardUtil.copy(context, text)
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create()
                .setType(AnimationType.DEFAULT)
                .getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create()
                .setType(AnimationType.DEFAULT)
                .getDismissAnimation()
    }
}

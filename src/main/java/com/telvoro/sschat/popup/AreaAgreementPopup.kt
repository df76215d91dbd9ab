/*
 * Shows a district purchase dialog and drives the buy flow through a chain of popups. When it
 * opens, it loads the article with id "86" into the title and body and renders a tappable
 * agreement link. Confirming checks the pay password state, closes this popup and opens a password
 * popup that shows the price; a confirmed password then calls LordApi.buyLord. On success a
 * SuccessPopup offers area setup, and ConfirmListener.onConfirm fires, possibly a second time if
 * setup returns RESULT_OK.
 */
package com.telvoro.sschat.popup

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.WebViewActivity
import com.base.BaseActivity
import com.noober.background.drawable.DrawableCreator
import com.view.inputpwd.SelectPopupWindow
import com.telvoro.sschat.R
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.ApiException
import unnamed.ArticleLinks
import unnamed.HttpCallback
import unnamed.InterpolatorType
import unnamed.LordApi
import unnamed.SlideDirection
import unnamed.ToastUtils

class AreaAgreementPopup(
    activity: BaseActivity,
    district_id:String,
    district_name:String,
    price:String,listent:ConfirmListener) : BasePopupWindow(activity) {


    init {
        setContentView(R.layout.popup_area_agreement)
        val titleView=findViewById<TextView>(R.id.title)
        val contentView=findViewById<TextView>(R.id.content)
        val clickAgreement=findViewById<TextView>(R.id.clickAgreement)
        val confirmView=findViewById<TextView>(R.id.confirm)
        val closeView=findViewById<ImageView>(R.id.close)
        closeView.setOnClickListener(this::onCloseClick)
        //注意这个是让提示字符串能滚动起来的必须代码
        contentView.movementMethod = ScrollingMovementMethod.getInstance()
        //这个是允许字符串可复制，非必须
        //这个是允许字符串可复制，非必须
        contentView.setTextIsSelectable(true)

        // Results arrive through AgreementLoadCallback, which only shows a toast on error, so the
        // views keep their layout text if loading fails.
        ArticleLinks.fetchArticleInfo(activity,"86",AgreementLoadCallback(titleView,contentView))

        val builder=SpannableStringBuilder()
        builder.append("点击阅读《随时聊领主协议》")
        // The span starts at index 4, just after the four-character lead-in, and runs to
        // builder.length, so only the bracketed agreement title is coloured. Changing the text
        // means moving that index.
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#3aa3ff")),4,builder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickAgreement.text=builder
        clickAgreement.setOnClickListener { openAgreement(activity,it) }

        // The constructor arguments are passed through every later step as parameters, because the
        // class keeps none of them in fields.
        confirmView.setOnClickListener { onConfirmClick(activity,price,district_id,district_name,listent,it) }
    }
    private fun onCloseClick(view: View?){
        dismiss()
    }
    private fun openAgreement(activity: BaseActivity, view: View?){
        // Opens the full agreement page in WebViewActivity with a fixed page title.
        WebViewActivity.startWithUrl(activity,ArticleLinks.articleUrl88,"随时聊领主协议")
    }
    private fun onConfirmClick(
        activity: BaseActivity,
        price: String,
        district_id: String,
        district_name: String,
        listent: ConfirmListener,
        view: View?
    ){
        // The lambda receives the result of the pay password check and hands it on together with
        // all the purchase data.
        UserSession.getInstance().checkPayPassword(activity,true){ checkState ->
            onVerifyResult(activity,price,district_id,district_name,listent,checkState)
        }
    }
    private fun onVerifyResult(
        activity: BaseActivity,
        price: String,
        district_id: String,
        district_name: String,
        listent: ConfirmListener,
        checkState:Boolean,
    ){
        // A false checkState ends the flow without any message and leaves this popup open.
        if(checkState){
            // This popup closes before SelectPopupWindow appears, so a later cancel or
            // forgot-password choice does not bring it back.
            dismiss(false)
            // The price string is shown as-is with a unit suffix appended; no number formatting
            // happens here.
            val popup=SelectPopupWindow(activity,"购买领地",
                price +"券") { psw, confirm, forGet ->
                onPasswordEntered(activity,district_id,district_name,listent,psw,confirm,forGet)
            }
            popup.showPopupWindow()
        }
    }
    private fun onPasswordEntered(
        activity: BaseActivity,
        district_id: String,
        district_name: String,
        listent: ConfirmListener,
        psw:String,
        confirm:Boolean,
        forGet:Boolean){
        // forGet takes priority over confirm: it opens ForgetPWDActivity and skips the purchase
        // even when confirm is also true.
        if(forGet){
            activity.startActivity(ForgetPWDActivity.createIntent(activity,1,true))
            return
        }
        // Cancelling the password popup ends the flow without sending any request.
        if(!confirm){
            return
        }

        // The loading dialog is dismissed in both onError and onSuccess, so each path must keep
        // its dismissLoadingDialog call.
        activity.showLoadingDialog("")
        LordApi.buyLord(activity,district_id,psw,object : HttpCallback<Any>(){
            override fun onError(error: ApiException) {
                ToastUtils.showToast(error.message)
                activity.dismissLoadingDialog()
            }

            override fun onSuccess(info: Any) {
                activity.dismissLoadingDialog()

                // district_name follows a line break in the congratulation title.
                // AreaSetResultCallback handles the popup's option button and may call onConfirm
                // again.
                val popup=SuccessPopup(activity,"恭喜您成为\n${district_name}领主",
                    "","去设置我的领地","",
                    AreaSetResultCallback(activity,listent))
                popup.showPopupWindow()
                // The title size and the order button's rounded solid-colour background are
                // applied to the popup after it is shown.
                popup.titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.sp_19))
                popup.orderView.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .setCornersRadius(activity.resources.getDimension(R.dimen.dp_22)).build()
                // onConfirm fires as soon as the purchase succeeds, whether or not the user goes
                // on to set up the area.
                listent.onConfirm()
            }

        })
    }

    override fun onCreateShowAnimation(): Animation? {
        // Slides in from the bottom with deceleration; the dismiss animation mirrors it, sliding
        // out to the bottom with acceleration.
        return AnimationFactory.create()
            .setDirection(SlideDirection.FROM_BOTTOM)
            .setInterpolator(InterpolatorType.DECELERATE)
            .getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create()
            .setDirection(SlideDirection.TO_BOTTOM)
            .setInterpolator(InterpolatorType.ACCELERATE)
            .getDismissAnimation()
    }
    /**
     * Notified once after a successful purchase and again after a successful area setup.
     */
    interface ConfirmListener{
        fun onConfirm()
    }
}

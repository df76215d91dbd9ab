/*
 * Shows a pay-on-behalf order and lets the viewer either pay it or share it with chat friends.
 * initData reads the order id and a type flag from the launching Intent, then loads the order
 * through MemberApi when type is 0, or PrettyNumberApi otherwise. bindData stores the member and
 * paid info and fills the views. onClick reads the stored paidInfo and type, so paying can only go
 * ahead after bindData has run with a paid_info that has an id. Sharing reads the ShareInfoBean
 * extra, lets the user pick friends in SelectFriendsActivity, and sends one event message to each
 * chosen friend.
 */
package com.telvoro.sschat.ui.mine.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.aop.SingleClick
import com.base.BaseActivity
import com.bean.ShareInfoBean
import com.bumptech.glide.load.MultiTransformation
import com.hyphenate.chat.EMMessage
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.view.inputpwd.SelectPopupWindow
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.friend.FriendBean
import com.telvoro.sschat.entity.mine.PayPainBean
import com.telvoro.sschat.popup.SureCancelPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.activity_pay_for_another.*
import org.greenrobot.eventbus.EventBus
import unnamed.ApiException
import unnamed.DemoHelper
import unnamed.HttpCallback
import unnamed.MemberApi
import unnamed.PrettyNumberApi
import unnamed.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class PayForAnotherActivity : BaseActivity() {

    /**
     * Set only by bindData from the loaded response and null until then; the success popup reads
     * its nickname.
     */
    var memberInfo: PayPainBean.MemberInfoBean?=null
        private set
    /**
     * Holds the order id, price, status and member id that drive both the pay flow and the view
     * state; null until bindData runs.
     */
    var paidInfo: PayPainBean.PaidInfoBean? = null
        private set
    /**
     * Taken from the Intent extra, defaulting to 0; 0 selects MemberApi and the VipCardDFMsg
     * event, and any other value selects PrettyNumberApi and BeautifulNumDFMsg.
     */
    var type=0
        private set
    companion object Launcher {
        /**
         * The ShareInfoBean is cast to Serializable so it can travel as an extra; the share action
         * casts it back without a null check, so every launch must supply it.
         */
        fun start(activity: Context, id: String, share: ShareInfoBean,type:Int) {
            activity.startActivity(
                Intent(activity, PayForAnotherActivity::class.java)
                    .putExtra("orderId", id).putExtra("shareInfo", share as java.io.Serializable).putExtra("type", type)
            )
        }
    }
    @SingleClick
    override fun onClick(view: View?) {
        when (view) {
            payBtn -> {
                // The pay-password check must pass and paidInfo must carry an id before the
                // password popup opens; if either fails, the tap has no effect.
                UserSession.getInstance().checkPayPassword(mContext, true) {
                    if (it) {
                        paidInfo?.id?.let { orderId->
                            UserSession.getInstance().checkPayPassword(mContext, true) {
                                if (it) {
                                    // The popup callback passes the entered password and two
                                    // flags: the third flag opens ForgetPWDActivity, otherwise the
                                    // second flag submits the payment with that password.
                                    SelectPopupWindow(
                                        mContext,
                                        "代付订单",
                                        "${paidInfo?.price}券"
                                    ) { psw, b, c ->
                                        if (c) {
                                            startActivity(
                                                ForgetPWDActivity.createIntent(
                                                    mContext,
                                                    1,
                                                    true
                                                )
                                            )
                                        } else if (b) {
                                            // Both callbacks below dismiss this loading dialog, so
                                            // each request outcome closes it.
                                            showLoadingDialog("")
                                            val callback = object :HttpCallback<Any>(){
                                                override fun onSuccess(data: Any) {
                                                    dismissLoadingDialog()
                                                    // A disabled button cannot be tapped again, so the
                                                    // same order cannot be paid twice from this screen
                                                    // while the result popup is showing.
                                                    payBtn.isEnabled=false
                                                    payBtn.text="代付成功"
                                                    // Either popup button finishes the activity, so this
                                                    // screen closes once the payment is confirmed.
                                                    SureCancelPopup(mContext,object :SureCancelPopup.SureCancelListener{
                                                        override fun onCancel() {
                                                            finish()
                                                        }

                                                        override fun onSure() {
                                                           finish()
                                                        }

                                                    }).apply {
                                                        setTitleText("代付成功")
                                                        setContentText("你已为${memberInfo?.nickname}成功支付了${paidInfo?.price}券 赶快通知他吧~")
                                                        setCancelText("")
                                                        setSureText("通知好友")
                                                        setSureBackground(
                                                            DrawableCreator.Builder()
                                                                .setCornersRadius(resources.getDimension(
                                                                    R.dimen.dp_20))
                                                                .setGradientColor(Color.parseColor("#FFDCAD"),Color.parseColor("#FECB87"))
                                                                .setGradientAngle(0).build()
                                                        )
                                                        show()
                                                    }
                                                }

                                                override fun onError(e: ApiException) {
                                                    dismissLoadingDialog()
                                                    // Both listeners are empty, so this popup only shows
                                                    // the server message, and the screen stays open for
                                                    // another attempt.
                                                    SureCancelPopup(mContext,object :SureCancelPopup.SureCancelListener{
                                                        override fun onCancel() {

                                                        }
                                                        override fun onSure() {

                                                        }
                                                    }).apply {
                                                        setTitleText("温馨提示")
                                                        setContentText(e.message)
                                                        setCancelText("")
                                                        setSureText("我知道了")
                                                        setSureBackground(
                                                            DrawableCreator.Builder()
                                                                .setCornersRadius(resources.getDimension(
                                                                    R.dimen.dp_20))
                                                                .setGradientColor(Color.parseColor("#FFDCAD"),Color.parseColor("#FECB87"))
                                                                .setGradientAngle(0).build()
                                                        )
                                                        show()
                                                    }
                                                }

                                            }
                                            // One callback serves both order kinds, and type picks
                                            // the endpoint the same way initData does, so payment
                                            // goes to the same API family that loaded the order.
                                            if(type==0){
                                                MemberApi.getPaidOrder(mContext,orderId,psw,callback)
                                            }else{
                                                PrettyNumberApi.payPrettyNumberOrder(mContext,orderId,psw,callback)
                                            }
                                        }

                                    }.show()

                                }

                            }

                        }


                    }

                }


            }
            rightView -> {
                // Read before the friend picker opens, so the result lambda captures it; the cast
                // fails if the launch Intent lacked shareInfo.
                val shareInfo = intent.getSerializableExtra("shareInfo") as ShareInfoBean
                // Only a RESULT_OK result is acted on, and the chosen friends come back as a list
                // under the selectedFriends extra.
                startActivityForResult(
                    SelectFriendsActivity.createIntent(
                        mContext,
                        7,
                        false
                    )
                ) { resultCode: Int, data: Intent? ->
                    if (resultCode == Activity.RESULT_OK) {
                        val friends =
                            data!!.getSerializableExtra("selectedFriends") as List<FriendBean>?
                        shareToFriends(friends, shareInfo)
                    }
                }
            }
        }
    }

    override fun initData() {
        // If orderId is missing, it is sent as an empty string in the request below.
        val orderId=intent.getStringExtra("orderId")
        // Stored before the request and before any click, because the request, payment and sharing
        // all branch on it.
        type=intent.getIntExtra("type",0)
        setOnClickListener(payBtn, rightView)
        setTitle("代付订单")
        showLoadingDialog("")
        // On success the dialog closes and bindData fills the screen. On error a toast shows the
        // message and nothing is bound, so paidInfo stays null and tapping pay does nothing.
        val callback =object :HttpCallback<PayPainBean>(){
            override fun onSuccess(data: PayPainBean) {
                dismissLoadingDialog()
                bindData(data)
            }
            override fun onError(e: ApiException) {
                ToastUtils.showToast(mContext,e.message)
                dismissLoadingDialog()
            }

        }
        if(type==0){
            MemberApi.getPaidInfo(mContext,orderId ?: "",callback)
        }else{
            PrettyNumberApi.getPrettyNumberPaidInfo(mContext,orderId ?: "",callback)
        }
    }


    /**
     * Each section is guarded by its own null check, so a response without member, paid or order
     * info leaves those views as the layout defines them.
     */
    fun bindData(data: PayPainBean) {
        val orderInfo = data.order_info
        memberInfo = data.member_info
        paidInfo = data.paid_info
        if(memberInfo!=null) {
            // The avatar is centre-cropped first and then circle-cropped, so a non-square image
            // still fills the circle.
            GlideHelper.withActivity(mContext).load(memberInfo!!.avatar)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        CircleCrop()
                    )
                )
                .into(avatar)
            name.setText(memberInfo!!.nickname+":")
            msg.setText(memberInfo!!.desc)
        }
        paidInfo?.let {
            val price=it.price
            val ssb=SpannableStringBuilder()
            // For price "30" the text is "30券" and the span covers index 2 to 3, so only the unit
            // character is drawn at the dp_15 size; a null price prints as "null" plus the unit,
            // with no span.
            ssb.append("${price}券")
            price?.let {
                val priceLength=it.length
                ssb.setSpan(AbsoluteSizeSpan(resources.getDimension(R.dimen.dp_15).toInt()),priceLength,ssb.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            this.price.movementMethod = LinkMovementMethod.getInstance()
            this.price.text =ssb
            // Status 1 shows the paid state with the payer's avatar and name and hides the pay
            // button and hint; any other status is handled as unpaid.
            if(paidInfo?.status == 1){
                payStatus.visibility=View.VISIBLE
                payBtn.visibility=View.GONE
                payDesc.visibility=View.GONE
                payUser.visibility=View.VISIBLE
                val paiMember=paidInfo?.paid_member
                paiMember?.let {
                    GlideHelper.withActivity(mContext).load(it.avatar).transform(
                        MultiTransformation(
                            CenterCrop(),
                            CircleCrop()
                        )
                    ).into(payAvatar)
                    payName.text=it.nickname
                    desc.text="${it.nickname}已支付了${price}券"
                }

            }else{//未支付
                // The share icon is set only in the unpaid branch.
                setRightIcon(R.drawable.chwl_share)
                val memberId=UserSession.getInstance().mineInfo.id
                // When the current user's id equals the order's member_id, the button shows a
                // waiting label on a white background and the hint is hidden; any other viewer
                // gets an enabled pay button with the hint shown.
                if(memberId.equals(paidInfo?.member_id)){
                    payBtn.text="-等待好友支付-"
                    payBtn.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                    payDesc.visibility=View.GONE
                }else{
                    payBtn.isEnabled=true
                    payBtn.text="立即支付"
                    payDesc.visibility=View.VISIBLE
                }
            }
        }
        orderInfo?.let {
            // The order image is centre-cropped and then given corners rounded to the dp_8 radius.
            GlideHelper.withActivity(mContext).load(it.images).transform(MultiTransformation(CenterCrop(),
                RoundedCorners(resources.getDimension(R.dimen.dp_8).toInt()))).into(goods_img)
            goods_name.text =it.title
            goods_desc.text=it.desc
            goods_price.text=it.price
        }

    }
    /**
     * 分享给好友
     */
    fun shareToFriends(selectFriendBeans: List<FriendBean>?,info: ShareInfoBean) {
        // LinkedHashMap keeps the message fields in the order they are inserted.
        val msgScreen: MutableMap<String, String> = LinkedHashMap()
        msgScreen["img_url"] = info.share_img
        msgScreen["title"] = info.share_title
        msgScreen["content"] = info.share_desc
        // toString on a missing extra gives the text "null" instead of throwing.
        msgScreen["id"] = intent.getStringExtra("orderId").toString()
        // The event name is also stored as a map key whose value is the order id, alongside the
        // generic id field.
        val name = if (type == 0) "VipCardDFMsg" else "BeautifulNumDFMsg"
        msgScreen.put(name,intent.getStringExtra("orderId").toString())
        // A null list sends nothing and shows nothing; an empty list sends nothing but still shows
        // the success toast and posts the event.
        selectFriendBeans?.let {
            for (bean in it) {
                DemoHelper.getInstance().sendEventMessage(name,
                    msgScreen,
                    bean.friend_member_id,
                    EMMessage.ChatType.Chat)
            }
            ToastUtils.showSuccess(mContext,"分享成功")
            // After all sends, posts the ReceiveImMessage string on the default EventBus so its
            // subscribers can react.
            EventBus.getDefault().post("ReceiveImMessage")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references used in this class, such as payBtn and price, resolve
        // against this layout.
        setContentView(R.layout.activity_pay_for_another)
    }

}

/*
 * Displays one GoodNumBean's details and lets the user buy it, either by paying directly with a
 * password or by getting payment info to share with chosen friends. initData first draws the bean
 * passed in the launching intent, then replaces it with the server's copy, so the `goodNumBean`
 * field is the state every later step reads. A click opens a pay-type popup. Type 0 checks and
 * collects the pay password, calls buyPrettyNumber, updates the cached user info and finishes with
 * RESULT_OK. Any other type calls payPrettyNumber, lets the user pick friends and sends each one
 * an IM event message built from the returned PayPainBean.
 */
package com.telvoro.sschat.ui.mine.goodnum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aop.SingleClick
import com.base.BaseActivity
import com.hyphenate.chat.EMMessage
import com.noober.background.drawable.DrawableCreator
import com.view.DrawableTextView
import com.view.inputpwd.SelectPopupWindow
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.friend.FriendBean
import com.telvoro.sschat.entity.mine.GoodNumBean
import com.telvoro.sschat.entity.mine.PayPainBean
import com.telvoro.sschat.popup.PayTypePopup
import com.telvoro.sschat.popup.SureCancelPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import org.greenrobot.eventbus.EventBus
import unnamed.ApiException
import unnamed.DemoHelper
import unnamed.HttpCallback
import unnamed.PrettyNumberApi
import unnamed.ToastUtils

class GoodNumDetailsActivity : BaseActivity() {

    /**
     * Null until initData reads the "data" extra, then overwritten by the server response. The
     * purchase calls dereference it with `!!`, so a click while it is still null throws.
     */
    var goodNumBean: GoodNumBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // showGoodNum looks up its views by id in this layout, so it can only run after this call.
        setContentView(R.layout.activity_good_num_details)
    }

    /**
     * Registers R.id.buy so that taps on it reach onClick. It renders the intent's copy right away
     * so the screen is filled while the request runs. If the extra is missing, no request is made
     * and the field stays null.
     */
    override fun initData() {
        setTitle("靓号详情")
        setOnClickListener(R.id.buy)
        toolbar.buttomLine.visibility = View.GONE
        // The nullable cast yields null when the extra is absent, but a Serializable of another
        // type would throw ClassCastException.
        goodNumBean = intent.getSerializableExtra("data") as GoodNumBean?
        if (goodNumBean != null) {
            showGoodNum(goodNumBean)
            showLoadingDialog("")
            PrettyNumberApi.getPrettyNumberInfo(mContext,
                goodNumBean!!.id, object : HttpCallback<GoodNumBean>() {
                    override fun onSuccess(bean: GoodNumBean) {
                        dismissLoadingDialog()
                        // Replacing the field means a later purchase uses the server's number and
                        // price rather than the values from the intent.
                        goodNumBean = bean
                        showGoodNum(goodNumBean)
                    }

                    // On failure the intent's copy stays on screen and the field keeps it.
                    override fun onError(e: ApiException) {
                        ToastUtils.showError(mContext, e.message)
                        dismissLoadingDialog()
                    }
                }
            )
        }
    }

    @SingleClick
    override fun onClick(view: View?) {
        PayTypePopup(mContext, goodNumBean?.lucky_coupon_num_price,
            object : PayTypePopup.PayTypeListener {
                override fun onPayTypeSelected(type: Int) {
                    when (type) {
                        // Type 0: verify the pay password, then buy directly
                        0 -> {
                            UserSession.getInstance().checkPayPassword(
                                mContext, true) {
                                // The flow continues only when the password check reports true;
                                // otherwise nothing is shown.
                                if (it) {
                                    // Kotlin string concatenation turns a null part into the text
                                    // "null". For example, number "888888" and price "100" give a
                                    // title ending in " 888888" and an amount of "100" followed by
                                    // the coupon suffix.
                                    SelectPopupWindow(mContext, "购买靓号 " + goodNumBean?.number,
                                        goodNumBean?.lucky_coupon_num_price + "券",
                                        object : SelectPopupWindow.OnInputListener {
                                            override fun onInput(
                                                pwd: String?,
                                                isFinish: Boolean,
                                                isForgetPwd: Boolean
                                            ) {
                                                // The forgot-password path opens ForgetPWDActivity
                                                // with arguments 1 and true, then returns, so no
                                                // purchase request is sent.
                                                if (isForgetPwd) {
                                                    startActivity(
                                                        ForgetPWDActivity.createIntent(
                                                            mContext,
                                                            1, true
                                                        )
                                                    )
                                                    return
                                                }
                                                // Only a finished entry triggers the purchase, so
                                                // callbacks for partial input do nothing.
                                                if (isFinish) {
                                                    showLoadingDialog("")
                                                    PrettyNumberApi.buyPrettyNumber(mContext,
                                                        goodNumBean!!.id, pwd, object :
                                                            HttpCallback<Any>() {
                                                            override fun onSuccess(bean: Any) {
                                                                dismissLoadingDialog()
                                                                // Instead of refetching, the cached user info gets
                                                                // the bought number written in and saved. The string
                                                                // event then tells subscribers to refresh.
                                                                val mineBean =
                                                                    UserSession.getInstance().mineInfo
                                                                mineBean.use_pretty_number_number =
                                                                    goodNumBean?.number
                                                                UserSession.getInstance()
                                                                    .saveMineInfo(mineBean)
                                                                EventBus.getDefault().post("UpdateUserInfoEvent")
                                                                // Set before finish() so the caller receives
                                                                // RESULT_OK together with the original launch
                                                                // intent.
                                                                setResult(Activity.RESULT_OK, intent)
                                                                // Fully qualified because the imported ToastUtils
                                                                // from another package has the same simple name.
                                                                com.hjq.toast.ToastUtils.show("购买成功")
                                                                finish()
                                                            }

                                                            override fun onError(e: ApiException) {
                                                                ToastUtils.showError(mContext, e.message)
                                                                dismissLoadingDialog()
                                                            }
                                                        })
                                                }
                                            }

                                        }).show()
                                }
                            }
                        }
                        // Other types: fetch the payment info and share it with selected friends
                        else -> {
                            // The PayPainBean from this call is captured by the result lambda
                            // below, so the share uses exactly this response.
                            PrettyNumberApi.payPrettyNumber(mContext, goodNumBean!!.id,
                                object : HttpCallback<PayPainBean>() {
                                    override fun onSuccess(bean: PayPainBean) {
                                        dismissLoadingDialog()
                                        // Arguments 7 and false are passed as given. The result
                                        // comes back through BaseActivity's lambda form of
                                        // startActivityForResult, not onActivityResult.
                                        startActivityForResult(SelectFriendsActivity.createIntent(mContext,
                                            7, false), { resultCode, data ->
                                            if (resultCode == Activity.RESULT_OK) {
                                                // Assumes a RESULT_OK result always carries data,
                                                // and casts the "selectedFriends" extra without a
                                                // type check.
                                                shareToFriends(data!!.getSerializableExtra
                                                ("selectedFriends") as List<FriendBean>?, bean)
                                            }
                                        })
                                    }

                                    override fun onError(e: ApiException) {
                                        dismissLoadingDialog()
                                        // Both handlers are empty, so the popup only shows the
                                        // server's error message and does nothing when pressed.
                                        val sureCancelPopup = SureCancelPopup(mContext,
                                            object : SureCancelPopup.SureCancelListener {
                                                override fun onCancel() {

                                                }

                                                override fun onSure() {

                                                }
                                            })
                                        sureCancelPopup.setTitleText("温馨提示")
                                        sureCancelPopup.setContentText(e.message)
                                        sureCancelPopup.setCancelText("")
                                        sureCancelPopup.setSureText("我知道了")
                                        // Horizontal gradient, since the angle is 0, between two
                                        // fixed colors, with corners rounded by dp_20.
                                        sureCancelPopup.setSureBackground(
                                            DrawableCreator.Builder()
                                                .setCornersRadius(resources.getDimension(R.dimen.dp_20))
                                                .setGradientColor(Color.parseColor("#FFDCAD"),
                                                    Color.parseColor("#FECB87"))
                                                .setGradientAngle(0).build()
                                        )
                                        sureCancelPopup.show()
                                    }
                                })
                        }
                    }

                }

            }
        ).show()
    }

    /**
     * Called twice per screen, once with the intent's bean and once with the server's. The
     * parameter shadows the field. Null fields render as "null" inside the concatenated labels,
     * e.g. price "50" gives "价值：50券".
     */
    fun showGoodNum(goodNumBean: GoodNumBean?) {
        findViewById<DrawableTextView>(R.id.number).text = goodNumBean?.number
        findViewById<TextView>(R.id.expires).text = "使用期限：" + goodNumBean?.expired_text
        findViewById<TextView>(R.id.price_text).text = "价值：" + goodNumBean?.lucky_coupon_num_price + "券"
        findViewById<TextView>(R.id.price).text = goodNumBean?.lucky_coupon_num_price + "券"
        findViewById<TextView>(R.id.desc).text = goodNumBean?.desc

        // Cleared first so that the second call replaces the privilege rows instead of adding
        // duplicates.
        findViewById<LinearLayout>(R.id.privilege).removeAllViews()
        if (goodNumBean?.privilege != null) {
            // The null check above lets the compiler smart-cast the parameter, so the loop needs
            // no safe calls.
            for (privilege in goodNumBean.privilege) {
                val textView = TextView(mContext)
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_circle_yellow)
                // setCompoundDrawables draws nothing useful without explicit bounds, so the dot is
                // sized to dp_7 square here.
                drawable!!.setBounds(
                    0, 0,
                    resources.getDimension(R.dimen.dp_7).toInt(),
                    resources.getDimension(R.dimen.dp_7).toInt()
                )
                textView.setCompoundDrawables(drawable, null, null, null)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.grey850))
                // The dimension is already in pixels
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_14))
                // The leading space keeps the text from touching the dot drawn at its start.
                textView.text = " $privilege"
                textView.gravity = Gravity.CENTER
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each row gets a dp_12 top margin, so the rows are spaced apart vertically.
                params.topMargin = resources.getDimension(R.dimen.dp_12).toInt()
                textView.layoutParams = params
                findViewById<LinearLayout>(R.id.privilege).addView(textView)
            }
        }
    }

    /**
     * Sends the same parameter map, as an event named "BeautifulNumDFMsg", to each selected friend
     * as a one-to-one chat.
     */
    fun shareToFriends(selectedFriends: List<FriendBean>?, bean: PayPainBean) {
        // LinkedHashMap keeps the keys in the order they are inserted here.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["img_url"] = bean.share_info.share_img
        params["title"] = bean.share_info.share_title
        params["content"] = bean.share_info.share_desc
        // This id comes from paid_info in the pay response, not from goodNumBean.
        params["id"] = bean.paid_info.id
        params["BeautifulNumDFMsg"] = "1"
        // A null or empty selection sends no messages.
        if (selectedFriends != null && selectedFriends.isNotEmpty()) {
            for (i in selectedFriends.indices) {
                DemoHelper.getInstance().sendEventMessage("BeautifulNumDFMsg",
                    params, selectedFriends[i].friend_member_id, EMMessage.ChatType.Chat)
            }
        }
        // The toast and the "ReceiveImMessage" event follow the loop, after all sends have been
        // requested.
        ToastUtils.showToast(mContext, "分享成功")
        EventBus.getDefault().post("ReceiveImMessage")
    }

    companion object {

        /**
         * Stores the bean under "data", the key initData reads back with getSerializableExtra.
         */
        fun newIntent(context: Context, data: GoodNumBean): Intent {
            return Intent(context, GoodNumDetailsActivity::class.java)
                .putExtra("data", data)
        }
    }

}

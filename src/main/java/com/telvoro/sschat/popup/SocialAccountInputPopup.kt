/*
 * Shows an editable form for binding one social account, chosen by type 1 to 4 (WeChat, Douyin,
 * Weibo, QQ), and sends it through MemberApi. The constructor fills the fields with the current
 * values, sets the title, hint and filters for the type, and wires the buttons. On submit the text
 * is checked; QQ then goes through bindSocialAccounts with a second group field, and the other
 * types go through submit() and bindSocialAccount. On success the returned SocialBean replaces
 * social_account in the UserSession mine info, which is saved before the CallBack is told and the
 * popup closes.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.aop.SingleClick
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.MineBean
import com.telvoro.sschat.entity.mine.SocialBean
import com.telvoro.sschat.singleton.UserSession
import razerdp.basepopup.BasePopupWindow
import unnamed.AccountInputFilter
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.KeyboardAware
import unnamed.MemberApi
import unnamed.StringMasker
import unnamed.ToastUtils

class SocialAccountInputPopup(
    context: Context?,
    type: Int,
    account: String?,
    groupAccount: String?,
    callBack: CallBack
) : BasePopupWindow(context), KeyboardAware {

    init {
        //微信、抖音、微博、QQ
        setContentView(R.layout.popup_social_account_input)
        val iv_title = findViewById<ImageView>(R.id.iv_title)!!
        val tv_title = findViewById<TextView>(R.id.tv_title)!!
        val input = findViewById<EditText>(R.id.input)!!
        val submit = findViewById<TextView>(R.id.submit)!!
        val cancel = findViewById<TextView>(R.id.cancel)!!
        val inputLayout = findViewById<FrameLayout>(R.id.inputLl2)!!
        val input2 = findViewById<EditText>(R.id.input2)!!

        // Existing values are shown for editing, and setSelection after setText puts the cursor at
        // the end: a prefilled 10-character account leaves it at index 10.
        if (!TextUtils.isEmpty(account)) {
            input.setText(account)
            input.setSelection(input.length())
        }

        if (!TextUtils.isEmpty(groupAccount)) {
            input2.setText(groupAccount)
            input2.setSelection(input2.length())
        }

        //关联软键盘
        n(true)
        f(input, true)

        // key is the field name sent to the API and is set only by the branches below.
        var key: String = ""
        when (type) {
            1 -> {
                key = "wechat"
                iv_title.setImageResource(R.drawable.ic_wx_tag)
                tv_title.text = "我的微信号"
                input.hint = "请填写微信号"
                // setFilters replaces the field's filters with AccountInputFilter plus a
                // LengthFilter capping the text at 18 characters, so a 20-character paste into an
                // empty field keeps its first 18.
                input.setFilters(
                        arrayOf<InputFilter>(
                                AccountInputFilter(),
                                InputFilter.LengthFilter(18)
                        )
                )
            }
            2 -> {
                key = "douyin"
                iv_title.setImageResource(R.drawable.ic_dy_tag)
                tv_title.text = "我的抖音号"
                input.hint = "请填写抖音号"
                input.setFilters(
                        arrayOf<InputFilter>(
                                AccountInputFilter(),
                                InputFilter.LengthFilter(18)
                        )
                )
            }
            // Weibo nicknames get no filters here, unlike the other three types.
            3 -> {
                key = "weibo"
                iv_title.setImageResource(R.drawable.ic_wb_tag)
                tv_title.text = "我的微博"
                input.hint = "请填写微博昵称"
            }
            // QQ is the only type that uses the second field: it gets its own hint and the same
            // filters, and its container is made visible.
            4 -> {
                key = "qq"
                iv_title.setImageResource(R.drawable.ic_qq_tag)
                tv_title.text = "我的QQ号 / QQ群号"
                input.hint = "请填写QQ号"
                input2.hint = "请填写QQ群号"
                inputLayout.setVisibility(View.VISIBLE)
                input.setFilters(
                        arrayOf<InputFilter>(
                                AccountInputFilter(),
                                InputFilter.LengthFilter(18)
                        )
                )

                input2.setFilters(
                        arrayOf<InputFilter>(
                                AccountInputFilter(),
                                InputFilter.LengthFilter(18)
                        )
                )
            }
        }


        cancel.setOnClickListener(View.OnClickListener { dismiss() })
        // Text is trimmed before every check, so an entry of only spaces counts as empty.
        submit.setOnClickListener(View.OnClickListener { v -> // 保存
            val account = input.text.toString().trim()
            // A sensitive word stops the submit before the keyboard is hidden, which leaves the
            // user in the field to edit it.
            if (StringMasker.containsSensitiveWord(account)) {
                ToastUtils.show(
                        getContext(),
                        "当前输入了敏感词,请重新编辑"
                )
                return@OnClickListener
            }
            this.hideKeyboard(input)
            if (type == 4) {
                val groupAccount = input2.text.toString().trim()
                // For QQ either number may be blank but not both. For example, an empty QQ number
                // with group 12345 sends an empty qq value and qq_group 12345 in one request.
                if (TextUtils.isEmpty(account) && TextUtils.isEmpty(groupAccount)) {
                    ToastUtils.show(
                            getContext(),
                            "请填写QQ号、QQ群号"
                    )
                } else {
                    MemberApi
                            .bindSocialAccounts(
                                    key,
                                    account,
                                    "qq_group",
                                    groupAccount,
                                    object : HttpCallback<SocialBean>() {
                                        public override fun onSuccess(t: SocialBean) {
                                            // The session's mine info is read into bean, updated
                                            // with the returned accounts and saved before the
                                            // callback, so the session holds the new values when
                                            // the caller is notified.
                                            val bean: MineBean = UserSession
                                                    .getInstance()
                                                    .getMineInfo()
                                            bean.social_account = t
                                            UserSession
                                                    .getInstance()
                                                    .saveMineInfo(bean)
                                            callBack.onSubmit(
                                                    account,
                                                    groupAccount
                                            )
                                            dismiss()
                                        }

                                        public override fun onError(e: ApiException) {
                                            ToastUtils.showError(this@SocialAccountInputPopup.context, e.message)
                                        }
                                    })
                }
            } else {
                // An empty entry shows the field's hint as the toast, e.g. 请填写微信号 for type 1.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(
                            getContext(),
                            input.hint.toString()
                    )
                } else {
                    submit(account, key, callBack)
                }
            }
        })
    }

    /**
     * Binds a single non-QQ account. On success it stores the returned SocialBean in the session
     * mine info, saves it, reports the account through onSingleSubmit and closes the popup. On
     * error it only shows the message and stays open.
     */
    @SingleClick
    private fun submit(account: String, key: String, callBack: CallBack) {
        MemberApi
                .bindSocialAccount(key, account, object : HttpCallback<SocialBean>() {
                    public override fun onSuccess(t: SocialBean) {
                        UserSession.getInstance().getMineInfo().social_account = t
                        UserSession.getInstance().saveMineInfo(UserSession.getInstance().getMineInfo())
                        callBack.onSingleSubmit(account)
                        dismiss()
                    }

                    public override fun onError(e: ApiException) {
                        ToastUtils.showError(context, e.message)
                    }
                })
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

    /**
     * onSubmit has an empty default body, so an implementer that never opens the QQ form needs
     * only onSingleSubmit. The QQ path calls onSubmit with the QQ number and the group number.
     */
    interface CallBack {
        fun onSingleSubmit(account: String)
        fun onSubmit(str: String, str2: String) {}
    }
}

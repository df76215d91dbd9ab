/*
 * Shows the user's bottle totals and a paged log of bottle changes, and lets the user sell bottles
 * from the same screen. loadData fetches the summary only on the first page and a log page on
 * every call, filling the shared mData that the sell flow reads. The sell button stays disabled
 * until that summary arrives. A sell amount of "0" from the popup starts an empty-bottle exchange
 * guarded by a pay-password check; any other amount is sold directly. Either success resets to
 * page 1, reloads and marks the result as RESULT_OK.
 */
package com.telvoro.sschat.ui.home.lucky_pool

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.ListActivity
import com.noober.background.view.BLTextView
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.group_buy.BottleInfoBean
import com.telvoro.sschat.entity.group_buy.LogListBean
import com.telvoro.sschat.entity.group_buy.LuckyBottleBean
import com.telvoro.sschat.popup.LuckySellBottlePopup
import com.telvoro.sschat.popup.LuckySellNullBottlePopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.user.ui.ForgetPWDActivity
import com.view.inputpwd.SelectPopupWindow
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.BottleApi
import unnamed.HttpCallback
import unnamed.NumberParser
import unnamed.ToastUtils

class LuckyMyBottleActivity :
    ListActivity<LogListBean>() {
    /**
     * Assigned only when the summary request succeeds; onClick reads it with no check, so reading
     * it before then throws for an uninitialized lateinit property.
     */
    lateinit var mData: BottleInfoBean
    /**
     * Held so the nested empty-bottle confirm listener can dismiss the outer popup; replaced with
     * a new popup on every click.
     */
    var sellPopup: LuckySellBottlePopup? = null
        private set

    override fun init() {
        setOnClickListener(R.id.sell)
        // Kept disabled until the summary callback assigns mData and enables it, so a click cannot
        // reach the uninitialized field.
        findViewById<BLTextView>(R.id.sell).isEnabled = false
        initRefreshListener()
        enableFirstPageLoadMore()
    }

    override fun loadData() {
        // Later pages only append log rows; the totals and mData are refreshed only when paging
        // starts over.
        if (page == 1) {
            BottleApi.getBottleIndex(mContext, object : HttpCallback<LuckyBottleBean>() {
                override fun onSuccess(data: LuckyBottleBean) {
                    findViewById<TextView>(R.id.bottle_num).text=data.bottle_info?.bottle_num
                    findViewById<TextView>(R.id.bottle_put).text=data.bottle_info?.bottle_put
                    findViewById<TextView>(R.id.bottle_all_num).text=data.bottle_info?.bottle_all_num
                    findViewById<TextView>(R.id.bottle_all_put).text=data.bottle_info?.bottle_all_put
                    findViewById<TextView>(R.id.bottle_integral_num).text=data.bottle_info?.bottle_integral_num
                    findViewById<TextView>(R.id.bottle_sell_num).text=data.bottle_info?.bottle_sell_num
                    mData = data.bottle_info
                    findViewById<BLTextView>(R.id.sell).isEnabled = true
                }

                override fun onError(error: ApiException) {
                    ToastUtils.showToast(mContext, error.message)
                }
            })
        }
        // Runs for every page, including page 1, so a refresh sends two independent requests whose
        // callbacks may arrive in either order.
        BottleApi.getBottleLog(mContext,page,pageSize,object :HttpCallback<List<LogListBean>>(){
            override fun onSuccess(data: List<LogListBean>) {
                onDataLoaded(data, "")
            }

            override fun onError(error: ApiException) {
                ToastUtils.showToast(mContext, error.message)
                // Besides the toast, the list's error view is shown, unlike a summary failure,
                // which leaves the button disabled with only a toast.
                showErrorView(error.message)
            }
        })
    }

    /**
     * Passes the fill counts and price cap from the latest summary into the popup, so the values
     * offered reflect the last successful page-1 load.
     */
    override fun onClick(view: View?) {
        sellPopup = LuckySellBottlePopup(
            mContext,
            mData.bottle_fill_num,
            mData.bottle_no_fill_num,
            mData.max_bottle_price,
            object : LuckySellBottlePopup.SellListener {
                override fun onSell(number: String) {
                    // A "0" amount selects the empty-bottle branch; for example, with
                    // bottle_empty_num "0", parseInt gives 0, which is below 1, so a toast is
                    // shown and no popup opens.
                    if ("0" == number) {
                        if (NumberParser.parseInt(mData.bottle_empty_num) < 1) {
                            com.hjq.toast.ToastUtils.show("暂无空瓶子可出售")
                            return
                        }
                        LuckySellNullBottlePopup(
                            mContext,
                            mData.bottle_empty_num,
                            mData.integral_exchange,
                            object : LuckySellNullBottlePopup.ConfirmListener {
                                override fun onConfirm(number: String) {
                                    // The sell popup is dismissed before the password check, so a
                                    // cancelled check leaves neither popup open.
                                    sellPopup?.dismiss(false)
                                    //去验证密码
                                    UserSession.getInstance()
                                        .checkPayPassword(
                                            mContext,
                                            true
                                        ) { isHas: Boolean ->
                                            if (isHas) {
                                                // 支付密码对话框
                                                SelectPopupWindow(
                                                    mContext,
                                                    "",
                                                    ""
                                                ) { payStyle: String?, isAli: Boolean, isChecked: Boolean ->
                                                    if (isChecked) {
                                                        // When the dialog reports isChecked, the user is
                                                        // sent to the password reset screen and no exchange
                                                        // request is made.
                                                        mContext.startActivity(
                                                            ForgetPWDActivity.createIntent(
                                                                mContext,
                                                                1,
                                                                true
                                                            )
                                                        )
                                                    } else {
                                                        // The exchange is sent only when isAli is true,
                                                        // using the entered payStyle together with the
                                                        // amount confirmed in the empty-bottle popup.
                                                        if (isAli) {
                                                            // The loading dialog is dismissed in both the
                                                            // success and the error callback, so it cannot stay
                                                            // on screen after the request ends.
                                                            showLoadingDialog("")
                                                            BottleApi
                                                                .exchangeBottle(
                                                                    mContext,
                                                                    number,
                                                                    payStyle,
                                                                    object :HttpCallback<Any>(){
                                                                        override fun onSuccess(data: Any) {
                                                                            dismissLoadingDialog()
                                                                            // Resetting to page 1 makes loadData refetch both
                                                                            // the totals and the first log page instead of
                                                                            // appending to the current list.
                                                                            page=1
                                                                            loadData()
                                                                            // Tells the launching screen that the bottle balance
                                                                            // changed once this activity finishes.
                                                                            setResult(Activity.RESULT_OK)
                                                                        }

                                                                        override fun onError(error: ApiException) {
                                                                            dismissLoadingDialog()
                                                                            ToastUtils.showToast(mContext, error.message)
                                                                        }
                                                                    })
                                                        }
                                                    }
                                                }.showPopupWindow()
                                            }
                                        }
                                }
                            }).showPopupWindow()
                    } else {
                        // A non-zero amount is sold directly, with no password check and no
                        // loading dialog.
                        BottleApi.sellBottle(mContext, number, object : HttpCallback<Any>() {
                            override fun onSuccess(data: Any) {
                                // Same refresh as after an exchange: page 1 reloads the totals and
                                // mData as well as the log.
                                page = 1
                                loadData()
                                setResult(Activity.RESULT_OK)
                            }

                            override fun onError(error: ApiException) {
                                ToastUtils.showToast(mContext, error.message)
                            }
                        })
                    }
                }
            })
        sellPopup?.showPopupWindow()
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Every row uses the same holder, since viewType is ignored.
        return LogViewHolder(parent)
    }

    override fun showToolBarType(): Int {
        // Picks the custom title bar mode, which goes with the layout from getCustomLayoutId.
        return CUSTOM_TITLE
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.activity_lucky_my_bottle
    }

    /**
     * Fills one log row from a LogListBean, placing change_desc, add_time and lucky_coupon_num
     * into the table, time and integral views.
     */
    private class LogViewHolder(parent: ViewGroup?) :
        BaseViewHolder<LogListBean>(parent, R.layout.lucky_my_bottle) {
        override fun setData(data: LogListBean) {
            setText(R.id.table,data.change_desc)
            setText(R.id.time,data.add_time)
            setText(R.id.integral,data.lucky_coupon_num)
        }

    }
}

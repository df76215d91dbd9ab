/*
 * Shows the bonus pool: a header with the pool balance, the access state and message lines,
 * followed by a paged list of pool records. The header and the list come from the same poolList
 * request. The deposit and withdraw buttons open LuckyDepositPopup in mode 1 or 2. When an amount
 * is confirmed, the cached pool is adjusted locally, paging restarts at 1 and the data is
 * reloaded. The current pool balance is returned to the caller as the "poolCoupon" result extra.
 * Until the first page has loaded, couponPool is null, so the buttons and the rules link do
 * nothing.
 */
package com.telvoro.sschat.ui.pool;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.pool.CouponListBean;
import com.telvoro.sschat.entity.pool.CouponPoolBean;
import com.telvoro.sschat.view.popup.LuckyDepositPopup;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class LuckyPoolActivity extends ListActivity<CouponListBean>{

    /**
     * Replaced only when page 1 loads. Deposits and withdrawals change its balances locally until
     * the reload replaces it.
     */
    private CouponPoolBean couponPool;

    @BindView(R.id.is_access)
    TextView isAccess;
    @BindView(R.id.is_access_out)
    BLTextView isAccessOut;
    @BindView(R.id.is_access_in)
    BLTextView isAccessIn;

    @BindView(R.id.pool_coupon)
    TextView poolCoupon;


    @Override
    protected void init() {
        setTitle("奖金池");
        setToolbarColor(R.color.grey850, R.color.yellow500);
        setRightTitle("规则");
        toolbar.getRightTextView().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            // Opens the rules screen with the server's pool_rule text. It waits until the pool has
            // loaded, because the text comes from couponPool.
            if (couponPool != null)
                startActivity(AboutLuckyActivity.createIntentWithType(mContext, "奖金池规则", couponPool.getPool_rule(), R.color.white, 1));
        });
        toolbar.getButtomLine().setVisibility(View.GONE);
        // Reuses the launching intent as the result intent, so the result carries its original
        // extras plus "poolCoupon".
        intent = this.getIntent();
        enableFirstPageLoadMore();
    }

    @Override
    protected void loadData() {
        // One request fills both the header and the list.
        loadPool();
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_lucky_pool;
    }

    @SingleClick
    @OnClick({R.id.is_access_out, R.id.is_access_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.is_access_out:
                if (couponPool == null)
                    return;
                // If the server sends pop_msg, a confirmation dialog comes first and the withdraw
                // popup opens only after the user confirms. A null or empty pop_msg opens the
                // popup directly.
                if (!TextUtils.isEmpty(couponPool.getPop_msg())) {
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
                    dialogSureCancel.setContent(couponPool.getPop_msg());
                    dialogSureCancel.setSureListener(v -> onWithdrawConfirmed(dialogSureCancel, v));
                    dialogSureCancel.show();
                } else {
                    showWithdrawPopup();
                }
                break;
            case R.id.is_access_in:
                if (couponPool == null)
                    return;
                // Mode 1 is the deposit path. The popup gets the balance currently shown and the
                // user's coupon count, and onDepositConfirmed receives the confirmed amount.
                LuckyDepositPopup depositPopup = new LuckyDepositPopup(mContext, 1, poolCoupon.getText().toString(), couponPool.getLucky_coupon_num());
                depositPopup.setDepositListener(this::onDepositConfirmed);
                depositPopup.show();
                break;
            default:
                break;
        }

    }

    /**
     * Used as the dialog's confirm listener. It closes the dialog before opening the withdraw
     * popup.
     */
    public void onWithdrawConfirmed(RxDialogSureCancel dialogSureCancel, View view) {
        dialogSureCancel.dismiss();
        showWithdrawPopup();
    }

    private void showWithdrawPopup() {
        LuckyDepositPopup depositPopup = new LuckyDepositPopup(mContext, 2, poolCoupon.getText().toString(), couponPool.getLucky_coupon_num());
        depositPopup.setDepositListener(money -> {
            // A withdrawal moves the amount from the pool to the user. For example, pool "100" and
            // money "30" give pool "70.0", and coupons "5" become "35.0"; concatenating a double
            // always adds the ".0".
            double v = NumberParser.parseDouble(couponPool.getPool_coupon()) - NumberParser.parseDouble(money);
            couponPool.setPool_coupon(v + "");
            double v2 = NumberParser.parseDouble(couponPool.getLucky_coupon_num()) + NumberParser.parseDouble(money);
            couponPool.setLucky_coupon_num(v2 + "");
            poolCoupon.setText(couponPool.getPool_coupon());
            // Resetting to page 1 makes the response take the page-1 branch, which replaces
            // couponPool and refreshes the header from the server.
            page = 1;
            loadPool();
            // The result carries the local estimate until loadPool succeeds and sets the result
            // again with the server's poolCoupon.
            intent.putExtra("poolCoupon", couponPool.getPool_coupon());
            setResult(RESULT_OK, intent);
        });
        depositPopup.show();
    }

    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.msg2)
    TextView msg2;

    /**
     * Set in init. loadPool and both confirm handlers write the result through it.
     */
    private Intent intent;

    private void loadPool() {
        addDisposable(EasyHttp.get("lucky/v1/luckyCoupon/poolList")
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .execute(new HttpCallback<CouponPoolBean>() {
                    @Override
                    public void onSuccess(CouponPoolBean couponPoolBean) {
                        // Only the first page refreshes couponPool, the access state, the header
                        // text and the result; later pages only add list rows.
                        if (page == 1) {
                            couponPool = couponPoolBean;
                            // An is_access of 0 disables both buttons and shows the access label
                            // in red with the balance in grey; any other value enables them and
                            // swaps the colours.
                            if (couponPoolBean.getIs_access() == 0) {//未开通
                                isAccessOut.setEnabled(false);
                                isAccessIn.setEnabled(false);

                                isAccess.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                poolCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                            } else {
                                isAccessOut.setEnabled(true);
                                isAccessIn.setEnabled(true);

                                isAccess.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                                poolCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                            }
                            poolCoupon.setText(couponPoolBean.getPool_coupon());

                            // Overwrites any local estimate in the result with the server's
                            // balance.
                            intent.putExtra("poolCoupon", couponPoolBean.getPool_coupon());
                            setResult(RESULT_OK, intent);

                            // The first three newline-separated lines of msg go to isAccess, msg
                            // and msg2. Extra lines are ignored, and a view without a matching
                            // line keeps its earlier text.
                            String[] ss = couponPoolBean.getMsg().split("\n");
                            if (ss.length > 0) {
                                isAccess.setText(ss[0]);
                            }
                            if (ss.length > 1) {
                                msg.setText(ss[1]);
                            }
                            if (ss.length > 2) {
                                msg2.setText(ss[2]);
                            }
                        }
                        // Runs for every page, so later pages add their rows without touching the
                        // header.
                        onDataLoaded(couponPoolBean.getList(), "暂无数据");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        // Unlike the fragment's error handling, this shows both a toast and the
                        // error view.
                        showErrorView(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent);
    }

    class RecordViewHolder extends BaseViewHolder<CouponListBean> {
        public RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_xq_record);
        }

        @Override
        public void setData(CouponListBean data) {
            setText(R.id.change_desc, data.getChange_desc());
            setText(R.id.add_time, data.getAdd_time());
            setText(R.id.lucky_stone_num, data.getPool_coupon());
            // An amount containing "-" is treated as money leaving the pool and shown in grey; any
            // other amount uses the fixed red-orange colour.
            if(data.getPool_coupon().contains("-")) {
                setTextColor(R.id.lucky_stone_num, getResources().getColor(R.color.grey1000));
            } else  {
                setTextColor(R.id.lucky_stone_num, Color.parseColor("#FFFF725C"));
            }
        }
    }

    /**
     * A deposit does the reverse of a withdrawal. For example, pool "70" and money "20" give pool
     * "90.0", and the user's coupons drop by 20. The screen then reloads from page 1 and returns
     * the estimated balance as the result.
     */
    public void onDepositConfirmed(String money) {
                /*累加拨片到奖金池*/
        double v = NumberParser.parseDouble(couponPool.getPool_coupon()) + NumberParser.parseDouble(money);
        couponPool.setPool_coupon(v + "");
        double v2 = NumberParser.parseDouble(couponPool.getLucky_coupon_num()) - NumberParser.parseDouble(money);
        couponPool.setLucky_coupon_num(v2 + "");
        poolCoupon.setText(couponPool.getPool_coupon());
        page = 1;
        loadPool();
        intent.putExtra("poolCoupon", couponPool.getPool_coupon());
        setResult(RESULT_OK, intent);
    }

}

/*
 * Shows the lucky coupon pool screen, with the pool balance, access state and messages at the top
 * and a paged list of pool records below. loadData calls loadPool, which fetches one page; only
 * page 1 replaces poolBean and refreshes the header, while every page goes to showData. The
 * deposit and withdraw buttons open LuckyDepositPopup, change poolBean locally on confirm, then
 * reload from page 1 so server values replace the local ones. poolBean stays null until the first
 * page arrives, and until then the buttons and the rules link do nothing.
 */
package com.telvoro.talkmoney.ui.pool;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListActivity;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.pool.CouponListBean;
import com.telvoro.talkmoney.entity.pool.CouponPoolBean;
import com.telvoro.talkmoney.view.popup.LuckyDepositPopup;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyPoolActivity extends ListActivity<CouponListBean> {
    @BindView(R.id.pool_coupon)
    TextView poolCoupon;
    @BindView(R.id.is_access)
    TextView isAccess;
    @BindView(R.id.is_access_out)
    BLTextView isAccessOut;
    @BindView(R.id.is_access_in)
    BLTextView isAccessIn;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.msg2)
    TextView msg2;
    /**
     * Latest page-1 response. Both popups and the rules link read it, and the deposit and withdraw
     * callbacks change it in place.
     */
    private CouponPoolBean poolBean;
    /**
     * Set in init to the launching Intent; each page-1 result writes the pool balance into it and
     * returns it as the activity result.
     */
    private Intent resultIntent;

    private void loadPool() {
        addDisposable(EasyHttp.get("lucky/v1/luckyCoupon/poolList")
                .params("page", page + "")
                .params("limit", limit + "")
                .execute(new HttpCallback<CouponPoolBean>() {
                    @Override
                    public void onSuccess(CouponPoolBean data) {
                        // 第一页才进行更新池
                        if (page == 1){
                            poolBean = data;
                            // msg is expected as three lines: the access label, the function note
                            // and the status note, as the comment below lists.
                            String[] split = data.getMsg().split("\n");
                            // An is_access of 0 disables both buttons and shows the access label
                            // red with the balance grey; any other value enables the buttons and
                            // swaps the two colours.
                            if (data.getIs_access() == 0){
                                isAccessOut.setEnabled(false);
                                isAccessIn.setEnabled(false);
                                isAccess.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                poolCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                            }else {
                                isAccessOut.setEnabled(true);
                                isAccessIn.setEnabled(true);
                                isAccess.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                                poolCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                            }
                            poolCoupon.setText(data.getPool_coupon());

                            resultIntent.putExtra("poolCoupon",data.getPool_coupon());
                            setResult(RESULT_OK,resultIntent);
                            //资金是否存取功能关闭状态 1：开启 0：关闭 msg：提示语\n功能说明\n状态说明
                            try {
                                isAccess.setText(split[0]);
                                msg.setText(split[1]);
                                msg2.setText(split[2]);
                            }catch (Exception e){
                                ToastUtils.showToast(mContext, "出现异常" + e.getMessage());
                            }
                        }
                        showData(data.getList(), "暂无数据");
                    }


                    @Override
                    public void onError(ApiException t) {
                        ToastUtils.showToast(mContext, t.getMessage());
                        // The message is both toasted and handed to showError of the list base
                        // class.
                        showError(t.getMessage());
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_pool;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(parent);
    }

    class RecordHolder extends BaseViewHolder<CouponListBean> {
        public RecordHolder(ViewGroup parent) {
            super(parent, R.layout.item_xq_record);
        }

        // 绑定一条奖金池记录
        @Override
        public void this__2(CouponListBean data) {
            class__2(R.id.change_desc, data.getChange_desc());
            class__2(R.id.add_time, data.getAdd_time());
            class__2(R.id.lucky_stone_num, data.getPool_coupon());

            // A balance string containing a minus sign is treated as an outgoing record and drawn
            // grey; anything else gets the fixed colour.
            if (data.getPool_coupon().contains("-")){
                const__2(R.id.lucky_stone_num, getResources().getColor(R.color.grey1000));
            }else {
                const__2(R.id.lucky_stone_num, Color.parseColor("#FFFF725C"));
            }
        }
    }

    /**
     * Withdraw flow, passing type 2 to LuckyDepositPopup. On confirm the entered amount moves from
     * the pool to the user's coupon count. For example, pool "100" and coupons "20" with money
     * "30" become "70.0" and "50.0", because the doubles are turned back into strings with +"".
     */
    private void showWithdrawPopup(){
        LuckyDepositPopup popup = new LuckyDepositPopup(mContext, 2, poolCoupon.getText().toString(), poolBean.getLucky_coupon_num());
        popup.setDepositListener(money -> {

            // 增加我的卡劵
            double poolLuckyCoupon = NumberParser.parseDouble(poolBean.getPool_coupon());
            poolLuckyCoupon -= NumberParser.parseDouble(money);
            poolBean.setPool_coupon(poolLuckyCoupon+"");

            double luckyCouponNum = NumberParser.parseDouble(poolBean.getLucky_coupon_num());
            luckyCouponNum += NumberParser.parseDouble(money);
            poolBean.setLucky_coupon_num(luckyCouponNum+"");

            poolCoupon.setText(poolBean.getPool_coupon());
            // Resetting page to 1 makes loadPool replace poolBean and the header with server
            // values, so the local figures above show only until that response arrives.
            page = 1;
            loadPool();
            setResult(RESULT_OK);
        });
        popup.show();
    }

    @OnClick({R.id.is_access_in, R.id.is_access_out})
    public void onViewClicked(View view) {
        // Clicks within 500 ms of the last accepted click are dropped, in addition to the
        // DebouncingOnClickListener set up by the binding.
        if (!ClickUtils.checkClickInterval(500)) {
            return;
        }
        LuckyDepositPopup popup;
        switch (view.getId()) {
            case R.id.is_access_in:
                // 存入
                if (poolBean == null){
                    return;
                }
                // Deposit, type 1, mirrors the withdraw callback: it adds money to the pool,
                // subtracts it from the user's coupons, then reloads page 1.
                popup = new LuckyDepositPopup(mContext, 1, poolCoupon.getText().toString(), poolBean.getLucky_coupon_num());
                popup.setDepositListener(money -> {
                    // 减少我的卡劵
                    double poolLuckyCoupon = NumberParser.parseDouble(poolBean.getPool_coupon());
                    poolLuckyCoupon += NumberParser.parseDouble(money);
                    poolBean.setPool_coupon(poolLuckyCoupon+"");

                    double luckyCouponNum = NumberParser.parseDouble(poolBean.getLucky_coupon_num());
                    luckyCouponNum -= NumberParser.parseDouble(money);
                    poolBean.setLucky_coupon_num(luckyCouponNum+"");

                    poolCoupon.setText(poolBean.getPool_coupon());
                    page = 1;
                    loadPool();
                    setResult(RESULT_OK);
                });
                popup.show();
                break;
            case R.id.is_access_out:
                // 提取
                if (poolBean == null){
                    return;
                }
                // A non-empty pop_msg must be confirmed in a dialog before the withdraw popup
                // opens; with no pop_msg the popup opens directly.
                if (TextUtils.isEmpty(poolBean.getPop_msg())){
                    showWithdrawPopup();
                }else {
                    RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setContent(poolBean.getPop_msg());
                    confirmDialog.setSureListener(v -> {
                        confirmDialog.dismiss();
                        showWithdrawPopup();
                    });
                    confirmDialog.show();
                }
                break;
        }
    }

    @Override
    protected void init() {
        setTitle("奖金池");
        setToolbarColor(R.color.grey850, R.color.yellow500);
        setRightTitle("规则");
        // The rules link opens AboutLuckyActivity with pool_rule and does nothing until poolBean
        // has loaded.
        toolbar.getRightTextView().setOnClickListener(v -> {
            if (!ClickUtils.checkClickInterval(500)) {
                return;
            }
            // 打开奖金池规则
            if (poolBean != null){
                startActivity(AboutLuckyActivity.newIntentWithType(mContext, "奖金池规则", poolBean.getPool_rule(), R.color.white, 1));
            }
        });
        toolbar.getButtomLine().setVisibility(View.GONE);
        // Assigned before initList so that resultIntent exists before any pool page can arrive.
        resultIntent=getIntent();
        initList();
    }

    @Override
    protected void loadData() {
        loadPool();
    }
}

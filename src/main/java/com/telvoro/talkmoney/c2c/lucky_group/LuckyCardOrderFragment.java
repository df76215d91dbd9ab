/*
 * Lists card orders for a single payment type, page by page, from "lucky/v1/luckyCard/refuseList".
 * newInstance stores the type in the arguments, initView copies it into paymentType, and loadData
 * sends it with every page request. When page 1 loads, the order total is posted on the EventBus,
 * tagged with the payment type. Rows with status 1 that still have unused cards can show a refuse
 * button. It opens LGRefuseCardPopup, and confirming calls refuseCard, which posts to
 * "lucky/v1/luckyCard/refuse", reloads from page 1 and marks the host activity's result as
 * RESULT_OK.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCOderBean;
import com.telvoro.talkmoney.c2c.bean.LGCardOrderBean;
import com.telvoro.talkmoney.c2c.bean.LuckyGroupEvent;
import com.telvoro.talkmoney.view.popup.LGRefuseCardPopup;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyCardOrderFragment extends ListFragment<LGCardOrderBean> {
    /**
     * The payment filter sent with each list request and attached to the total event. It stays 0
     * until initView reads the "payment" argument.
     */
    private int paymentType = 0;

    /**
     * The fragment must be created here, because initView calls getArguments() with no null check
     * and reads the "payment" key written below.
     */
    public static LuckyCardOrderFragment newInstance(int type) {

        LuckyCardOrderFragment fragment = new LuckyCardOrderFragment();
        Bundle args = new Bundle();
        args.putInt("payment", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getListLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CardOrderViewHolder(parent);
    }

    @Override
    protected void loadData() {

        GetRequest request = EasyHttp.get("lucky/v1/luckyCard/refuseList");
        request.params("payment", "" + paymentType);
        request.params("pageSize", "" + pageSize);
        request.params("page", "" + page);
        addDisposable(request.execute(new HttpCallback<LGCOderBean>() {
            @Override
            public void onSuccess(LGCOderBean lgcOderBean) {
                // The first page also broadcasts the total for this payment type
                if (page == 1) {

                    // Because the event carries paymentType, a listener that gets totals from
                    // several of these fragments can tell which list each total belongs to.
                    LuckyGroupEvent event = new LuckyGroupEvent(paymentType, lgcOderBean.getTotal());
                    EventBus.getDefault().post(event);
                }

                showData(lgcOderBean.getList(), "");

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mActivity, e.getMessage());

            }
        }));

    }

    /**
     * Binds one LGCardOrderBean. It also keeps the refuse button and card image views, so the
     * click handler and refuseCard can reach them without a second lookup.
     */
    class CardOrderViewHolder extends BaseViewHolder<LGCardOrderBean> {
        TextView refuseButton;

        ImageView cardImage;

        public CardOrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_card_order);
            refuseButton = (TextView) getView(R.id.refuse);
            cardImage = (ImageView) getView(R.id.image);

        }


        @Override
        public void setData(LGCardOrderBean data) {
            super.setData(data);
            // A price of "12.5" is shown as "¥12.5/张".
            setText(R.id.price, String.format("¥%s/张", data.getPrice()));

            ImageLoader.load(getContext(), data.getCard_image(), cardImage);
            setText(R.id.time_payment, String.format("%s  %s", data.getCreate_time(), data.getPayment_name()));
            setText(R.id.sum, "" + data.getSum());
            setText(R.id.use_sum, "" + data.getUse_sum());
            setText(R.id.no_use_sum, "" + data.getNo_use_sum());
            setText(R.id.delete_sum, "" + data.getDelete_sum());
            setText(R.id.refuse_sum, "" + data.getRefuse_sum());

            // Holders are reused for other rows, so the button is hidden first. Only the status-1
            // branch with unused cards shows it again, and without this step a recycled row could
            // keep a button it should not have.
            setVisible(R.id.refuse, false);
            // Statuses other than 1, 2 and 3 match no case, so the status text keeps whatever the
            // layout or an earlier bind left there.
            switch (data.getStatus()) {
                case 1:
                    setText(R.id.status, "待使用");

                    if (data.getNo_use_sum() > 0) {
                        // The refuse button stays hidden for payment type "5"
                        if (data.getPayment().equals("5")) {
                            setVisible(R.id.refuse, false);
                        } else {
                            setVisible(R.id.refuse, true);

                        }
                        // The listener is set again on every bind, so it always captures the bean
                        // of the row now shown, not an earlier one.
                        refuseButton.setOnClickListener((v) -> {
                            // The popup opens only when ClickUtils.isFastClick() returns true. Any
                            // other result drops the tap.
                            if (!ClickUtils.isFastClick()) {
                                return;
                            }
                            LGRefuseCardPopup pop = new LGRefuseCardPopup(mActivity, data, () -> {

                                // All remaining unused cards are refused together. For example,
                                // with no_use_sum 3 the request sends number "3" along with this
                                // order's card_sn.
                                refuseCard("" + data.getNo_use_sum(), data.getCard_sn());

                            });
                            pop.show();
                        });
                    }
                    break;
                case 2:
                    setText(R.id.status, "使用中");
                    break;
                case 3:
                    setText(R.id.status, "已核销");
                    break;
            }

        }


        /**
         * The button is disabled until the request ends, so a second refusal cannot be sent while
         * one is pending. Both callbacks dismiss the loading dialog and enable the button again.
         */
        private void refuseCard(String card_num, String deleted_card_sn) {
            showLoadingDialog("");
            refuseButton.setEnabled(false);
            addDisposable(EasyHttp.post("lucky/v1/luckyCard/refuse")
                    .params("number", card_num)
                    .params("card_sn", deleted_card_sn)
                    .execute(new HttpCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            dismissLoadingDialog();
                            refuseButton.setEnabled(true);
                            // Setting page to 1 before loadData makes the reload start from the
                            // first page, so the list is rebuilt and the total event is posted
                            // again with the new count.
                            LuckyCardOrderFragment.this.page = 1;
                            LuckyCardOrderFragment.this.loadData();
                            // The host activity's own intent is returned as RESULT_OK, which lets
                            // whatever started it see that an order changed.
                            mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
                        }

                        @Override
                        public void onError(ApiException e) {
                            // On failure the list is left as it was and the button works again, so
                            // the user can retry.
                            ToastUtils.show(mActivity, e.getMessage());
                            dismissLoadingDialog();
                            refuseButton.setEnabled(true);

                        }
                    }));

        }

    }

    @Override
    protected void initView() {
        // This must run before any loadData call, or the request would go out with the default
        // type 0.
        this.paymentType = getArguments().getInt("payment");
        initRefreshLayout();
        initRecyclerView();
    }

}

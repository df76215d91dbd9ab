/*
 * Shows the user's wallet balance and a paged list of wallet changes from
 * cashpacket/v1/wallet_list, with buttons that open the withdraw screen and the withdraw records.
 * init registers the activity on EventBus, so a posted RefreshWallet string resets to page 1 and
 * reloads. ReceiveCouplePacketActivity posts that string after a successful claim. Both the
 * loadData override and that event run loadWalletList, whose callback sets the balance text and
 * passes the page of entries to onDataLoaded.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.WithdrawListBean;
import com.telvoro.sschat.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.sschat.ui.mine.wallet.WithdrawalsActivity;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;

public class MyChangeActivity extends ListActivity<WithdrawListBean.WalletListBean> {

    @BindView(com.sobot.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Holds the balance as text, and the withdraw button reads it back from here.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;

    private void loadAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdCallbacks.getInstance().show(MyChangeActivity.this, flContainer, "YOUR_AD_SLOT_ID");
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_my_change;
    }

    @Override
    protected void init() {
        // Registration must happen for onEventMainThread to receive the RefreshWallet post.
        registerEventBus();

        setStatusBarPadding(rlTitle);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                // The withdraw screen gets the balance exactly as displayed, so before the first
                // response it receives the layout's initial text.
                intent.putExtra("allMoney", tvMoney.getText().toString());
                intent.putExtra("tipType", 1);
                intent.putExtra("spreadSource", 8);
                startActivity(intent);
            }
        });
        tvWithdrawRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when isFastClick(300) returns true, and otherwise drops the tap.
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                startActivity(WithdrawRecordActivity.class);
            }
        });
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        initRefreshListener();
        // Paging is wired before the ad loads, matching LuckyWithdrawActivity's init order.
        enableFirstPageLoadMore();

        loadAd();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void loadData() {
        loadWalletList();
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread, whatever the method name says.
     * Every String event arrives here, but only RefreshWallet acts.
     */
    @Subscribe
    public void onEventMainThread(String json) {
        if ("RefreshWallet".equals(json)) {
            // Resetting page makes the request and onDataLoaded treat the reload as page 1, not as
            // a further page.
            page = 1;
            loadWalletList();
        }
    }

    private void loadWalletList() {
        addDisposable(EasyHttp.get("cashpacket/v1/wallet_list")
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .execute(new HttpCallback<WithdrawListBean>() {
                    @Override
                    public void onSuccess(WithdrawListBean withdrawListBean) {
                        // The balance is rewritten on every page's response, not only page 1's.
                        tvMoney.setText(withdrawListBean.getInfo().getMoney());
                        // The wallet list goes to onDataLoaded unchanged, with 暂无领取 as its empty
                        // text.
                        onDataLoaded(withdrawListBean.getWallet_list(), "暂无领取");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the balance keeps its previous text.
                        showErrorView(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WalletViewHolder(parent, R.layout.item_withdraw_list_layout);
    }

    private class WalletViewHolder extends BaseViewHolder<WithdrawListBean.WalletListBean> {

        public WalletViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(WithdrawListBean.WalletListBean info) {
            super.setData(info);
            setText(R.id.tv_title, info.getTitle());
            setText(R.id.tv_create_time, info.getCreate_time());
            // A type of 0 shows a plus sign and any other value a minus. For example, type 0 with
            // change_price 1.5 shows +1.5元.
            setText(R.id.tv_money, (info.getType() == 0 ? "+" : "-") + info.getChange_price() + "元");
        }
    }

}

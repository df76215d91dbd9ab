/*
 * Shows the user's cash-packet wallet: the current balance plus a paged list of balance changes
 * from cashpacket/v1/wallet_list. loadData and the RefreshWallet event both go through
 * loadWalletList, which sets the balance text and hands the rows to the list. The withdraw button
 * opens WithdrawalsActivity with the balance as currently displayed, and the record button opens
 * WithdrawRecordActivity. init registers for events before wiring views, so a RefreshWallet string
 * posted after it runs, such as the one from ReceiveCouplePacketActivity, reloads page 1.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.R;
import com.telvoro.talkmoney.c2c.bean.packet.WithdrawListBean;
import com.telvoro.talkmoney.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.talkmoney.ui.mine.wallet.WithdrawalsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;

/**
 * 红包 我的零钱
 */
public class MyChangeActivity extends ListActivity<WithdrawListBean.WalletListBean> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.telvoro.talkmoney.R.id.tv_money)
    TextView tvMoney;
    @BindView(com.telvoro.talkmoney.R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(com.telvoro.talkmoney.R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;

    private void initAd(){
        FrameLayout frameLayout= (FrameLayout) findViewById(com.telvoro.talkmoney.R.id.flContainer);
        AdManager.getInstance().loadAdSence(this,frameLayout,"YOUR_AD_SCENE_ID");
    }


    /**
     * Shared by the normal paged load and the event-driven refresh. Each response overwrites the
     * balance text, whatever page was requested.
     */
    private void loadWalletList() {
        HttpRequest httpRequest = EasyHttp.get("cashpacket/v1/wallet_list");
        httpRequest.params("page", page + "");
        httpRequest.params("limit", pageSize + "");
        addDisposable(((GetRequest) httpRequest).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String t) {
                ApiResult<WithdrawListBean> result = new Gson().fromJson(t, new TypeToken<ApiResult<WithdrawListBean>>() {
                }.getType());
                if (result.getRecode() == 0) {
                    // The balance is taken from info.money in the reply and shown as the raw
                    // string.
                    tvMoney.setText(result.getData().getInfo().getMoney());
                    // Rows go to the list along with the empty-state text, shown when there are no
                    // receipts.
                    setListData(result.getData().getWallet_list(), "暂无领取");
                } else {
                    onLoadFailed(result.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                onLoadFailed(e.getMessage());
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_my_change;
    }

    /**
     * Row holder for one wallet change. It shows the title, creation time and a signed amount.
     */
    private class WalletItemHolder extends BaseViewHolder<WithdrawListBean.WalletListBean> {

        public WalletItemHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(WithdrawListBean.WalletListBean data) {
            super.setData(data);
            setText(com.telvoro.talkmoney.R.id.tv_title, data.getTitle());
            setText(com.telvoro.talkmoney.R.id.tv_create_time, data.getCreate_time());
            // Type 0 shows an incoming amount and any other type an outgoing one. For example,
            // change_price 1.50 gives +1.50元 for type 0 and -1.50元 for type 1.
            setText(com.telvoro.talkmoney.R.id.tv_money, (data.getType()==0?"+":"-")+ data.getChange_price() + "元");
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WalletItemHolder(parent, com.telvoro.talkmoney.R.layout.item_withdraw_list_layout);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void init() {
        // Registration comes first, so a refresh event can arrive as soon as init has run.
        registerEventBus();
        setStatusBarPadding(rlTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                // Passes whatever tvMoney shows at tap time. Before the first successful load,
                // that is the layout's initial text.
                intent.putExtra("allMoney", tvMoney.getText().toString());
                // tipType and spreadSource are fixed values that WithdrawalsActivity receives with
                // this request.
                intent.putExtra("tipType", 1);
                intent.putExtra("spreadSource", 8);
                startActivity(intent);
            }
        });
        tvWithdrawRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that follow too closely, within 300 ms, so repeated taps do not open
                // several record screens.
                if (!ClickUtils.allowClickAfter(300L)) {
                    return;
                }
                readyGo(WithdrawRecordActivity.class);
            }
        });
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        initAdapter();
        initRefresh();

        initAd();
    }

    @Override
    protected void loadData() {
        // Delegates so the base list's loads and the event refresh use one request path.
        loadWalletList();
    }

    /**
     * EventBus delivers every posted String here. Only the exact value RefreshWallet acts.
     */
    @Subscribe
    public void onEventMainThread(String action) {
        if ("RefreshWallet".equals(action)) {
            // Resets paging before reloading, so the reload fetches page 1 and updates the
            // balance.
            page = 1;
            loadWalletList();
        }
    }
}

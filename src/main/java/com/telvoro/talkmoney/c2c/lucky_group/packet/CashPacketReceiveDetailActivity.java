/*
 * Shows one cash packet's summary header and a paged list of who received it, with amounts and
 * times. The screen starts either from a packet id, where autoRefresh fires onRefresh and
 * loadReceiveList fetches page 1, or from a CashPacketReceiveDetailBean that already holds the
 * header and first page. packetId, page and detailBean are shared by init, the refresh and
 * load-more listeners and the network callbacks: refresh resets page to 1, load-more advances it,
 * and a failed request steps it back. Share info arrives separately as a sticky event and controls
 * whether the share button appears and what it sends.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppContext;
import com.ImageUrlUtils;
import com.base.ListActivity;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.packet.CashPacketReceiveDetailBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.JsonRequest;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.AdManager;

public class CashPacketReceiveDetailActivity extends ListActivity<CashPacketReceiveDetailBean.ReceiveListBean> {

    @BindView(com.telvoro.sschat.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_packet_desc)
    TextView tvPacketDesc;
    @BindView(R.id.ll_receive_price)
    LinearLayout llReceivePrice;
    @BindView(R.id.tv_receive_price)
    TextView tvReceivePrice;
    @BindView(R.id.tv_receive_state)
    TextView tvReceiveState;
    /**
     * Sent as the request id; it comes from the packetId extra, or from detailBean's id when a
     * detail object was passed in.
     */
    private String packetId;
    /**
     * Set only by onShareInfoEvent.
     */
    private ShareInfoBean shareInfo;
    /**
     * Source of the header; each page-1 response replaces it.
     */
    private CashPacketReceiveDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_packet_receive_detail;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * Starts the screen with only an id, so all data comes from the network.
     */
    public static Intent newIntentForPacket(Context context, String packetId) {
        Intent intent = new Intent(context, CashPacketReceiveDetailActivity.class);
        intent.putExtra("packetId", packetId);
        return intent;
    }

    /**
     * Starts the screen with a ready detail object passed as a Serializable extra, so the first
     * page shows without a request.
     */
    public static Intent newIntentForDetail(Context context, CashPacketReceiveDetailBean detailBean) {
        Intent intent = new Intent(context, CashPacketReceiveDetailActivity.class);
        intent.putExtra("detailBean", detailBean);
        return intent;
    }

    @Override
    protected void init() {
        packetId = getIntent().getStringExtra("packetId");
        // Each factory method sets only one of the two extras; a null detailBean selects the
        // network path below.
        detailBean = (CashPacketReceiveDetailBean) getIntent().getSerializableExtra("detailBean");

        // Adds a divider line between receive rows.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));

        // Must run for onShareInfoEvent to be called; with EventBus a sticky ShareInfoBean is
        // delivered as soon as registration happens.
        registerEventBus();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at the first page, which also lets loadReceiveList
                // replace the header.
                page = 1;
                loadReceiveList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; loadReceiveList's failure paths step it
                // back so a retry asks for the same page.
                page++;
                loadReceiveList();
            }
        });

        if (detailBean == null) {
            // autoRefresh starts the refresh animation and fires onRefresh, so the first load goes
            // through the same listener as a manual pull.
            refreshLayout.autoRefresh();
        } else {
            updateHeader();
            // A first page shorter than pageSize means nothing more to load; e.g. with a pageSize
            // of 10, seven records turn load-more off while ten keep it on.
            if (detailBean.getReceive_list().size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // Concatenating with an empty string turns the id into the String that loadReceiveList
            // sends.
            packetId = detailBean.getId() + "";
            // the passed-in detail already holds the first page
            page++;
            showList(detailBean.getReceive_list(), "暂无领取");
        }

        setupAd();
    }

    private void setupAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdManager.getInstance().showBanner(this, flContainer, "YOUR_BANNER_AD_ID");
    }

    /**
     * Reads detailBean, so it must be non-null here. A receive_status of 0 hides the amount row
     * and labels the button 分享; any other value shows the amount with a 元 suffix and the 炫耀一下
     * label. The counter shows received over total, e.g. 3 of 10 gives 已领取3/10个.
     */
    private void updateHeader() {
        tvPacketDesc.setText(detailBean.getTitle());
        if (detailBean.getReceive_status() == 0) {
            llReceivePrice.setVisibility(View.GONE);
            tvShare.setText("分享");
        } else {
            llReceivePrice.setVisibility(View.VISIBLE);
            tvReceivePrice.setText(detailBean.getReceive_price() + "元");
            tvShare.setText("炫耀一下");
        }

        tvReceiveState.setText("已领取" + detailBean.getReceive_number() + "/" + detailBean.getNumber() + "个");
    }

    /**
     * Left empty: all loading goes through loadReceiveList, started by the refresh layout's
     * listeners.
     */
    @Override
    protected void loadData() {

    }


    /**
     * Sends id, page and limit as strings together with os, the app version code and the login
     * token in one JSON body.
     */
    private void loadReceiveList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", packetId);
        map.put("page", page + "");
        map.put("limit", pageSize + "");

        map.put("os", "1");
        map.put("version", DensityUtil.getVersionCode(AppContext.getContext()) + "");
        map.put("token", AppConfig.getToken());
        PostRequest postRequest = EasyHttp.post("cashpacket/v1/cash_packet_receive");
        // The map is serialised with Gson and posted as the raw JSON body rather than as form
        // fields.
        postRequest.upJson(new Gson().toJson(map));
        addDisposable(
                ((JsonRequest) postRequest).execute(new HttpCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // Both indicators are finished because this callback
                                            // serves pull-to-refresh and load-more alike.
                                            refreshLayout.finishRefresh(true);
                                            refreshLayout.finishLoadMore(true);
                                            ApiResult<CashPacketReceiveDetailBean> detailApiResult = new Gson().fromJson(
                                                    s,
                                                    new TypeToken<ApiResult<CashPacketReceiveDetailBean>>() {
                                                    }.getType()
                                            );
                                            if (detailApiResult.getRecode() == 0) {

                                                // Only a page-1 response replaces detailBean and the
                                                // header; later pages only add rows.
                                                if (page == 1) {
                                                    detailBean = detailApiResult.getData();
                                                    updateHeader();
                                                }

                                                // Same short-page rule as in init: fewer rows than
                                                // pageSize turns load-more off.
                                                if (detailApiResult.getData().getReceive_list().size() < pageSize) {
                                                    refreshLayout.setEnableLoadMore(false);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(true);
                                                }
                                                showList(detailApiResult.getData().getReceive_list(), "暂无领取");

                                            } else {
                                                // A rejected request undoes the increment made by
                                                // onLoadMore; the page > 1 guard keeps a failed
                                                // refresh at page 1.
                                                if (page > 1) page--;
                                                showError(detailApiResult.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            // Passing false marks the refresh or load-more as
                                            // failed in the indicator.
                                            refreshLayout.finishRefresh(false);
                                            refreshLayout.finishLoadMore(false);
                                            if (page > 1) page--;
                                            showError(e.getMessage());
                                        }
                                    }
                )
        );
    }

    /**
     * One handler for back, change and share; the binding class attaches it to all three views
     * through debounced listeners.
     */
    @OnClick({com.sobot.chat.R.id.iv_back, R.id.tv_change, R.id.tv_share})
    public void onClick(View view) {
        // A click goes on only when isFastClick returns true; otherwise the tap is dropped.
        if (!ClickUtils.isFastClick())
            return;

        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // Reads the shareInfo fields that onShareInfoEvent stores when it also makes this
                // button visible.
                ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(), shareInfo.getShare_img(), shareInfo.getShare_url());
                break;
            case R.id.tv_change:
                readyGo(MyChangeActivity.class);
                break;

        }
    }

    /**
     * With sticky = true, a ShareInfoBean posted before this screen registered is still delivered
     * here.
     */
    @Subscribe(sticky = true)
    public void onShareInfoEvent(ShareInfoBean shareInfoBean) {
        tvShare.setVisibility(View.VISIBLE);
        shareInfo = shareInfoBean;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every viewType uses the same receive-record layout.
        return new ReceiveRecordViewHolder(parent, R.layout.item_receive_packet_layout);
    }

    private class ReceiveRecordViewHolder extends BaseViewHolder<CashPacketReceiveDetailBean.ReceiveListBean> {
        private ImageView ivAvatar;
        private TextView tvCreateTime;

        public ReceiveRecordViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            ivAvatar = getView(R.id.iv_user_head);
            tvCreateTime = getView(R.id.tv_create_time);
        }

        @Override
        public void setData(CashPacketReceiveDetailBean.ReceiveListBean data) {
            super.setData(data);
            // The avatar value is passed through ImageUrlUtils.getImageUrl before ImageLoader
            // loads it into the row.
            ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(data.getAvatar()), ivAvatar);
            setText(R.id.tv_user_name, data.getNickname());
            setText(R.id.tv_withdraw_price, data.getPrice() + "元");
            // Set visible on every bind, so each row shows its receive time.
            tvCreateTime.setVisibility(View.VISIBLE);
            // receive_time is in seconds; multiplying by 1000L gives milliseconds, e.g. 120
            // becomes 120000 ms.
            tvCreateTime.setText(DateUtils3.format(new Date(data.getReceive_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
    }
}

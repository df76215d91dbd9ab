/*
 * Shows who has received one cash packet: a header with the title, the current user's amount and
 * the claimed count, above a paged list of receivers. The screen starts from either a full detail
 * bean, whose receive list serves as the first page, or only a packet id, in which case
 * autoRefresh loads page 1. The refresh and load-more listeners set page and call loadReceiveList.
 * That method sends a PUT with a JSON body, rebinds the header on page 1, switches load-more by
 * page size and passes the rows to onDataLoaded. A sticky ShareInfoBean event reveals the share
 * button and supplies the content it shares. loadData is empty because refreshLayout drives all
 * loading.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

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
import com.AppUrls;
import com.aop.SingleClick;
import com.base.ListActivity;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.CashPacketReceiveDetailBean;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShareHelper;
import unnamed.UserPrefs;

public class CashPacketReceiveDetailActivity extends ListActivity<CashPacketReceiveDetailBean.ReceiveListBean> {
    @BindView(R.id.refreshLayout)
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
     * Comes from the packetId extra, or is rebuilt from detail.getId() when the screen opens with
     * a bean, so later pages can still be requested.
     */
    private String packetId;
    /**
     * Holds the page-1 response that the header is bound from. It is replaced only when page is 1.
     */
    private CashPacketReceiveDetailBean detail;
    /**
     * Set only by onShareInfoEvent. The share click reads it.
     */
    private ShareInfoBean shareInfo;

    private void initAdBanner() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdCallbacks.getInstance().showBanner(this, flContainer, "YOUR_AD_UNIT_ID");
    }

    /**
     * Passes the bean as a Serializable extra, which init reads back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, CashPacketReceiveDetailBean detailBean) {
        Intent intent = new Intent(context, CashPacketReceiveDetailActivity.class);
        intent.putExtra("detailBean", detailBean);
        return intent;
    }

    public static Intent createIntentByPacketId(Context context, String packId) {
        Intent intent = new Intent(context, CashPacketReceiveDetailActivity.class);
        intent.putExtra("packetId", packId);
        return intent;
    }

    /**
     * Requires detail to be non-null. A receive_status of 0 hides the amount row and labels the
     * button "分享". Any other value shows the price with a "元" suffix. A packet with receive_number
     * 3 and number 10 shows "已领取3/10个".
     */
    private void bindPacketInfo() {
        tvPacketDesc.setText(detail.getTitle());
        if (detail.getReceive_status() == 0) {
            llReceivePrice.setVisibility(View.GONE);
            tvShare.setText("分享");
        } else {
            llReceivePrice.setVisibility(View.VISIBLE);
            tvReceivePrice.setText(detail.getReceive_price() + "元");
            tvShare.setText("炫耀一下");
        }
        tvReceiveState.setText("已领取" + detail.getReceive_number() + "/" + detail.getNumber() + "个");
    }

    private void loadReceiveList() {
        // Every value is a string: page and pageSize come from the base class, os is fixed to "1",
        // and the token comes from UserPrefs.
        Map<String, String> params = new HashMap<>();
        params.put("id", packetId);
        params.put("page", page + "");
        params.put("limit", pageSize + "");
        params.put("os", "1");
        params.put("version", DensityUtil.getVersionName(AppContext.getContext()) + "");
        params.put("token", UserPrefs.getToken());
        // The cast assumes the request is a PostRequest; otherwise it throws ClassCastException.
        JsonRequest request = EasyHttp.put("cashpacket/v1/cash_packet_receive");
        // Gson serialises the map into a flat JSON object of strings, for example "page":"2".
        request.setBody(new Gson().toJson(params));
        addDisposable(((PostRequest) request)
                .execute(new HttpCallback<CashPacketReceiveDetailBean>() {
                    @Override
                    public void onSuccess(CashPacketReceiveDetailBean detailBean) {
                        // Both finishRefresh and finishLoadMore are called because one callback
                        // serves both the pull-to-refresh and the load-more trigger.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // Only the first page rebinds the header, so loading more rows does not
                        // replace detail.
                        if (page == 1) {
                            detail = detailBean;
                            bindPacketInfo();
                        }
                        // A short page means no more data. If pageSize is 20, a response with 12
                        // rows turns load-more off, while 20 rows keeps it on.
                        if (detailBean.getReceive_list().size() < pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        onDataLoaded(detailBean.getReceive_list(), "暂无领取");
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment made by onLoadMore, so the next attempt asks for
                        // the same page again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        showErrorView(e.getMessage());
                    }
                }));
    }


    @Override
    protected void init() {
        // Only one of these extras is present, depending on which factory built the intent. The
        // other read yields null.
        packetId = getIntent().getStringExtra("packetId");
        detail = (CashPacketReceiveDetailBean) getIntent().getSerializableExtra("detailBean");
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        // Registration lets a ShareInfoBean that was posted earlier as a sticky event reach
        // onShareInfoEvent.
        registerEventBus();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadReceiveList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                loadReceiveList();
            }
        });

        // With no bean, autoRefresh triggers onRefresh, which sets page to 1 and fetches both the
        // header and the first rows.
        if (detail == null) {
            refreshLayout.autoRefresh();
        } else {
            bindPacketInfo();
            // Applies the same short-page rule as loadReceiveList to the list carried in the bean.
            if (detail.getReceive_list().size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            packetId = detail.getId() + "";
            // Advances page once for the list carried in the bean. onLoadMore increments it again
            // before each request.
            page++;
            onDataLoaded(detail.getReceive_list(), "暂无领取");
        }
        initAdBanner();
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered. Receiving it is the only code here that makes the share button visible.
     */
    @Subscribe(sticky = true)
    public void onShareInfoEvent(final ShareInfoBean shareInfo) {
        tvShare.setVisibility(View.VISIBLE);
        this.shareInfo = shareInfo;
    }


    @SingleClick
    @OnClick({R.id.iv_back, R.id.tv_change, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                startActivity(MyChangeActivity.class);
                break;
            // The tv_share case runs last, and the share call reads the four fields of shareInfo.
            case R.id.tv_share:
            //分享
            ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(), shareInfo.getShare_img(), shareInfo.getShare_url());
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveViewHolder(parent, R.layout.item_receive_packet_layout);
    }

    /**
     * Left empty because loading starts in init through autoRefresh or the bean.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_cash_packet_receive_detail;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private class ReceiveViewHolder extends BaseViewHolder<CashPacketReceiveDetailBean.ReceiveListBean> {
        private ImageView avatarView;
        private TextView timeView;

        public ReceiveViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            avatarView = (ImageView) getView(R.id.iv_user_head);
            timeView = (TextView) getView(R.id.tv_create_time);
        }

        @Override
        public void setData(CashPacketReceiveDetailBean.ReceiveListBean data) {
            super.setData(data);
            // The avatar path is passed through AppUrls.resolveUrl before it is loaded.
            ImageLoader.load(mContext, AppUrls.resolveUrl(data.getAvatar()), avatarView);
            setText(R.id.tv_user_name, data.getNickname());
            setText(R.id.tv_withdraw_price, data.getPrice() + "元");
            // Made visible on every bind. The receive time converts seconds to milliseconds with
            // the same 1000L multiplication used in the list screen.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateUtils3.formatWith(new Date(data.getReceive_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
    }
}

/*
 * Shows the list of cash red packets from the server, one row per packet with its start time,
 * title and a status-styled label. The ListActivity base drives the flow: init wires the back
 * button, the row click that opens the packet's detail screen, the refresh listener and the ad
 * banner, and loadData fetches the list. The fetched list goes to onDataLoaded with an empty-state
 * text, and a failure goes to a toast plus the error view. PacketViewHolder restyles the label and
 * icon for status 0, 1 and 2.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.CashPacketBean;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class CashPacketListActivity extends ListActivity<CashPacketBean> {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Sends a GET with no query parameters, so the whole list arrives in one response rather than
     * by page. The request's disposable is handed to addDisposable. A failure reports its message
     * twice, as a toast and in the error view.
     */
    private void loadCashPacketList() {
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_lists")
                .execute(new HttpCallback<List<CashPacketBean>>() {
                    @Override
                    public void onSuccess(List<CashPacketBean> cashPacketBeans) {
                        onDataLoaded(cashPacketBeans, "暂无现金红包");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        showErrorView(e.getMessage());
                    }
                }));
    }

    private void addAdBanner() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdCallbacks.getInstance().showBanner(this, flContainer, "YOUR_AD_UNIT_ID");
    }


    @Override
    protected void init() {
        setStatusBarPadding(rlTitle);
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //item点击事件
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked row's id is read from dataList at the same position, and the detail
                // screen is opened for that packet through its createIntent factory.
                startActivity(CashPacketDetailActivity.createIntent(mContext, dataList.get(position).getId()));
            }
        });
        // initRefreshListener runs before the banner is added, with the views already bound by the
        // annotated fields.
        initRefreshListener();
        addAdBanner();
    }

    @Override
    protected void loadData() {
        loadCashPacketList();
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PacketViewHolder(parent, R.layout.item_couple_red_packet_layout);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_cash_packet_list;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * Caches the state icon and the open label because setData restyles both on every bind. The
     * other row texts are set by view id through setText.
     */
    private class PacketViewHolder extends BaseViewHolder<CashPacketBean> {
        private ImageView ivState;
        private TextView tvOpen;

        public PacketViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ivState = (ImageView) getView(R.id.iv_red_packet_state);
            tvOpen = (TextView) getView(R.id.tv_open);
        }

        @Override
        public void setData(CashPacketBean data) {
            super.setData(data);
            // start_time is in seconds, and multiplying by 1000L forces long arithmetic, so a
            // value such as 1,700,000,000 becomes 1,700,000,000,000 ms instead of overflowing int.
            setText(R.id.tv_create_time, DateUtils3.formatWith(new Date(data.getStart_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            setText(R.id.tv_red_packet_desc, data.getTitle());
            // A status other than 0, 1 or 2 leaves drawable null, so setBackground clears the
            // label's background and the text and icon are not touched.
            Drawable drawable = null;
            // Status 0 gives a red outlined label with the ic_red_packet_p icon.
            if (data.getStatus() == 0) {
                drawable = new DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#DD2B2B"))
                        .setStrokeWidth((int) getResources().getDimension(R.dimen.dp_1))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_10))
                        .build();
                tvOpen.setText("待开抢");
                tvOpen.setTextColor(Color.parseColor("#DE2E2C"));
                ivState.setImageResource(R.drawable.ic_red_packet_p);
            } else if (data.getStatus() == 1) {
                // Status 1 gives a filled label with a red gradient at angle 0 and white text,
                // using the same icon as status 0.
                drawable = new DrawableCreator.Builder()
                        .setGradientColor(Color.parseColor("#FF524E"), Color.parseColor("#F33131"))
                        .setGradientAngle(0)
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_10))
                        .build();
                tvOpen.setText("开抢中");
                tvOpen.setTextColor(Color.parseColor("#FFFFFF"));
                ivState.setImageResource(R.drawable.ic_red_packet_p);
            } else if (data.getStatus() == 2) {
                // Status 2 gives a grey outline with grey text and switches to the ic_red_packet_d
                // icon.
                drawable = new DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#999999"))
                        .setStrokeWidth((int) getResources().getDimension(R.dimen.dp_1))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_10))
                        .build();
                tvOpen.setText("已抢光");
                tvOpen.setTextColor(Color.parseColor("#999999"));
                ivState.setImageResource(R.drawable.ic_red_packet_d);
            }
            tvOpen.setBackground(drawable);
        }
    }

}

/*
 * Shows a scrolling list of cash packets fetched with one GET request, and opens a packet's detail
 * screen when a row is tapped. init wires the back button and row clicks, prepares the recycler
 * and places a banner ad in flContainer. The base ListActivity then calls loadData, which sends
 * the request. The JSON reply is parsed into a list of CashPacketBean and passed to showList,
 * which fills the dataList that the click handler reads. PacketItemViewHolder picks each row's
 * button style, label and icon from the packet's status.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.drawable.DrawableCreator;
import com.sobot.chat.R;
import com.telvoro.talkmoney.c2c.bean.packet.CashPacketBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.AdManager;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * List screen whose rows are CashPacketBean values held in the base class's dataList and drawn by
 * PacketItemViewHolder.
 */
public class CashPacketListActivity extends ListActivity<CashPacketBean> {

    @BindView(com.telvoro.talkmoney.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_cash_packet_list;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void init() {
        setStatusBarPadding(rlTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tapped position indexes dataList directly, so adapter positions must match dataList
        // order; only the packet id is handed to CashPacketDetailActivity.
        setItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(CashPacketDetailActivity.getStartIntent(mContext, dataList.get(position).getId()));
            }
        });
        initRecyclerView();
        setupAd();
    }

    private void setupAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(com.telvoro.talkmoney.R.id.flContainer);
        AdManager.getInstance().showBanner(this, flContainer, "YOUR_BANNER_AD_ID");
    }

    @Override
    protected void loadData() {
        loadPacketList();
    }


    /**
     * Takes no paging parameters, so every call asks for the same list and shows whatever the
     * server returns in one go.
     */
    private void loadPacketList() {
        addDisposable(
                EasyHttp.get("cashpacket/v1/cash_packet_lists")
                        .execute(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The body arrives as a raw string and is parsed here with a
                                // TypeToken, because the generic type
                                // ApiResult<List<CashPacketBean>> cannot be written as a plain
                                // class literal.
                                ApiResult<List<CashPacketBean>> apiResult = new Gson().fromJson(s, new TypeToken<ApiResult<List<CashPacketBean>>>() {
                                }.getType());
                                // A recode of 0 counts as success; any other value only shows the
                                // server message as a toast, and neither showList nor showError is
                                // called.
                                if (apiResult.getRecode() == 0) {
                                    // The second argument is the text shown when the returned list
                                    // is empty.
                                    showList(apiResult.getData(), "暂无现金红包");

                                } else {
                                    ToastUtils.showToast(mContext, apiResult.getMsg());
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                // Network and parse failures reported through HttpCallback show a
                                // toast and also put the base class into its error state with the
                                // same message.
                                ToastUtils.showToast(mContext, e.getMessage());
                                showError(e.getMessage());
                            }
                        })
        );
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout, so the list has a single kind of row.
        return new PacketItemViewHolder(parent, com.telvoro.talkmoney.R.layout.item_couple_red_packet_layout);
    }

    /**
     * Caches the state icon and the action label because their look changes with status; the other
     * texts are set by id through setText.
     */
    private class PacketItemViewHolder extends BaseViewHolder<CashPacketBean> {
        ImageView ivState;
        TextView tvOpen;


        public PacketItemViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            ivState = getView(com.telvoro.talkmoney.R.id.iv_red_packet_state);
            tvOpen = getView(com.telvoro.talkmoney.R.id.tv_open);
        }

        @Override
        public void setData(CashPacketBean data) {
            super.setData(data);
            // start_time is in seconds and is multiplied by 1000L to get the milliseconds Date
            // expects, e.g. 90 becomes 90000 ms; the long literal makes the product a long, so
            // large second counts cannot overflow an int.
            setText(com.telvoro.talkmoney.R.id.tv_create_time, DateUtils3.format(new Date(data.getStart_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            setText(com.telvoro.talkmoney.R.id.tv_red_packet_desc, data.getTitle());

            Drawable drawable = null;

            // Status 0 and status 2 both get a 1dp stroke outline with 10dp corners in different
            // colours, while status 1 gets a gradient fill with the same corners; only status 2
            // uses the ic_red_packet_d icon.
            if (data.getStatus() == 0) {
                drawable = new DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#DD2B2B"))
                        .setStrokeWidth(DensityUtil.dpToPx(mContext, 1.0F))
                        .setCornersRadius(DensityUtil.dpToPx(mContext, 10.0F))
                        .build();
                tvOpen.setText("待开抢");
                tvOpen.setTextColor(Color.parseColor("#DE2E2C"));
                ivState.setImageResource(com.telvoro.talkmoney.R.drawable.ic_red_packet_p);
            } else if (data.getStatus() == 1) {
                drawable = new DrawableCreator.Builder()
                        .setGradientColor(Color.parseColor("#FF524E"), Color.parseColor("#F33131")) //起始颜色，终止颜色
                        .setGradientAngle(0)
                        .setCornersRadius(DensityUtil.dpToPx(mContext, 10.0F))  //圆角
                        .build();
                tvOpen.setText("开抢中");
                tvOpen.setTextColor(Color.parseColor("#FFFFFF"));
                ivState.setImageResource(com.telvoro.talkmoney.R.drawable.ic_red_packet_p);

            } else if (data.getStatus() == 2) {
                drawable = new DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor("#999999"))
                        .setStrokeWidth(DensityUtil.dpToPx(mContext, 1.0F))
                        .setCornersRadius(DensityUtil.dpToPx(mContext, 10.0F))
                        .build();
                tvOpen.setText("已抢光");
                tvOpen.setTextColor(Color.parseColor("#999999"));
                ivState.setImageResource(com.telvoro.talkmoney.R.drawable.ic_red_packet_d);
            }

            // For a status other than 0, 1 or 2, drawable is still null, so the background is
            // cleared instead of keeping one from a row this holder showed earlier.
            tvOpen.setBackground(drawable);
        }


    }
}

/*
 * Shows a group red packet: the sender's avatar and name, the title, the current user's own share
 * if there is one, a count summary and the list of receivers. The packet comes from the "detail"
 * extra when present. Otherwise it is fetched with a GET to red_pack/v1/red_pack using the "id"
 * extra, and pull-to-refresh always fetches again. bindRedPacket fills the header and hands the
 * receive list to the base class. Each row holder then reads the stored redPacket to decide
 * whether to show the best badge.
 */
package com.telvoro.talkmoney.ui.chat.red_packet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.sobot.chat.R;
import com.view.DividerItemDecoration;
import com.telvoro.talkmoney.entity.red_packet.RedPacketBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 群红包详情
 */

public class GroupRedPacketDetailActivity extends ListActivity<RedPacketBean.ReceiveDetailsBean> {

    /**
     * This id comes from the imported R class, and tvRedPacketNum uses the sschat R class, while
     * the rest use the app's R. The binding class must look up the same ids.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(com.telvoro.talkmoney.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(com.telvoro.talkmoney.R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(com.telvoro.talkmoney.R.id.ll_receive_amount)
    LinearLayout llReceiveAmount;
    @BindView(com.telvoro.talkmoney.R.id.tv_receive_amount)
    TextView tvReceiveAmount;
    @BindView(com.telvoro.talkmoney.R.id.iv_psq)
    ImageView ivPsq;
    @BindView(com.telvoro.sschat.R.id.tv_red_packet_num)
    TextView tvRedPacketNum;

    /**
     * Still needed when the "detail" extra was given, because every refresh fetches by this id.
     */
    private String redPacketId;
    /**
     * Row holders read this field in setData, so it must point at the current packet before
     * setListData binds the rows.
     */
    private RedPacketBean redPacket;

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveDetailHolder(parent, com.telvoro.talkmoney.R.layout.item_red_packet_detail);
    }

    @Override
    protected void init() {
        redPacketId = getIntent().getStringExtra("id");
        redPacket = (RedPacketBean) getIntent().getSerializableExtra("detail");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(mContext));

        // A packet passed in skips the first network call, and the screen is drawn at once from
        // the extra.
        if (redPacket != null) {
            bindRedPacket(redPacket);
        } else {
            loadRedPacket();
        }

        recyclerView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRedPacket();
            }
        });
    }

    /**
     * Left empty: loading starts from init and from the refresh listener instead.
     */
    @Override
    protected void loadData() {

    }

    private void loadRedPacket() {
        HttpRequest request = EasyHttp.get("red_pack/v1/red_pack");
        request.params("id", redPacketId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean redPacketBean) {
                // The flag passed to finishRefresh is true here and false in onError. On error the
                // header and list keep their last bound data.
                recyclerView.getSwipeToRefresh().finishRefresh(true);

                // Stored before binding so the rows rebuilt by setListData compare against the new
                // counts.
                redPacket = redPacketBean;

                bindRedPacket(redPacketBean);
            }

            @Override
            public void onError(ApiException e) {
                recyclerView.getSwipeToRefresh().finishRefresh(false);
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    private void bindRedPacket(RedPacketBean redPacketBean) {
        RedPacketBean.RedPackBean redPack = redPacketBean.getRed_pack();
        ImageLoader.load(mContext, redPack.getMember().getAvatar(), ivUserHead);
        tvUserName.setText(redPack.getMember().getNickname() + "的红包");
        tvRedPacketDesc.setText("“" + redPack.getTitle() + "”");

        // The amount row appears only when the response carries the current user's own receive
        // record.
        if (redPacketBean.getSelf_receive_details() != null) {
            llReceiveAmount.setVisibility(View.VISIBLE);
            tvReceiveAmount.setText(redPacketBean.getSelf_receive_details().getAmount());
        } else {
            llReceiveAmount.setVisibility(View.GONE);
        }

        // Type 1 hides ivPsq, and every other type shows it.
        if (redPack.getType() == 1) {
            ivPsq.setVisibility(View.GONE);
        } else {
            ivPsq.setVisibility(View.VISIBLE);
        }

        // For example, num 5, amount "10.00" and receive_num 5 give "5个红包，共10.00元，红包已领取完". With
        // receive_num 3 the text ends "已领取3个" instead.
        StringBuffer buffer = new StringBuffer();
        buffer.append(redPack.getNum() + "个红包，共" + redPack.getAmount() + "元，");

        if (redPack.getReceive_num() == redPack.getNum()) {
            buffer.append("红包已领取完");
        } else {
            buffer.append("已领取" + redPack.getReceive_num() + "个");
        }

        tvRedPacketNum.setText(buffer.toString());

        // An empty receive list shows the "暂无领取数据" placeholder.
        setListData(redPack.getReceive_details(), "暂无领取数据");
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_group_red_packet_detail;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private class ReceiveDetailHolder extends BaseViewHolder<RedPacketBean.ReceiveDetailsBean> {

        ImageView avatarView;
        LinearLayout bestBadge;

        public ReceiveDetailHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            // Only these two views are kept per holder. The other row views are addressed by id on
            // each setData call.
            avatarView = (ImageView) else__2(com.telvoro.talkmoney.R.id.iv_user_head);
            bestBadge = (LinearLayout) else__2(com.telvoro.talkmoney.R.id.ll_red_packet_best);
        }

        @Override
        public void setData(RedPacketBean.ReceiveDetailsBean data) {
            super.setData(data);

            ImageLoader.load(GroupRedPacketDetailActivity.this.mContext, data.getReceive_member().getAvatar(), avatarView);
            class__2(com.telvoro.talkmoney.R.id.tv_user_name, data.getReceive_member().getNickname());
            class__2(com.telvoro.talkmoney.R.id.tv_red_packet_price, data.getAmount() + "元");
            class__2(com.telvoro.talkmoney.R.id.tv_create_time, data.getUpdate_time());

            // The badge needs both is_best equal to 1 and every share received. For example, num 5
            // with receive_num 4 hides it even for the best record.
            if (data.getIs_best() == 1 && redPacket.getRed_pack().getNum() == redPacket.getRed_pack().getReceive_num()) {
                bestBadge.setVisibility(View.VISIBLE);
            } else {
                bestBadge.setVisibility(View.GONE);
            }
        }
    }
}

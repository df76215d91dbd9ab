/*
 * Shows a red packet's sender, title, the current user's received amount and the list of
 * receivers. The data comes either from a RedPacketBean passed as the "detail" extra or from a
 * fetch using the "id" extra. init chooses between these two sources, and pull-to-refresh always
 * refetches through loadRedPacketDetail. Both routes end in bindRedPacket, which fills the header
 * and hands the receive list to onDataLoaded. ReceiveDetailViewHolder reads the shared redPacket
 * field to decide whether a row shows bestLayout.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.sobot.chat.R;
import com.view.DividerItemDecoration;
import com.telvoro.sschat.entity.red_packet.RedPacketBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

/**
 * Shows one red packet and who received it. iv_back comes from com.sobot.chat.R and every other id
 * from com.telvoro.sschat.R.
 */
public class GroupRedPacketDetailActivity extends ListActivity<RedPacketBean.ReceiveDetailsBean> {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(com.telvoro.sschat.R.id.iv_user_head)
    ImageView ivUserHead;

    @BindView(com.telvoro.sschat.R.id.tv_user_name)
    TextView tvUserName;

    @BindView(com.telvoro.sschat.R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;

    @BindView(com.telvoro.sschat.R.id.ll_receive_amount)
    LinearLayout llReceiveAmount;
    @BindView(com.telvoro.sschat.R.id.tv_receive_amount)
    TextView tvReceiveAmount;

    @BindView(com.telvoro.sschat.R.id.iv_psq)
    ImageView ivPsq;

    @BindView(com.telvoro.sschat.R.id.tv_red_packet_num)
    TextView tvRedPacketNum;

    /**
     * Sent as the id query parameter on every fetch, including refreshes.
     */
    private String redPacketId;

    /**
     * Set from the intent or by each successful fetch, always before bindRedPacket calls
     * onDataLoaded, so the view holder finds it non-null when rows bind.
     */
    private RedPacketBean redPacket;

    @Override
    protected int getCustomLayoutId() {
        return com.telvoro.sschat.R.layout.activity_group_red_packet_detail;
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
        // Added once here; refreshes do not add more dividers.
        refreshView.addItemDecoration(new DividerItemDecoration(mContext));

        // When the caller passes the detail, no request is made at start; only a pull-to-refresh
        // fetches.
        if (redPacket != null)
            bindRedPacket(redPacket);
        else
            loadRedPacketDetail();

        refreshView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //加载红包详情以及红包领取数据
                loadRedPacketDetail();
            }
        });
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new ReceiveDetailViewHolder(viewGroup, com.telvoro.sschat.R.layout.item_red_packet_detail);
    }

    /**
     * Left empty because all loading goes through loadRedPacketDetail.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private void loadRedPacketDetail() {
        HttpRequest request = EasyHttp.get("red_pack/v1/red_pack");
        request.addParam("id", redPacketId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean response) {
                refreshView.getSwipeToRefresh().setRefreshing(true);
                redPacket = response;
                bindRedPacket(response);
            }

            @Override
            public void onError(ApiException apiException) {
                // On failure the refresh indicator stops and the previously bound data stays on
                // screen.
                refreshView.getSwipeToRefresh().setRefreshing(false);
                ToastUtils.show(apiException.getMessage());
            }
        }));
    }

    private void bindRedPacket(RedPacketBean redPacket) {
        // getRed_pack() and its getMember() must be non-null, since both are dereferenced without
        // checks.
        RedPacketBean.RedPackBean redPack = redPacket.getRed_pack();

        ImageLoader.load(mContext, redPack.getMember().getAvatar(), ivUserHead);
        // For example, nickname "Ann" gives "Ann的红包", and title "Happy" is shown as “Happy”.
        tvUserName.setText(redPack.getMember().getNickname() + "的红包");
        tvRedPacketDesc.setText("“" + redPack.getTitle() + "”");

        // The amount row appears only when self receive details exist, and their amount string is
        // shown unchanged.
        if (redPacket.getSelf_receive_details() != null) {
            llReceiveAmount.setVisibility(View.VISIBLE);
            tvReceiveAmount.setText(redPacket.getSelf_receive_details().getAmount());
        } else {
            llReceiveAmount.setVisibility(View.GONE);
        }

        // Type 1 hides ivPsq and any other type shows it.
        if (redPack.getType() == 1) {
            ivPsq.setVisibility(View.GONE);
        } else {
            ivPsq.setVisibility(View.VISIBLE);
        }

        // Example: num 5, amount 10.00 and receive_num 3 give "5个红包，共10.00元，已领取3个"; with
        // receive_num 5 the text is "5个红包，共10.00元，红包已领取完".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(redPack.getNum() + "个红包，共" + redPack.getAmount() + "元，");

        if (redPack.getReceive_num() == redPack.getNum()) {
            stringBuffer.append("红包已领取完");
        } else {
            stringBuffer.append("已领取" + redPack.getReceive_num() + "个");
        }

        tvRedPacketNum.setText(stringBuffer.toString());
        // Replaces the list with this packet's receive details; "暂无领取数据" is the text shown when it
        // is empty.
        onDataLoaded(redPack.getReceive_details(),"暂无领取数据");
    }

    /**
     * Inner, non-static class, so it can read the activity's mContext and its current redPacket.
     */
    private class ReceiveDetailViewHolder extends BaseViewHolder<RedPacketBean.ReceiveDetailsBean> {

        ImageView avatarView;
        LinearLayout bestLayout;

        public ReceiveDetailViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            avatarView = (ImageView) getView(com.telvoro.sschat.R.id.iv_user_head);
            bestLayout = (LinearLayout) getView(com.telvoro.sschat.R.id.ll_red_packet_best);
        }

        @Override
        public void setData(RedPacketBean.ReceiveDetailsBean bean) {
            super.setData(bean);

            ImageLoader.load(mContext, bean.getReceive_member().getAvatar(), avatarView);
            setText(com.telvoro.sschat.R.id.tv_user_name, bean.getReceive_member().getNickname());
            setText(com.telvoro.sschat.R.id.tv_red_packet_price, bean.getAmount() + "元");
            setText(com.telvoro.sschat.R.id.tv_create_time, bean.getUpdate_time());

            // The best marker shows only for a row with is_best 1 once every packet is taken. For
            // example, with num 5 and receive_num 4 it stays hidden even on the row marked best.
            if (bean.getIs_best() == 1 && redPacket.getRed_pack().getNum() == redPacket.getRed_pack().getReceive_num())
                bestLayout.setVisibility(View.VISIBLE);
            else
                bestLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a one-to-one red packet. It works out a state from the receive count and expiry time, and
 * picks the unit text from the currency. The status text depends on whether the current user is
 * the sender. For currency 1 it also shows a fee worked out from the first receive record. The
 * packet comes from the "detail" extra or a GET by the "id" extra, and refresh always fetches
 * again. Row holders read the stored redPacket to choose which amount and unit to show.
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
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 私聊红包详情
 */

public class PrivacyRedPacketDetailActivity extends ListActivity<RedPacketBean.ReceiveDetailsBean> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(com.telvoro.talkmoney.R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(com.telvoro.talkmoney.R.id.tv_red_packet_price)
    TextView tvRedPacketPrice;
    @BindView(com.telvoro.talkmoney.R.id.tv_red_packet_state)
    TextView tvRedPacketState;
    @BindView(com.telvoro.talkmoney.R.id.tv_red_packet_state_tip)
    TextView tvRedPacketStateTip;
    @BindView(com.telvoro.talkmoney.R.id.tv_point)
    TextView tvPoint;
    @BindView(com.telvoro.talkmoney.R.id.tv_unit)
    TextView tvUnit;

    private String redPacketId;

    /**
     * Set by bindRedPacket itself, so the extra path and the fetch path both update it before rows
     * bind.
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

        if (redPacket != null) {
            bindRedPacket(redPacket);
        } else {
            // Without a "detail" extra the screen stays empty until this fetch returns.
            loadRedPacket();
        }

        recyclerView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRedPacket();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void loadRedPacket() {
        HttpRequest request = EasyHttp.get("red_pack/v1/red_pack");
        request.params("id", redPacketId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean redPacketBean) {
                recyclerView.getSwipeToRefresh().finishRefresh(true);

                bindRedPacket(redPacketBean);
            }

            @Override
            public void onError(ApiException e) {
                recyclerView.getSwipeToRefresh().finishRefresh(false);
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * 1: 进行中, 2: 已过期, 3: 已领完
     */
    private void bindRedPacket(RedPacketBean redPacketBean) {
        // Assigned first because setListData at the end rebinds rows, and they read this packet's
        // currency.
        this.redPacket = redPacketBean;

        RedPacketBean.RedPackBean red_pack = redPacketBean.getRed_pack();
        int state;
        // The fully-received check comes first, so a packet whose shares are all taken shows state
        // 3 even after it expires.
        if (red_pack.getNum() == red_pack.getReceive_num()) {
            state = 3;
        } else if (red_pack.getExpired_time() <= System.currentTimeMillis() / 1000) {
            state = 2;
        } else {
            state = 1;
        }

        ImageLoader.load(mContext, red_pack.getMember().getAvatar(), ivUserHead);
        tvRedPacketDesc.setText("“" + red_pack.getTitle() + "”");

        // A currency other than 0 or 1 leaves tvUnit with whatever text the layout gives it.
        if (redPacketBean.getRed_pack().getCurrency() == 0) {
            tvUnit.setText("元");
        } else if (redPacketBean.getRed_pack().getCurrency() == 1) {
            tvUnit.setText("券");
        }

        tvRedPacketPrice.setText(red_pack.getAmount());

        if (state == 3) {
            // A uid equal to the packet's member_id means the viewer sent the packet, so the
            // status shows "对方已领取". Otherwise it shows the deposited text for the receiver.
            if (UserManager.getInstance().getUserInfo().getUid().equals(red_pack.getMember_id())) {
                tvRedPacketState.setText("对方已领取");
            } else {
                if (redPacketBean.getRed_pack().getCurrency() == 1) {
                    tvRedPacketState.setText("已存入");
                } else {
                    tvRedPacketState.setText("已存入钱包");
                }
            }
            tvRedPacketStateTip.setText("红包已领完");

            // 计算收取红包的手续费
            if (redPacketBean.getRed_pack().getCurrency() == 1) {
                List<RedPacketBean.ReceiveDetailsBean> detailsBeanList = redPacketBean.getRed_pack().getReceive_details();
                // get(0) needs at least one receive record; the fee comes from the first one only.
                RedPacketBean.ReceiveDetailsBean receiveDetailsBean = detailsBeanList.get(0);
                String receiveAmount = receiveDetailsBean.getAmount();
                String balanceAmount = receiveDetailsBean.getActual_amount();
                // The fee is amount minus actual_amount. For example, "10" and "9.7" give
                // 0.3000000000000007. NumberFormat's default of three fraction digits then shows
                // it as "0.3".
                double fee = NumberParser.parseDouble(receiveAmount) - NumberParser.parseDouble(balanceAmount);
                String point = NumberFormat.getInstance().format(fee);
                // tvPoint is set only for currency 1, so other currencies keep the layout's text
                // there.
                tvPoint.setText("领取该红包需要收取" + point + "手续费");
            }
        } else if (state == 2) {
            tvRedPacketState.setText("未领取");
            // For example, amount "5.00" gives "该红包已过期。5.00钱已退回余额".
            tvRedPacketStateTip.setText("该红包已过期。" + red_pack.getAmount() + "钱已退回余额");
        } else if (state == 1) {
            tvRedPacketState.setText("未领取");
            tvRedPacketStateTip.setText("红包待领取，若对方长时间未领取将自动发起退款");
        }

        setListData(red_pack.getReceive_details(), "暂无领取数据");
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_privacy_red_packet_detail;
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
            avatarView = (ImageView) else__2(com.telvoro.talkmoney.R.id.iv_user_head);
            bestBadge = (LinearLayout) else__2(com.telvoro.talkmoney.R.id.ll_red_packet_best);
        }

        @Override
        public void setData(RedPacketBean.ReceiveDetailsBean data) {
            super.setData(data);

            // Uses the outer activity's mContext, because the holder itself keeps no context
            // field.
            ImageLoader.load(PrivacyRedPacketDetailActivity.this.mContext, data.getReceive_member().getAvatar(), avatarView);
            class__2(com.telvoro.talkmoney.R.id.tv_user_name, data.getReceive_member().getNickname());
            // For currency 1 the row shows actual_amount with "券". Otherwise it shows the full
            // amount with "元", which is also the choice while redPacket is still null.
            if (redPacket != null && redPacket.getRed_pack().getCurrency() == 1) {
                class__2(com.telvoro.talkmoney.R.id.tv_red_packet_price, data.getActual_amount() + "券");
            } else {
                class__2(com.telvoro.talkmoney.R.id.tv_red_packet_price, data.getAmount() + "元");
            }
            class__2(com.telvoro.talkmoney.R.id.tv_create_time, data.getUpdate_time());
        }
    }
}

/*
 * Shows the details of one red packet: its sender avatar, title, amount, unit, claim state and the
 * list of who received it. init takes a packet passed in the intent under "detail" or, failing
 * that, fetches it by the "id" extra, and pull-to-refresh fetches it again. showRedPacket is the
 * single path that fills the header and hands the receive list to the inherited list machinery,
 * which builds a ReceiveDetailHolder for each row. The holders read the activity's redPacket field
 * to pick their currency label, so that field must be set before rows are bound.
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
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ApiException;
import unnamed.GetRequest;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class PrivacyRedPacketDetailActivity extends ListActivity<RedPacketBean.ReceiveDetailsBean> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(com.telvoro.sschat.R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(com.telvoro.sschat.R.id.tv_red_packet_price)
    TextView tvRedPacketPrice;
    @BindView(com.telvoro.sschat.R.id.tv_red_packet_state)
    TextView tvRedPacketState;
    @BindView(com.telvoro.sschat.R.id.tv_red_packet_state_tip)
    TextView tvRedPacketStateTip;
    @BindView(com.telvoro.sschat.R.id.tv_point)
    TextView tvPoint;
    @BindView(com.telvoro.sschat.R.id.tv_unit)
    TextView tvUnit;

    /**
     * Server id of the packet, needed by every fetch; it stays null if the intent lacks an "id"
     * extra.
     */
    private String redPacketId;
    /**
     * Last packet shown; showRedPacket overwrites it on each load.
     */
    private RedPacketBean redPacket;
    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected int getCustomLayoutId() {
        return com.telvoro.sschat.R.layout.activity_privacy_red_packet_detail;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveDetailHolder(parent, com.telvoro.sschat.R.layout.item_red_packet_detail);
    }
    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        // The id is read even when a full packet is passed in, so that a later refresh can still
        // query it.
        redPacketId = getIntent().getStringExtra("id");
        redPacket = (RedPacketBean) getIntent().getSerializableExtra("detail");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshView.addItemDecoration(new DividerItemDecoration(mContext));
        // A packet handed over by the caller is shown at once with no network round trip.
        if(redPacket != null){
            showRedPacket(redPacket);
        }else {
            requestRedPacket();
        }
        refreshView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestRedPacket();
            }
        });
    }

    /**
     * Derives a state of 1, 2 or 3 and fills the header from it, then passes the receive details
     * on as the list data.
     */
    private void showRedPacket(RedPacketBean detail){
        redPacket = detail;
        //1 进行中  2 已过期 3 已领完
        int redPacketState;
        RedPacketBean.RedPackBean redPack = detail.getRed_pack();
        // A fully claimed packet counts as finished even if its expiry time has also passed.
        if(redPack.getNum() == redPack.getReceive_num()){
            redPacketState = 3;
        }else{
            // Expiry is compared in whole seconds, so getExpired_time is treated as epoch seconds;
            // at an expiry of 1000 and a current time of 1000 s the packet is already expired.
            long curTime = System.currentTimeMillis() / 1000;
            if(redPack.getExpired_time() <= curTime){
                redPacketState = 2;
            }else{
                redPacketState = 1;
            }
        }

        ImageLoader.load(mContext,redPack.getMember().getAvatar(),ivUserHead);
        tvRedPacketDesc.setText("“" + redPack.getTitle() +"”");
        // Currency 0 means cash and 1 means coupon; any other value leaves the unit text as it was
        // in the layout.
        if(detail.getRed_pack().getCurrency() == 0){
            tvUnit.setText("元");
        }else if(detail.getRed_pack().getCurrency() == 1){
            tvUnit.setText("券");
        }
        tvRedPacketPrice.setText(redPack.getAmount());
        if(redPacketState == 3){
            // The sender, whose uid matches the packet's member_id, sees that the other side
            // claimed it, while a receiver sees where the money went.
            if(UserSession.getInstance().getUserInfo().getUid().equals(redPack.getMember_id())) {
                tvRedPacketState.setText("对方已领取");
            } else {
                if(detail.getRed_pack().getCurrency() == 1){
                    tvRedPacketState.setText("已存入");
                }else{
                    tvRedPacketState.setText("已存入钱包");
                }
            }
            tvRedPacketStateTip.setText("红包已领完");

            //如果是券 则显示扣除手续费
            if(detail.getRed_pack().getCurrency() == 1){
                // The fee comes only from the first receive entry, so this branch needs at least
                // one entry in the list.
                RedPacketBean.ReceiveDetailsBean detailsBean = detail.getRed_pack().getReceive_details().get(0);
                double amount = NumberParser.parseDouble(detailsBean.getAmount());
                double actual = NumberParser.parseDouble(detailsBean.getActual_amount());
                // The fee is the gross amount minus the credited amount, e.g. 10 and 9.5 give
                // "0.5", formatted in the default locale.
                String point = NumberFormat.getInstance().format(amount - actual);
                tvPoint.setText("领取该红包需要收取" + point +"手续费");
            }
        }else if(redPacketState == 2){
            tvRedPacketState.setText("未领取");
            // The unit is read back from tvUnit, so it has to be set above before this text is
            // built.
            tvRedPacketStateTip.setText("该红包已过期。" + redPack.getAmount()
                    + tvUnit.getText().toString() + "已退回余额");
        }else if(redPacketState == 1){
            tvRedPacketState.setText("未领取");
            tvRedPacketStateTip.setText("红包待领取，若对方长时间未领取将自动发起退款");
        }
        // The text is what the list shows when there are no receive entries.
        onDataLoaded(redPack.getReceive_details(), "暂无领取数据");
    }

    /**
     * 查询红包领取情况
     */
    private void requestRedPacket(){
        HttpRequest request = EasyHttp.get("red_pack/v1/red_pack");
        request.addParam("id", redPacketId);
        // The request is registered with addDisposable, and the callback then redraws the header
        // and list from the server copy.
        addDisposable(((GetRequest) request).execute(new HttpCallback<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean result) {
                refreshView.getSwipeToRefresh().setRefreshing(true);
                showRedPacket(result);
            }

            @Override
            public void onError(ApiException e) {
                // On failure the refresh spinner is stopped and the server message is shown as a
                // toast, while the old content stays visible.
                refreshView.getSwipeToRefresh().setRefreshing(false);
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * Binds one receiver row: avatar, nickname, amount and update time.
     */
    private class ReceiveDetailHolder extends BaseViewHolder<RedPacketBean.ReceiveDetailsBean> {

        ImageView avatarView;
        LinearLayout bestLayout;

        public ReceiveDetailHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            avatarView = (ImageView) getView(com.telvoro.sschat.R.id.iv_user_head);
            bestLayout = (LinearLayout) getView(com.telvoro.sschat.R.id.ll_red_packet_best);
        }

        @Override
        public void setData(RedPacketBean.ReceiveDetailsBean data) {
            super.setData(data);
            ImageLoader.load(mContext, data.getReceive_member().getAvatar(), avatarView);
            setText(com.telvoro.sschat.R.id.tv_user_name, data.getReceive_member().getNickname());
            // With no packet loaded yet, rows fall back to the cash format; coupon rows show the
            // credited amount after the fee, and cash rows show the gross amount.
            if(redPacket != null && redPacket.getRed_pack().getCurrency() == 1){
                setText(com.telvoro.sschat.R.id.tv_red_packet_price, data.getActual_amount() + "券");
            }else {
                setText(com.telvoro.sschat.R.id.tv_red_packet_price, data.getAmount() + "元");
            }
            setText(com.telvoro.sschat.R.id.tv_create_time, data.getUpdate_time());
        }
    }
}

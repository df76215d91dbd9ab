/*
 * Shows a paged list of the red packets the current user has sent, under a header that summarises
 * them. init wires the back button, row dividers and row taps, then turns on the inherited
 * load-more and refresh handling. loadData runs requestRedPacketPage, which reads the inherited
 * page and pageSize, fills the header and hands the rows to onDataLoaded. RedPacketViewHolder
 * turns each ListBean into a row, and tapping a row opens GroupRedPacketDetailActivity for that
 * packet. Header views come from the generated binding class, while row views are looked up inside
 * each holder.
 */
package com.telvoro.sschat.ui.mine.invite;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.sobot.chat.R;
import com.view.DividerItemDecoration;
import com.telvoro.sschat.entity.red_packet.MyRedPacketBean;
import com.telvoro.sschat.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class MyRedPacketActivity extends ListActivity<MyRedPacketBean.ListBean>{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(com.telvoro.sschat.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(com.telvoro.sschat.R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Header view bound to the b55 id; inside each row layout the same id holds that row's claim
     * status instead.
     */
    @BindView(com.telvoro.sschat.R.id.b55)
    TextView tvRedPacketNum;


    /**
     * Fetches one page using the current page and pageSize. Every response also refreshes the
     * header (avatar, nickname, total amount, count) before the rows go to onDataLoaded with the
     * empty-list text.
     */
    private void requestRedPacketPage(){

        addDisposable(EasyHttp.get("red_pack/v1/red_pack/page")
                .addParams("page", "" + page)
                .addParams("per_page", "" + pageSize)
                .execute(new HttpCallback<MyRedPacketBean>() {
                    @Override
                    public void onSuccess(MyRedPacketBean myRedPacketBean) {
                        // The header is refilled from every page's response, so each later page
                        // writes the same summary fields again before its rows are handed on.
                        ImageLoader.load(mContext, myRedPacketBean.getMember_avatar(), ivUserHead);
                        tvUserName.setText(myRedPacketBean.getMember_nickname() + "共发出");
                        tvTotalPrice.setText("" + myRedPacketBean.getTotal_amount());
                        tvRedPacketNum.setText("合计红包" + myRedPacketBean.getCount() + "个");
                        onDataLoaded(myRedPacketBean.getList(), "暂无我发的红包");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the message is shown; this callback leaves the header
                        // and the list as they were.
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        // The second argument i is not used, so every row gets the same holder and layout.
        return new RedPacketViewHolder(viewGroup, com.telvoro.sschat.R.layout.item_my_red_packet);
    }

    private class RedPacketViewHolder extends BaseViewHolder<MyRedPacketBean.ListBean> {

        LinearLayout llInvite;
        ImageView ivInvite;

        public RedPacketViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            llInvite = (LinearLayout) getView(com.telvoro.sschat.R.id.ll_invite);
            ivInvite = (ImageView) getView(com.telvoro.sschat.R.id.iv_invite);
        }

        @Override
        public void setData(MyRedPacketBean.ListBean item) {
            super.setData(item);

            // Holders are reused, so both invite views are hidden on every bind rather than once;
            // nothing in this holder shows them again.
            ivInvite.setVisibility(View.GONE);
            llInvite.setVisibility(View.GONE);


            // Only type 1 gets the first title; any other type value, including an unknown one,
            // gets the second.
            if (item.getType() == 1){
                setText(com.telvoro.sschat.R.id.tv_red_packet_title, "普通红包");
            }else{
                setText(com.telvoro.sschat.R.id.tv_red_packet_title, "拼手气红包");
            }

            setText(com.telvoro.sschat.R.id.tv_red_packet_price, item.getAmount() + "元");
            setText(com.telvoro.sschat.R.id.tv_create_time, item.getCreate_time());

            // The checks run in order, so a fully claimed packet reads as claimed even if it has
            // also expired. For num 5, receive_num 2 and an expired_time earlier than now, the row
            // reads "已过期 | 2/5个"; with receive_num 5 it reads "已领完 | 5/5个" whatever the expiry.
            if (item.getNum() == item.getReceive_num()){
                setText(com.telvoro.sschat.R.id.b55, "已领完 | " + item.getReceive_num() + "/" + item.getNum()+ "个");
            }else if(item.getExpired_time() < (System.currentTimeMillis()/1000)){
                setText(com.telvoro.sschat.R.id.b55, "已过期 | " + item.getReceive_num() + "/" + item.getNum() + "个");
            }else {
                setText(com.telvoro.sschat.R.id.b55, item.getReceive_num() + "/" + item.getNum() + "个");
            }

            
        }
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshView.addItemDecoration(new DividerItemDecoration(mContext));
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, GroupRedPacketDetailActivity.class);
                // The click position indexes dataList directly, so it must match the adapter's row
                // order. The detail screen reads the packet id from the "id" extra.
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });

        enableFirstPageLoadMore();
        initRefreshListener();
    }

    @Override
    protected void loadData() {
        // Each call fetches whichever page the inherited page field holds at the moment it runs.
        requestRedPacketPage();
    }

    @Override
    protected int getCustomLayoutId() {
        return com.telvoro.sschat.R.layout.activity_my_red_packet;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}

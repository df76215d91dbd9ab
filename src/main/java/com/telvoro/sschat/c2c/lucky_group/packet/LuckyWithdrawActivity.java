/*
 * Shows a paged ranking fetched from cashpacket/v1/ranking_list. On page 1, the first three
 * entries go into fixed header views and the rest into the recycler list. ListActivity supplies
 * page, pageSize, refreshView, onDataLoaded and showErrorView. init wires the back button, the row
 * divider and paging, then asks AdCallbacks to fill flContainer. The loadData override sends one
 * request per page, and its callback splits entries between header and list before handing the
 * list to onDataLoaded. RankViewHolder numbers rows from 4 because the header already holds ranks
 * 1 to 3.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.AppUrls;
import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.RankListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;

//补贴榜
public class LuckyWithdrawActivity extends ListActivity<RankListBean.RankingListBean> {

    /**
     * The back button's id comes from com.sobot.chat.R, not the app's own R, so the layout must
     * contain a view with that library id.
     */
    @BindView(com.sobot.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Header slots 1, 2 and 3 each combine an avatar, a name and an amount view. They are written
     * only when page 1 arrives.
     */
    @BindView(R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_get_price1)
    TextView tvGetPrice1;
    @BindView(R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_get_price2)
    TextView tvGetPrice2;
    @BindView(R.id.iv_user_head3)
    ImageView ivUserHead3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_get_price3)
    TextView tvGetPrice3;

    /**
     * Looks the container up by id, so the layout from getCustomLayoutId must already be set. That
     * is why init calls this last.
     */
    private void loadAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdCallbacks.getInstance().show(LuckyWithdrawActivity.this, flContainer, "YOUR_AD_SLOT_ID");
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_lucky_withdraw;
    }

    @Override
    protected void init() {
        // Pads the title bar rather than a base toolbar, since showToolBarType returns 0.
        setStatusBarPadding(rlTitle);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Draws a one-pixel #DEDEDE line between rows.
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        initRefreshListener();
        enableFirstPageLoadMore();

        loadAd();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void loadData() {
        // Page and limit are sent as strings built from the base class's current page and
        // pageSize.
        addDisposable(EasyHttp.get("cashpacket/v1/ranking_list")
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .execute(new HttpCallback<RankListBean>() {
                    @Override
                    public void onSuccess(RankListBean rankListBean) {
                        // Collects only the entries meant for the recycler. Header entries never
                        // enter it.
                        List<RankListBean.RankingListBean> list = new ArrayList<>();
                        // On page 1, entries 0 to 2 fill the header and only index 3 onward
                        // reaches the list. Later pages go to the list whole. The header slots
                        // are cleared first, so slots beyond the returned count show the
                        // placeholder avatar and no name or amount.
                        if (page == 1) {
                            ivUserHead1.setImageResource(R.drawable.xyt_renxiang);
                            tvName1.setText("");
                            tvGetPrice1.setText("");
                            ivUserHead2.setImageResource(R.drawable.xyt_renxiang);
                            tvName2.setText("");
                            tvGetPrice2.setText("");
                            ivUserHead3.setImageResource(R.drawable.xyt_renxiang);
                            tvName3.setText("");
                            tvGetPrice3.setText("");
                            //第一页前三名显示在头部，其余进入列表
                            for (int i = 0; i < rankListBean.getRanking_list().size(); i++) {
                                RankListBean.RankingListBean rankingListBean = rankListBean.getRanking_list().get(i);
                                // For a money value of 5.2, this builds 补贴5.2元. The string is
                                // built for every entry but used only for the three header slots.
                                String getPriceStr = "补贴" + rankingListBean.getMoney() + "元";
                                if (i == 0) {
                                    // The avatar path goes through AppUrls.resolveUrl, with
                                    // xyt_renxiang as the placeholder, the same drawable the reset
                                    // above sets.
                                    ImageLoader.load(mContext, AppUrls.resolveUrl(rankingListBean.getAvatar()), R.drawable.xyt_renxiang, ivUserHead1);
                                    tvName1.setText(rankingListBean.getNickname());
                                    tvGetPrice1.setText(getPriceStr);
                                } else if (i == 1) {
                                    ImageLoader.load(mContext, AppUrls.resolveUrl(rankingListBean.getAvatar()), R.drawable.xyt_renxiang, ivUserHead2);
                                    tvName2.setText(rankingListBean.getNickname());
                                    tvGetPrice2.setText(getPriceStr);
                                } else if (i == 2) {
                                    ImageLoader.load(mContext, AppUrls.resolveUrl(rankingListBean.getAvatar()), R.drawable.xyt_renxiang, ivUserHead3);
                                    tvName3.setText(rankingListBean.getNickname());
                                    tvGetPrice3.setText(getPriceStr);
                                } else {
                                    // With 10 entries on page 1, indexes 3 to 9 land here, so
                                    // seven rows reach the list.
                                    list.add(rankingListBean);
                                }
                            }
                        } else {
                            // Later pages skip the header, so a refresh that is not on page 1
                            // leaves the header as it was.
                            list.addAll(rankListBean.getRanking_list());
                        }
                        // With three or fewer entries on page 1, an empty list is passed here even
                        // though the header shows names.
                        onDataLoaded(list, "暂无补贴榜记录");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the header views keep whatever they last showed.
                        showErrorView(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and row layout.
        return new RankViewHolder(parent, R.layout.item_lucky_withdraw_layout);
    }

    private class RankViewHolder extends BaseViewHolder<RankListBean.RankingListBean> {
        private ImageView avatarView;

        public RankViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // The avatar view is looked up once per holder, while text views are set by id through
            // setText.
            avatarView = (ImageView) getView(R.id.iv_user_head);
        }

        @Override
        public void setData(RankListBean.RankingListBean info) {
            super.setData(info);
            //前三名在头部，列表从第4名开始
            setText(R.id.tv_rank, (getAdapterPosition() + 4) + "");
            // Unlike the header, list avatars are loaded with no placeholder drawable.
            ImageLoader.load(mContext, AppUrls.resolveUrl(info.getAvatar()), avatarView);
            setText(R.id.tv_user_name, info.getNickname());
            // Rows show only the amount and 元, without the 补贴 prefix used in the header.
            setText(R.id.tv_withdraw_price, info.getMoney() + "元");
        }
    }
}

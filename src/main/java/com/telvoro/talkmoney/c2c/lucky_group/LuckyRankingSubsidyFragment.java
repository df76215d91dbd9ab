/*
 * Shows the subsidy ranking by paging through cashpacket/v1/ranking_list. On page 1, the first
 * three entries fill fixed podium views at the top and the rest go to the ListFragment list, where
 * RankingViewHolder renders each row. Later pages go straight to the list. initView must bind the
 * podium views before a page-1 response arrives, because onSuccess writes to them directly. The
 * paging state (page and limit) comes from ListFragment and is only read here.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImageUrlUtils;
import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.packet.RankListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.GetRequest;

/**
 * 描述：补贴榜
 */
public class LuckyRankingSubsidyFragment extends ListFragment<RankListBean.RankingListBean> {

    /**
     * Podium views for ranks 1 to 3, bound in initView. They are written only from a page-1
     * response, so a slot keeps its earlier content when page 1 has fewer than three entries.
     */
    private ImageView secondAvatar,firstAvatar,thirdAvatar;
    private TextView secondName,firstName,thirdName,secondPrice,firstPrice,thirdPrice;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RankingViewHolder(parent);
    }

    @Override
    protected void loadData() {
        // page and limit go out as strings. The request with page 1 is the only one that also
        // refreshes the podium.
        GetRequest addParams = EasyHttp.get("cashpacket/v1/ranking_list")
                .params("page", page + "")
                .params("limit", limit + "");

        addDisposable(addParams.execute(new HttpCallback<RankListBean>() {
            @Override
            public void onSuccess(RankListBean bean) {
                List<RankListBean.RankingListBean> list = new ArrayList<>();
                // Only page 1 holds ranks 1 to 3, so only page 1 is split. For example, with 10
                // entries, indexes 0 to 2 fill the podium and indexes 3 to 9 become 7 list rows.
                if (page == 1) {
                    // 前三名显示在顶部，其余进入列表
                    for (int i = 0; i < bean.getRanking_list().size(); i++) {
                        RankListBean.RankingListBean rankingListBean = bean.getRanking_list().get(i);
                        // The podium text wraps the raw money value, so a money of 12.5 shows as
                        // 补贴12.5元.
                        String price = "补贴"+rankingListBean.getMoney()+"元";
                        if (i == 0) {
                            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, firstAvatar);
                            firstName.setText(rankingListBean.getNickname());
                            firstPrice.setText(price);
                        } else if (i == 1) {
                            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, secondAvatar);
                            secondName.setText(rankingListBean.getNickname());
                            secondPrice.setText(price);
                        } else if (i == 2) {
                            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, thirdAvatar);
                            thirdName.setText(rankingListBean.getNickname());
                            thirdPrice.setText(price);
                        } else {
                            list.add(rankingListBean);
                        }
                    }
                } else {
                    // Entries on later pages all follow the podium, so every one is appended.
                    list.addAll(bean.getRanking_list());
                }
                // On page 1 with three or fewer entries, the list gets no rows even though the
                // podium has been filled.
                showListData(list, "暂无补贴榜记录");
            }

            @Override
            public void onError(ApiException e) {
                // On error only the list shows the failure; the podium keeps whatever it showed
                // before.
                showLoadError(e.getMessage());
            }
        }));
    }

    @Override
    protected void initView() {
        secondAvatar = rootView.findViewById(R.id.iv_user_head2);
        secondName = rootView.findViewById(R.id.tv_name2);
        secondPrice = rootView.findViewById(R.id.tv_get_price2);
        firstAvatar = rootView.findViewById(R.id.iv_user_head1);
        firstName = rootView.findViewById(R.id.tv_name1);
        firstPrice = rootView.findViewById(R.id.tv_get_price1);
        thirdAvatar = rootView.findViewById(R.id.iv_user_head3);
        thirdName = rootView.findViewById(R.id.tv_name3);
        thirdPrice = rootView.findViewById(R.id.tv_get_price3);

        // The divider item draws a 1 dp line in #DEDEDE, converted to pixels for the current
        // screen density.
        recyclerView.do__4(new DividerViewItemLine(Color.parseColor("#DEDEDE"), DensityUtil.dpToPx(mContext, 1.0F)));
        // These run after the podium lookups above, so the podium fields are already bound when a
        // later loadData reaches onSuccess.
        setupListView();
        setupRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_ranking_subsidy;
    }

    /**
     * Row holder for rank 4 onward. It inflates item_lucky_ranking and keeps the avatar view found
     * in its constructor.
     */
    class RankingViewHolder extends BaseViewHolder<RankListBean.RankingListBean> {
        ImageView avatarView;

        public RankingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_ranking);
            avatarView = (ImageView) else__2(R.id.avatar);
        }

        /**
         * The rank label is the adapter position plus 4, because the three podium entries never
         * enter the list. Position 0 shows 4 and position 7 shows 11, and rows from later pages
         * continue the count because they follow in the same adapter.
         */
        @Override
        public void this__2(RankListBean.RankingListBean data) {
            super.this__2(data);
            final__2(R.id.allNum,false);
            // 列表从第四名开始
            class__2(R.id.tv_rank,getAdapterPosition()+4+"");
            // This avatar load passes no placeholder resource, unlike the three podium loads.
            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(data.getAvatar()), avatarView);
            class__2(R.id.nickName,data.getNickname());
            // The list row shows only money plus 元, without the 补贴 prefix used on the podium.
            class__2(R.id.is_steals,data.getMoney()+"元");
        }
    }

}

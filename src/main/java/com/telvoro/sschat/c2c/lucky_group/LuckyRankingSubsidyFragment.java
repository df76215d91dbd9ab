/*
 * Shows a paged ranking of subsidy amounts. The first three entries of page one fill three fixed
 * header slots, and every later entry goes into the refreshable list below them. initData looks up
 * the header views and sets up the list once. requestPage then runs for each page: it fetches that
 * page, sends the top three of page one to the header, and passes the rest to onDataLoaded.
 * RankingViewHolder draws each list row and numbers it so that the rank carries on after the
 * header's three places.
 */
package com.telvoro.sschat.c2c.lucky_group;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppUrls;
import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.RankListBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.GetRequest;
import unnamed.ApiException;

/**
 * The nine header fields are set in initData and are read only by the page-one branch of
 * requestPage, so the views must be looked up before the first request returns.
 */
public class LuckyRankingSubsidyFragment extends ListFragment<RankListBean.RankingListBean> {
    private ImageView secondAvatar;
    private TextView secondName;
    private TextView secondPrice;
    private ImageView firstAvatar;
    private TextView firstName;
    private TextView firstPrice;
    private ImageView thirdAvatar;
    private TextView thirdName;
    private TextView thirdPrice;

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_lucky_ranking_subsidy;
    }

    @Override
    protected void initData() {
        secondAvatar = rootView.findViewById(R.id.iv_user_head2);
        secondName = rootView.findViewById(R.id.tv_name2);
        secondPrice = rootView.findViewById(R.id.tv_get_price2);
        firstAvatar = rootView.findViewById(R.id.iv_user_head1);
        firstName = rootView.findViewById(R.id.tv_name1);
        firstPrice = rootView.findViewById(R.id.tv_get_price1);
        thirdAvatar = rootView.findViewById(R.id.iv_user_head3);
        thirdName = rootView.findViewById(R.id.tv_name3);
        thirdPrice = rootView.findViewById(R.id.tv_get_price3);
        // Puts a grey divider between list rows, with a thickness taken from the dp_9_5 dimension
        // resource.
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), (int) getResources().getDimension(R.dimen.dp_9_5)));
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // The page and limit values come from the base class's paging state and are sent as
        // strings.
        GetRequest get = (GetRequest) EasyHttp.get("cashpacket/v1/ranking_list").params("page", page + "");
        get.params("limit", pageSize + "");
        addDisposable(get.execute(new HttpCallback<RankListBean>() {
            @Override
            public void onSuccess(RankListBean data) {
                List<RankListBean.RankingListBean> beans = new ArrayList<>();
                if (page == 1) {
                    // On the first page the top three fill the header views; the rest go into the list
                    firstAvatar.setImageResource(R.drawable.xyt_renxiang);
                    firstName.setText("");
                    firstPrice.setText("");
                    secondAvatar.setImageResource(R.drawable.xyt_renxiang);
                    secondName.setText("");
                    secondPrice.setText("");
                    thirdAvatar.setImageResource(R.drawable.xyt_renxiang);
                    thirdName.setText("");
                    thirdPrice.setText("");
                    // Index 0, 1 and 2 go to the first, second and third header slots, and index 3
                    // onward go into the list. If page one holds 10 entries, 7 reach the list.
                    for (int i = 0; i < data.getRanking_list().size(); i++) {
                        RankListBean.RankingListBean bean = data.getRanking_list().get(i);
                        // The same label, a fixed prefix and suffix around the amount, is used for
                        // each of the three header slots.
                        String money = "补贴" + bean.getMoney() + "元";
                        if (i == 0) {
                            ImageLoader.load(activity, AppUrls.resolveUrl(bean.getAvatar()), R.drawable.xyt_renxiang, firstAvatar);
                            firstName.setText(bean.getNickname());
                            firstPrice.setText(money);
                        } else if (i == 1) {
                            ImageLoader.load(activity, AppUrls.resolveUrl(bean.getAvatar()), R.drawable.xyt_renxiang, secondAvatar);
                            secondName.setText(bean.getNickname());
                            secondPrice.setText(money);
                        } else if (i == 2) {
                            ImageLoader.load(activity, AppUrls.resolveUrl(bean.getAvatar()), R.drawable.xyt_renxiang, thirdAvatar);
                            thirdName.setText(bean.getNickname());
                            thirdPrice.setText(money);
                        } else {
                            beans.add(bean);
                        }
                    }
                } else {
                    // Later pages are not split, so all their entries are appended to the list.
                    beans.addAll(data.getRanking_list());
                }
                // The beans list may be empty, for example when page one has three or fewer
                // entries, and the given message is shown for the empty state.
                onDataLoaded(beans, "暂无补贴榜记录");
            }

            @Override
            public void onError(ApiException e) {
                showErrorView(e.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RankingViewHolder(parent);
    }


    class RankingViewHolder extends BaseViewHolder<RankListBean.RankingListBean> {
        /**
         * This initializer runs after the super constructor returns, so the item layout is already
         * inflated when getView is called.
         */
        ImageView avatar = (ImageView) getView(R.id.iv_head);

        public RankingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_ranking);
        }

        @Override
        public void setData(RankListBean.RankingListBean data) {
            super.setData(data);
            setVisible(R.id.allNum, false);
            // The list starts after the top three shown in the header
            setText(R.id.tv_rank, (getAdapterPosition() + 4) + "");
            ImageLoader.load(activity, AppUrls.resolveUrl(data.getAvatar()), avatar);
            setText(R.id.tv_nick_name, data.getNickname());
            // Unlike the header slots, the row shows only the amount and the suffix, with no
            // prefix.
            setText(R.id.is_steals, data.getMoney() + "元");
        }
    }
}

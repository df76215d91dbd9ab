/*
 * Shows a lucky-group ranking for one type and time type. Each request to
 * lucky/v1/luckyGroup/rankList fills, on page 1 only, a prize banner, the rule text and up to
 * three previous-period entries, then hands the current ranking to showTodayRank. showTodayRank
 * moves the top three current entries into a podium header and passes the rest to the paged list
 * inherited from ListFragment, whose rows RankViewHolder draws with a rank offset of 3. A
 * CountDownTimer shows the time left and reloads page 1 when it ends. requestPage and onDestroy
 * cancel the current timer, so a new one does not run beside an old one or after the fragment is
 * gone.
 */
package com.telvoro.sschat.c2c.lucky_group;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AppUrls;
import com.base.ListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.RankListBean;
import com.telvoro.sschat.ui.pool.AboutLuckyActivity;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class LuckyRankingFragment extends ListFragment<RankListBean.ListBean> {

    private ImageView prizeView;
    private RecyclerView periodRecyclerView;
    private ImageView secondHeadImage;
    private TextView secondNameView, secondPriceView, firstNameView, firstPriceView, thirdNameView, thirdPriceView, lastTitleView, todayTitleView, ruleView, rule2View, surplusView, numberView, rankingView, lockMoreView;
    private ImageView firstHeadImage, thirdHeadImage;
    private RecyclerArrayAdapter<RankListBean.ListBean> adapter2;
    private RelativeLayout lastTitleLayout, todayLayout, lastLayout;
    private SmartRefreshLayout refreshLayout;

    /**
     * type and timeType come from the arguments written by newInstance and are sent unchanged as
     * the type and time_type query parameters of every request.
     */
    private String type;
    private String timeType;
    /**
     * Rule text from the page-1 response; both rule links do nothing while it is null or empty.
     */
    private String rule;
    /**
     * Full previous-period list kept for the more link, while adapter2 holds at most its first
     * three entries.
     */
    private List<RankListBean.ListBean> lastList;

    /**
     * Only the latest timer is referenced; requestPage and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created lazily on the first tick; the pattern 00 pads each time part to at least two digits.
     */
    private DecimalFormat decimalFormat;

    /**
     * Renders the today_rank part of a response and advances paging; a null bean leaves the views
     * and page unchanged, so the next load-more asks for the same page again.
     */
    private void showTodayRank(RankListBean.TodayRankBean todayRankBean) {
        if (todayRankBean == null) return;
        todayTitleView.setText(todayRankBean.getTitle());
        // When is_count_down is 1, diff_time is taken as seconds left and ticks live; otherwise
        // the server's ready-made message is shown as is.
        if (todayRankBean.getIs_count_down() == 1) {
            startCountDown(todayRankBean.getDiff_time());
        } else {
            surplusView.setText(todayRankBean.getDiff_time_msg());
        }
        rankingView.setText(todayRankBean.getMy_rank() + "");
        numberView.setText(valuePrefix + todayRankBean.getMy_value());
        List<RankListBean.ListBean> list = new ArrayList<>();
        if (page == 1) {
            // the top three go to the header, the rest to the list
            firstHeadImage.setImageResource(R.drawable.xyt_renxiang);
            firstNameView.setText("");
            firstPriceView.setText("");
            secondHeadImage.setImageResource(R.drawable.xyt_renxiang);
            secondNameView.setText("");
            secondPriceView.setText("");
            thirdHeadImage.setImageResource(R.drawable.xyt_renxiang);
            thirdNameView.setText("");
            thirdPriceView.setText("");
            for (int i = 0; i < todayRankBean.getList().size(); i++) {
                RankListBean.ListBean listBean = todayRankBean.getList().get(i);
                String price = valuePrefix + listBean.getValue();
                if (i == 0) {
                    ImageLoader.load(activity, AppUrls.resolveUrl(listBean.getAvatar()), R.drawable.xyt_renxiang, firstHeadImage);
                    firstNameView.setText(listBean.getNickname());
                    firstPriceView.setText(price);
                } else if (i == 1) {
                    ImageLoader.load(activity, AppUrls.resolveUrl(listBean.getAvatar()), R.drawable.xyt_renxiang, secondHeadImage);
                    secondNameView.setText(listBean.getNickname());
                    secondPriceView.setText(price);
                } else if (i == 2) {
                    ImageLoader.load(activity, AppUrls.resolveUrl(listBean.getAvatar()), R.drawable.xyt_renxiang, thirdHeadImage);
                    thirdNameView.setText(listBean.getNickname());
                    thirdPriceView.setText(price);
                } else {
                    list.add(listBean);
                }
            }
        } else {
            // Later pages hold no podium entries, so every item goes to the list.
            list.addAll(todayRankBean.getList());
        }
        // The page increment below comes after this call, so onDataLoaded still sees the page
        // number this response was requested with.
        onDataLoaded(list, "暂无排行");
        // An empty batch turns load-more off; a page 1 with three or fewer entries also gives an
        // empty list here, because all of them went to the podium.
        if (list.size() > 0) {
            page++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Visibility follows dataList from ListFragment, not the batch just received, so a later
        // empty page does not hide rows already shown.
        if (dataList.size() > 0) {
            todayLayout.setVisibility(View.VISIBLE);
        } else {
            todayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The keys written here are the ones initData reads back; initData expects these arguments to
     * be present.
     */
    public static Fragment newInstance(String type, String timeType) {
        Fragment f = new LuckyRankingFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("time_type", timeType);
        f.setArguments(b);
        return f;
    }

    /**
     * Prepended to every shown value, both in the podium and in RankViewHolder rows.
     */
    private String valuePrefix = "";

    /**
     * diff is in seconds; zero or a negative value starts no timer and leaves surplusView with
     * whatever text it had.
     */
    private void startCountDown(long diff) {
        if (diff > 0) {
            // Ticks once a second for diff seconds. For example, 3725 s left gives 3725/3600 = 1
            // h, (3725/60)%60 = 2 min and 3725%60 = 5 s, shown as 01:02:05. Hours are not wrapped,
            // so 90000 s shows 25:00:00.
            countDownTimer = new CountDownTimer(diff * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (decimalFormat == null) {
                        decimalFormat = new DecimalFormat("00");
                    }
                    String hour = decimalFormat.format(millisUntilFinished / 1000 / 3600);
                    String minus = decimalFormat.format((millisUntilFinished / 1000 / 60) % 60);
                    String second = decimalFormat.format(millisUntilFinished / 1000 % 60);
                    surplusView.setText(hour + ":" + minus + ":" + second);
                }

                @Override
                public void onFinish() {
                    surplusView.setText("00:00:00");
                    page = 1;
                    requestPage();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Row for both ranking lists; position is a fixed offset so the shown rank matches the full
     * ranking. The main list uses 3 because showTodayRank moved the first three entries to the
     * podium, and adapter2 uses 0.
     */
    class RankViewHolder extends BaseViewHolder<RankListBean.ListBean> {

        ImageView rankImage, avatarImage;
        TextView rankText;
        // offset added to the item position to get the rank
        private int position;

        public RankViewHolder(ViewGroup parent, int position) {
            super(parent, R.layout.item_lucky_ranking);

            this.position = position;

            rankImage = (ImageView) getView(R.id.iv_rank);
            avatarImage = (ImageView) getView(R.id.iv_avatar);
            rankText = (TextView) getView(R.id.tv_rank);
        }

        @Override
        public void setData(RankListBean.ListBean data) {
            super.setData(data);
            // In the main list the first row has data position 0, so rank 3 and the default branch
            // shows 4; in adapter2 the same row has rank 0 and gets the first-place icon.
            int rank = getDataPosition() + position;
            switch (rank) {
                // Ranks 0 to 2 show a medal icon, the prize text and the prefixed value, and hide
                // the value view when the value is empty.
                case 0:
                    setVisible(R.id.allNum, true);
                    rankImage.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankImage.setImageResource(R.drawable.lucky_icon_first);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 1:
                    setVisible(R.id.allNum, true);
                    rankImage.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankImage.setImageResource(R.drawable.lucky_icon_second);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 2:
                    setVisible(R.id.allNum, true);
                    rankImage.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankImage.setImageResource(R.drawable.lucky_icon_third);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                // Other ranks show the number rank + 1 in place of the icon and put the prefixed
                // value in the prize view, with allNum hidden.
                default:
                    setVisible(R.id.allNum, false);
                    // INVISIBLE rather than GONE keeps the icon's space in the row.
                    rankImage.setVisibility(View.INVISIBLE);
                    setVisible(R.id.tv_rank, true);
                    setText(R.id.tv_rank, rank + 1 + "");
                    setText(R.id.is_steals, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, false);
                    break;
            }
            ImageLoader.load(activity, AppUrls.resolveUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarImage);
            setText(R.id.tvName, data.getNickname());
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_lucky_ranking;
    }

    @Override
    protected void initData() {
        // Reads the arguments set by newInstance; they must be present before initData runs.
        type = getArguments().getString("type");
        timeType = getArguments().getString("time_type");

        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);

        prizeView = (ImageView) rootView.findViewById(R.id.prizeView);
        periodRecyclerView = (RecyclerView) rootView.findViewById(R.id.periodRecyclerView);
        secondHeadImage = (ImageView) rootView.findViewById(R.id.iv_user_head2);
        secondNameView = (TextView) rootView.findViewById(R.id.tv_name2);
        secondPriceView = (TextView) rootView.findViewById(R.id.tv_get_price2);
        firstHeadImage = (ImageView) rootView.findViewById(R.id.iv_user_head1);
        firstNameView = (TextView) rootView.findViewById(R.id.tv_name1);
        firstPriceView = (TextView) rootView.findViewById(R.id.tv_get_price1);
        thirdHeadImage = (ImageView) rootView.findViewById(R.id.iv_user_head3);
        thirdNameView = (TextView) rootView.findViewById(R.id.tv_name3);
        thirdPriceView = (TextView) rootView.findViewById(R.id.tv_get_price3);
        lastTitleLayout = (RelativeLayout) rootView.findViewById(R.id.lastTitleLl);
        todayLayout = (RelativeLayout) rootView.findViewById(R.id.todayLl);
        lastLayout = (RelativeLayout) rootView.findViewById(R.id.lastLl);

        lastTitleView = (TextView) rootView.findViewById(R.id.lastTitle);
        todayTitleView = (TextView) rootView.findViewById(R.id.todayTitle);
        ruleView = (TextView) rootView.findViewById(R.id.ruleView);
        rule2View = (TextView) rootView.findViewById(R.id.rule2);
        surplusView = (TextView) rootView.findViewById(R.id.surplus);
        numberView = (TextView) rootView.findViewById(com.jaygoo.widget.R.id.number);
        rankingView = (TextView) rootView.findViewById(R.id.ranking);
        lockMoreView = (TextView) rootView.findViewById(R.id.tv_lock_more);

        // Both rule links open the same page and do nothing until a page-1 response has set rule;
        // a click is ignored unless ClickUtils.isFastClick() returns true.
        ruleView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            if (!TextUtils.isEmpty(rule)) {
                startActivity(AboutLuckyActivity.createIntent(activity, "榜单规则", rule, R.drawable.xyz_jlgz));
            }
        });

        rule2View.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            if (!TextUtils.isEmpty(rule)) {
                startActivity(AboutLuckyActivity.createIntent(activity, "榜单规则", rule, R.drawable.xyz_jlgz));
            }
        });

        // Opens the full previous-period list; lastList stays null until a page-1 response brings
        // a non-empty last_rank.
        lockMoreView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            if (lastList != null) {
                LuckyRankingLastActivity.start(activity, lastList);
            }
        });

        // Previous-period list with offset 0, so its first three rows get medal icons; only page-1
        // responses fill it.
        periodRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), (int) getResources().getDimension(R.dimen.dp_9_5)));
        periodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        periodRecyclerView.setAdapter(adapter2 = new RecyclerArrayAdapter<RankListBean.ListBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RankViewHolder(parent, 0);
            }
        });

        // recyclerView and its adapter come from ListFragment; createViewHolder gives its rows an
        // offset of 3.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), (int) getResources().getDimension(R.dimen.dp_9_5)));

        // Pull-to-refresh restarts at page 1; load-more uses the page that showTodayRank has
        // already advanced.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestPage();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestPage();
            }
        });
    }

    @Override
    protected void requestPage() {
        // Cancelling before the request means the timer that showTodayRank starts for the reply
        // never runs beside an older one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // page and pageSize come from ListFragment; on page 1 up to three of the returned entries
        // go to the podium instead of the list.
        addDisposable(EasyHttp.get("lucky/v1/luckyGroup/rankList")
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .addParam("type", type)
                .addParam("time_type", timeType)
                .execute(new HttpCallback<RankListBean>() {
                    @Override
                    public void onSuccess(RankListBean data) {
                        // Both indicators are ended, whichever one started the request.
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                        // Banner, rule and previous period are read only from page 1; later pages
                        // only extend the today ranking.
                        if (page == 1) {
                            if (data.getRank_img() != null) {
                                if (!TextUtils.isEmpty(data.getRank_img().getImg_url())) {
                                    prizeView.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams layoutParams = prizeView.getLayoutParams();
                                    // scale the prize image to the screen width
                                    layoutParams.height = (int) (data.getRank_img().getImg_h() / (data.getRank_img().getImg_w() * 1.0f / (DensityUtil.getScreenWidth(activity))));
                                    prizeView.setLayoutParams(layoutParams);
                                    ImageLoader.load(activity, data.getRank_img().getImg_url(), prizeView);
                                } else {
                                    prizeView.setVisibility(View.GONE);
                                }
                            } else {
                                prizeView.setVisibility(View.GONE);
                            }
                            rule = data.getRule();
                            // Cleared on every page-1 reply, so a response without last_rank
                            // leaves it empty.
                            adapter2.clear();
                            if (data.getLast_rank() != null) {
                                if (!data.getLast_rank().getList().isEmpty()) {
                                    lastTitleLayout.setVisibility(View.VISIBLE);
                                    lastLayout.setVisibility(View.VISIBLE);
                                    lastTitleView.setText(data.getLast_rank().getTitle());
                                    lastList = data.getLast_rank().getList();
                                    // Only the top three are shown here; the more link opens the
                                    // full list.
                                    adapter2.addAll(lastList.size() > 3
                                            ? new ArrayList<RankListBean.ListBean>(lastList.subList(0, 3)) : lastList);
                                    // rule2View is the second rule link, shown only when there is
                                    // no previous-period section.
                                    rule2View.setVisibility(View.GONE);
                                    if (lastList.size() > 3) {
                                        lockMoreView.setVisibility(View.VISIBLE);
                                    } else {
                                        lockMoreView.setVisibility(View.GONE);
                                    }
                                } else {
                                    lastTitleLayout.setVisibility(View.GONE);
                                    lastLayout.setVisibility(View.GONE);
                                    rule2View.setVisibility(View.VISIBLE);
                                }
                            } else {
                                lastTitleLayout.setVisibility(View.GONE);
                                lastLayout.setVisibility(View.GONE);
                                rule2View.setVisibility(View.VISIBLE);
                            }

                        }
                        // Runs for every page, after the page-1 header work.
                        RankListBean.TodayRankBean todayRankBean = data.getToday_rank();
                        showTodayRank(todayRankBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int position) {
        return new RankViewHolder(parent, 3);
    }
}

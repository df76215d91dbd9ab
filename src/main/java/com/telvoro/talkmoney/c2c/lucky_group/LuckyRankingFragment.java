/*
 * Shows a lucky-group leaderboard for the type and time_type given to newInstance. loadData
 * requests one page of rankList. On the first page it sizes the prize banner, stores the rule text
 * and fills the last-period section, putting the top three in its own adapter and keeping the full
 * list for LuckyRankingLastActivity. showTodayRank then fills the three podium slots and hands the
 * remaining today entries to the inherited list. The page counter is shared: pull-to-refresh and
 * the countdown's finish reset it to 1, and showTodayRank advances it only when a page yields
 * rows, which is the page load-more then asks for.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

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

import com.ImageUrlUtils;
import com.base.ListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.RankListBean;
import com.telvoro.talkmoney.ui.pool.AboutLuckyActivity;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyRankingFragment extends ListFragment<RankListBean.ListBean> {


    /**
     * Both are read from the arguments in initViews and sent unchanged as request parameters, so
     * the fragment has to be built through newInstance.
     */
    private String type;
    private String timeType;

    private SmartRefreshLayout refreshLayout;
    private ImageView prizeView;
    private RecyclerView recyclerView;
    private ImageView secondAvatar;
    private TextView secondName;
    private TextView secondPrice;

    private ImageView firstAvatar;
    private TextView firstName;
    private TextView firstPrice;

    private ImageView thirdAvatar;
    private TextView thirdName;
    private TextView thirdPrice;

    private RelativeLayout lastTitleLayout;
    private RelativeLayout todayLayout;
    private RelativeLayout lastLayout;
    private TextView lastTitle;
    private TextView todayTitle;

    private TextView ruleText;
    private TextView rule2Text;
    private TextView surplusText;
    private TextView numberText;
    private TextView rankingText;
    private TextView moreLockText;

    /**
     * Rule text from the latest first-page response; the two rule links open it only once it is
     * non-empty.
     */
    private String rule;

    /**
     * Full last-period list from the latest first-page response; the more link passes it whole,
     * while only its first three rows go into adapter.
     */
    private List<RankListBean.ListBean> lastList;
    /**
     * Adapter for the last-period list; its holders use offset 0, so rows at index 0 to 2 take the
     * medal cases.
     */
    private RecyclerArrayAdapter<RankListBean.ListBean> adapter;
    /**
     * loadData and onDestroy cancel it before a new request or teardown, and startCountDown
     * replaces the reference with a new timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first tick and reused; the pattern "00" pads each time part to at least two
     * digits.
     */
    private DecimalFormat format;

    /**
     * Stores both values under the keys initViews reads back; a fragment made with the plain
     * constructor has no arguments, and getArguments() in initViews then returns null.
     */
    public static Fragment newInstance(String type, String time_type) {
        Fragment fragment = new LuckyRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("time_type", time_type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders for the inherited today list add 3 to new__3() in this__2, so a row where
        // new__3() yields 0 falls to the default branch and is numbered 4, after the three podium
        // entries shown separately.
        return new RankViewHolder(parent, 3);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onFinish from calling loadData after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Cancelled before each request because a response with is_count_down 1 starts a fresh
        // timer; without this, two timers would both write surplusText and both reload when they
        // finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // page and limit are inherited paging fields; page is 1 after a refresh or a countdown
        // reset and is advanced by showTodayRank after each page that yields rows.
        GetRequest request = EasyHttp.get("lucky/v1/luckyGroup/rankList")
                .params("page", page + "").params("limit", limit + "")
                .params("type", type)
                .params("time_type", timeType);
        addSubscription(request.execute(new HttpCallback<RankListBean>() {
            @Override
            public void onSuccess(RankListBean rankListBean) {
                // Ends both the refresh and the load-more indicator, since either gesture may have
                // started this request.
                refreshLayout.finishRefresh(1);
                refreshLayout.finishLoadMore(1);
                // Banner, rule text and the last-period section are handled only on the first
                // page; later pages update just the today part.
                if (page == 1) {
                    if (rankListBean.getRank_img() != null) {
                        if (!TextUtils.isEmpty(rankListBean.getRank_img().getImg_url())) {
                            prizeView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = prizeView.getLayoutParams();
                            // Scales the banner to a 360dp width while keeping its aspect ratio:
                            // with img_w 720, img_h 360 and 360dp being 1080 px, the ratio is 720
                            // / 1080 ≈ 0.667 and the height becomes 360 / 0.667 = 540 px.
                            float imageRatio = rankListBean.getRank_img().getImg_w() * 1.0f / DensityUtil.dpToPx(mContext, 360);
                            layoutParams.height = (int) (rankListBean.getRank_img().getImg_h() / imageRatio);
                            prizeView.setLayoutParams(layoutParams);

                            ImageLoader.load(mContext, rankListBean.getRank_img().getImg_url(), prizeView);
                        } else {
                            prizeView.setVisibility(View.GONE);
                        }
                    } else {
                        prizeView.setVisibility(View.GONE);
                    }


                    // Stored even when null or empty, in which case both rule links do nothing.
                    rule = rankListBean.getRule();
                    // Clearing first keeps a refresh from stacking a second copy of the
                    // last-period rows under the first.
                    adapter.clear();
                    if (rankListBean.getLast_rank() != null) {
                        if (!rankListBean.getLast_rank().getList().isEmpty()) {
                            lastTitleLayout.setVisibility(View.VISIBLE);
                            lastLayout.setVisibility(View.VISIBLE);

                            lastTitle.setText(rankListBean.getLast_rank().getTitle());
                            //上期前三，大于3名的加载更多


                            lastList = rankListBean.getLast_rank().getList();
                            // Only the top three are added to the adapter. The full list is what the
                            // "more" link hands to LuckyRankingLastActivity.
                            adapter.addAll(lastList.size() > 3
                                    ? new ArrayList<RankListBean.ListBean>(lastList.subList(0, 3)) : lastList);

                            // The second rule link is shown only while the last-period section is
                            // hidden, so the rule stays reachable from whichever section is on
                            // screen.
                            rule2Text.setVisibility(View.GONE);

                            // The more link appears only when there are rows beyond the three
                            // shown; with exactly three it stays hidden.
                            if (lastList.size() > 3) {
                                moreLockText.setVisibility(View.VISIBLE);
                            } else {
                                moreLockText.setVisibility(View.GONE);
                            }
                        } else {
                            lastTitleLayout.setVisibility(View.GONE);
                            lastLayout.setVisibility(View.GONE);
                            rule2Text.setVisibility(View.VISIBLE);
                        }

                    } else {
                        lastTitleLayout.setVisibility(View.GONE);
                        lastLayout.setVisibility(View.GONE);
                        rule2Text.setVisibility(View.VISIBLE);
                    }


                }

                // Today's section is processed on every page, including load-more pages.
                RankListBean.TodayRankBean today_rank = rankListBean.getToday_rank();
                showTodayRank(today_rank);
            }

            @Override
            public void onError(ApiException e) {
                // Shows the error text and still ends both indicators; page is left unchanged, so
                // the next load-more asks for the same page again.
                ToastUtils.show(mContext, e.getMessage());
                refreshLayout.finishRefresh(1);
                refreshLayout.finishLoadMore(1);
            }
        }));

    }

    /**
     * A null today_rank leaves every view, the page counter and the load-more switch as they were.
     */
    private void showTodayRank(RankListBean.TodayRankBean today_rank) {
        if (today_rank != null) {
            todayTitle.setText(today_rank.getTitle());
            // With is_count_down 1 the countdown text is driven by the timer from diff_time
            // seconds; otherwise it shows the server's diff_time_msg as given.
            if (today_rank.getIs_count_down() == 1) {
                startCountDown(today_rank.getDiff_time());
            } else {
                surplusText.setText(today_rank.getDiff_time_msg());
            }
            rankingText.setText(today_rank.getMy_rank() + "");
            numberText.setText(valuePrefix + today_rank.getMy_value() + "");

            List<RankListBean.ListBean> myList = new ArrayList<>();
            // On the first page, list indexes 0, 1 and 2 fill the first, second and third podium
            // slots and only later entries go to the list; with fewer than three entries the
            // unused slots keep what they showed before. On later pages every entry goes to the
            // list.
            if (page == 1) {
                for (int i = 0; i < today_rank.getList().size(); i++) {
                    RankListBean.ListBean listBean = today_rank.getList().get(i);
                    final String valueStr = valuePrefix + listBean.getValue() + "";
                    if (i == 0) {
                        ImageLoader.load(mContext, ImageUrlUtils.fullUrl(listBean.getAvatar()), R.mipmap.xyt_renxiang, firstAvatar);
                        firstName.setText(listBean.getNickname());
                        firstPrice.setText(valueStr);
                    } else if (i == 1) {
                        ImageLoader.load(mContext, ImageUrlUtils.fullUrl(listBean.getAvatar()), R.mipmap.xyt_renxiang, secondAvatar);
                        secondName.setText(listBean.getNickname());
                        secondPrice.setText(valueStr);
                    } else if (i == 2) {
                        ImageLoader.load(mContext, ImageUrlUtils.fullUrl(listBean.getAvatar()), R.mipmap.xyt_renxiang, thirdAvatar);
                        thirdName.setText(listBean.getNickname());
                        thirdPrice.setText(valueStr);
                    } else {
                        myList.add(listBean);
                    }
                }
            } else {
                myList.addAll(today_rank.getList());
            }

            // Example: a first page of 10 entries fills the podium and passes 7 rows, so page
            // becomes 2 and load-more stays on; a first page of 3 entries passes no rows and turns
            // load-more off.
            showData(myList, "暂无排行");
            if (myList.size() > 0) {
                page++;
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

            // Visibility follows the inherited dataList after showData, not this page's rows.
            if (dataList.size() > 0) {
                todayLayout.setVisibility(View.VISIBLE);
            } else {
                todayLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * diff_time is in seconds; a value of 0 or less starts no timer and leaves surplusText as it
     * was.
     */
    private void startCountDown(long diff_time) {
        if (diff_time > 0) {
            //开始倒计时
            countDownTimer = new CountDownTimer(diff_time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (format == null) {
                        format = new DecimalFormat("00");
                    }
                    // Example: 3,725,000 ms left is 3725 s, giving h 01, m 02 (62 % 60) and s 05,
                    // shown as 01:02:05; hours are not wrapped, so 90,000 s shows 25:00:00.
                    final String h = format.format(millisUntilFinished / 1000 / 3600);
                    final String m = format.format(millisUntilFinished / 1000 / 60 % 60);
                    final String s = format.format(millisUntilFinished / 1000 % 60);
                    surplusText.setText(h + ":" + m + ":" + s);
                }

                @Override
                public void onFinish() {
                    surplusText.setText("00:00:00");

                    //开始刷新列表
                    page = 1;
                    // Because page was set to 1 just before, this reload also rebuilds the banner
                    // and last-period section, and a response with is_count_down 1 starts the next
                    // timer.
                    loadData();
                }
            }.start();
        }
    }

    @Override
    protected void initViews() {

        type = getArguments().getString("type");
        timeType = getArguments().getString("time_type");

        refreshLayout = rootView.findViewById(com.telvoro.sschat.R.id.aix);
        prizeView = rootView.findViewById(R.id.prizeView);

        recyclerView = rootView.findViewById(R.id.periodRecyclerView);

        secondAvatar = rootView.findViewById(R.id.iv_user_head2);
        secondName = rootView.findViewById(R.id.tv_name2);
        secondPrice = rootView.findViewById(R.id.tv_get_price2);

        firstAvatar = rootView.findViewById(R.id.iv_user_head1);
        firstName = rootView.findViewById(R.id.tv_name1);
        firstPrice = rootView.findViewById(R.id.tv_get_price1);

        thirdAvatar = rootView.findViewById(R.id.iv_user_head3);
        thirdName = rootView.findViewById(R.id.tv_name3);
        thirdPrice = rootView.findViewById(R.id.tv_get_price3);

        lastTitleLayout = rootView.findViewById(R.id.lastTitleLl);
        todayLayout = rootView.findViewById(R.id.todayLl);
        lastLayout = rootView.findViewById(R.id.lastLl);
        lastTitle = rootView.findViewById(R.id.lastTitle);
        todayTitle = rootView.findViewById(R.id.todayTitle);

        ruleText = rootView.findViewById(R.id.rule);
        rule2Text = rootView.findViewById(R.id.rule2);
        surplusText = rootView.findViewById(R.id.surplus);
        numberText = rootView.findViewById(R.id.number);
        rankingText = rootView.findViewById(R.id.ranking);
        moreLockText = rootView.findViewById(R.id.tv_lock_more);

        // Opens the rule screen only when isFastClick() returns true and a first page has supplied
        // a non-empty rule.
        ruleText.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) return;
            if (!TextUtils.isEmpty(rule)) {
                startActivity(AboutLuckyActivity.newIntent(mContext, "榜单规则", rule, R.mipmap.xyz_jlgz));
            }
        });
        // Same behaviour as the first rule link, for the link shown while the last-period section
        // is hidden.
        rule2Text.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) return;
            if (!TextUtils.isEmpty(rule)) {
                startActivity(AboutLuckyActivity.newIntent(mContext, "榜单规则", rule, R.mipmap.xyz_jlgz));
            }
        });
        // lastList stays null until a first page with a non-empty last-period list arrives, so the
        // link does nothing before that.
        moreLockText.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) return;
            if (lastList != null) {
                LuckyRankingLastActivity.start(mContext, lastList);
            }
        });

        // A 1dp light grey divider between last-period rows; the same divider is added to the
        // inherited list below.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"),
                DensityUtil.dpToPx(mContext, 1)));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Offset 0 here, unlike the 3 used for the inherited list, so last-period rows at index 0
        // to 2 get medal icons.
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<RankListBean.ListBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new RankViewHolder(parent, 0);
            }
        });

        listRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"),
                DensityUtil.dpToPx(mContext, 1)));

        // Resetting page before loading makes onSuccess take the first-page path.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadData();
        });
        // Loads whatever page showTodayRank last advanced to; load-more is switched off once a
        // page returns no rows.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_ranking;
    }

    /**
     * Binds one ranking row; rankType is added to new__3() to choose between the medal cases and
     * the numbered case.
     */
    class RankViewHolder extends BaseViewHolder<RankListBean.ListBean> {
        private int rankType;
        ImageView rankIcon;
        ImageView avatarView;
        TextView rankText;

        public RankViewHolder(ViewGroup root, int rankType) {
            super(root, R.layout.item_lucky_ranking);
            this.rankType = rankType;
            rankIcon = (ImageView) else__2(R.id.iv_rank);
            avatarView = (ImageView) else__2(R.id.avatar);
            rankText = (TextView) else__2(R.id.tv_rank);
        }

        @Override
        public void this__2(RankListBean.ListBean data) {
            super.this__2(data);
            // In the period list (offset 0) values 0 to 2 take the medal cases; in the today list
            // (offset 3) a value of 0 from new__3() already reaches the default branch.
            int position = new__3() + rankType;
            switch (position) {
                case 0:
                    // In the three top cases rankIcon shows the matching medal, is_steals gets the
                    // prize and allNum the prefixed value; the later final__2 call on allNum
                    // passes whether the value is non-empty, after this one passed true.
                    final__2(R.id.allNum, true);
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(R.id.tv_rank, false);

                    rankIcon.setImageResource(R.mipmap.lucky_icon_first);
                    class__2(R.id.is_steals, data.getPrize());
                    class__2(R.id.allNum, valuePrefix + data.getValue());
                    final__2(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 1:
                    final__2(R.id.allNum, true);
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(R.id.tv_rank, false);

                    rankIcon.setImageResource(R.mipmap.lucky_icon_second);
                    class__2(R.id.is_steals, data.getPrize());
                    class__2(R.id.allNum, valuePrefix + data.getValue());
                    final__2(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 2:
                    final__2(R.id.allNum, true);
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(R.id.tv_rank, false);

                    rankIcon.setImageResource(R.mipmap.lucky_icon_third);
                    class__2(R.id.is_steals, data.getPrize());
                    class__2(R.id.allNum, valuePrefix + data.getValue());
                    final__2(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                default:
                    final__2(R.id.allNum, false);//不显示钱
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    rankIcon.setVisibility(View.INVISIBLE);
                    final__2(R.id.tv_rank, true);

                    // Shows the 1-based rank, so 3 gives "4"; in this branch is_steals gets the
                    // prefixed value instead of the prize.
                    class__2(R.id.tv_rank, position + 1 + "");
                    class__2(R.id.is_steals, valuePrefix + data.getValue());
                    final__2(R.id.allNum, false);
                    break;
            }
            ImageLoader.load(mContext, ImageUrlUtils.fullUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
            class__2(R.id.nickName, data.getNickname());
        }
    }

    /**
     * Prepended to each value shown in the today section and the top-three rows; as initialised it
     * adds nothing.
     */
    private String valuePrefix = "";
}

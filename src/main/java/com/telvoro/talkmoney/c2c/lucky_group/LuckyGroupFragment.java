/*
 * Shows the lucky-group home screen: a pull-to-refresh list of groups plus header images, a
 * rotating notice banner, a top-three subsidy ranking and a floating order button, all filled from
 * one GET to lucky/v1/luckyGroup/index. initData binds views through initView, which ends with a
 * first loadData; loadData's success callback clears and refills the list adapter and sizes each
 * header image so its height keeps the server's width-to-height ratio at a fixed dp width.
 * Pull-to-refresh, onResume and sticky SysMsgBean events each trigger a reload after a
 * ClickUtils.isFastClick() check. Taps on header views open other screens or a rule dialog, or
 * post to app/luckyValue/getPrize and show the result in a PieviewPopup. The banner's auto-scroll
 * follows the start, stop and destroy lifecycle callbacks.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.base.ListFragment;
import com.bumptech.glide.Glide;
import com.noober.background.view.BLRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatImageView;
import com.view.dialog.RxDialogSure;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.LuckyStoreActivity;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.LGMemberBean;
import com.telvoro.talkmoney.c2c.bean.LGValueBean;
import com.telvoro.talkmoney.c2c.bean.LGroupBean;
import com.telvoro.talkmoney.c2c.bean.LGroupIndexBean;
import com.telvoro.talkmoney.c2c.bean.packet.CashPacketIndexBean;
import com.telvoro.talkmoney.c2c.lucky_group.packet.LuckyWithdrawActivity;
import com.telvoro.talkmoney.c2c.popup.PieviewPopup;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.sysmsg.SysMsgBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.AppConfig;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ResourceTransition;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.JsonRequest;

/**
 * Lists LGroupBean rows through the ListFragment base, which supplies the adapter, page, rootView
 * and activity used here, and acts as the click listener for the header views registered in
 * initView.
 */
public class LuckyGroupFragment extends ListFragment<LGroupBean> implements View.OnClickListener {

    private ImageView backButton;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout processLayout;
    private LinearLayout titleLayout;
    private LinearLayout ruleLayout;
    private LinearLayout couponLayout;
    private Banner noticeBanner;
    private ImageView rankImage;
    private ImageView shopImage1;
    private ImageView bottomImage1;
    private ImageView bottomImage2;
    private ImageView leftImage;
    private ImageView rightImage;
    private DragFloatImageView floatImage;

    /**
     * Set from the bottom image block of each successful load; the image and image1 taps open the
     * shop only when it is non-empty.
     */
    private String luckyShopUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_gropu;
    }

    @Override
    protected void initData() {
        // initView binds every view and already calls loadData at its end, so the first request is
        // sent before refreshData runs.
        initView();
        refreshData();

        // A row tap opens the detail screen for the LGroupBean at the tapped adapter position.
        setOnItemClickListener((position) -> {
            LGroupBean item = adapter.getItem(position);
            Intent intent = GroupDetailsActivity.newIntent(activity, item);
            startActivity(intent);
        });
    }

    protected void initView() {
        backButton = rootView.findViewById(R.id.back);

        refreshLayout = rootView.findViewById(com.telvoro.sschat.R.id.aix);
        processLayout = rootView.findViewById(R.id.processLL);
        titleLayout = rootView.findViewById(R.id.titleLl);
        ruleLayout = rootView.findViewById(R.id.rule);
        couponLayout = rootView.findViewById(R.id.coupon);
        noticeBanner = rootView.findViewById(R.id.title_notice);
        rankImage = rootView.findViewById(R.id.rankImage);
        shopImage1 = rootView.findViewById(R.id.image);
        bottomImage1 = rootView.findViewById(R.id.image1);
        bottomImage2 = rootView.findViewById(R.id.image2);
        leftImage = rootView.findViewById(R.id.image3);
        rightImage = rootView.findViewById(R.id.image4);

        floatImage = rootView.findViewById(R.id.xygLl);

        withdrawTitleLayout = rootView.findViewById(R.id.rl_withdraw_title);
        withdrawListLayout = rootView.findViewById(R.id.rl_withdraw_list);
        headImage2 = rootView.findViewById(R.id.iv_user_head2);
        name2 = rootView.findViewById(R.id.tv_name2);
        price2 = rootView.findViewById(R.id.tv_get_price2);
        headImage1 = rootView.findViewById(R.id.iv_user_head1);
        name1 = rootView.findViewById(R.id.tv_name1);
        price1 = rootView.findViewById(R.id.tv_get_price1);
        headImage3 = rootView.findViewById(R.id.iv_user_head3);
        name3 = rootView.findViewById(R.id.tv_name3);
        price3 = rootView.findViewById(R.id.tv_get_price3);
        // The original pixel text sizes of the three price views are saved here, before any load
        // can change them, so loadData can restore them after shrinking a long amount to 8sp.
        priceSize1 = price1.getTextSize();
        priceSize2 = price2.getTextSize();
        priceSize3 = price3.getTextSize();

        ruleLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        rankImage.setOnClickListener(this);
        shopImage1.setOnClickListener(this);
        bottomImage1.setOnClickListener(this);
        bottomImage2.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        withdrawListLayout.setOnClickListener(this);

        backButton.setOnClickListener(v -> {
            activity.finish();
        });

        // Load-more is off because each load replaces the whole list with the index response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull-to-refresh goes through the same ClickUtils check as taps. When rejected,
            // while__2(1) is still called, the same call made after success and error.
            if (!ClickUtils.isFastClick()) {
                refreshLayout.finishRefresh(1);
                return;
            }

            page = 1;

            loadData();
        });

        loadData();
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by the ClickUtils check are dropped without feedback, for every id below.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.coupon:   //优惠券
                openPage(CardTicketCenterActivity.class);
                break;
            case R.id.rankImage:   //排行榜
                openPage(LuckyRankingActivity.class);
                break;
            // Both the image and image1 views open the shop page with the current token and user
            // id; nothing happens until a load has set luckyShopUrl.
            case R.id.image:
            case R.id.image1:
                if (!TextUtils.isEmpty(luckyShopUrl)) {
                    startActivity(ShoppingActivity.buildIntent(activity, luckyShopUrl, AppConfig.getToken(), RentApp.getUserInfo().getUid()));

                }
                break;
            case R.id.image2:
                openPage(LuckyStoreActivity.class);

                break;
            // The left and right lucky images request a prize with type "1" and "2" respectively.
            case R.id.image3:
                loadPrize("1");

                break;
            case R.id.image4:
                loadPrize("2");
                break;
            case R.id.rl_withdraw_list:           //红包提现
                openPage(LuckyWithdrawActivity.class);

                break;
            case R.id.rule:   //规则
                // The dialog shows ruleText from the latest successful load; its confirm button
                // only dismisses it.
                RxDialogSure exintegralDialog = new RxDialogSure(activity);
                exintegralDialog.setTitle("规则");
                exintegralDialog.setContent(ruleText);
                exintegralDialog.show();
                exintegralDialog.setSureListener(v1 -> exintegralDialog.dismiss());
                break;

            default:
                break;
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row uses GroupViewHolder, whatever the viewType.
        return new GroupViewHolder(parent);
    }

    @Override
    protected void loadData() {
        // The request is registered through the inherited addRequest; success rebuilds the list
        // and every header section from the single index response, and error shows the message as
        // a toast.
        addRequest(EasyHttp.get("lucky/v1/luckyGroup/index").execute(new HttpCallback<LGroupIndexBean>() {
            @Override
            public void onSuccess(LGroupIndexBean data) {
                // The refresh indicator is closed on both success and error, so a pull ends after
                // either reply.
                refreshLayout.finishRefresh(1);
                // Clearing before adding makes each load a full replacement, so reloads from
                // onResume or events do not duplicate rows.
                adapter.clear();
                adapter.addAll(data.getList());

                ruleText = data.getRule();

                // The process image becomes the background of processLayout once Glide delivers
                // it, and only then is the layout's height scaled.
                Glide.with(getContext()).load(data.getProcess_img().getImg_url()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable ResourceTransition<? super Drawable> transition) {
                        processLayout.setBackground(resource);
                        ViewGroup.LayoutParams layoutParams = processLayout.getLayoutParams();
                        // Height is img_h divided by (img_w / pixel width of 360dp), which keeps
                        // the image's aspect ratio at that width. Example: img_w 720, img_h 400,
                        // and 360dp equal to 1080px give ratio 0.667 and height 600px.
                        float ratio = data.getProcess_img().getImg_w() * 1.0f / DensityUtil.dpToPx(activity, 360);
                        layoutParams.height = (int) (data.getProcess_img().getImg_h() / ratio);
                        processLayout.setLayoutParams(layoutParams);

                    }
                });

                // Each lucky image is shown only when its URL is non-empty; both share img_w and
                // img_h, scaled to a 180dp width. Example: img_w 540, img_h 300, 180dp equal to
                // 540px give ratio 1.0 and height 300px. A null lucky_img leaves both views as
                // they were.
                if (data.getLucky_img() != null) {
                    if (!TextUtils.isEmpty(data.getLucky_img().getImg_url_left())) {
                        leftImage.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params1 = leftImage.getLayoutParams();
                        float ratio = data.getLucky_img().getImg_w() * 1.0f / DensityUtil.dpToPx(activity, 180);
                        params1.height = (int) (data.getLucky_img().getImg_h() / ratio);
                        leftImage.setLayoutParams(params1);

                        ImageLoader.load(activity, data.getLucky_img().getImg_url_left(), leftImage);
                    } else {
                        leftImage.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getLucky_img().getImg_url_right())) {
                        rightImage.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params2 = rightImage.getLayoutParams();
                        float ratio = data.getLucky_img().getImg_w() * 1.0f / DensityUtil.dpToPx(activity, 180);
                        params2.height = (int) (data.getLucky_img().getImg_h() / ratio);
                        rightImage.setLayoutParams(params2);

                        ImageLoader.load(activity, data.getLucky_img().getImg_url_right(), rightImage);
                    } else {
                        rightImage.setVisibility(View.GONE);
                    }
                }

                // A null rank_list_img or an empty URL hides the rank image; otherwise it is
                // scaled to a 360dp width like the process image.
                if (data.getRank_list_img() != null) {
                    if (!TextUtils.isEmpty(data.getRank_list_img().getImg_url())) {
                        rankImage.setVisibility(View.VISIBLE);

                        ViewGroup.LayoutParams params = rankImage.getLayoutParams();
                        float ratio = data.getRank_list_img().getImg_w() * 1.0f / DensityUtil.dpToPx(activity, 360);
                        params.height = (int) (data.getRank_list_img().getImg_h() / ratio);
                        rankImage.setLayoutParams(params);

                        ImageLoader.load(activity, data.getRank_list_img().getImg_url(), rankImage);
                    } else {
                        rankImage.setVisibility(View.GONE);
                    }
                } else {
                    rankImage.setVisibility(View.GONE);
                }

                // The two bottom images share img_w and img_h and are scaled to a 180dp width; a
                // null bottom_img hides both.
                if (data.getBottom_img() != null) {
                    if (!TextUtils.isEmpty(data.getBottom_img().getImg_url_one())) {
                        bottomImage1.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params3 = bottomImage1.getLayoutParams();
                        float ratio = data.getBottom_img().getImg_w() * 1.0f / DensityUtil.dpToPx(activity, 180);
                        params3.height = (int) (data.getBottom_img().getImg_h() / ratio);
                        bottomImage1.setLayoutParams(params3);

                        ImageLoader.load(activity, data.getBottom_img().getImg_url_one(), bottomImage1);
                    } else {
                        bottomImage1.setVisibility(View.GONE);
                    }

                    // luckyShopUrl is taken whenever bottom_img is present, even if image one is
                    // hidden, and stays unchanged when bottom_img is null.
                    luckyShopUrl = data.getBottom_img().getLucky_shop_url();
                    if (!TextUtils.isEmpty(data.getBottom_img().getImg_url_two())) {
                        bottomImage2.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params4 = bottomImage2.getLayoutParams();
                        float ratio = data.getBottom_img().getImg_w() * 1.0f / DensityUtil.dpToPx(activity, 180);
                        params4.height = (int) (data.getBottom_img().getImg_h() / ratio);
                        bottomImage2.setLayoutParams(params4);

                        ImageLoader.load(activity, data.getBottom_img().getImg_url_two(), bottomImage2);

                    } else {
                        bottomImage2.setVisibility(View.GONE);

                    }

                } else {
                    bottomImage1.setVisibility(View.GONE);
                    bottomImage2.setVisibility(View.GONE);
                }

                // setupBanner ignores a null or empty list, so in that case the banner keeps its
                // previous adapter.
                setupBanner(noticeBanner, data.getBanner_list());

                // With no ranking entries the whole subsidy section is hidden; otherwise entries 0
                // to 2 fill the first, second and third slots and later entries are not shown.
                if (data.getRanking_list() == null || data.getRanking_list().size() == 0) {
                    withdrawTitleLayout.setVisibility(View.GONE);
                    withdrawListLayout.setVisibility(View.GONE);
                } else {
                    withdrawTitleLayout.setVisibility(View.VISIBLE);
                    withdrawListLayout.setVisibility(View.VISIBLE);

                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#DE292A"));

                    for (int i = 0; i < data.getRanking_list().size(); i++) {
                        CashPacketIndexBean.RankingListBean rankingListBean = data.getRanking_list().get(i);
                        // The span starts at index 2, right after the two-character prefix, so it
                        // colours the amount and the trailing character. Example: money "12345.67"
                        // gives an 11-character text, over 10, so the view drops to 8sp; money
                        // "8.88" gives 7 characters and restores the saved pixel size.
                        SpannableString spannableString = new SpannableString("补贴" + rankingListBean.getMoney() + "元");
                        spannableString.setSpan(span, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (i == 0) {
                            ImageLoader.load(activity, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, headImage1);
                            name1.setText(rankingListBean.getNickname());
                            // An empty or null amount clears the price text instead of showing the
                            // prefix and suffix alone.
                            if (TextUtils.isEmpty(rankingListBean.getMoney())) {
                                price1.setText("");
                            } else {
                                if (spannableString.length() > 10) {
                                    price1.setTextSize(8);
                                } else {
                                    price1.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize1);
                                }
                                price1.setText(spannableString);
                            }
                        }
                        if (i == 1) {
                            ImageLoader.load(activity, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, headImage2);
                            name2.setText(rankingListBean.getNickname());
                            if (TextUtils.isEmpty(rankingListBean.getMoney())) {
                                price2.setText("");
                            } else {
                                if (spannableString.length() > 10) {
                                    price2.setTextSize(8);
                                } else {
                                    price2.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize2);
                                }
                                price2.setText(spannableString);
                            }
                        }
                        if (i == 2) {
                            ImageLoader.load(activity, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, headImage3);
                            name3.setText(rankingListBean.getNickname());
                            if (TextUtils.isEmpty(rankingListBean.getMoney())) {
                                price3.setText("");
                            } else {
                                if (spannableString.length() > 10) {
                                    price3.setTextSize(8);
                                } else {
                                    price3.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize3);
                                }
                                price3.setText(spannableString);
                            }
                        }

                    }

                }

                // The floating order button is bound whether or not the ranking list is empty.
                if (data.getMy_order() != null){
                    bindOrderButton(data.getMy_order().getUrl(), data.getMy_order().getJump_url());
                }
            }

            @Override
            public void onError(ApiException e) {
                // The error message is shown as a toast; the list and headers keep their previous
                // content.
                ToastUtils.show(activity, e.getMessage());
                refreshLayout.finishRefresh(1);
            }
        }));
    }

    /**
     * Binds LGMemberBean notice entries into the vertical banner; an entry without an avatar hides
     * the avatar view and shows only its content text.
     */
    static class MemberBannerAdapter extends BannerAdapter<LGMemberBean, MemberBannerAdapter.MemberViewHolder> {

        private Context context;

        public MemberBannerAdapter(Context context, List<LGMemberBean> datas) {
            super(datas);
            this.context = context;
        }

        @Override
        public MemberViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            MemberViewHolder holder = new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_group_index_banner, parent, false));
            return holder;
        }

        @Override
        public void onBindView(MemberViewHolder holder, LGMemberBean data, int position, int size) {
            // Visibility is set on both branches because banner rows are reused, so an avatar from
            // one entry cannot remain on an entry that has none.
            if (TextUtils.isEmpty(data.getAvatar())) {
                holder.avatarView.setVisibility(View.GONE);
            } else {
                holder.avatarView.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ImageUrlUtils.getFullUrl(data.getAvatar()), holder.avatarView);
            }

            holder.contentView.setText(data.getContent());
        }

        class MemberViewHolder extends RecyclerView.ViewHolder {

            public ImageView avatarView;
            public TextView contentView;

            public MemberViewHolder(@NonNull View itemView) {
                super(itemView);

                avatarView = itemView.findViewById(R.id.image);
                contentView = itemView.findViewById(R.id.content);
            }
        }
    }

    private void setupBanner(Banner banner, List<LGMemberBean> list) {
        if (list == null || list.size() < 1 || banner == null) {
            return;
        }
        // The start position is a random index from 0 to size - 1, e.g. any of 0 to 4 for five
        // entries; the banner then scrolls vertically, each transition taking 1500 ms and a new
        // entry coming every 3000 ms.
        banner.setStartPosition(new Random().nextInt(list.size()));
        banner.setAdapter(new MemberBannerAdapter(activity, list));
        banner.setOrientation(Banner.VERTICAL);
        banner.setScrollTime(1500);
        banner.setLoopTime(3000).start();
    }

    /**
     * Rule text from the latest successful load, shown by the rule dialog; null until a load
     * succeeds.
     */
    private String ruleText;

    private TextView name1;
    private TextView name2;
    private TextView name3;

    private TextView price1;
    private TextView price2;
    private TextView price3;

    private float priceSize1, priceSize2, priceSize3;

    private ImageView headImage1;
    private ImageView headImage2;
    private ImageView headImage3;
    /**
     * Tapping it opens the withdraw screen; it is hidden together with the title layout when the
     * ranking list is empty.
     */
    private BLRelativeLayout withdrawListLayout;
    private LinearLayout withdrawTitleLayout;

    /**
     * Binds one LGroupBean row: image, name, remaining-join text, card count or trial label,
     * price, button label and enabled state, and up to three joined-member avatars.
     */
    class GroupViewHolder extends BaseViewHolder<LGroupBean> {

        ImageView groupImage;
        List<ImageView> avatarViews;
        TextView makeButton;

        private ImageView moreImage;

        public GroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_gropu);

            groupImage = else__2(R.id.image);
            makeButton = else__2(R.id.make);
            moreImage = else__2(R.id.img4);

            // Avatar slots in display order; their count of three sets how many members are shown
            // and when the more image appears.
            avatarViews = new ArrayList<>();
            avatarViews.add((ImageView) else__2(R.id.img1));
            avatarViews.add((ImageView) else__2(R.id.img2));
            avatarViews.add((ImageView) else__2(R.id.img3));
        }

        @Override
        public void this__2(LGroupBean data) {
            super.this__2(data);

            ImageLoader.load(for__3(), data.getGroup_img(), groupImage);
            class__2(R.id.name, data.getGroup_name());
            // A remind_join_num above 0 is formatted with the remind_join_num string resource; 0
            // or less shows the fixed formed-group text.
            if (NumberParser.parseInt(data.getRemind_join_num()) > 0) {
                class__2(R.id.short_num, getString(R.string.remind_join_num, data.getRemind_join_num()));
            } else {
                class__2(R.id.short_num, "已成团");
            }

            // Type 3 rows show a fixed label instead of the card_num_need count.
            if (data.getType() == 3) {
                class__2(R.id.offered_num, "体验团");
            } else {
                class__2(R.id.offered_num, getString(R.string.card_num_need, data.getCard_num_need()));
            }

            class__2(R.id.group_price, data.getGroup_price());

            class__2(R.id.make, data.getBtn_msg());

            final__2(R.id.antipate, false);

            // The make button is enabled only when status is 1 and has_join is 0; any other status
            // or a non-zero has_join disables it.
            if (data.getStatus() == 1) {
                if (data.getHas_join() == 0) {
                    makeButton.setEnabled(true);
                } else {
                    makeButton.setEnabled(false);
                }
            } else {
                makeButton.setEnabled(false);
            }

            bindJoinMembers(data.getJoin_member());
        }

        private void bindJoinMembers(List<Object> participants) {
            // All slots are hidden first because holders are reused across rows; otherwise avatars
            // from an earlier row with more members would stay visible.
            for (int i = 0; i < avatarViews.size(); i++) {
                avatarViews.get(i).setVisibility(View.GONE);
            }
            moreImage.setVisibility(View.GONE);

            // Slot i is shown only when participant i exists; each entry is cast to String and
            // made a full URL, with the default avatar as placeholder.
            for (int i = 0; i < avatarViews.size(); i++) {
                if (participants.size() > i) {
                    avatarViews.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.load(for__3(), ImageUrlUtils.getFullUrl((String) participants.get(i)),
                            R.drawable.ic_default_avatar, avatarViews.get(i));
                }
            }

            // The more image appears at three or more members, so exactly three also shows it.
            // Example: 2 members show two avatars and no more image; 5 members show three avatars
            // plus the more image.
            if (participants.size() >= avatarViews.size()) {
                moreImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scroll runs only while the fragment is started: begun here, stopped in onStop; the
        // null check covers a call before initView has bound the banner.
        if (noticeBanner != null) {
            noticeBanner.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 unless the ClickUtils check rejects it.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        page = 1;
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (noticeBanner != null) {
            noticeBanner.stop();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noticeBanner != null) {
            // Releases the banner's looping when the fragment is destroyed.
            noticeBanner.destroy();
        }
    }

    /**
     * With sticky = true, a registered subscriber also receives the last SysMsgBean posted before
     * registration. Delivery is on the main thread, and each event reloads from page 1 subject to
     * the ClickUtils check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SysMsgBean sbBean) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        page = 1;
        loadData();
    }

    /**
     * 转盘奖励加载
     */
    protected void loadPrize(String type) {
        // A loading dialog is shown first and both callbacks dismiss it before doing anything
        // else.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/luckyValue/getPrize");
        request.params("type", type);

        addRequest(((JsonRequest) request).execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onSuccess(LGValueBean data) {
                dismissLoadingDialog();
                // The requested type is copied onto the response so the popup receives it with the
                // prize data.
                data.setType(type);
                new PieviewPopup(activity, data).show();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(activity, e.getMessage());
            }
        }));
    }

    /**
     * 显示浮标
     */
    private void bindOrderButton(String url, String jump_url) {
        // An empty icon URL hides the floating button; otherwise the icon is loaded and a new
        // click listener replaces the earlier one on each load.
        if (!TextUtils.isEmpty(url)) {
            floatImage.setVisibility(View.VISIBLE);
            ImageLoader.load(activity, url, floatImage);
            floatImage.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) return;
                if (!TextUtils.isEmpty(jump_url)) {
                    // Jump URLs containing /c2c/index open ShoppingActivity with the token and
                    // user id passed separately; any other URL gets token and uid added through
                    // ImageUrlUtils.appendParams and opens in WebViewActivity with an empty title.
                    // An empty jump_url makes the tap do nothing.
                    if (jump_url.contains("/c2c/index")) {
                        ShoppingActivity.start(activity, jump_url, AppConfig.getToken(), RentApp.getUserInfo().getUid());
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", AppConfig.getToken());
                        params.put("uid", RentApp.getUserInfo().getUid());
                        String urlPn = ImageUrlUtils.appendParams(jump_url, params);
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", urlPn);
                        activity.startActivity(intent);

                    }
                }
            });
        } else {
            floatImage.setVisibility(View.GONE);
        }
    }
}

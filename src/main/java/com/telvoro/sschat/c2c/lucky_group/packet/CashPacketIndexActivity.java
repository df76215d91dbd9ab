/*
 * Builds the lucky-group cash packet home screen from one index request and refreshes it when a
 * "RefreshWallet" string event arrives. initData checks the login state on deep-link launches,
 * then sets up the group list and starts both requests. On success, loadPacketIndex stores the
 * response in indexBean and calls bindData. bindData fills the balance, the next-packet countdown,
 * the three ranking slots, the notice banner, the ad image and the group list. indexBean is shared
 * with the ad image tap and the header click, so those act on whatever response arrived last.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LGroupBean;
import com.telvoro.sschat.c2c.bean.packet.CashCouplePacketBean;
import com.telvoro.sschat.c2c.bean.packet.CashPacketIndexBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.group_buy.GroupBuyDetailsActivity;
import com.telvoro.sschat.ui.group_buy.GroupMainActivity;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.CornerTransform;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 幸运团-红包活动首页
 */
public class CashPacketIndexActivity extends BaseActivity {

    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.iv_go_opening)
    ImageView ivGoOpening;
    @BindView(R.id.tv_time_count_down)
    TextView tvTimeCountDown;

    @BindView(R.id.tv_title_notice)
    Banner tvTitleNotice;   //消息列表
    @BindView(R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_rich_list)
    TextView tv_rich_list;  //富豪榜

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg1)
    TextView msg1;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.luckyGroupLl)
    LinearLayout luckyGroupLl;
    /**
     * Most recent index response. It is null until the first request succeeds, which is why the
     * header click checks it before use.
     */
    private CashPacketIndexBean indexBean;
    /**
     * At most one live timer. startCountDown cancels the old one before creating another, and
     * onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first tick and reused after that. The "00" pattern pads each part to two
     * digits.
     */
    private DecimalFormat timeFormat;
    private RecyclerArrayAdapter<LGroupBean> groupAdapter;
    /**
     * Price text size in pixels as read from the layout in initData. A slot whose amount is short
     * again is reset to this size.
     */
    private float priceTextSize;

    /**
     * Shows the loading dialog and keeps the request as a disposable. Both outcomes dismiss the
     * dialog. Only success replaces indexBean and rebinds, so a failed refresh leaves the previous
     * data on screen.
     */
    private void loadPacketIndex() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_index").execute(new HttpCallback<CashPacketIndexBean>() {
            @Override
            public void onSuccess(CashPacketIndexBean CashPacketIndexBean) {
                indexBean = CashPacketIndexBean;
                dismissLoadingDialog();
                bindData();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Requests the couple-packet status. Neither outcome changes any view or field.
     */
    private void loadCouplePacket() {
        EasyHttp.get("cashpacket/v1/cash_packet_couple").execute(new HttpCallback<CashCouplePacketBean>() {
            @Override
            public void onSuccess(CashCouplePacketBean cashCouplePacketBean) {
                cashCouplePacketBean.getStatus();
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    /**
     * time is in seconds and is turned into milliseconds, with one tick per second. When time is
     * zero or negative, any old timer is still cancelled but no new one starts. In that case the
     * views keep the visibility that bindData gave them.
     */
    private void startCountDown(long time) {
        if (countDownTimer != null) countDownTimer.cancel();
        if (time > 0) {
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeFormat == null) {
                        timeFormat = new DecimalFormat("00");
                    }
                    // Seconds left, split into parts. For 3725 s the label is 01:02:05
                    // (3725/3600=1, 3725/60%60=2, 3725%60=5). Hours are not wrapped, so 100 or
                    // more hours print as three digits.
                    long time = millisUntilFinished / 1000;
                    String h, m, s;
                    h = timeFormat.format(time / 3600);
                    m = timeFormat.format(time / 60 % 60);
                    s = timeFormat.format(time % 60);
                    tvTimeCountDown.setText(h + ":" + m + ":" + s);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the "go opening" image takes the place of the timer
                    // label.
                    ivGoOpening.setVisibility(View.VISIBLE);
                    tvTimeCountDown.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    private void bindData() {

        // bindData runs only after a successful response, so indexBean is non-null for every field
        // read below.
        tvChangePrice.setText(indexBean.getMoney());
        // Three cases pick the header state. In the first, the nearby packet has status 0 and
        // starts in the future, so only the countdown shows. In the second, it has status 0 but
        // its start has passed, so both views are hidden. In the third, there is no nearby packet
        // or its status is not 0, so only the opening image shows. For example, start_time 1000
        // and server_time 940 give a 60-second timer.
        if (indexBean.getNearby_packet() != null && indexBean.getNearby_packet().getStatus() == 0) {
            //待开抢，或者未开抢  倒计时开抢
            long time = indexBean.getNearby_packet().getStart_time() - indexBean.getServer_time();
            if (time > 0) {
                ivGoOpening.setVisibility(View.GONE);
                tvTimeCountDown.setVisibility(View.VISIBLE);
                startCountDown(time);
            } else {
                ivGoOpening.setVisibility(View.GONE);
                tvTimeCountDown.setVisibility(View.GONE);
            }

        } else {
            ivGoOpening.setVisibility(View.VISIBLE);
            tvTimeCountDown.setVisibility(View.GONE);
        }
        // An empty title keeps the text already in the view.
        if(!TextUtils.isEmpty(indexBean.getRanking_title())){
            tv_rich_list.setText(indexBean.getRanking_title());
        }

        // One span object is reused for every slot. Each SpannableString gets its own setSpan
        // call.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#DE292A"));

        // Only the first three entries fill the three slots; later entries are ignored. The slots
        // are cleared first, so with fewer than three entries the rest show the placeholder.
        ivUserHead1.setImageResource(R.drawable.xyt_renxiang);
        tvName1.setText("");
        tvGetPrice1.setText("");
        ivUserHead2.setImageResource(R.drawable.xyt_renxiang);
        tvName2.setText("");
        tvGetPrice2.setText("");
        ivUserHead3.setImageResource(R.drawable.xyt_renxiang);
        tvName3.setText("");
        tvGetPrice3.setText("");
        for (int i = 0; i < indexBean.getRanking_list().size(); i++) {
            CashPacketIndexBean.RankingListBean rankingListBean = indexBean.getRanking_list().get(i);
            // The colour span starts at index 2, which skips the two-character prefix and colours
            // the amount and the unit. For money "8.5" the string has 6 chars, and chars 2 to 6
            // are red.
            SpannableString spannableString = new SpannableString("补贴" + rankingListBean.getMoney() + "元");
            spannableString.setSpan(colorSpan, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (i == 0) {
                ImageLoader.load(mContext, AppUrls.resolveUrl(rankingListBean.getAvatar()), R.drawable.xyt_renxiang, ivUserHead1);
                tvName1.setText(rankingListBean.getNickname());
                tvGetPrice1.setText(spannableString);
                // Long amounts get a smaller font. For example, money "12345678.9" makes 13 chars,
                // which is over 10. A shorter amount gets the layout's size back.
                if(spannableString.length()>10){
                    tvGetPrice1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_8));
                }else{
                    tvGetPrice1.setTextSize(TypedValue.COMPLEX_UNIT_PX,priceTextSize);
                }
            } else if (i == 1) {
                ImageLoader.load(mContext, AppUrls.resolveUrl(rankingListBean.getAvatar()), R.drawable.xyt_renxiang, ivUserHead2);
                tvName2.setText(rankingListBean.getNickname());
                tvGetPrice2.setText(spannableString);
                if(spannableString.length()>10){
                    tvGetPrice2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_8));
                }else{
                    tvGetPrice2.setTextSize(TypedValue.COMPLEX_UNIT_PX,priceTextSize);
                }
            } else if (i == 2) {
                ImageLoader.load(mContext, AppUrls.resolveUrl(rankingListBean.getAvatar()), R.drawable.xyt_renxiang, ivUserHead3);
                tvName3.setText(rankingListBean.getNickname());
                tvGetPrice3.setText(spannableString);
                if(spannableString.length()>10){
                    tvGetPrice3.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_8));
                }else{
                    tvGetPrice3.setTextSize(TypedValue.COMPLEX_UNIT_PX,priceTextSize);
                }
            }
        }

        // Each refresh builds a new banner adapter. An empty or missing message list leaves the
        // banner unchanged.
        setupNoticeBanner(tvTitleNotice, indexBean.getMessage_list());
        showAd();
        // The ad image shows only when ad_list exists and has a non-empty image URL. Otherwise it
        // is hidden, so data from an earlier response does not stay visible.
        if (indexBean.getAd_list() != null) {
            if (!TextUtils.isEmpty(indexBean.getAd_list().getImg_url())) {
                ImageLoader.load(mContext, indexBean.getAd_list().getImg_url(), msg);
                msg.setVisibility(View.VISIBLE);
                // The handler reads indexBean at tap time, so after a refresh it uses the latest
                // ad. Rapid repeat taps are dropped by ClickUtils.isFastClick.
                msg.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // Type 1 opens the href in the web view, but only if the href is non-empty.
                    // Type 2 opens MainActivity with nav set to 1. Any other type does nothing.
                    switch (indexBean.getAd_list().getType()) {
                        case 1:
                            if (!TextUtils.isEmpty(indexBean.getAd_list().getHref())) {
                                WebViewActivity.startWithUrl(mContext, indexBean.getAd_list().getHref(), "幸运团攻略");
                            }
                            break;
                        case 2:
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("nav",1);
                            startActivity(intent);
                            break;
                    }


                });
            } else {
                msg.setVisibility(View.GONE);
            }
        } else {
            msg.setVisibility(View.GONE);
        }

        // A non-empty list replaces the adapter's items through clear and then addAll, so a
        // refresh does not append duplicates. A null or empty list hides the list. The title views
        // keep their old text in that case.
        if (indexBean.getLucky_group_list() != null && indexBean.getLucky_group_list().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            title.setText(indexBean.getLucky_group_title());
            msg1.setText("/  " + indexBean.getLucky_group_subtitle());
            groupAdapter.clear();
            groupAdapter.addAll(indexBean.getLucky_group_list());
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an ad into the flContainer frame through the shared AdCallbacks instance. This runs
     * again on every successful index load.
     */
    private void showAd() {
        FrameLayout frameLayout = findViewById(R.id.flContainer);
        AdCallbacks.getInstance().loadAd(this, frameLayout, "YOUR_AD_SLOT_ID");
    }

    /**
     * The start position is a random index in [0, size), so the first notice shown differs between
     * visits. Each item scrolls vertically in 1500 ms and the banner loops every 3000 ms. The
     * lifecycle observer links the banner to this activity.
     */
    private void setupNoticeBanner(Banner tvTitleNotice, List<CashPacketIndexBean.MessageListBean> dataList) {
        if (dataList == null || dataList.size() < 1 || tvTitleNotice == null) {
            return;
        }
        tvTitleNotice.setStartPosition(new Random().nextInt(dataList.size()));
        tvTitleNotice.setAdapter(new MessageBannerAdapter(mContext, dataList));
        tvTitleNotice.setOrientation(Banner.VERTICAL);
        tvTitleNotice.setScrollTime(1500);
        tvTitleNotice.setLoopTime(3000).start();
        tvTitleNotice.addBannerLifecycleObserver(this);
    }

    @Override
    protected int showToolBarType() {
        // Returns toolbar type 0 to BaseActivity.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_packet_index);

    }

    @Override
    protected void initData() {

        // The login check runs only when the activity was opened with a data URI. If there is no
        // user info or the token is empty, it opens the launcher and finishes before any setup, so
        // nothing is registered or requested.
        if (getIntent().getData() != null) {
            if (UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserPrefs.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            }
        }

        registerEventBus();
        // Reads the layout's price size before any binding can change it. bindData uses this value
        // to undo the smaller font.
        priceTextSize = tvGetPrice1.getTextSize();
        loadPacketIndex();
        loadCouplePacket();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new RecyclerArrayAdapter<LGroupBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        };

        recyclerView.setAdapter(groupAdapter);

        // The position is an adapter position. The group's gb_id is used to open its details
        // screen.
        groupAdapter.setOnItemClickListener(position -> {
            startActivity(GroupBuyDetailsActivity.Companion.createIntent(mContext, groupAdapter.getItem(position).getGb_id()));

        });
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so the timer does not keep ticking into the views of a destroyed
        // activity.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Any other string event is ignored. This only receives events after registerEventBus in
     * initData, which is skipped when the login check finishes the activity.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("RefreshWallet".equals(event)) {
            loadPacketIndex();
        }
    }

    @SingleClick
    @OnClick({R.id.rl_header, R.id.iv_back, R.id.rl_change, R.id.rl_withdraw_list, R.id.rl_couple_red_packet,R.id.more})
    public void onViewClicked(View view) {
        // All six clickable views bound by ButterKnife come through here and are told apart by id.
        switch (view.getId()) {
            case R.id.rl_change:
                startActivity(MyChangeActivity.class);
                break;
            case R.id.rl_header:
                // The header opens the nearby packet's detail only when the index has loaded and
                // the packet id is non-empty. Otherwise the tap does nothing.
                if (indexBean != null && indexBean.getNearby_packet() != null)
                    if (!TextUtils.isEmpty(indexBean.getNearby_packet().getId()))
                        startActivity(CashPacketDetailActivity.createIntent(mContext, indexBean.getNearby_packet().getId()));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_withdraw_list:
                startActivity(LuckyWithdrawActivity.class);
                break;
            case R.id.rl_couple_red_packet:
                startActivity(CashPacketListActivity.class);
                break;
            case R.id.more:
                startActivity(new Intent(mContext, GroupMainActivity.class));
                break;

        }
    }

    /**
     * Feeds the notice banner. Each message becomes one row of text, and tapping the row opens
     * that packet's detail screen.
     */
    static class MessageBannerAdapter extends BannerAdapter<CashPacketIndexBean.MessageListBean, MessageBannerAdapter.BannerViewHolder> {

        /**
         * Used both to inflate rows and to start the detail activity.
         */
        private Context context;

        public MessageBannerAdapter(Context context, List<CashPacketIndexBean.MessageListBean> datas) {
            super(datas);
            this.context = context;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_group_index_banner, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, CashPacketIndexBean.MessageListBean data, int position, int size) {
            // The row layout's image is hidden for every message, so each row shows text only.
            holder.image.setVisibility(View.GONE);
            // For example, nickname "A" and price "5" give "A成功领取了5元".
            String str = data.getNickname() + "成功领取了" + data.getPrice() + "元";
            holder.content.setText(str);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(CashPacketDetailActivity.createIntent(context, data.getPacket_id()));
                }
            });
        }

        /**
         * Caches the image and text views of a row so binding does not look them up again.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public ImageView image;
            public TextView content;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                image = itemView.findViewById(R.id.image);
                content = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * This is an inner class so it can reach the activity's mContext and resources for the
     * transform and Glide calls.
     */
    public class ItemViewHolder extends BaseViewHolder<LGroupBean> {

        ImageView thumbImage;
        TextView makeButton;
        RequestOptions options;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_lucky_group);
            thumbImage = (ImageView) getView(R.id.goods_thumb);
            makeButton = (TextView) getView(R.id.make);

            // The corner radius is dp_8 in pixels. Only the top two corners are rounded.
            CornerTransform transform = new CornerTransform(CashPacketIndexActivity.this.mContext, ((int) getResources().getDimension(R.dimen.dp_8)));
            //只是绘制左上角和右上角圆角
            transform.setCorners(true, true, false, false);
            // Built once per holder and reused for every item bound to it. It uses a transparent
            // placeholder while loading and a default image on error.
            options = new RequestOptions()
                    .placeholder(R.drawable.transparent_bg)
                    .error(R.drawable.ic_default_img)
                    .transform(transform);
        }

        @Override
        public void setData(LGroupBean data) {
            super.setData(data);
            // An empty image URL skips the load and clears the thumbnail.
            if (!TextUtils.isEmpty(data.getGroup_img())) {
                Glide.with(CashPacketIndexActivity.this.mContext)
                        .asBitmap()
                        .load(data.getGroup_img())
                        .apply(options)
                        .into(thumbImage);
            } else {
                Glide.with(CashPacketIndexActivity.this.mContext).clear(thumbImage);
            }

            setText(R.id.goods_name, data.getGroup_name());
            setText(R.id.goods_price, data.getGroup_price());
            setText(R.id.make, data.getBtn_msg());

            // The button is enabled only when the group's status is 1 and has_join is 0. Every
            // other combination disables it. It is set on each bind because holders are recycled.
            if (data.getStatus() == 1) {
                if (data.getHas_join() == 0) {
                    makeButton.setEnabled(true);
                } else {
                    makeButton.setEnabled(false);
                }
            } else {
                makeButton.setEnabled(false);
            }
        }
    }
}

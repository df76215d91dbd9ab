/*
 * Shows a cash red-packet home screen. It loads one index payload from the server and fills a
 * ranking of up to three users, a rotating notice banner, a countdown to a nearby packet, an image
 * advert and a horizontal list of groups. initData first checks, when the screen is opened from a
 * URI, that a stored user with a token exists. It then registers for events, starts the index and
 * couple-packet requests, and builds the list adapter. The index response is kept in indexBean,
 * which bindIndexData reads; the click handler also reads it but does nothing until the first
 * response arrives. A "RefreshWallet" event reloads the index, and the countdown timer is
 * cancelled when the screen is destroyed.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGroupBean;
import com.telvoro.talkmoney.c2c.bean.packet.CashCouplePacketBean;
import com.telvoro.talkmoney.c2c.bean.packet.CashPacketIndexBean;
import com.telvoro.talkmoney.c2c.lucky_group.GroupDetailsActivity;
import com.telvoro.talkmoney.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.popup.CoupleRedPacketPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.AdManager;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.RoundedCornerTransform;
import unnamed.ClickUtils;
import unnamed.ToastUtils;

public class CashPacketIndexActivity extends BaseActivity {

    /**
     * A vertically scrolling Banner of claim messages, filled by setupNoticeBanner, despite the
     * text-like name.
     */
    @BindView(R.id.tv_title_notice)
    Banner tvTitleNotice;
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
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    /**
     * Created in initData and refilled by bindIndexData on every successful index load.
     */
    private RecyclerArrayAdapter<LGroupBean> luckyGroupAdapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg1)
    TextView msg1;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.iv_go_opening)
    ImageView ivGoOpening;
    @BindView(R.id.tv_time_count_down)
    TextView tvTimeCountDown;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.tv_rich_list)
    TextView tv_rich_list;
    /**
     * At most one timer runs: startCountDown cancels the previous one before it creates a new one,
     * and onDestroy cancels the current one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created lazily on the first tick and reused afterwards; the "00" pattern pads each part to
     * two digits.
     */
    private DecimalFormat countFormat;
    @BindView(R.id.msg)
    ImageView msg;
    /**
     * Holds the last successful index payload and stays null until the first success.
     */
    private CashPacketIndexBean indexBean;
    @BindView(R.id.luckyGroupLl)
    LinearLayout luckyGroupLl;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * Returns without touching the banner when the list is null or empty, or when the banner is
     * null.
     */
    private void setupNoticeBanner(Banner tvTitleNotice, List<CashPacketIndexBean.MessageListBean> messageList) {
        if (messageList == null || messageList.size() < 1) {
            return;
        }
        if (tvTitleNotice == null) {
            return;
        }
        Random random = new Random();
        // Picks a random first message so that visits do not always open on the same entry; with 5
        // messages the start is 0 to 4.
        int indexStart = random.nextInt(messageList.size());
        tvTitleNotice.setStartPosition(indexStart);
        tvTitleNotice.setAdapter(new MessageBannerAdapter(mContext, messageList));
        tvTitleNotice.setOrientation(Banner.VERTICAL);
        tvTitleNotice.setScrollTime(1500);
        tvTitleNotice.setLoopTime(3000).start();

    }

    /**
     * Binds each claim message to an inflated row, and a tap on a row opens the detail screen for
     * that message's packet.
     */
    static class MessageBannerAdapter extends BannerAdapter<CashPacketIndexBean.MessageListBean, MessageBannerAdapter.BannerItemHolder> {

        private Context context;

        public MessageBannerAdapter(Context context, List<CashPacketIndexBean.MessageListBean> datas) {
            super(datas);
            this.context = context;
        }

        @Override
        public BannerItemHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerItemHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_group_index_banner, parent, false));
        }

        @Override
        public void onBindView(BannerItemHolder holder, CashPacketIndexBean.MessageListBean data, int position, int size) {
            // The row's image is always hidden; the text joins the nickname, a fixed phrase, the
            // price and a currency suffix.
            holder.imageView.setVisibility(View.GONE);
            String msg = data.getNickname() + "成功领取了" + data.getPrice() + "元";
            holder.contentText.setText(msg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(CashPacketDetailActivity.getStartIntent(context, data.getPacket_id()));
                }
            });
        }

        class BannerItemHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView contentText;
            public View itemView;

            public BannerItemHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                imageView = itemView.findViewById(R.id.image);
                contentText = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * Runs every time bindIndexData runs, so each reload asks AdManager again to fill flContainer.
     */
    private void loadFrameAd() {
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        AdManager.getInstance().showAd(this, flContainer, "YOUR_AD_SLOT_ID");
    }

    /**
     * Precondition: indexBean is non-null. Lists are not checked, and getRanking_list is read
     * without a null check.
     */
    private void bindIndexData() {
        tvChangePrice.setText(indexBean.getMoney());
        // A missing nearby packet, or any status other than 0, shows the go-opening image instead
        // of a countdown.
        if (indexBean.getNearby_packet() == null || indexBean.getNearby_packet().getStatus() != 0) {
            ivGoOpening.setVisibility(View.VISIBLE);
            tvTimeCountDown.setVisibility(View.GONE);
        } else {
            // The offset is measured against server_time rather than the device clock, and
            // startCountDown treats it as seconds.
            long offSet = indexBean.getNearby_packet().getStart_time() - indexBean.getServer_time();
            // A start time that has already passed hides both the image and the countdown.
            if (offSet <= 0) {
                ivGoOpening.setVisibility(View.GONE);
                tvTimeCountDown.setVisibility(View.GONE);
            } else {
                ivGoOpening.setVisibility(View.GONE);
                tvTimeCountDown.setVisibility(View.VISIBLE);
                startCountDown(offSet);
            }
        }
        // An empty title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(indexBean.getRanking_title())) {
            tv_rich_list.setText(indexBean.getRanking_title());
        }
        // Red span from index 2 to the end, so the two-character prefix keeps its normal color;
        // for money "12.5" the text has 8 characters and the span covers "12.5" plus the suffix.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#DE292A"));
        // Only entries 0 to 2 are shown and later entries are skipped; with fewer than three
        // entries, the unused slots keep their earlier content.
        for (int i = 0; i < indexBean.getRanking_list().size(); i++) {
            CashPacketIndexBean.RankingListBean rankingListBean = indexBean.getRanking_list().get(i);
            SpannableString priceStr = new SpannableString("补贴" + rankingListBean.getMoney() + "元");
            priceStr.setSpan(foregroundColorSpan, 2, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (i == 0) {
                ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, ivUserHead1);
                tvName1.setText(rankingListBean.getNickname());
                tvGetPrice1.setText(priceStr);
                // Text longer than 10 characters drops to size 8. For example, money "1234567.89"
                // gives 13 characters. The size is not set back for shorter text.
                if (priceStr.length() > 10) {
                    tvGetPrice1.setTextSize(8);
                }
            } else if (i == 1) {
                ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, ivUserHead2);
                tvName2.setText(rankingListBean.getNickname());
                tvGetPrice2.setText(priceStr);
                if (priceStr.length() > 10) {
                    tvGetPrice2.setTextSize(8);
                }
            } else if (i == 2) {
                ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(rankingListBean.getAvatar()), R.mipmap.xyt_renxiang, ivUserHead3);
                tvName3.setText(rankingListBean.getNickname());
                tvGetPrice3.setText(priceStr);
                if (priceStr.length() > 10) {
                    tvGetPrice3.setTextSize(8);
                }
            }
        }
        setupNoticeBanner(tvTitleNotice, indexBean.getMessage_list());

        loadFrameAd();

        // The advert image is shown only when ad_list exists and has a non-empty image URL;
        // otherwise it is hidden.
        if (indexBean.getAd_list() != null) {
            if (!TextUtils.isEmpty(indexBean.getAd_list().getImg_url())) {
                ImageLoader.load(mContext, indexBean.getAd_list().getImg_url(), msg);
                msg.setVisibility(View.VISIBLE);
                msg.setOnClickListener(view -> {
                    // The click goes on only when ClickUtils.isFastClick returns true.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // indexBean is read at click time, so after a reload the tap uses the newest
                    // advert data.
                    int type = indexBean.getAd_list().getType();
                    // Type 1 opens the href in a web view, but only when the href is non-empty;
                    // type 2 opens MainActivity with nav 1; any other type does nothing.
                    switch (type) {
                        case 1:
                            if (!TextUtils.isEmpty(indexBean.getAd_list().getHref())) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("title", "幸运团攻略");
                                intent.putExtra("url", indexBean.getAd_list().getHref());
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("nav", 1);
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

        // The section is shown only for a non-empty list. The adapter is cleared before the new
        // items are added.
        if (indexBean.getLucky_group_list() != null && indexBean.getLucky_group_list().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            title.setText(indexBean.getLucky_group_title());
            // The subtitle is shown after a slash separator that follows the title.
            msg1.setText("/  " + indexBean.getLucky_group_subtitle());
            luckyGroupAdapter.clear();
            luckyGroupAdapter.addAll(indexBean.getLucky_group_list());
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loading dialog, fetches the index as a raw string and parses it with Gson. Recode 0
     * stores and binds the data; any other recode shows the server message. The dialog is
     * dismissed on success, on a failed recode and on error.
     */
    private void loadIndexData() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_index").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic
                // ApiResult<CashPacketIndexBean> type at runtime so that Gson can fill the nested
                // data.
                Type resultType = new TypeToken<ApiResult<CashPacketIndexBean>>() {
                }.getType();
                ApiResult<CashPacketIndexBean> result = gson.fromJson(s, resultType);
                if (result.getRecode() == 0) {
                    indexBean = result.getData();
                    bindIndexData();
                } else {
                    ToastUtils.show(mContext, result.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Runs silently with no loading dialog. The popup appears only for recode 0 with status 1, and
     * errors are ignored.
     */
    private void loadCoupleRedPacket() {
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_couple").execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                Type resultType = new TypeToken<ApiResult<CashCouplePacketBean>>() {
                }.getType();
                ApiResult<CashCouplePacketBean> result = gson.fromJson(s, resultType);
                if (result.getRecode() == 0) {
                    CashCouplePacketBean couplePacket = result.getData();
                    if (couplePacket.getStatus() == 1) {
                        new CoupleRedPacketPopup(mContext).show();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }));
    }

    /**
     * offSet is in seconds and becomes milliseconds here. For example, 3725 ticks as 01:02:05,
     * since 3725/3600=1, 3725/60%60=2 and 3725%60=5. Hours do not wrap, so 90000 shows 25:00:00.
     */
    private void startCountDown(long offSet) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A non-positive offset starts no timer, though a previous timer has already been
        // cancelled.
        if (offSet > 0) {
            countDownTimer = new CountDownTimer(offSet * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (countFormat == null) {
                        countFormat = new DecimalFormat("00");
                    }
                    long second = millisUntilFinished / 1000;
                    String hour = countFormat.format(second / 60 / 60);
                    String minute = countFormat.format(second / 60 % 60);
                    String second_first = countFormat.format(second % 60);
                    tvTimeCountDown.setText(hour + ":" + minute + ":" + second_first);

                }

                @Override
                public void onFinish() {
                    // When the time runs out, the countdown text is hidden and the go-opening
                    // image returns, as on the status-not-0 path.
                    ivGoOpening.setVisibility(View.VISIBLE);
                    tvTimeCountDown.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    @Override
    protected void initData() {
        // Only a launch that carries data (a URI) is checked for a login.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Looks up the stored user row with id 1. With no row or an empty token, the screen
            // opens LauncherActivity and closes, and the return skips every request and setup
            // below.
            UserInfoBean self = LitePal.find(UserInfoBean.class, 1L);
            if (self == null || TextUtils.isEmpty(self.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            }
        }

        // Needed for onEventMainThread to receive "RefreshWallet".
        registerEventBus();

        // bindIndexData uses luckyGroupAdapter, which is assigned below, so it must be set by the
        // time the index response is handled.
        loadIndexData();
        loadCoupleRedPacket();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        luckyGroupAdapter = new RecyclerArrayAdapter<LGroupBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        };
        recyclerView.setAdapter(luckyGroupAdapter);
        // A tap passes the clicked LGroupBean itself to GroupDetailsActivity.
        luckyGroupAdapter.setOnItemClickListener(position -> {
            startActivity(GroupDetailsActivity.newIntent(mContext, luckyGroupAdapter.getItem(position)));
        });
    }

    /**
     * Each holder builds its image options once: a rounded-corner transform of 8 dp converted to
     * pixels, a transparent placeholder and a default error image.
     */
    public class ItemViewHolder extends BaseViewHolder<LGroupBean> {
        private RequestOptions requestOptions;
        ImageView goodsThumb;
        TextView makeButton;

        public ItemViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_home_lucky_group);
            RoundedCornerTransform transform = new RoundedCornerTransform(mContext, DensityUtil.dpToPx(mContext, 8));
            transform.setCorners(true, true, false, false);
            requestOptions = new RequestOptions()
                    .placeholder(R.drawable.transparent_bg)
                    .error(R.drawable.ic_default_img)
                    .transform(transform);

            goodsThumb = getView(R.id.goods_thumb);
            makeButton = getView(R.id.make);
        }

        @Override
        public void setData(LGroupBean data) {
            super.setData(data);

            // With an empty image URL, no load is started and the thumbnail is cleared.
            if (!TextUtils.isEmpty(data.getGroup_img())) {
                RequestBuilder<Bitmap> thumbBuilder = Glide.with(mContext)
                        .asBitmap();
                thumbBuilder.load(data.getGroup_img())
                        .apply(requestOptions)
                        .into(goodsThumb);
            } else {
                Glide.with(mContext).clear(goodsThumb);
            }
            setText(R.id.goods_name, data.getGroup_name());
            setText(R.id.goods_price, data.getGroup_price());
            setText(R.id.make, data.getBtn_msg());
            // The button is enabled only when status is 1 and has_join is 0; every other
            // combination disables it.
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

    /**
     * Handles the header, back and navigation taps, and each tap must first pass the ClickUtils
     * check.
     */
    @OnClick({com.sobot.chat.R.id.iv_back, R.id.more, R.id.rl_header, R.id.rl_change, R.id.rl_couple_red_packet, R.id.rl_withdraw_list})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_change:
                readyGo(MyChangeActivity.class);
                break;
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.more:
                startActivity(new Intent(mContext, LuckyGroupActivity.class));
                break;
            // Before the first load, or with no nearby packet or an empty id, a header tap does
            // nothing.
            case R.id.rl_header:
                if (indexBean != null) {
                    if (indexBean.getNearby_packet() != null) {
                        if (!TextUtils.isEmpty(indexBean.getNearby_packet().getId())) {
                            startActivity(CashPacketDetailActivity.getStartIntent(mContext, indexBean.getNearby_packet().getId()));
                        }
                    }
                }
                break;
            case R.id.rl_couple_red_packet:
                readyGo(CashPacketListActivity.class);
                break;
            case R.id.rl_withdraw_list:
                readyGo(LuckyWithdrawActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_packet_index);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Cancelling first stops later ticks and onFinish from touching views after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Any event string other than "RefreshWallet" is ignored.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("RefreshWallet".equals(event)) {
            loadIndexData();
        }
    }

}

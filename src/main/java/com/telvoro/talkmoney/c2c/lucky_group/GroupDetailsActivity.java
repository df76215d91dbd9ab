/*
 * Shows one lucky-group session and lets the user join it: a banner, rules, prices, winners, a
 * scrolling list of joined members and join or auto-join buttons. The screen is first bound from a
 * group passed in the intent, or from a deep-link id once a stored login token is found; either
 * way it is refreshed from the lucky/v1/luckyGroup/detail request. Every refresh (pull-down,
 * EventBus event, or return from recharge, card purchase or customer service) goes through
 * loadDetail, which stores the result in groupBean and calls bindGroup. Click handlers read that
 * shared groupBean, so they act on whatever the last bind showed.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ImageUrlUtils;
import com.adapter.IBannerAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.X5WebView;
import com.view.dialog.RxDialogSureCancel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.c2c.bean.LGAutoJoinBean;
import com.telvoro.talkmoney.c2c.bean.LGMemberBean;
import com.telvoro.talkmoney.c2c.bean.LGroupBean;
import com.telvoro.talkmoney.popup.LuckyAutoJoinPopup;
import com.telvoro.talkmoney.ui.mine.customer.CustomerActivity;
import com.telvoro.talkmoney.ui.mine.wallet.RechargeActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.RxActivityResult;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The session currently on screen; loadDetail replaces it on each successful response, and
     * every click handler reads it.
     */
    LGroupBean groupBean;
    BLTextView joinButton;
    /**
     * Created on the first auto-join click and reused afterwards; bindGroup pushes fresh data into
     * it once it exists.
     */
    LuckyAutoJoinPopup autoJoinPopup;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private Banner bannerView;
    private TextView messageView;
    private LinearLayout rulesLayout;
    private BLRelativeLayout goodsInfoLayout;
    private TextView priceView;
    private TextView cardNumView;
    private ImageView shareView;
    private BLTextView economizeView;
    private BLTextView sessionView;
    private TextView nameView;
    private ImageView avatarView1;
    private ImageView avatarUpView1;
    private ImageView avatarView2;
    private ImageView avatarUpView2;
    private ImageView avatarView3;
    private ImageView avatarUpView3;
    private TextView nickNameView3;
    private TextView nickNameView2;
    private TextView nickNameView1;
    private TextView differenceNumView;
    private TextView hasNumView;
    private RecyclerView evaluateRecyclerView;
    private X5WebView webView;
    private RelativeLayout titleBarLayout;
    private ImageView backView;
    private ImageView kefuView;
    private RelativeLayout bottomLayout;
    private TextView handleView;
    private TextView existView;
    private BLTextView autoJoinButton;
    private RecyclerArrayAdapter<Object> memberAdapter;//参团成员
    private RelativeLayout groupMemberLayout;
    private RelativeLayout groupMemberRvLayout;
    private ImageView oneImageView;
    private RelativeLayout towDotLayout;
    private RelativeLayout threeDotLayout;
    /**
     * Created lazily in bindGroup the first time members are shown; it drives the auto-scroll of
     * the member list through message 1.
     */
    private Handler handler;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are looked up later in initView, so this method
        // touches none of the fields.
        setContentView(com.telvoro.talkmoney.R.layout.activity_group_details);
    }

    /**
     * Finds every view, wires click and refresh listeners and ties the member-list auto-scroll to
     * scroll state. It must run before memberAdapter is attached or any bind happens, since those
     * use the fields set here.
     */
    private void initView() {
        refreshLayout = findViewById(R.id.aix);
        scrollView = findViewById(com.telvoro.talkmoney.R.id.mScrollView);
        bannerView = findViewById(R.id.gt);
        messageView = findViewById(com.telvoro.talkmoney.R.id.messge);
        rulesLayout = findViewById(com.telvoro.talkmoney.R.id.rules);
        goodsInfoLayout = findViewById(com.telvoro.talkmoney.R.id.goods_info);
        priceView = findViewById(com.telvoro.talkmoney.R.id.price);
        cardNumView = findViewById(com.telvoro.talkmoney.R.id.card_num);
        shareView = findViewById(com.telvoro.talkmoney.R.id.share);
        economizeView = findViewById(com.telvoro.talkmoney.R.id.economize);
        sessionView = findViewById(com.telvoro.talkmoney.R.id.session);
        nameView = findViewById(com.telvoro.talkmoney.R.id.name);
        avatarView1 = findViewById(com.telvoro.talkmoney.R.id.avatar1);
        avatarUpView1 = findViewById(com.telvoro.talkmoney.R.id.avatar_up1);
        avatarView2 = findViewById(com.telvoro.talkmoney.R.id.avatar2);
        avatarUpView2 = findViewById(com.telvoro.talkmoney.R.id.avatar_up2);
        avatarView3 = findViewById(com.telvoro.talkmoney.R.id.avatar3);
        avatarUpView3 = findViewById(com.telvoro.talkmoney.R.id.avatar_up3);
        nickNameView3 = findViewById(com.telvoro.talkmoney.R.id.nickName3);
        nickNameView2 = findViewById(com.telvoro.talkmoney.R.id.nickName2);
        nickNameView1 = findViewById(com.telvoro.talkmoney.R.id.nickName1);
        differenceNumView = findViewById(com.telvoro.talkmoney.R.id.difference_num);
        hasNumView = findViewById(com.telvoro.talkmoney.R.id.has_num);
        evaluateRecyclerView = findViewById(com.telvoro.talkmoney.R.id.evaluateRecyclerView);
        webView = findViewById(com.telvoro.talkmoney.R.id.webView);
        titleBarLayout = findViewById(com.telvoro.talkmoney.R.id.title_bar);
        backView = findViewById(com.telvoro.talkmoney.R.id.back);
        kefuView = findViewById(com.telvoro.talkmoney.R.id.kefu);
        bottomLayout = findViewById(com.telvoro.talkmoney.R.id.bottom);
        handleView = findViewById(com.telvoro.talkmoney.R.id.handle);
        existView = findViewById(com.telvoro.talkmoney.R.id.exist);
        joinButton = findViewById(com.telvoro.talkmoney.R.id.btn);
        autoJoinButton = findViewById(com.telvoro.talkmoney.R.id.auto_btn);
        groupMemberLayout = findViewById(com.telvoro.talkmoney.R.id.group_member);
        groupMemberRvLayout = findViewById(com.telvoro.talkmoney.R.id.group_member_rv);
        oneImageView = findViewById(com.telvoro.talkmoney.R.id.oneImage);
        towDotLayout = findViewById(com.telvoro.talkmoney.R.id.towDot);
        threeDotLayout = findViewById(com.telvoro.talkmoney.R.id.threeDot);

        // The back button is listed here but onClick handles it ahead of the fast-click check.
        joinButton.setOnClickListener(this);
        autoJoinButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        backView.setOnClickListener(this);
        kefuView.setOnClickListener(this);

        // Only pull-to-refresh is used; with no group loaded yet there is no id to request, so the
        // refresh is just closed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            if (groupBean != null) {
                loadDetail(groupBean.getGb_id());
            } else {
                refreshLayout.finishRefresh(1);
            }
        });

        // Keeps the auto-scroll going: each smooth scroll started by the handler ends in IDLE,
        // which queues the next message 1 two seconds later. A user drag or fling removes the
        // pending message so the list does not jump while being touched.
        evaluateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (handler != null) {
                        handler.removeMessages(1);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the rules strip from scratch on each bind; a null or empty list hides the strip
     * instead of leaving old rows behind.
     */
    private void showRules(List<String> rules) {
        if (rules == null || rules.size() == 0) {
            rulesLayout.setVisibility(View.GONE);
            return;
        }
        rulesLayout.setVisibility(View.VISIBLE);
        // Without clearing, every refresh would append another copy of the rules.
        rulesLayout.removeAllViews();

        for (String rule : rules) {
            TextView tv = new TextView(mContext);
            tv.setCompoundDrawablePadding(DensityUtil.dpToPx(mContext, 5));
            tv.setText(rule + "     ");
            tv.setTextSize(12);
            tv.setTextColor(0xff363636);
            // Each row gets its own 12dp by 12dp icon to the left of the text, with 5dp of padding
            // between them.
            Drawable img_off = ContextCompat.getDrawable(mContext, com.telvoro.talkmoney.R.mipmap.xyt_select);
            img_off.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12), DensityUtil.dpToPx(mContext, 12));
            tv.setCompoundDrawables(img_off, null, null, null);
            rulesLayout.addView(tv);
        }
    }

    /**
     * Fetches the session by gb_id and, on success, makes it the new groupBean and rebinds the
     * whole screen. Both outcomes close the pull-refresh spinner and the loading dialog, so this
     * is safe to call from the refresh listener as well as from other triggers. Errors only show a
     * toast and keep the old data.
     */
    final void loadDetail(String gbId) {
        showLoadingDialog("");

        HttpRequest request = EasyHttp.get("lucky/v1/luckyGroup/detail");
        request.params("gb_id", gbId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<LGroupBean>() {
            @Override
            public void onSuccess(LGroupBean item) {
                refreshLayout.finishRefresh(1);
                dismissLoadingDialog();

                // groupBean must be set before binding, because the click handlers rely on it
                // matching what is displayed.
                groupBean = item;
                bindGroup(groupBean);
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(1);
                dismissLoadingDialog();

                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Builds the intent for the non-deep-link path; initData reads the group back from the
     * LuckGroupData extra.
     */
    public static Intent newIntent(Context context, LGroupBean item) {
        Intent i = new Intent(context, GroupDetailsActivity.class);
        i.putExtra("LuckGroupData", item);
        return i;
    }

    /**
     * Pushes every field of a session onto the screen. It can run many times (initial extra, then
     * each refresh), so each section either overwrites or clears what an earlier bind left.
     */
    private void bindGroup(LGroupBean data) {
        //滚动栏
        List<String> imgs = data.getGroup_imgs();
        IBannerAdapter adapter = new IBannerAdapter(imgs, (url, imageView) -> {
            ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(url), imageView, com.telvoro.talkmoney.R.drawable.shape_placeholder, 800);
        });
        bannerView.setAdapter(adapter);
        bannerView.setIndicator(new CircleIndicator(mContext));
        // The banner cycles images every 3000 ms; images load through ImageUrlUtils with a
        // placeholder.
        bannerView.setLoopTime(3000).start();
        bannerView.start();

        //规则
        showRules(data.getRules());
        //优惠券说明
        messageView.setText(data.getCoupon_desc());
        //商品信息
        nameView.setText(data.getGroup_name());
        //本场次
        if (TextUtils.isEmpty(data.getToday_times())) {
            sessionView.setVisibility(View.GONE);
        } else {
            sessionView.setVisibility(View.VISIBLE);
            sessionView.setText(data.getToday_times());
        }
        economizeView.setText(data.getRebate_msg());
        priceView.setText(data.getGroup_price());
        // Type 3 is the wallet-paid session: it shows a fixed label instead of a card count here,
        // and it switches the payment texts below and the checks in onJoinClick.
        if (data.getType() == 3)
            cardNumView.setText("(体验场)");
        else
            cardNumView.setText(String.format("即%s张幸运卡", data.getCard_num_need()));

        differenceNumView.setText(String.format("本场差%s人成团", data.getRemind_join_num()));
        hasNumView.setText(String.format("已参团%s人", data.getHas_join_num()));

        joinButton.setText(data.getBtn_msg());
        // Three states. Status 1 with has_join 0 enables joining and shows the cost (wallet amount
        // for type 3, otherwise the card count). Status 1 after the user has joined disables the
        // button and shows how many people are still missing. Any other status disables it and
        // shows the full-group count.
        if (data.getStatus() == 1) {
            if (data.getHas_join() == 0) {
                joinButton.setEnabled(true);
                if (data.getType() == 3) {
                    handleView.setText(String.format("应付：¥%s", data.getGroup_price()));
                    existView.setText(String.format("钱包剩余¥%s", data.getMoney()));
                } else {
                    handleView.setText(String.format("应付：%s张幸运卡", data.getCard_num_need()));
                    existView.setText(String.format("当前有%s张可用幸运卡", data.getCard_num_no_use()));
                }
            } else {
                joinButton.setEnabled(false);
                handleView.setText("待开抢");
                existView.setText(String.format("还差%s人成团", data.getRemind_join_num()));
            }
        } else {
            joinButton.setEnabled(false);
            handleView.setText("正在开抢，请等待");
            existView.setText(String.format("已满%s人参团", data.getLower_lottery_num()));
        }

        //中奖名单
        showLuckMembers(data.getLuck_member());

        //参团成员
        memberAdapter.clear();
        // The list is cleared first so a refresh with no members leaves it empty. When members
        // exist, both member sections are shown and the list goes to memberAdapter.class__2.
        if (data.getJoin_member() != null && data.getJoin_member().size() > 0) {
            groupMemberLayout.setVisibility(View.VISIBLE);
            groupMemberRvLayout.setVisibility(View.VISIBLE);
            memberAdapter.class__2(data.getJoin_member());
            // Only one handler is ever created, so later binds reuse it and do not stack more
            // timers; the first message is queued two seconds after creation.
            if (handler == null) {
                // scrolls the member list forward every 2 seconds, wrapping to the start
                handler = new Handler() {
                    @Override
                    public void handleMessage(@androidx.annotation.NonNull Message msg) {
                        if (msg.what == 1) {
                            RecyclerView.LayoutManager layoutManager = evaluateRecyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                // Jumps seven rows past the first visible one and wraps to the top
                                // once that passes the end. For example, if the first visible item
                                // is 3 the target is 10; if import__2() returns 8, then 10 > 7 and
                                // the scroll goes back to position 0.
                                int position = linearLayoutManager.findFirstVisibleItemPosition() + 7;
                                if (position > memberAdapter.import__2() - 1) {
                                    position = 0;
                                }
                                evaluateRecyclerView.smoothScrollToPosition(position);
                            }
                        }
                        super.handleMessage(msg);
                    }
                };
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        } else {
            groupMemberLayout.setVisibility(View.GONE);
            groupMemberRvLayout.setVisibility(View.GONE);
        }

        //分享
        if (data.getShare_info() != null) {
            // The share icon is shown only when share info exists, which lets the share click rely
            // on it.
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }


        //自动参团按钮
        LGAutoJoinBean joinInfo = data.getJoin_info();
        // With no join info at all, neither the auto-join button nor the main button's visibility
        // is changed, so both keep their earlier state.
        if (joinInfo != null) {
            if (TextUtils.isEmpty(joinInfo.getAuto_btn())) {
                autoJoinButton.setVisibility(View.GONE);
            } else {
                autoJoinButton.setVisibility(View.VISIBLE);
                autoJoinButton.setText(joinInfo.getAuto_btn());
            }
            // Auto-join status "1" hides the manual join button.
            if (joinInfo.getAuto_status().equals("1")) {
                joinButton.setVisibility(View.GONE);
            } else {
                joinButton.setVisibility(View.VISIBLE);
            }

            // Keeps an already created popup in step with the refreshed session.
            if (autoJoinPopup != null) {
                autoJoinPopup.bindGroup(data);
            }
        }
    }

    /**
     * Checks the user's balance before asking for confirmation. If they are short, a dialog offers
     * recharge (type 3) or card purchase, and returning from that screen reloads the session.
     * Otherwise msg is filled and a confirmation dialog sends the join request.
     */
    private void onJoinClick() {
        if (groupBean == null) return;

        String msg = null;
        if (groupBean.getType() == 3) {
            // Wallet check for type 3. For example, money "5.00" and price "9.90" give an overage
            // of -4.9, so the recharge dialog opens instead of the confirmation.
            float overage = NumberParser.parseFloat(groupBean.getMoney()) - NumberParser.parseFloat(groupBean.getGroup_price());
            if (overage < 0) {
                RxDialogSureCancel exitDialog = new RxDialogSureCancel(mContext);
                exitDialog.setTitle("钱包余额不足");
                exitDialog.setContent("本场次为体验场，无需购买幸运卡，仅使用余额参与");
                exitDialog.setSureText("去充值");
                exitDialog.setSureListener(v -> {
                    exitDialog.dismiss();
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("walletRecharge", true);
                    intent.putExtra("paySwitchType", 1);
                    addDisposable(RxActivityResult
                            .on(mContext)
                            .startIntent(intent)
                            .subscribe(result -> {
                                loadDetail(groupBean.getGb_id());
                            }));
                });
                exitDialog.show();
            } else {
                msg = String.format("本场次为体验场，参团将扣除钱包¥%s，抢到获得的优惠券不可退款", groupBean.getGroup_price());
            }
        } else {
            // Card check for other types. With 2 unused cards and 5 needed, the overage is -3, so
            // the purchase dialog opens.
            int overage = NumberParser.parseInt(groupBean.getCard_num_no_use()) - NumberParser.parseInt(groupBean.getCard_num_need());
            if (overage < 0) {
                RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                confirmDialog.setTitle("幸运卡不足");
                // The shortfall is the overage with the sign flipped; with the numbers above the
                // dialog reports that 3 more cards are needed.
                int need = NumberParser.parseInt(groupBean.getCard_num_need()) - NumberParser.parseInt(groupBean.getCard_num_no_use());
                confirmDialog.setContent(String.format("本场需要%s张幸运卡，您还差%d张卡才能参团", groupBean.getCard_num_need(), need));
                confirmDialog.setSureText("去购买");
                confirmDialog.setSureListener(v -> {
                    confirmDialog.dismiss();
                    Intent intent = new Intent(mContext, BuyCardActivity.class);
                    intent.putExtra("type", 1);
                    addDisposable(RxActivityResult
                            .on(mContext)
                            .startIntent(intent)
                            .subscribe(result -> {
                                loadDetail(groupBean.getGb_id());
                            }));
                });
                confirmDialog.show();
            } else {
                msg = String.format("本场需要%s张幸运卡，抢到获得的优惠券不可退款", groupBean.getCard_num_need());
            }
        }

        // A null msg means a shortfall dialog was shown instead, so there is nothing to confirm.
        if (msg == null) return;

        RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
        confirmDialog.setTitle("确认参团");
        confirmDialog.setContent(msg);
        confirmDialog.setSureText("确认");
        confirmDialog.setSureListener(v -> {
            // The button is disabled before the request is sent, so it cannot be tapped again
            // while the join is in flight. The result is handled by GroupJoinCallback, which gets
            // this activity.
            joinButton.setEnabled(false);
            confirmDialog.dismiss();
            showLoadingDialog("");

            HttpRequest request = EasyHttp.post("lucky/v1/luckyGroup/join");
            request.params("gb_id", groupBean.getGb_id());
            addDisposable(((PostRequest) request).execute(new GroupJoinCallback(this)));
        });
        confirmDialog.show();
    }

    //中奖名单
    private void showLuckMembers(List<LGMemberBean> list) {
        // With no winners, all three badges go to the empty image and nothing else changes, so
        // avatars and names from an earlier bind stay in place.
        if (list == null || list.size() == 0) {
            avatarUpView1.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang0);
            avatarUpView2.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang0);
            avatarUpView3.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang0);
            return;
        }

        int size = list.size();
        // A single winner uses the one-image layout and hides both multi-winner layouts; only slot
        // 1 is filled.
        if (size == 1) {
            oneImageView.setVisibility(View.VISIBLE);
            towDotLayout.setVisibility(View.GONE);
            threeDotLayout.setVisibility(View.GONE);

            LGMemberBean good = list.get(0);
            ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(good.getAvatar()), com.telvoro.talkmoney.R.drawable.ic_default_avatar, avatarView1);
            avatarUpView1.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang1);
            nickNameView1.setText(good.getNickname());
            return;
        }

        // Two or more winners fill slots by index. Entries past index 2 are ignored, and with
        // exactly two winners slot 3 keeps its previous contents. The one-image and dot layouts
        // are not touched on this path.
        for (int i = 0; i < list.size(); i++) {
            LGMemberBean good = list.get(i);
            if (i == 0) {
                ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(good.getAvatar()), com.telvoro.talkmoney.R.drawable.ic_default_avatar, avatarView1);
                avatarUpView1.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang1);
                nickNameView1.setText(good.getNickname());
            } else if (i == 1) {
                ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(good.getAvatar()), com.telvoro.talkmoney.R.drawable.ic_default_avatar, avatarView2);
                avatarUpView2.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang1);
                nickNameView2.setText(good.getNickname());
            } else if (i == 2) {
                ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(good.getAvatar()), com.telvoro.talkmoney.R.drawable.ic_default_avatar, avatarView3);
                avatarUpView3.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_huojiang1);
                nickNameView3.setText(good.getNickname());
            }
        }
    }

    /**
     * Sets up the event bus, views and member adapter, then picks the data source. A deep-link URI
     * needs a stored login token and fetches the session by its id query parameter. Without a URI,
     * the group comes from the intent extra, is bound at once, and is then refreshed from the
     * server.
     */
    @Override
    protected void initData() {
        registerEventBus();
        initView();

        // Each row is a MemberViewHolder. The list uses a vertical LinearLayoutManager, which is
        // the only layout type the auto-scroll handler acts on.
        memberAdapter = new RecyclerArrayAdapter<Object>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MemberViewHolder(parent);
            }
        };
        evaluateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateRecyclerView.setAdapter(memberAdapter);

        Uri data = getIntent().getData();
        if (data != null) {
            // The LitePal user record with id 1 holds the login token. Without a token the app
            // goes to LauncherActivity and this screen closes before any request is made.
            UserInfoBean userBean = LitePal.find(UserInfoBean.class, 1L);
            if (userBean == null || TextUtils.isEmpty(userBean.getToken())) {
                startActivity(new Intent(GroupDetailsActivity.this, LauncherActivity.class));
                finish();
                return;
            }
            loadDetail(data.getQueryParameter("id"));
        } else {
            groupBean = (LGroupBean) getIntent().getSerializableExtra("LuckGroupData");
            // The passed-in member list is cleared before the first bind, so the member section
            // starts hidden and fills only after loadDetail returns.
            groupBean.getJoin_member().clear();
            bindGroup(groupBean);
            loadDetail(groupBean.getGb_id());
        }
    }

    /**
     * Any LGroupBean posted on the event bus reloads the session named by that event's gb_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(LGroupBean item) {
        loadDetail(item.getGb_id());
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the fast-click guard, so it always closes the screen.
        if (v.getId() == com.telvoro.talkmoney.R.id.back) {
            finish();
            return;
        }

        // The other buttons go on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case com.telvoro.talkmoney.R.id.btn://参团
                onJoinClick();
                break;
            case com.telvoro.talkmoney.R.id.share://分享
                ShareInfoBean shareInfo = groupBean.getShare_info();
                if (shareInfo != null) {
                    ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(), ImageUrlUtils.getImageUrl(shareInfo.getShare_img()), shareInfo.getShare_url());
                }
                break;
            case com.telvoro.talkmoney.R.id.kefu:
                // Customer service is opened for a result so the session is reloaded when the user
                // comes back.
                addDisposable(RxActivityResult
                        .on(mContext)
                        .startIntent(new Intent(mContext, CustomerActivity.class))
                        .subscribe(result -> {
                            if (groupBean != null) {
                                loadDetail(groupBean.getGb_id());
                            }
                        }));
                break;
            case com.telvoro.talkmoney.R.id.auto_btn:
                if (autoJoinPopup == null) {
                    // The popup is built once with the current group; later clicks rebind it to
                    // the latest groupBean before showing it, and a click while it is already
                    // showing does nothing.
                    autoJoinPopup = new LuckyAutoJoinPopup(mContext, groupBean);
                }
                if (autoJoinPopup.isShowing()) return;

                autoJoinPopup.bindGroup(groupBean);
                autoJoinPopup.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops any queued auto-scroll message so the handler does not scroll the list after
            // the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * One joined member per row: avatar, nickname, masked phone number and join message.
     */
    class MemberViewHolder extends BaseViewHolder<Object> {
        ImageView avatarView;

        public MemberViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.talkmoney.R.layout.item_lucky_group_member);
            avatarView = (ImageView) else__2(com.telvoro.talkmoney.R.id.avatar);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);

            try {
                JSONObject jsonObject;

                // items arrive as maps; serialise them back to JSON text
                String json = new Gson().toJson(data);
                jsonObject = new JSONObject(json);
                // Gson turns the item into text, JSONObject parses that text, and Gson reads it
                // back as LGMemberBean, giving typed getters for the row.
                LGMemberBean member = new Gson().fromJson(jsonObject.toString(), LGMemberBean.class);

                ImageLoader.load(getContext(), ImageUrlUtils.getImageUrl(member.getAvatar()), avatarView);
                class__2(com.telvoro.talkmoney.R.id.nickName, member.getNickname());
                // The mobile number is shown masked through NumberParser.maskPhone.
                class__2(com.telvoro.talkmoney.R.id.phone, NumberParser.maskPhone(member.getMobile()));
                class__2(com.telvoro.talkmoney.R.id.rebate, member.getJoin_msg());
            } catch (Exception ignored) {
                avatarView.setImageDrawable(null);
                class__2(com.telvoro.talkmoney.R.id.nickName, "");
                class__2(com.telvoro.talkmoney.R.id.phone, "");
                class__2(com.telvoro.talkmoney.R.id.rebate, "");
            }
        }
    }
}

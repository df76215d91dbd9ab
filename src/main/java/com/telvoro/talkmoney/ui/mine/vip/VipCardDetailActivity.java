/*
 * Shows the details of either the regular card or the new-user trial card, chosen by the boolean
 * "isNew" extra, and lets the user share the card to chats or go on to exchange it. initData reads
 * the flag, sets the title and labels, wires the exchange button and calls loadCardDetail. When
 * that request succeeds, the response is stored in cardDetail and drawn by showCardDetail. Both
 * the toolbar share action and the exchange button read cardDetail, so they depend on that load
 * having succeeded. A completed purchase in BuyVipCardActivity is passed back to the caller as
 * RESULT_OK before this screen closes.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.MenuBean;
import com.ImageUrlUtils.ApiUrls;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.entity.mine.VipCardDetailBean;
import com.telvoro.talkmoney.popup.SharePopup;
import com.telvoro.talkmoney.popup.SureCancelPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.telvoro.talkmoney.ui.friend.select.SelectGroupsActivity;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.RxActivityResult;

import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 人脉卡详情页面、新人体验卡详情
 */

public class VipCardDetailActivity extends BaseActivity {

    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    /**
     * True for the new-user trial card. It selects card_type "1" or "2" in the request, the title
     * and labels, and card_id "1" or "0" in shared messages.
     */
    private boolean isNew;
    /**
     * Null until loadCardDetail succeeds; the share click returns early while it is still null.
     */
    private VipCardDetailBean cardDetail;

    /**
     * Requests the card detail with card_type "1" for the trial card and "2" otherwise, and
     * registers the request with addDisposable. On error only a toast is shown, which leaves
     * cardDetail null and the exchange button disabled.
     */
    private void loadCardDetail() {
        HttpRequest request = EasyHttp.get(ApiUrls.vipCardDetail);
        request.addParam("card_type",isNew?"1":"2");
        addDisposable(((GetRequest) request).execute(new HttpCallback<VipCardDetailBean>() {
            @Override
            public void onSuccess(VipCardDetailBean data) {
                // Stored before the views are filled so the share and exchange handlers later read
                // the same response.
                cardDetail = data;
                showCardDetail(data);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    private void showCardDetail(VipCardDetailBean data) {
        // Each of the three images reads its URL straight from the response, so each image object
        // must be present in the data.
        ImageLoader.load(mContext, data.getCard_image().getUrl(), ivImage1);
        ImageLoader.load(mContext, data.getRights_and_interests_image().getUrl(), ivImage2);
        ImageLoader.load(mContext, data.getNotice_image().getUrl(), ivImage3);
        // The price shown is the number of lucky coupons the card costs, the same value the
        // exchange click compares with the user's balance.
        tvCardPrice.setText(data.getLucky_coupon_num());
        tvOriginalPrice.setText("原价" + data.getOriginal_price());
        // An empty or null price_auxiliary keeps the label that initData set for the card type.
        if (!TextUtils.isEmpty(data.getPrice_auxiliary())) {
            tvRightBtn.setText(data.getPrice_auxiliary());
        }
        // Only is_exchange 0 enables the button; 1 and every other value leave it disabled.
        if (data.getIs_exchange() == 0) {
            tvExchange.setEnabled(true);
        } else if (data.getIs_exchange() == 1) {
            tvExchange.setEnabled(false);
        } else {
            tvExchange.setEnabled(false);
        }
        // The button text comes from user_level_text whatever the enabled state.
        tvExchange.setText(data.getUser_level_text());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_detail);
        // setCompoundDrawables draws nothing without bounds, so the share icon is given a 24dp
        // square before it is placed on the toolbar's right view.
        Drawable drawable = getResources().getDrawable(R.drawable.common_share_black);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 24.0F), DensityUtil.dpToPx(mContext, 24.0F));
        getRightView().setCompoundDrawables(drawable, null, null, null);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtils.isFastClick returns true; otherwise it is
                // dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (cardDetail == null) {
                    return;
                }
                // Offers two targets: position 0 opens the friend picker, and any other position
                // opens the group picker.
                SharePopup sharePopup = new SharePopup(mContext);
                List<MenuBean> menus = new ArrayList<>();
                MenuBean friendMenu = new MenuBean(R.drawable.chwl_fzhy, "我的好友", 0);
                MenuBean groupMenu = new MenuBean(R.drawable.chwl_fxql, "我的群组", 1);
                menus.add(friendMenu);
                menus.add(groupMenu);
                sharePopup.updateMenus(menus, new SharePopup.OnItemClickListener<MenuBean>() {
                    @Override
                    public void onItemClick(MenuBean data, int position) {
                        if (position == 0) {
                            // Each picker is opened through RxActivityResult and acted on only for
                            // RESULT_OK. The selection is read from the "selectedFriends" or
                            // "selectedGroups" serializable extra and passed to shareCard with the
                            // other list null.
                            addDisposable(RxActivityResult.on(mContext)
                                    .startIntent(SelectFriendsActivity.newSingleSelectIntent(mContext, 7, false))
                                    .subscribe(result -> {
                                        if (result.resultCode() == Activity.RESULT_OK) {
                                            List<FriendBean> selectedFriends = (List<FriendBean>) result.data()
                                                    .getSerializableExtra("selectedFriends");
                                            shareCard(selectedFriends, null);
                                        }
                                    }));
                        } else {
                            addDisposable(RxActivityResult.on(mContext)
                                    .startIntent(SelectGroupsActivity.createIntent(mContext))
                                    .subscribe(result -> {
                                        if (result.resultCode() == Activity.RESULT_OK) {
                                            List<GroupInfoBean> selectedGroups = (List<GroupInfoBean>) result.data()
                                                    .getSerializableExtra("selectedGroups");
                                            shareCard(null, selectedGroups);
                                        }
                                    }));

                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one "VipCard" message for each selected friend as a one-to-one chat and for each
     * selected group as a group chat; either list may be null, and the same map is reused for
     * every message. It reads cardDetail's share data, which the share click checked for null.
     * Afterwards it shows a success toast and posts "ReceiveImMessage" on the default EventBus,
     * whatever the number of messages sent.
     */
    private void shareCard(List<FriendBean> selectedFriends, List<GroupInfoBean> selectedGroups) {
        Map<String, String> map = new HashMap<>();
        map.put("img_url", cardDetail.getShare_data().getImg());
        map.put("title", cardDetail.getShare_data().getTitle());
        map.put("content", cardDetail.getShare_data().getContent());
        //是否是新人体验卡：1是新人卡、0是普通人脉卡
        map.put("card_id",isNew ? "1":"0");
        //虚拟卡片消息类型：人脉卡：VipCard
        map.put("VipCard","1");
        if(selectedFriends!=null){
            for (FriendBean friendBean : selectedFriends) {
                ChatMessageSender.getInstance().sendMessage("VipCard", map, friendBean.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
        }
        if(selectedGroups!=null){
            for (GroupInfoBean groupInfoBean : selectedGroups) {
                ChatMessageSender.getInstance().sendMessage("VipCard", map, groupInfoBean.getGroupid(), EMMessage.ChatType.GroupChat);
            }
        }
        ToastUtils.showToast(mContext,"分享成功");
        EventBus.getDefault().post("ReceiveImMessage");
    }

    /**
     * Builds the launch intent; the "isNew" key must match the one initData reads, which falls
     * back to false when absent.
     */
    public static Intent createIntent(Context context, boolean isNew) {
        Intent intent = new Intent(context, VipCardDetailActivity.class);
        intent.putExtra("isNew", isNew);
        return intent;
    }

    @Override
    protected void initData() {
        isNew = getIntent().getBooleanExtra("isNew", false);
        if (isNew) {
            setTitle("新人体验卡");
            tvRightBtn.setText("新人专享");
            //设置划横线
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Only the trial card shows the struck-through original price; the regular card hides
            // it.
            tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            setTitle("人脉卡");
            tvRightBtn.setText("超值兑换");
            tvOriginalPrice.setVisibility(View.GONE);
        }
        // Stays disabled until showCardDetail sees is_exchange 0, so the handler below can only
        // run once cardDetail has been set.
        tvExchange.setEnabled(false);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                // Counts as verified only when is_bio is exactly "1"; null, empty or any other
                // value leads to the verification prompt.
                boolean auth = !TextUtils.isEmpty(userInfoBean.getIs_bio()) && userInfoBean.getIs_bio().equals("1");
                if (!auth) {
                    SureCancelPopup sureCancelPopup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSure() {
                            // Confirming opens the verification screen; cancelling just closes the
                            // prompt.
                            readyGo(AuthenCenterActivity.class);
                        }
                    });
                    sureCancelPopup.setTitleText("未实人认证");
                    sureCancelPopup.setContentText("您未进行实人认证，兑换必须是实人认证成功的账号，请您先去实人认证~");
                    sureCancelPopup.setCancelText("");
                    sureCancelPopup.setSureText("去认证");
                    Drawable sureBackground = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                            .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                            .setGradientAngle(0)
                            .build();
                    sureCancelPopup.setSureBackground(sureBackground);
                    sureCancelPopup.show();
                    return;
                }
                // Blocks the exchange when the coupon cost exceeds the balance. For example, a
                // cost of "50" against a balance of "30" shows the shortage prompt, while equal
                // values go on to the purchase.
                if (NumberParser.parseFloat(cardDetail.getLucky_coupon_num()) > NumberParser
                        .parseNumber(cardDetail.getCurrent_lucky_coupon_num())) {
                    //您当前的幸运券不足
                    SureCancelPopup tipPopup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSure() {
                        }
                    });
                    tipPopup.setTitleText("幸运券不足");
                    tipPopup.setContentText("每日签到、看广告视频、领红包和消费推广等都可以获得幸运券奖励！");
                    tipPopup.setCancelText("");
                    tipPopup.setSureText("知道了");
                    Drawable sureBackground = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                            .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                            .setGradientAngle(0)
                            .build();
                    tipPopup.setSureBackground(sureBackground);
                    tipPopup.show();
                    return;
                }
                // Passes the trial flag, coupon cost and share data on to the purchase screen.
                // When it returns RESULT_OK, this screen reports RESULT_OK and closes, so its
                // caller can reload.
                Intent intent = new Intent(mContext, BuyVipCardActivity.class);
                intent.putExtra("isNew", isNew);
                intent.putExtra("luckCoupleNum",cardDetail.getLucky_coupon_num());
                intent.putExtra("shareDataBean",cardDetail.getShare_data());
                addDisposable(RxActivityResult.on(mContext).startIntent(intent)
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }));
            }
        });
        loadCardDetail();
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen makes its requests directly, without a presenter.
        return null;
    }
}

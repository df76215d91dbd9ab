/*
 * Shows the detail page for one of two VIP cards and lets the user share the card or go on to buy
 * it; a boolean intent extra picks the card. initData reads the flag, sets the labels for that
 * card type, wires up the exchange button and calls loadCardDetail. When the load succeeds, the
 * response is stored in cardDetail and showCardDetail fills the views. The share button in the
 * title bar and the exchange button both read cardDetail, so sharing does nothing until a load has
 * succeeded. Sharing sends one chat event message to each chosen friend or group.
 */
package com.telvoro.sschat.ui.mine.vip;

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

import com.AppUrls;
import com.base.BaseActivity;
import com.bean.MenuBean;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.mine.VipCardDetailBean;
import com.telvoro.sschat.popup.SharePopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.telvoro.sschat.ui.friend.select.SelectGroupsActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class VipCardDetailActivity extends BaseActivity {
    /**
     * Holds the last successful response. It stays null until loadCardDetail succeeds, and the
     * share click checks it before building its menu.
     */
    private VipCardDetailBean cardDetail;
    /**
     * Read from the "isNew" extra in initData, false when the extra is absent. It selects the
     * card_type request parameter, the labels and the card_id sent with shares.
     */
    private boolean newUser;


    /**
     * The "isNew" key must match the one initData reads; if it does not, the page falls back to
     * the non-new card.
     */
    public static Intent newIntent(Context context, boolean newUser) {
        Intent intent = new Intent(context, VipCardDetailActivity.class);
        intent.putExtra("isNew", newUser);
        return intent;
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_detail);

        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to 24dp
        // square before the icon is attached. Without setBounds the icon would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.common_share_black);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_24), (int) getResources().getDimension(R.dimen.dp_24));
        getRightView().setCompoundDrawables(drawable, null, null, null);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early unless isFastClick returns true, so repeated taps do not stack
                // popups.
                if (!ClickUtils.isFastClick()) return;

                if (cardDetail != null) {
                    SharePopup sharePopup = new SharePopup(mContext);
                    List<MenuBean> menus = new ArrayList<>();
                    MenuBean iconItem1 = new MenuBean(R.drawable.chwl_fzhy, "我的好友", 0);
                    MenuBean iconItem2 = new MenuBean(R.drawable.chwl_fxql, "我的群组", 1);
                    menus.add(iconItem1);
                    menus.add(iconItem2);
                    // Position 0 is the friends entry and any other position is the groups entry,
                    // matching the order in which the two MenuBeans were added.
                    sharePopup.setItemsWithListener(menus, (item, position) -> {
                        if (position == 0) {
                            // Uses the overload that takes a result callback. The picker's
                            // selection comes back under "selectedFriends" and is shared only on
                            // RESULT_OK, with null passed for groups.
                            startActivityForResult(SelectFriendsActivity.createIntent(mContext, 7, false), (resultCode, data) -> {
                                if (resultCode == RESULT_OK) {
                                    List<FriendBean> friends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                                    shareToFriendsAndGroups(friends, null);
                                }
                            });
                        } else {
                            // Same flow for groups: it reads "selectedGroups" and passes null for
                            // friends.
                            startActivityForResult(SelectGroupsActivity.getStartIntent(mContext), (resultCode, data) -> {
                                if (resultCode == RESULT_OK) {
                                    List<GroupInfoBean> groups = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
                                    shareToFriendsAndGroups(null, groups);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the card detail with card_type "1" for the new-user card and "2" otherwise. The
     * returned request is registered through addDisposable.
     */
    private void loadCardDetail() {
        String url = AppUrls.ApiPath.cardDetailPath;
        HttpRequest request = EasyHttp.get(url);
        request.params("card_type", newUser ? "1" : "2");
        addDisposable(((GetRequest) request).execute(new HttpCallback<VipCardDetailBean>() {
            @Override
            public void onSuccess(VipCardDetailBean bean) {
                // Stored before rendering, so the share and exchange handlers work on the same
                // data that is on screen.
                cardDetail = bean;
                showCardDetail(bean);
            }

            @Override
            public void onError(ApiException e) {
                // On failure cardDetail keeps its previous value and the labels set in initData
                // stay in place.
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    private void showCardDetail(VipCardDetailBean bean) {
        // The card image loads without a width. The two lower images load with a width parsed from
        // each image's getWith value.
        ImageLoader.load(mContext, bean.getCard_image().getUrl(), ivImage1);
        ImageLoader.loadWithWidth(mContext, bean.getRights_and_interests_image().getUrl(), ivImage2, NumberParser.parseInt(bean.getRights_and_interests_image().getWith()));
        ImageLoader.loadWithWidth(mContext, bean.getNotice_image().getUrl(), ivImage3, NumberParser.parseInt(bean.getNotice_image().getWith()));

        // The price shown is the required lucky-coupon count, the same value the exchange click
        // later compares against the user's balance.
        tvCardPrice.setText(bean.getLucky_coupon_num());
        tvOriginalPrice.setText("原价" + bean.getOriginal_price());

        // When the server sends an empty value, the label that initData set for this card type
        // stays.
        if (!TextUtils.isEmpty(bean.getPrice_auxiliary())) {
            tvRightBtn.setText(bean.getPrice_auxiliary());
        }

        // Only is_exchange 0 enables the button. A value of 1, or any other value, leaves it
        // disabled.
        if (bean.getIs_exchange() == 0) {
            tvExchange.setEnabled(true);
        } else if (bean.getIs_exchange() == 1) {
            tvExchange.setEnabled(false);
        } else {
            tvExchange.setEnabled(false);
        }
        tvExchange.setText(bean.getUser_level_text());
    }

    @Override
    protected void initData() {
        newUser = getIntent().getBooleanExtra("isNew", false);

        // The new-user card shows its original price struck through. The other card hides that
        // view, so the text showCardDetail writes there stays invisible for it.
        if (newUser) {
            setTitle("新人体验卡");
            tvRightBtn.setText("新人专享");

            // The strike-through is only applied on the new-user card.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            setTitle("人脉卡");
            tvRightBtn.setText("超值兑换");
            tvOriginalPrice.setVisibility(View.GONE);
        }

        // Stays disabled until showCardDetail sees is_exchange 0; a disabled view does not deliver
        // clicks, so the handler below waits for a successful load.
        tvExchange.setEnabled(false);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
                // Exchanging requires a real-person verified account
                boolean isAuth = !TextUtils.isEmpty(userInfo.getIs_bio()) && userInfo.getIs_bio().equals("1");
                if (!isAuth) {
                    // The cancel text is set to empty, and confirming opens AuthenCenterActivity.
                    SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSure() {
                            startActivity(AuthenCenterActivity.class);
                        }
                    });
                    popup.setTitleText("未实人认证");
                    popup.setContentText("您未进行实人认证，兑换必须是实人认证成功的账号，请您先去实人认证~");
                    popup.setCancelText("");
                    popup.setSureText("去认证");
                    // Builds a 20dp rounded background with a horizontal gradient (angle 0)
                    // between two fixed colors. The insufficient-coupon popup rebuilds the same
                    // style.
                    Drawable sureBackground = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                            .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                            .setGradientAngle(0).build();
                    popup.setSureBackground(sureBackground);
                    popup.show();
                } else {
                    // Example: a required count of "30" against a balance of "25" gives 30 > 25
                    // and shows the insufficient popup. A balance of "30" or more goes on to
                    // purchase, because equality passes.
                    int luckCoupleNum = NumberParser.parseInt(cardDetail.getLucky_coupon_num());
                    int currentLuckNum = NumberParser.parseInt(cardDetail.getCurrent_lucky_coupon_num());
                    if (luckCoupleNum > currentLuckNum) {
                        // Both callbacks are empty, so this popup only informs and closes.
                        SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSure() {

                            }
                        });
                        popup.setTitleText("幸运券不足");
                        popup.setContentText("每日签到、看广告视频、领红包和消费推广等都可以获得幸运券奖励！");
                        popup.setCancelText("");
                        popup.setSureText("知道了");
                        Drawable sureBackground = new DrawableCreator.Builder()
                                .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                                .setGradientColor(Color.parseColor("#FFDCAD"), Color.parseColor("#FECB87"))
                                .setGradientAngle(0).build();
                        popup.setSureBackground(sureBackground);
                        popup.show();
                    } else {
                        // Hands the card type, the required coupon count as a string and the share
                        // data to the purchase screen.
                        Intent intent = new Intent(mContext, BuyVipCardActivity.class);
                        intent.putExtra("isNew", newUser);
                        intent.putExtra("luckCoupleNum", cardDetail.getLucky_coupon_num());
                        intent.putExtra("shareDataBean", cardDetail.getShare_data());
                        // If the purchase screen returns RESULT_OK, this page returns RESULT_OK to
                        // its own caller and closes.
                        startActivityForResult(intent, (resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                }
            }
        });
        // Runs after the labels and listener are set, so a response can overwrite the default
        // labels.
        loadCardDetail();
    }

    /**
     * Sends the card to each chosen friend and group as a "VipCard" event message; a null list is
     * skipped. cardDetail is read without a check, so this relies on the null check in the share
     * click.
     */
    private void shareToFriendsAndGroups(List<FriendBean> friends, List<GroupInfoBean> groups) {
        // One map built from the share data is reused for every recipient. card_id is "1" for the
        // new-user card and "0" otherwise, unlike the "2" used for card_type.
        Map<String, String> extData = new HashMap<>();
        extData.put("img_url", cardDetail.getShare_data().getImg());
        extData.put("title", cardDetail.getShare_data().getTitle());
        extData.put("content", cardDetail.getShare_data().getContent());
        extData.put("card_id", newUser ? "1" : "0");
        extData.put("VipCard", "1");

        if (friends != null) {
            for (FriendBean bean : friends) {
                // A one-to-one chat addressed by the friend's member id.
                DemoHelper.getInstance().sendEventMessage("VipCard", extData, bean.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
        }

        if (groups != null) {
            for (GroupInfoBean bean : groups) {
                // A group chat addressed by the group id.
                DemoHelper.getInstance().sendEventMessage("VipCard", extData, bean.getGroupid(), EMMessage.ChatType.GroupChat);
            }
        }
        // Runs after both loops, even when both lists are null or empty, and posts
        // "ReceiveImMessage" to EventBus. Nothing here waits for or checks the send results.
        ToastUtils.show(mContext, "分享成功");
        EventBus.getDefault().post("ReceiveImMessage");
    }
}

/*
 * Shows another member's (or the user's own) profile page: header, badges, follow state, action
 * buttons and five content tabs. One of three static starters launches it with a "uid" extra plus
 * optional "from", "avatar", "nickName" and "canAddfriend" extras. initData reads those extras,
 * paints any avatar and nickname it was given, and builds the tabs and fragments. It then records
 * a view for other users and calls loadMemberInfo, which stores the reply in memberHome and hands
 * it to bindMemberInfo. bindMemberInfo fans out to bindAuthBadges, bindFollowState,
 * bindActionButtons and bindRuleTips, all of which read the shared memberHome and uid, so
 * memberHome must be set before any bind runs.
 */
package com.telvoro.talkmoney.ui.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.do_;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.ImageUrlUtils;
import com.ImageUrlUtils.ApiUrls;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.jaren.lib.view.LikeView;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.DistanceUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;
import com.telvoro.talkmoney.entity.friend.FriendSettingRepBean;
import com.telvoro.talkmoney.entity.friend.MemberHomeBean;
import com.telvoro.talkmoney.entity.mine.BannerBean;
import com.telvoro.talkmoney.im.ui.VideoCallActivity;
import com.telvoro.talkmoney.popup.WeChatLockPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.talkmoney.ui.mine.userinfo.SelfVideoActivity;
import com.telvoro.talkmoney.ui.mine.vip.VipCentreActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx_activity_result2.RxActivityResult;

import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ImagePreviewHelper;
import unnamed.ActivityNavigator;
import unnamed.PermissionHelper;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.NumberParser;

/**
 * The header is bound twice, once optimistically from launch extras and again from the server. Any
 * later edit, whether a settings result, an EventBus FriendInfoBean or a follow toggle, rebinds
 * from the same memberHome object.
 */
public class FriendInfoActivity extends BaseActivity {

    @BindView(R.id.index_play)
    ImageView index_play;
    @BindView(R.id.photo)
    ImageView photo;//头像
    @BindView(R.id.photoBg)
    ImageView photoBg;
    @BindView(com.telvoro.sschat.R.id.at2)
    TabLayout tabLayout;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ping_id)
    TextView pingId;//赚钱号
    @BindView(R.id.like)
    TextView like;//获赞
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.area)
    TextView area;//区域
    @BindView(R.id.detail)
    TextView detail;//个人资料
    @BindView(R.id.wx)
    TextView wx;//微信号
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.iv_more_black)
    ImageView ivMoreBlack;
    @BindView(R.id.iv_more_white)
    ImageView ivMoreWhite;
    @BindView(R.id.layout_collapse)
    RelativeLayout layoutCollapse;
    @BindView(R.id.layout_normal)
    RelativeLayout layoutNormal;
    @BindView(R.id.titlePhoto)
    ImageView titlePhoto;
    @BindView(R.id.titleNickName)
    TextView titleNickName;
    @BindView(R.id.addFriend)
    BLLinearLayout addFriend;
    @BindView(R.id.toChat)
    BLLinearLayout toChat;
    @BindView(R.id.nickName)
    TextView nickName;

    @BindView(R.id.addIv)
    ImageView addIv;
    @BindView(R.id.addTv)
    TextView addTv;
    //    好友id
    private String uid;
    //    个人页面信息
    private MemberHomeBean memberHome;
    /**
     * Created in initData and passed to the dynamic and photo fragments, so avatar previews and
     * tab previews share it; onBackPressed asks it first before finishing.
     */
    private do_ imageWatcher;
    /**
     * Page-source code forwarded unchanged to AddFriendApplyActivity; startWithAddOption always
     * sends "4", and the other starters pass whatever the caller gives.
     */
    private String from;
    /**
     * Read with a default of true, so only startWithAddOption can turn it off; when false the
     * add-friend button shows a toast instead of opening the apply screen.
     */
    private boolean canAddFriend;
    //    相册显示fragment
    private FriendPhotoFragment photoFragment;
    //    其他用户 关注状态
    @BindView(R.id.like_iv)
    LikeView like_iv;
    @BindView(R.id.like_tv)
    TextView like_tv;
    //    认证标识vip
    @BindView(R.id.renzheng_vip)
    LinearLayout renzheng_vip;
    @BindView(R.id.vip_msg)
    TextView vip_msg;
    //    人脸认证
    @BindView(R.id.renzheng_face)
    LinearLayout renzheng_face;
    //    技能认证
    @BindView(R.id.renzheng_skill)
    LinearLayout renzheng_skill;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.tv_personal_age)
    TextView tvPersonalAge;
    @BindView(R.id.chatLl)
    LinearLayout chatLl;
    @BindView(R.id.rule_tips)
    TextView ruleTips;
    /**
     * Only ever set to 1, and loadMemberInfo shows its loading dialog only in that mode and only
     * when no avatar extra was passed.
     */
    private int loadMode = 1;

    /**
     * Passes avatar and nickname as extras so initData can paint the header before the network
     * reply. The two Pair names must match the names initData gives photo and nickName, or the
     * shared-element animation has no target.
     */
    public static void startWithTransition(Activity activity,
                                           String userId,
                                           String from,
                                           ImageView photo,
                                           TextView nickName,
                                           String avatar,
                                           String nickname) {
        Intent intent = new Intent(activity, FriendInfoActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("from", from);
        intent.putExtra("avatar",avatar);
        intent.putExtra("nickName",nickname);

        ContextCompat.startActivity(activity,
                intent,
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity,
                                new Pair<View, String>(photo, "friendDetail:header:image"),
                                new Pair<View, String>(nickName, "friendDetail:header:text"))
                        .toBundle());
    }

    /**
     * 用户id
     * 页面来源
     *
     * @param context
     * @param userId
     * @param from
     */
    public static void start2(Context context, String userId, String from) {
        // Sends no avatar extra, so the first loadMemberInfo call shows the loading dialog;
        // canAddfriend is absent and therefore reads as true.
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Used where adding may be forbidden by group rules: canAddfriend false makes the add button
     * show the group-ban toast.
     */
    public static void startWithAddOption(Context context, String uid, boolean canAddfriend) {
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("canAddfriend", canAddfriend);
        intent.putExtra("from", "4");
        context.startActivity(intent);
    }

    /**
     * Overwrites uid with the id the server returned. Lines below read memberHome rather than
     * bean, which works because both callers pass memberHome itself. A new caller that passes a
     * different bean would mix two objects.
     */
    private void bindMemberInfo(MemberHomeBean bean) {
        uid = bean.getInfo().getId();
        // The formatted distance gets an online or offline suffix, for example a distance followed
        // by "•在线", with green or grey text and pin icon to match.
        distance.setText(DistanceUtils.formatDistance(bean.getInfo().getLatitude(), bean.getInfo().getLongitude()));
        if (bean.getInfo().getIs_online() == 1) {
            distance.setTextColor(ContextCompat.getColor(mContext,R.color.green400));
            distance.append("•在线");
            location_iv.setImageResource(R.mipmap.location_green);
        } else {
            distance.setTextColor(ContextCompat.getColor(mContext,R.color.grey550));
            distance.append("•离线");
            location_iv.setImageResource(R.mipmap.location_grey);
        }
        // The play badge over the avatar appears only when the member has uploaded a self video.
        if (!TextUtils.isEmpty(bean.getBanner().getSelf_video())) {
            index_play.setVisibility(View.VISIBLE);
        } else {
            index_play.setVisibility(View.GONE);
        }
        // With an empty background URL nothing is loaded, so whatever photoBg already shows stays
        // in place.
        if (!TextUtils.isEmpty(bean.getBanner().getBg_img())) {
            ImageLoader.loadWithWidth(mContext, bean.getBanner().getBg_img(), photoBg, 800);
        }
        ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(bean.getInfo().getAvatar()), photo);
        ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(bean.getInfo().getAvatar()), titlePhoto);
        // With a self video, the tap goes through openSelfVideo, which first checks the viewer's
        // own video. Otherwise it previews the avatar alone: a one-item URI list whose index 0 is
        // mapped to the photo view for the zoom animation.
        photo.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getBanner().getSelf_video())) {
                openSelfVideo(bean.getBanner().getSelf_video(),ImageUrlUtils.getImageUrl(bean.getInfo().getAvatar()));
            } else {
                List<Uri> l = new ArrayList<>();
                l.add(Uri.parse(ImageUrlUtils.getImageUrl(bean.getInfo().getAvatar())));
                SparseArray<ImageView> ivx = new SparseArray<>();
                ivx.put(0, photo);
                imageWatcher.show(photo, ivx, l);
            }
        });
        tvPersonalAge.setText(bean.getInfo().getAge());

        // One rounded 15dp background builder serves both branches; only the fill colour and sex
        // icon differ.
        DrawableCreator.Builder builder=new DrawableCreator.Builder();
        builder.setCornersRadius(DensityUtil.dpToPx(mContext,15));

        // Only the string "1" picks the male icon and blue fill; any other value, null included,
        // takes the female styling.
        if ("1".equals(bean.getInfo().getSex())){
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sex_man);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(drawable, null, null, null);
            builder.setSolidColor(ContextCompat.getColor(mContext,R.color.lightbluea400));
            tvPersonalAge.setBackground(builder.build());
        }else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sex_woman);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(drawable, null, null, null);
            builder.setSolidColor(ContextCompat.getColor(mContext,R.color.red400));
            tvPersonalAge.setBackground(builder.build());
        }

        // Friends get a small edit icon before the nickname. Tapping it opens DataSettingActivity
        // and reloads the profile when that screen returns RESULT_OK, the same flow as the more
        // buttons in onClick.
        if (bean.getInfo().getIs_friend() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.writetjr_w);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 14), DensityUtil.dpToPx(mContext, 14));
            nickName.setCompoundDrawables(drawable, null, null, null);
            nickName.setOnClickListener(v -> {
                // The tap proceeds only when ClickUtils.isFastClick() returns true; every click
                // handler in this class uses the same guard.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                if (memberHome != null) {
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(DataSettingActivity.getStartIntent(mContext, memberHome.getInfo()))
                            .subscribe(result -> {
                                if (result.resultCode() == Activity.RESULT_OK) {
                                    loadMode = 1;
                                    loadMemberInfo(uid);
                                }
                            }));
                }
            });
            // With remark "Amy" and nickname "Lee", the header shows "Amy(Lee)" while the
            // collapsed title bar shows just "Amy".
            if (TextUtils.isEmpty(bean.getInfo().getRemark_name())) {
                nickName.setText(bean.getInfo().getNickname());
                titleNickName.setText(bean.getInfo().getNickname());
            } else {
                nickName.setText(bean.getInfo().getRemark_name() + "(" + bean.getInfo().getNickname() + ")");
                titleNickName.setText(bean.getInfo().getRemark_name());
            }

        } else {
            // Clears an edit icon a previous bind may have set, since this method runs again after
            // reloads and events.
            nickName.setCompoundDrawables(null, null, null, null);
            nickName.setText(bean.getInfo().getNickname());
            titleNickName.setText(bean.getInfo().getNickname());
        }

        pingId.setText("赚钱号：" + bean.getInfo().getPing_id());
        // Read from memberHome, which is the same object as bean for both callers.
        FriendInfoBean info = memberHome.getInfo();
        like.setText(info.getLike_num());
        fans.setText(info.getFlower_num());
        // The area row is hidden when the province is empty; otherwise it shows province and city
        // separated by a space.
        if (TextUtils.isEmpty(info.getProvince())) {
            area.setVisibility(View.GONE);
        } else {
            area.setText(info.getProvince() + " " + info.getCity());
        }
        //vip认证是否显示
        bindAuthBadges(memberHome.getAuth());

        detail.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()){
                return;
            }
            FriendDetailsActivity.start(mContext, info.getId(), info.getAvatar(), info.getNickname());
        });
        //微信号展示
        wx.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()){
                return;
            }
            // The viewer's own level_id is parsed as an int; above 0 reveals the WeChat popup.
            // Zero or lower shows a dialog whose confirm button opens VipCentreActivity.
            if (NumberParser.parseInt(UserManager.getInstance().getUserInfo().getLevel_id()) > 0) {
                new WeChatLockPopup(mContext, info.getWechat()).showPopupWindow();
            } else {
                RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                confirmDialog.setTitle("您还不是会员");
                confirmDialog.setContent("随时聊会员才查看对方的微信号，请先开通会员");
                confirmDialog.setSureText("去开通");
                confirmDialog.setSureListener(hadler -> {
                    confirmDialog.dismiss();
                    mContext.startActivity(new Intent(mContext, VipCentreActivity.class));
                });
                confirmDialog.show();
            }
        });
//        关注
        like_iv.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()){
                return;
            }
            // The heart flips at once for feedback. The follow flag is read at click time from
            // bean.getInfo(), which is the same object toggleFollow updates, so consecutive taps
            // alternate.
            like_iv.toggle();
            toggleFollow(bean.getInfo().getIs_follow());
        });
        // The initial state is set without animation so that a rebind does not replay the heart
        // effect.
        bindFollowState(bean, false);
//        绑定底部两个按钮
        bindActionButtons(bean.getInfo().getIs_friend(),bean.getFriend_setting_rep());
//        绘制标签
        bindRuleTips(bean.getInfo().getTips());
        // photoFragment is created in initData before the first load, so this guard only matters
        // if the binding ever runs without it.
        if (null != photoFragment) {
            photoFragment.showPhotos(bean.getBanner().getImg());
        }
        // Updates the local chat user cache off the main thread. A missing entry is created. An
        // existing one is rewritten when the nickname or avatar differs, or when a non-empty
        // remark differs from the stored one.
        new Thread(() -> {
            EaseUser easeUser = ChatMessageSender.getInstance().getUserMap().get(uid);
            if (null == easeUser) {
                EaseUser userTmp = new EaseUser(uid);
                userTmp.setNickname(bean.getInfo().getNickname());
                userTmp.setAvatar(ImageUrlUtils.getImageUrl(bean.getInfo().getAvatar()));
                userTmp.setRemark_name(bean.getInfo().getRemark_name());
                ChatMessageSender.getInstance().saveUser(userTmp);
            } else {
                //                数据库用户数据过期 更新一下
                if (!easeUser.getNickname().equals(bean.getInfo().getNickname()) ||
                        !easeUser.getAvatar().equals(bean.getInfo().getAvatar()) ||
                        !TextUtils.isEmpty(bean.getInfo().getRemark_name()) && !bean.getInfo().getRemark_name().equals(easeUser.getRemark_name())) {
                    easeUser.setNickname(bean.getInfo().getNickname());
                    easeUser.setAvatar(ImageUrlUtils.getImageUrl(bean.getInfo().getAvatar()));
                    easeUser.setRemark_name(bean.getInfo().getRemark_name());
                    ChatMessageSender.getInstance().saveUser(easeUser);
                }
            }
        }).start();
    }

    /**
     * Hides the whole bottom bar on the viewer's own profile. Friends get chat plus voice/video.
     * Non-friends get a chat toast and either an apply-limit tip or the add-friend flow.
     */
    private void bindActionButtons(int isFriend, FriendSettingRepBean friendSettingRepBean) {
        if (UserManager.getInstance().getUserInfo().getUid().equals(uid)){
            chatLl.setVisibility(View.GONE);
            return;
        }else {
            chatLl.setVisibility(View.VISIBLE);
        }

        if (isFriend == 1) {
            toChat.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()){
                    return;
                }

                ActivityNavigator.openChat(mContext, memberHome.getInfo().getId(), memberHome.getInfo().getNickname(), ImageUrlUtils.getImageUrl(memberHome.getInfo().getAvatar()),false);
            });

            // Friends see the add button restyled as a white 24dp pill with blue "语音视频" text that
            // starts a video call.
            Drawable d = new DrawableCreator.Builder().setSolidColor(ContextCompat.getColor(mContext,R.color.white))
                    .setCornersRadius(DensityUtil.dpToPx(mContext,24)).build();
            addIv.setImageResource(R.mipmap.chwl_video);
            addTv.setText("语音视频");
            addTv.setTextColor(0xFF2f82f4);
            addFriend.setBackground(d);
            addFriend.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()){
                    return;
                }
                startVideoCall(memberHome.getInfo().getId());
            });

        } else {
            toChat.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()){
                    return;
                }
                ToastUtils.show(mContext, "非好友不能聊天，请先添加TA为好友");
            });
            // A positive apply limit leaves the button's look as the layout defines it and only
            // shows the server's tip text, if any, on tap.
            if (memberHome.getApply() != null && memberHome.getApply().getIs_limit() > 0) {
                addFriend.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()){
                        return;
                    }
                    if (!TextUtils.isEmpty(memberHome.getApply().getTip())) {
                        ToastUtils.show(mContext, memberHome.getApply().getTip());
                    }
                });
            } else {
                // This branch resets icon, text and colour because a rebind may follow an earlier
                // friend state.
                addIv.setImageResource(R.mipmap.chwl_addfriends);
                addTv.setText("添加好友");
                addTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                addFriend.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()){
                        return;
                    }
                    if (canAddFriend) {
                        startActivity(AddFriendApplyActivity.createIntent(mContext, memberHome.getInfo().getId(), memberHome.getInfo().getNickname(), from));
                    } else {
                        ToastUtils.show(mContext, "该群禁止成员互加好友");
                    }
                });
            }
        }
    }

    /**
     * Called from initData and after settings screens return OK. Each success replaces memberHome
     * and rebinds everything.
     */
    private void loadMemberInfo(String userId) {
        if (loadMode == 1) {
//            第一次加载 用户资料是空的 才能显示loading
            if (TextUtils.isEmpty(getIntent().getStringExtra("avatar"))) {
                showLoadingDialog("");
            }

        }
        // With CACHEANDREMOTEDISTINCT the library can deliver a cached reply and then a differing
        // fresh one, so onSuccess and the full rebind may run twice per call. The id is both
        // appended to the URL and sent as be_view_member_id.
        addDisposable(EasyHttp.get(ApiUrls.MEMBER_HOME_URL)
                .url(ApiUrls.MEMBER_HOME_URL + userId)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .params("be_view_member_id", userId)
                .execute(new HttpCallback<MemberHomeBean>() {
                    @Override
                    public void onSuccess(MemberHomeBean bean) {
                        dismissLoadingDialog();
                        memberHome = bean;
                        bindMemberInfo(memberHome);
                    }

                    @Override
                    public void onError(ApiException ft) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, ft.getMessage());
                    }
                }));
    }

    /**
     * 绑定vip认证状态
     *
     * @param auth
     */
    private void bindAuthBadges(MemberHomeBean.AuthBean auth) {
        // Each badge is visible only for a value above 0; the VIP line appends the server-supplied
        // level name.
        if (auth.getVip() > 0) {
            renzheng_vip.setVisibility(View.VISIBLE);
            vip_msg.setText("TA是随时聊" + auth.getVip_name());
        } else {
            renzheng_vip.setVisibility(View.GONE);
        }
        if (auth.getBio() > 0) {
            renzheng_face.setVisibility(View.VISIBLE);
        } else {
            renzheng_face.setVisibility(View.GONE);
        }
        if (auth.getSkill() > 0) {
            renzheng_skill.setVisibility(View.VISIBLE);
        } else {
            renzheng_skill.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定关注状态
     *
     * @param animate
     */
    private void bindFollowState(MemberHomeBean bean, boolean animate) {
        // Animation is used only for the user's own tap; the initial bind and the error rollback
        // snap to the state silently. The fan count is refreshed here as well.
        if (!animate) {
            like_iv.setCheckedWithoutAnimator(bean.getInfo().getIs_follow() == 1);
        } else {
            like_iv.setChecked(bean.getInfo().getIs_follow() == 1);
        }
        like_tv.setText(bean.getInfo().getIs_follow() == 1 ? "已关注" : "关注");
        fans.setText(bean.getInfo().getFlower_num());
    }

    /**
     * 点击关注或取关
     *
     * @param isFollow
     */
    private void toggleFollow(int isFollow) {
        // Optimistic update: with flower_num "10" and isFollow 1, the model becomes is_follow 0
        // and "9" and the UI shows this before the request is sent. Both directions send the same
        // request carrying only the member id.
        if (isFollow == 1) {
            memberHome.getInfo().setIs_follow(0);
            memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) - 1));
        } else {
            memberHome.getInfo().setIs_follow(1);
            memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) + 1));
        }
        bindFollowState(memberHome, true);
        addDisposable(EasyHttp.post("square/v1/follow_member")
                .params("follow_member_id", memberHome.getInfo().getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(ApiException ft) {
                        ToastUtils.showError(mContext, ft.getMessage());
                        // isFollow still holds the pre-tap value, so this restores it. In the
                        // example, is_follow returns to 1 and "9" goes back to "10".
                        if (isFollow == 1) {
                            memberHome.getInfo().setIs_follow(1);
                            memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) + 1));
                        } else {
                            memberHome.getInfo().setIs_follow(0);
                            memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) - 1));
                        }
                        bindFollowState(memberHome, false);
                    }
                }));
    }

    /**
     * 绑定聊天注意事项
     * 自己不显示 （自己也不显示关注按钮）
     * 未认证 显示提示
     * 已认证 不显示提示
     */
    private void bindRuleTips(String tips) {
        // Compares against uid, so it relies on bindMemberInfo having already set uid from the
        // server reply. On one's own page the more buttons, tips and follow controls are hidden.
        // Otherwise tips appear only when non-empty and the member has no bio verification.
        if (UserManager.getInstance().getUserInfo().getUid().equals(uid)) {
            ivMoreWhite.setVisibility(View.GONE);
            ivMoreBlack.setVisibility(View.GONE);

            ruleTips.setVisibility(View.GONE);
            like_iv.setVisibility(View.GONE);
            like_tv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(tips)) {
                ruleTips.setVisibility(View.GONE);
            } else {
                if (memberHome.getAuth().getBio() > 0) {
                    ruleTips.setVisibility(View.GONE);
                } else {
                    ruleTips.setVisibility(View.VISIBLE);
                    ruleTips.setText(tips);
                }
            }
        }
    }

    /**
     * 查看对方自拍视频
     * 1.先查询自己有没有自拍
     *
     */
    private void openSelfVideo(String video_url,String video_cover) {
        // Fetches the viewer's own self video, not the target's, with cache-first lookup. An empty
        // result shows a dialog leading to MyDetailActivity. Otherwise the target's video opens
        // with photo as the shared view.
        addDisposable(EasyHttp.get(ApiUrls.SELF_VIDEO_URL)
                .url(ApiUrls.SELF_VIDEO_URL + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<BannerBean>() {
                    @Override
                    public void onSuccess(BannerBean bannerBean) {
                        if (TextUtils.isEmpty(bannerBean.getSelf_video())) {
                            RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                            confirmDialog.setTitle("您还没有上传自拍");
                            confirmDialog.setContent("基于公平原则，需要上传了自拍才能查看对方的视频");
                            confirmDialog.setSureText("拍摄");
                            confirmDialog.setSureListener(view -> {
                                confirmDialog.dismiss();
                                readyGo(MyDetailActivity.class);
                            });
                            confirmDialog.show();
                        } else {
                            SelfVideoActivity.start(mContext,video_url,video_cover,photo);
                        }
                    }

                    @Override
                    public void onError(ApiException ft) {
                        ToastUtils.showError(mContext, ft.getMessage());
                    }
                }));
    }

    /**
     * Refuses with a toast when the chat client is not connected. Otherwise it asks for microphone
     * and camera and launches VideoCallActivity as an outgoing call through the permission
     * callback.
     */
    protected void startVideoCall(String username) {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            PermissionHelper.request(mContext, ok -> {
                        startActivity(new Intent(mContext, VideoCallActivity.class).putExtra("username", username).putExtra("isComingCall", false));
                    },
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Both back arrows finish. Both more icons open DataSettingActivity for the loaded member and
     * reload on RESULT_OK, doing nothing until memberHome has arrived.
     */
    @OnClick({R.id.iv_back_black, R.id.iv_back_white, R.id.iv_more_white, R.id.iv_more_black})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_white:
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.iv_more_white:
            case R.id.iv_more_black:
                if (!ClickUtils.isFastClick()){
                    return;
                }
                if (memberHome != null) {
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(DataSettingActivity.getStartIntent(mContext, memberHome.getInfo()))
                            .subscribe(result -> {
                                if (result.resultCode() == Activity.RESULT_OK) {
                                    loadMode = 1;
                                    loadMemberInfo(uid);
                                }
                            }));
                }
                break;
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
    }

    @Override
    protected void initData() {
        uid = getIntent().getStringExtra("uid");
        canAddFriend = getIntent().getBooleanExtra("canAddfriend", true);
        from = getIntent().getStringExtra("from");

        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(mContext, "用户id不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

//        如果列表数据传递过来了，就先用，而后请求api更新数据
        String avatar = getIntent().getStringExtra("avatar");
        String nickname = getIntent().getStringExtra("nickName");

        // The header is pre-filled only when both extras are present; startWithTransition is the
        // only starter that sends them.
        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(nickname)) {
            ImageLoader.load(mContext, avatar, photo);
            nickName.setText(nickname);
            //android5.0 以上的转场动画
            ViewCompat.setTransitionName(photo, "friendDetail:header:image");
            ViewCompat.setTransitionName(nickName, "friendDetail:header:text");
        }
        imageWatcher = ImagePreviewHelper.bind(this);

        // Offset 0 means fully expanded and shows the normal header; an offset equal in size to
        // the total scroll range means collapsed and shows the compact bar. Offsets in between
        // keep whichever header was last shown.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) { //展开状态
                layoutNormal.setVisibility(View.VISIBLE);
                layoutCollapse.setVisibility(View.GONE);
            } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) { //折叠状态
                layoutNormal.setVisibility(View.GONE);
                layoutCollapse.setVisibility(View.VISIBLE);

            }
        });

        //添加标签
        List<String> titles = new ArrayList<>();
        titles.add("动态");
        titles.add("文章");
        titles.add("音频");
        titles.add("视频");
        titles.add("相册");
        // Each tab gets a custom view with padding and margins zeroed; onTabSelected later finds
        // the label by R.id.tv_tab_name.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab itemTab = tabLayout.newTab();
            View view_item = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false);
            TextView tv_tab_name = (TextView) view_item.findViewById(R.id.tv_tab_name);
            tv_tab_name.setText(titles.get(i));
            itemTab.setCustomView(view_item);
            tabLayout.addTab(itemTab);

            //动态设置TabLayout Item间距
            view_item.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_item.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            view_item.setLayoutParams(params);
        }
        // The selected label grows to 18sp and unselected ones return to 16sp; selecting a tab
        // also moves the pager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 获得当前的tab
                View customView = tab.getCustomView();
                // 获得当前tab的TextView
                TextView text = (TextView) customView.findViewById(R.id.tv_tab_name);
                // 设置当前tab的TextSize
                text.setTextSize(18);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView text = (TextView) customView.findViewById(R.id.tv_tab_name);
                text.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //    添加fragment
        List<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the titles list: dynamic, three learn pages with types 0, 1
        // and 2, then the album. The album fragment is kept in photoFragment so bindMemberInfo can
        // feed it images.
        fragments.add(FriendDynamicFragment.newInstance(uid, imageWatcher));
        fragments.add(FriendLearnFragment.newInstance(0, uid));
        fragments.add(FriendLearnFragment.newInstance(1, uid));
        fragments.add(FriendLearnFragment.newInstance(2, uid));
        fragments.add(photoFragment = FriendPhotoFragment.newInstance(imageWatcher));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With five pages the limit is 4, so every page stays alive and keeps its loaded content.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; together with onTabSelected the two
                // stay in sync in both directions.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Records a profile view only for other members, and the reply is ignored either way.
        if (!uid.equals(UserManager.getInstance().getUserInfo().getUid())) {
            addDisposable(EasyHttp.post(ApiUrls.VIEW_MEMBER_URL)
                    .params("be_view_member_id", uid)
                    .execute(new HttpCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onError(ApiException ft) {

                        }
                    }));
        }
        // Registration comes before the first load, so FriendInfoBean events reaching
        // onUserInfoEvent use whatever memberHome holds at that moment.
        registerEventBus();
        loadMemberInfo(uid);
    }

    @Override
    public void onBackPressed() {
        // The image preview gets first claim on Back and may consume it; the page finishes only
        // when it does not. When imageWatcher is null, Back does nothing.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    @Subscribe
    public void onUserInfoEvent(FriendInfoBean event) {
        memberHome.setInfo(event);
        bindMemberInfo(memberHome);
    }

    @Override
    protected void onDestroy() {
//        清除内存缓存
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }
}

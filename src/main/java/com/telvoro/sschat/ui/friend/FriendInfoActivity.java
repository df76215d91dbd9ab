/*
 * Shows a member's home page, which can also be the signed-in user's own, and lets the viewer
 * follow, chat, call, add a friend and preview media. A static starter puts the uid, a source tag
 * and, optionally, the avatar and nickname into the intent. initData reads them, builds the sticky
 * header, five tabs and their pager, records a profile view for other members and requests the
 * member home data. Each successful response is stored in memberHome and passed to bindMemberInfo,
 * which fills the header and wires click handlers that read memberHome later. Follow changes are
 * applied to memberHome first and rolled back if the request fails; a posted FriendInfoBean
 * replaces the info part and triggers a rebind.
 */
package com.telvoro.sschat.ui.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.jaren.lib.view.LikeView;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.view.StickyNestedLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendInfoBean;
import com.telvoro.sschat.entity.friend.FriendSettingRepBean;
import com.telvoro.sschat.entity.friend.MemberHomeBean;
import com.telvoro.sschat.entity.mine.BannerBean;
import com.telvoro.sschat.entity.mine.RecommendBean;
import com.telvoro.sschat.entity.mine.SocialBean;
import com.telvoro.sschat.im.ui.VideoCallActivity;
import com.telvoro.sschat.popup.SocialAccountLookPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.sschat.ui.mine.userinfo.SelfVideoActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.ClickHelper;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.KeyboardHelper;
import unnamed.MemberApi;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

/**
 * Views tagged with BindView are bound by ButterKnife; the untagged view fields below are looked
 * up by hand at the start of initData, so they stay null until it runs.
 */
public class FriendInfoActivity extends BaseActivity {
    @BindView(R.id.index_play)
    ImageView index_play;

    @BindView(R.id.titleNickName)
    TextView titleNickName;
    @BindView(R.id.titlePhoto)
    ImageView titlePhoto;
    @BindView(R.id.iv_more_black)
    ImageView ivMoreBlack;
    @BindView(R.id.iv_more_white)
    ImageView ivMoreWhite;
    @BindView(R.id.rule_tips)
    TextView ruleTips;

    @BindView(R.id.layout_collapse)
    RelativeLayout layoutCollapse;
    @BindView(R.id.photoBg)
    ImageView photoBg;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.tv_personal_age)
    TextView tvPersonalAge;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.nickname)
    TextView nickName;
    TextView signatureTv;
    TextView hobbyNameTv;
    TextView followNumTv;
    TextView viewNumTv;
    FlexboxLayout userTagLayout;
    TextView joinDayTv;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.like_tv)
    TextView like_tv;
    @BindView(R.id.like_iv)
    LikeView like_iv;
    @BindView(R.id.ping_id)
    TextView pingId;
    @BindView(R.id.vip_msg)
    TextView vip_msg;
    @BindView(R.id.renzheng_vip)
    LinearLayout renzheng_vip;
    @BindView(R.id.renzheng_face)
    LinearLayout renzheng_face;

    @BindView(R.id.renzheng_skill)
    LinearLayout renzheng_skill;
    @BindView(R.id.layout_normal)
    RelativeLayout layoutNormal;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout appBar;
    @BindView(R.id.stickyNavView)
    TabLayout tabLayout;
    @BindView(R.id.stickyContentView)
    ViewPager viewPager;
    @BindView(R.id.chatLl)
    LinearLayout chatLl;
    @BindView(R.id.toChat)
    BLLinearLayout toChat;
    @BindView(R.id.addFriend)
    BLLinearLayout addFriend;
    @BindView(R.id.addIv)
    ImageView addIv;
    @BindView(R.id.addTv)
    TextView addTv;
    /**
     * Read from the "canAddfriend" extra and true when the extra is absent, so only start() can
     * turn adding off; when it is false the add button shows a refusal toast instead of opening
     * the apply screen.
     */
    private boolean canAddFriend;
    /**
     * Source tag from the "from" extra, passed unchanged to AddFriendApplyActivity; start() always
     * sets it to "4".
     */
    private String fromSource;
    /**
     * Starts as the intent uid and is replaced with the id from each response in bindMemberInfo;
     * comparing it with the signed-in uid decides whether the chat bar, follow controls and tips
     * are hidden.
     */
    private String uid;

    /**
     * Read by loadMemberInfo together with the absence of an avatar extra to decide whether the
     * loading dialog appears; the settings callbacks set it to 1 again before reloading.
     */
    private int loadState = 1;
    LinearLayout socialLayout;
    ImageView wechatIv;
    ImageView douyinIv;
    ImageView weiboIv;
    ImageView qqIv;
    /**
     * Latest member home response: null until the first successful load, then changed in place by
     * follow toggles and info events.
     */
    private MemberHomeBean memberHome;
    /**
     * A single full-screen image preview, handed to the dynamic and album fragments and asked
     * first on back press.
     */
    private byc.imagewatcher.ImageWatcher imageWatcher;
    /**
     * Kept so bindMemberInfo can push the banner image list into the album tab after each load.
     */
    private FriendPhotoFragment photoFragment;

    /**
     * Opens the page with an explicit add-friend flag and source "4"; an empty uid only shows a
     * toast and nothing is started.
     */
    public static void start(Context context, @NonNull String uid, boolean canAddFriend) {
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(context, "用户id不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("canAddfriend", canAddFriend);
        intent.putExtra("from", "4");
        context.startActivity(intent);
    }

    /**
     * Same as start but the caller gives the source tag and no add flag is sent, so adding friends
     * stays allowed.
     */
    public static void startByUid(Context context, @NonNull String uid, String from) {
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(context, "用户id不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Also passes the avatar and nickname the caller already has so the header can show them at
     * once, and animates the caller's avatar and name views into the header as shared elements.
     */
    public static void startWithTransition(Activity activity, @NonNull String uid, String from
            , ImageView avatarView, TextView nameView, String avatar, String nickName) {
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(activity, "用户id不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickName);
        // These two transition names must match the ones initData sets on photo and nickName, or
        // the shared elements will not pair up.
        ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                new Pair<View, String>(avatarView, "friendDetail:header:image"),
                new Pair<View, String>(nameView, "friendDetail:header:text")).toBundle());
    }

    @Override
    protected void initData() {
        socialLayout = findViewById(R.id.socialLl);
        wechatIv = findViewById(R.id.wechatIv);
        douyinIv = findViewById(R.id.douyinIv);
        weiboIv = findViewById(R.id.weiboIv);
        qqIv = findViewById(R.id.qqIv);
        signatureTv = findViewById(R.id.signature);
        hobbyNameTv = findViewById(R.id.hobby_name);
        followNumTv = findViewById(R.id.follow_num);
        viewNumTv = findViewById(R.id.view_num);
        userTagLayout = findViewById(R.id.userTag);
        joinDayTv = findViewById(R.id.join_day);
        // Reads the uid, the add flag, the source and, only when started by startWithTransition,
        // the avatar and nickname.
        uid = getIntent().getStringExtra("uid");
        canAddFriend = getIntent().getBooleanExtra("canAddfriend", true);
        fromSource = getIntent().getStringExtra("from");
        String avatar = getIntent().getStringExtra("avatar");
        String nickName = getIntent().getStringExtra("nickName");
        // Only when both avatar and nickname were passed: fill the header now and give its views
        // the caller's transition names, so the animation lands on them before the network data
        // arrives.
        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(nickName)) {
            ImageLoader.load(mContext, avatar, photo);
            this.nickName.setText(nickName);
            ViewCompat.setTransitionName(photo, "friendDetail:header:image");
            ViewCompat.setTransitionName(this.nickName, "friendDetail:header:text");
        }
        //图片预览
        imageWatcher = ImageWatcherHelper.with(this);
        //滚动监听，处理头部和滑动吸顶标题栏效果
        appBar.setOnScrollListener((layout, scrollX, scrollY) -> {
            // The threshold is the background height minus the normal title bar height. With a
            // 600px background and a 150px bar, the transparent bar shows while scrollY is below
            // 450, and from 450 on the collapsed bar replaces it.
            if (scrollY < (photoBg.getHeight() - layoutNormal.getHeight())) {
                layoutNormal.setVisibility(View.VISIBLE);
                layoutCollapse.setVisibility(View.GONE);
            } else {
                layoutNormal.setVisibility(View.GONE);
                layoutCollapse.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                // Once the tab row reaches the bottom of the collapsed bar, it is made taller and
                // its tabs are padded down by the overlap so the labels stay visible below the
                // bar. Example: with the tab row at y 900 and a 150px bar, at scrollY 800 the
                // padding is 150 - (900 - 800) = 50 and the height is dp_50 + 50; at scrollY 750
                // the padding is 0.
                if (scrollY >= tabLayout.getY() - layoutCollapse.getHeight()) {
                    int mPaddingTop = layoutCollapse.getHeight() - ((int) tabLayout.getY() - scrollY);
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dp_50) + mPaddingTop;
                    tabLayout.setLayoutParams(layoutParams);
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTabAt(i).getCustomView().setPadding(0, mPaddingTop, 0, 0);
                    }
                } else {
                    // Above that point the row goes back to its base dp_50 height with no padding,
                    // undoing any earlier stretch.
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dp_50);
                    tabLayout.setLayoutParams(layoutParams);
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        tabLayout.getTabAt(i).getCustomView().setPadding(0, 0, 0, 0);
                    }
                }
            }
        });
        List<String> tabList = new ArrayList<>();
        tabList.add("动态");
        tabList.add("文章");
        tabList.add("音频");
        tabList.add("视频");
        tabList.add("相册");

        // Each tab gets a custom view holding its label. The scroll listener and the selection
        // listener both reach the label and padding through getCustomView, so every tab must have
        // one.
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_learn_tab_layout, tabLayout, false);
            TextView name = view.findViewById(R.id.tv_tab_name);
            name.setText(tabList.get(i));
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            // Padding and margins are cleared after addTab, because only then does the view sit
            // inside the tab's LinearLayout-based view, which the LinearLayout.LayoutParams cast
            // depends on.
            view.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            view.setLayoutParams(layoutParams);
        }
        // A selected tab gets the sp_18 label size and an unselected one sp_16, and selecting a
        // tab moves the pager. The pager listener below selects the tab in turn, which keeps the
        // two in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_name);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_name);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pages follow the tab order: dynamics, then FriendLearnFragment kinds 0, 1 and 2 for
        // articles, audio and video, then the album. The album fragment gets no uid; its images
        // come from bindMemberInfo.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(FriendDynamicFragment.newInstance(uid, imageWatcher));
        fragments.add(FriendLearnFragment.newInstance(0, uid));
        fragments.add(FriendLearnFragment.newInstance(1, uid));
        fragments.add(FriendLearnFragment.newInstance(2, uid));
        fragments.add(photoFragment = FriendPhotoFragment.newInstance(imageWatcher));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of size minus one (4 for five pages) keeps every page alive while swiping, so
        // none is rebuilt and reloaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, which runs onTabSelected, so label sizes
                // follow the page.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A profile view is recorded only for other members; the response and any error are
        // ignored.
        if (!uid.equals(UserSession.getInstance().getUserInfo().getUid())) {
            PostRequest memberHomeRequest = EasyHttp.post(AppUrls.ApiPath.markViewPath);
            memberHomeRequest.addParam("be_view_member_id", uid);
            addDisposable(memberHomeRequest.request(new HttpCallback<Object>() {

                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(Object memberHomeList) {

                }
            }));
        }
        // Registers this activity so that onUserInfoEvent receives FriendInfoBean events.
        registerEventBus();
        //获取好友主页
        loadMemberInfo(uid);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image preview; the activity finishes only when the watcher did
        // not consume the press.
        if (imageWatcher != null && !imageWatcher.handleBackPressed())
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's whole in-memory image cache, not only this page's images, before
        // teardown.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }

    /**
     * Replaces the info part of the current response and re-renders the whole page from it, so
     * memberHome must already be loaded when such an event arrives.
     */
    @Subscribe
    public void onUserInfoEvent(FriendInfoBean resp) {
        memberHome.setInfo(resp);
        bindMemberInfo(memberHome);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * 获取成员详情
     *
     * @param memberId 成员id
     */
    private void loadMemberInfo(String memberId) {
        // The dialog is skipped when the page opened with an avatar extra, because the header
        // already shows the passed avatar and name.
        if (loadState == 1 && TextUtils.isEmpty(getIntent().getStringExtra("avatar"))) {//加载中状态
            showLoadingDialog("");
        }
        GetRequest memberHomeRequest = EasyHttp.get(AppUrls.ApiPath.memberHomePath);
        // The member id is appended to the path and also sent as be_view_member_id.
        memberHomeRequest.setUrl(AppUrls.ApiPath.memberHomePath + memberId);
        // With this cache mode a cached result can be delivered before the server result, so
        // onSuccess and bindMemberInfo may run twice. bindMemberInfo clears and rebuilds the tag
        // row each time, so a second run does not duplicate tags.
        memberHomeRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        memberHomeRequest.addParam("be_view_member_id", memberId);
        addDisposable(memberHomeRequest.request(new HttpCallback<MemberHomeBean>() {

            @Override
            public void onError(ApiException e) {
                // On failure only the dialog closes and the message is shown; memberHome keeps its
                // previous value, which is null before the first success.
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(MemberHomeBean memberHomeList) {
                // 请求成功
                dismissLoadingDialog();
                // Stored before binding, because bindMemberInfo and the click handlers it installs
                // read memberHome as well as their argument.
                memberHome = memberHomeList;
                bindMemberInfo(memberHome);
            }
        })
        );
    }

    /**
     * 绑定用户数据数据
     */
    private void bindMemberInfo(MemberHomeBean bean) {
        // Renders the whole page from one response and rewires every handler. It runs after each
        // load and each info event, so every view has to be set on every pass. uid is replaced
        // first because the self checks here, in updateChatButtons and in updateTips compare
        // against it.
        uid = bean.getInfo().getId();
        // For the signed-in user the distance is fixed to "1m" instead of being computed from
        // their own coordinates.
        if (UserSession.getInstance().getUserInfo().getUid().equals(uid)) {
            distance.setText("1m");
        } else {
            distance.setText(NavigationUtils.distanceFromCurrentStrings(bean.getInfo().getLatitude(),
                    bean.getInfo().getLongitude()));
        }
        // The background is loaded at width 800 only when the banner has one; otherwise the image
        // already shown stays.
        if (!TextUtils.isEmpty(bean.getBanner().getBg_img())) {
            ImageLoader.loadWithWidth(mContext, bean.getBanner().getBg_img(), photoBg, 800);
        }
        ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getInfo().getAvatar()), photo);
        ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getInfo().getAvatar()), titlePhoto);
        if (!TextUtils.isEmpty(bean.getInfo().getSignature())) {
            signatureTv.setText(bean.getInfo().getSignature());
        }
        // When ActivityNavigator.isRestricted reports the top activity, the social account row is
        // hidden entirely.
        String currentActivity = DensityUtil.getTopActivityName(mContext);
        boolean currentIsMyInfoActivity = ActivityNavigator.isRestricted(mContext, currentActivity);
        if (currentIsMyInfoActivity) {
            socialLayout.setVisibility(View.GONE);
        } else {
            SocialBean social_account = memberHome.getSocial_account();
            // The four icons are made non-clickable so taps reach the row's listener. Their
            // selected state only marks which accounts are filled in, and QQ counts as filled when
            // either a group or a personal number is present.
            wechatIv.setClickable(false);
            douyinIv.setClickable(false);
            weiboIv.setClickable(false);
            qqIv.setClickable(false);
            if (social_account != null) {
                wechatIv.setSelected(!TextUtils.isEmpty(social_account.getWechat()));
                douyinIv.setSelected(!TextUtils.isEmpty(social_account.getDouyin()));
                weiboIv.setSelected(!TextUtils.isEmpty(social_account.getWeibo()));
                qqIv.setSelected(!TextUtils.isEmpty(social_account.getQq_group())
                        || !TextUtils.isEmpty(social_account.getQq()));
            }
            // The owner sees their own accounts at once. For anyone else a loading dialog is shown
            // and allowLook is asked, with SocialLookRequestCallback receiving the accounts and
            // the response.
            socialLayout.setOnClickListener(v -> {
                if (uid.equals(UserSession.getInstance().getUserInfo().getUid())) {
                    new SocialAccountLookPopup(mContext, social_account).show();
                } else {
                    showLoadingDialog("");
                    MemberApi.INSTANCE.allowLook(mContext, bean.getInfo().getId(), new SocialLookRequestCallback(this, social_account, bean));
                }
            });
        }
        // With a self video, tapping the avatar goes through checkSelfVideo's rule. Otherwise the
        // resolved avatar opens in the image watcher as a one-image list anchored on photo at
        // index 0.
        photo.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getBanner().getSelf_video())) {
                checkSelfVideo(bean.getBanner().getSelf_video(), AppUrls.resolveUrl(bean.getInfo().getAvatar()));
            } else {
                List<Uri> list = new ArrayList<>();
                list.add(Uri.parse(AppUrls.resolveUrl(bean.getInfo().getAvatar())));
                SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
                imageViewSparseArray.put(0, photo);
                imageWatcher.show(photo, imageViewSparseArray, list);
            }
        });

        tvPersonalAge.setText(bean.getInfo().getAge());
        DrawableCreator.Builder backgroundBuilder = new DrawableCreator.Builder();
        backgroundBuilder.setCornersRadius(getResources().getDimension(R.dimen.dp_15));
        int sexColor;
        // Only sex "1" gets the blue male badge; any other value, null included, gets the pink
        // female badge. sexColor is then reused for the hobby highlights.
        if ("1".equals(bean.getInfo().getSex())) {
            sexColor = Color.parseColor("#1E76FB");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sex_man);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(drawable, null, null, null);
            backgroundBuilder.setSolidColor(sexColor);
            tvPersonalAge.setBackground(backgroundBuilder.build());
        } else {
            sexColor = Color.parseColor("#FB5279");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sex_woman);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(drawable, null, null, null);
            backgroundBuilder.setSolidColor(sexColor);
            tvPersonalAge.setBackground(backgroundBuilder.build());
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Color spans are placed by fixed offsets into this template: the first value starts after
        // the two leading characters, and the second starts after the first value plus two more.
        // Example: a 3-character behavior text gives spans [2,5) and [7, 7 + hobby length).
        // Changing the template's fixed text would shift these offsets.
        String wantPreText = "我是%s，想%s，做过这些项目：";
        stringBuilder.append(String.format(wantPreText
                , bean.getHobby().getBehavior_type_text(), bean.getHobby().getHobby_name()));
        stringBuilder.setSpan(new ForegroundColorSpan(sexColor), 2
                , bean.getHobby().getBehavior_type_text().length() + 2
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(sexColor)
                , bean.getHobby().getBehavior_type_text().length() + 4
                , bean.getHobby().getBehavior_type_text().length() + 4 + bean.getHobby().getHobby_name().length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hobbyNameTv.setMovementMethod(LinkMovementMethod.getInstance());
        hobbyNameTv.setText(stringBuilder);
        // A null or empty experience list becomes one placeholder tag, so the tag row is never
        // blank; removeAllViews first keeps repeated binds from stacking tags.
        List<String> experiences = bean.getHobby().getExperience();
        userTagLayout.removeAllViews();
        if (experiences == null) {
            experiences = new ArrayList<>();
        }
        if (experiences.size() == 0) {
            experiences.add("暂未填写");
        }
        for (String s : experiences) {
            userTagLayout.addView(createTagView(s));
        }
        // Friends get an edit icon and a tappable name that opens DataSettingActivity. The name
        // reads "remark(nickname)" while the collapsed title shows the remark alone, and both fall
        // back to the nickname when no remark is set.
        if (bean.getInfo().getIs_friend() == 1) {
            //是好友，显示备注昵称和昵称
            Drawable drawableL = getResources().getDrawable(R.drawable.writetjr_w);
            drawableL.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_14),
                    (int) getResources().getDimension(R.dimen.dp_14));
            nickName.setCompoundDrawables(drawableL, null, null, null);
            nickName.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (memberHome != null) {
                    startActivityForResult(DataSettingActivity.getStartIntent(mContext, memberHome.getInfo())
                            , (resultCode, data) -> {
                                if (resultCode == RESULT_OK) {
                                    // After the settings screen returns RESULT_OK, the member is
                                    // fetched again so changes such as the remark name are shown.
                                    loadState = 1;
                                    loadMemberInfo(uid);
                                }
                            });
                }
            });

            if (TextUtils.isEmpty(bean.getInfo().getRemark_name())) {
                //没有设置备注
                nickName.setText(bean.getInfo().getNickname());
                titleNickName.setText(bean.getInfo().getNickname());
            } else {
                nickName.setText(bean.getInfo().getRemark_name() + "(" + bean.getInfo().getNickname() + ")");
                titleNickName.setText(bean.getInfo().getRemark_name());
            }
        } else {
            // For non-friends the edit icon is cleared, since an earlier bind may have set it.
            nickName.setCompoundDrawables(null, null, null, null);
            titleNickName.setText(bean.getInfo().getNickname());
            nickName.setText(bean.getInfo().getNickname());
        }

        // A pretty number takes the place of the ping id, with a tag icon of dp_19 by dp_13 on the
        // right.
        if (!TextUtils.isEmpty(bean.getInfo().getUse_pretty_number_number())) {
            pingId.setText("赚钱号：" + bean.getInfo().getUse_pretty_number_number());
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.good_num_tag2);
            drawable.setBounds(0, 0
                    , (int) getResources().getDimension(R.dimen.dp_19)
                    , (int) getResources().getDimension(R.dimen.dp_13));
            pingId.setCompoundDrawables(null, null, drawable, null);
        } else {
            pingId.setText("赚钱号：" + bean.getInfo().getPing_id());
        }
        // From here values are read through memberHome, which in both callers is the same object
        // as bean.
        FriendInfoBean info = memberHome.getInfo();
        //点赞和关注数量统计
        like.setText(info.getLike_num());
        fans.setText(info.getFlower_num());
        // Follow and view counts are set only when the relation block is present; otherwise the
        // previous values stay.
        RecommendBean relation = memberHome.getRelation_num_arr();
        if (relation != null) {
            followNumTv.setText(relation.getFollow_num());
            viewNumTv.setText(relation.getView_num());
        }
        // An empty join day hides the line; otherwise it shows how many days ago the member
        // joined.
        if (TextUtils.isEmpty(info.getJoin_day())) {
            joinDayTv.setVisibility(View.GONE);
        } else {
            joinDayTv.setText(String.format("已加入 %s天", info.getJoin_day()));
        }
        updateAuthBadges(memberHome.getAuth());
        // Opens the full details page with the id, avatar and nickname of the bound member.
        detail.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            FriendDetailsActivity.start(mContext, info.getId(), info.getAvatar(), info.getNickname());
        });
        //关注
        updateFollowState(bean, false);
        // toggle flips the view at once, then toggleFollow changes memberHome and sets the checked
        // state again from the new is_follow value. The value passed is read at click time, so
        // repeated taps alternate.
        like_iv.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            like_iv.toggle();
            toggleFollow(bean.getInfo().getIs_follow());
        });
        //聊天状态
        updateChatButtons(bean.getInfo().getIs_friend(),bean.getFriend_setting_rep());
        updateTips(bean.getInfo().getTips());
        // Banner images feed the album tab; photoFragment is set in initData before any bind.
        if (photoFragment != null) {
            photoFragment.setPhotoList(bean.getBanner().getImg());
        }

        // Updates the chat SDK's user cache off the main thread. A missing entry is created from
        // the response; an existing one is rewritten when the nickname or avatar differs, or when
        // a non-empty remark differs. The avatar is stored as the resolved URL.
        new Thread(() -> {
            EaseUser easeUser = DemoHelper.getInstance().getUserCache().get(uid);
            if (easeUser == null) {
                easeUser = new EaseUser(uid);
                easeUser.setNickname(bean.getInfo().getNickname());
                easeUser.setAvatar(AppUrls.resolveUrl(bean.getInfo().getAvatar()));
                easeUser.setRemark_name(bean.getInfo().getRemark_name());
                DemoHelper.getInstance().cacheUser(easeUser);
            } else if (!easeUser.getNickname().equals(bean.getInfo().getNickname())
                    || !easeUser.getAvatar().equals(bean.getInfo().getAvatar())
                    || (!TextUtils.isEmpty(bean.getInfo().getRemark_name())
                    && !bean.getInfo().getRemark_name().equals(easeUser.getRemark_name()))) {
                easeUser.setNickname(bean.getInfo().getNickname());
                easeUser.setAvatar(AppUrls.resolveUrl(bean.getInfo().getAvatar()));
                easeUser.setRemark_name(bean.getInfo().getRemark_name());
                DemoHelper.getInstance().cacheUser(easeUser);
            }
        }).start();
    }

    /**
     * Rule for self videos: the viewer's own banner, read from the cache first and from the server
     * only if nothing is cached, must contain a self video before they can watch another member's.
     * Without one, a dialog offers to open MyDetailActivity; with one, SelfVideoActivity opens
     * with the video, the avatar URL and the photo view.
     */
    private void checkSelfVideo(String self_video, String url) {

        GetRequest homeBannerRequest = EasyHttp.get(AppUrls.ApiPath.homeBannerPath);
        // The banner requested is the signed-in user's, not the viewed member's.
        homeBannerRequest.setUrl(AppUrls.ApiPath.homeBannerPath + UserSession.getInstance().getUserInfo().getUid());
        homeBannerRequest.setCacheMode(CacheMode.FIRSTCACHE);
        addDisposable(homeBannerRequest.request(new HttpCallback<BannerBean>() {

            @Override
            public void onSuccess(BannerBean homeBanner) {
                if (TextUtils.isEmpty(homeBanner.getSelf_video())) {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.setTitle("您还没有上传自拍");
                    rxDialogSureCancel.setContent("基于公平原则，需要上传了自拍才能查看对方的视频");
                    rxDialogSureCancel.setSureText("拍摄");
                    rxDialogSureCancel.setSureListener(v -> {
                        rxDialogSureCancel.dismiss();
                        startActivity(MyDetailActivity.class);
                    });
                    rxDialogSureCancel.show();
                } else {
                    SelfVideoActivity.startActivity(mContext, self_video, url, photo);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));

    }

    /**
     * 渲染标签
     */
    private View createTagView(String tag) {
        // Inflated without a parent, so the view gets new RelativeLayout params that carry the
        // dp_8 right and dp_15 bottom spacing between tags in the flex row; the icon is always
        // hidden.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_tag, null, false);
        TextView textView = view.findViewById(R.id.tag);
        ImageView iconIv = view.findViewById(R.id.icon);
        iconIv.setVisibility(View.GONE);
        textView.setText(tag);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_8);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_15);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 更新关注按钮
     *
     * @param bean 用户数据
     */
    private void updateFollowState(MemberHomeBean bean, boolean anim) {
        // With anim false the state is set directly (first bind and rollback); with true it
        // animates after a user toggle. The fan count is refreshed as well, because toggleFollow
        // changes it together with is_follow.
        if (!anim) {
            like_iv.setCheckedWithoutAnimator(bean.getInfo().getIs_follow() == 1);
        } else {
            like_iv.setChecked(bean.getInfo().getIs_follow() == 1);
        }
        like_tv.setText(bean.getInfo().getIs_follow() == 1 ? "已关注" : "关注");
        fans.setText(bean.getInfo().getFlower_num());
    }

    /**
     * 处理聊天按钮UI效果
     *
     * @param isFriend 与用户是否是好友关系
     */
    private void updateChatButtons(int isFriend, FriendSettingRepBean bean) {
        // On the user's own page the whole chat bar is hidden. Otherwise friends get a chat button
        // and a white voice/video button in the add slot; non-friends get a gradient add button
        // and a chat button that only explains that chatting is blocked.
        if (UserSession.getInstance().getUserInfo().getUid().equals(uid)) {
            chatLl.setVisibility(View.GONE);
        } else {
            chatLl.setVisibility(View.VISIBLE);
            if (isFriend == 1) {
                //是好友
                toChat.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ActivityNavigator.openChat(mContext, memberHome.getInfo().getId()
                            , memberHome.getInfo().getNickname(), AppUrls.resolveUrl(memberHome.getInfo().getAvatar()), false);
                });
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_24))
                        .build();
                addIv.setImageResource(R.drawable.chwl_video);
                addTv.setText("语音视频");
                addTv.setTextColor(0xFF2F82F4);
                addFriend.setBackground(drawable);
                addFriend.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    startVideoCall(memberHome.getInfo().getId());
                });
            } else {
                //不是好友
                addIv.setImageResource(R.drawable.chwl_addfriends);
                addTv.setText("添加好友");
                addTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                Drawable addFriendDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_24))
                        .setGradientColor(0xFFB99AFF, 0xFF2BA5FF)
                        .setGradientAngle(0)
                        .build();
                addFriend.setBackground(addFriendDrawable);
                toChat.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ToastUtils.showToast(mContext, "非好友不能聊天，请先添加TA为好友");
                });
                // When the server sets an application limit above zero, the add button only shows
                // the server's tip, if there is one. Otherwise canAddFriend decides between the
                // apply screen and a refusal toast.
                if (memberHome.getApply() != null && memberHome.getApply().getIs_limit() > 0) {
                    addFriend.setOnClickListener(v -> {
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(memberHome.getApply().getTip())) {
                            ToastUtils.showToast(mContext, memberHome.getApply().getTip());
                        }
                    });
                } else {
                    addFriend.setOnClickListener(v -> {
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        if (canAddFriend) {
                            startActivity(AddFriendApplyActivity.newIntent(mContext
                                    , memberHome.getInfo().getId()
                                    , memberHome.getInfo().getNickname()
                                    , fromSource));
                        } else {
                            ToastUtils.showToast(mContext, "该群禁止成员互加好友");
                        }
                    });
                }
            }
        }
    }

    /**
     * 显示认证标签
     */
    private void updateAuthBadges(MemberHomeBean.AuthBean auth) {
        // Each badge shows when its flag is above zero; the VIP badge also shows the VIP level
        // name.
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

    private void updateTips(String tips) {
        // On the user's own page the more buttons, the tips and the follow controls are hidden.
        // For others, tips appear only when they are non-empty and the member has no bio
        // verification.
        if (UserSession.getInstance().getUserInfo().getUid().equals(uid)) {//自己，隐藏提示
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
                    //已认证，不显示其它提示
                    ruleTips.setVisibility(View.GONE);
                } else {
                    ruleTips.setVisibility(View.VISIBLE);
                    ruleTips.setText(tips);
                }
            }
        }
    }

    /**
     * Static description of the onViewClicked execution, built once in the static initializer and
     * used to make a new join point for each click.
     */
    private static JoinPoint.StaticPart viewClickJoinPoint;
    /**
     * Cached SingleClick annotation of onViewClicked, filled by reflection on the first click.
     */
    private static Annotation singleClickAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes onViewClicked as a void method of this class that takes one View named v.
        Factory factory = new Factory("FriendInfoActivity.java", FriendInfoActivity.class);
        viewClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.friend.FriendInfoActivity",
                        "android.view.View", "v", "", "void"), 887);
    }

    /**
     * Body of {@link #onViewClicked(View)}, run by the click aspect when the click is let through.
     */
    static final void onViewClickedBody(FriendInfoActivity activity, View view, JoinPoint jp) {
        // The back icons finish the activity. The more icons open DataSettingActivity for the
        // loaded member and reload after RESULT_OK, and do nothing before the first load. Other
        // ids fall through.
        switch (view.getId()) {
            case R.id.iv_back_black:
            case R.id.iv_back_white:
                activity.finish();
                break;
            case R.id.iv_more_black:
            case R.id.iv_more_white:
                if (activity.memberHome != null) {
                    activity.startActivityForResult(DataSettingActivity.getStartIntent(activity.mContext
                            , activity.memberHome.getInfo())
                            , (resultCode, data) -> {
                                if (resultCode == RESULT_OK) {
                                    activity.loadState = 1;
                                    activity.loadMemberInfo(activity.uid);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Optimistic follow toggle: the state and fan count change locally and on screen before the
     * request. On error both are reverted and redrawn without animation; on success nothing more
     * happens. Example: fans "10" and not followed, a tap shows followed with 11, and a failed
     * request brings it back to 10.
     */
    private void toggleFollow(int is_follow) {
        if (is_follow == 1) {
            memberHome.getInfo().setIs_follow(0);
            memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) - 1));
        } else {
            memberHome.getInfo().setIs_follow(1);
            memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) + 1));
        }
        updateFollowState(memberHome, true);
        // The same endpoint serves follow and unfollow; only follow_member_id is sent, with no
        // direction.
        PostRequest postRequest = EasyHttp.post("square/v1/follow_member");
        postRequest.addParam("follow_member_id", memberHome.getInfo().getId());
        addDisposable(postRequest.request(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                //操作失败，回滚状态
                if (is_follow == 1) {
                    memberHome.getInfo().setIs_follow(1);
                    memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) + 1));
                } else {
                    memberHome.getInfo().setIs_follow(0);
                    memberHome.getInfo().setFlower_num("" + (NumberParser.parseInt(memberHome.getInfo().getFlower_num()) - 1));
                }
                updateFollowState(memberHome, false);
            }

            @Override
            public void onSuccess(Object data) {
                //成功，状态不处理
            }
        }));
    }

    /**
     * These overrides pass BaseActivity callbacks on to shared helpers along with this activity.
     */
    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }

    @OnClick({R.id.iv_back_black, R.id.iv_back_white, R.id.iv_more_black,
            R.id.iv_more_white})
    @SingleClick
    public void onViewClicked(View v) {
        // The body is not run directly. this, v and a new join point are wrapped in a
        // FriendInfoClickListener, and its proceeding join point is handed to SingleClickAspect
        // with the method's SingleClick annotation.
        try {
            JoinPoint joinPoint = Factory.makeJP(viewClickJoinPoint, this, this, v);

            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            FriendInfoClickListener listener = new FriendInfoClickListener(new Object[]{this, v, joinPoint});
            ProceedingJoinPoint linkClosureAndJoinPoint = listener.linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // Reflection runs only on the first click; later clicks reuse the static cache.
            if (annotation == null) {
                annotation = FriendInfoActivity.class.getDeclaredMethod("onViewClicked", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            singleClickAspect.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is thrown on unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape a method without a throws clause.
     * The RuntimeException return type only lets callers write throw rethrow(e); the method itself
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    protected void startVideoCall(final String requester) {
        // Video calls need a live chat SDK connection, otherwise a toast is shown. Microphone and
        // camera permissions are requested, and the callback starts VideoCallActivity as an
        // outgoing call to the given username.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            PermissionHelper.request(mContext,
                    result -> startActivity(new Intent(mContext, VideoCallActivity.class).putExtra("username", requester)
                            .putExtra("isComingCall", false)),
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }
}

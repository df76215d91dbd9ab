/*
 * Message tab screen: a header with three titled tabs over a ViewPager holding the conversation
 * list, the dynamics page and the learning page. selectTab keeps the header's title styles, the
 * add button and the article notice in step with the current page, whether the change comes from a
 * tap or a swipe. The add button opens a lazily built popup menu whose entries open screens, scan
 * a QR code, clear unread counts or check the auto-friending display flag. String events on
 * EventBus refresh the conversation list, the unread badge and the article notice. The
 * conversation fragment is exposed through a static field so other code can refresh it.
 */
package com.telvoro.talkmoney.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ScanActivity;
import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.bean.MenuBean;
import com.hyphenate.chat.EMClient;
import com.milelia.MemusPopup2;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.message.AutoDisplayBean;
import com.telvoro.talkmoney.im.ui.ConversationListFragment;
import com.telvoro.talkmoney.singleton.AppServiceImpl;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.AddFriendActivity;
import com.telvoro.talkmoney.ui.home.DynamicFragment;
import com.telvoro.talkmoney.ui.home.learn.LearningFragment;
import com.telvoro.talkmoney.ui.home.learn.LearningMessageActivity;
import com.telvoro.talkmoney.ui.mine.MassAssistantActivity;
import com.telvoro.talkmoney.ui.mine.SignActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.HttpCallback;
import unnamed.ScanResultHandler;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class NewMessageFragment extends BaseFragment {
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_message_unread)
    TextView tvMessageUnread;
    @BindView(R.id.tv_envelop)
    TextView tvEnvelop;
    @BindView(R.id.tv_learn)
    TextView tvLearn;
    @BindView(R.id.tv_learn_unread)
    TextView tvLearnUnRead;
    @BindView(R.id.tv_article_notice)
    TextView tvArticleNotice;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_article_notice)
    RelativeLayout rlArticleNotice;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Order must match fragments: index 0 message, 1 envelop, 2 learn, because selectTab uses one
     * index for both the title and the page.
     */
    private List<TextView> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built on the first add tap together with menuPopup and reused afterwards.
     */
    private List<MenuBean> menuList;
    private MemusPopup2 menuPopup;
    /**
     * Static, and replaced with a new instance on every onInit. It is null until the first onInit
     * runs, and is cleared again when the fragment that set it is destroyed.
     */
    public static ConversationListFragment conversationFragment;

    /**
     * 更新文章消息提示
     */
    private void updateArticleNotice() {
        // The key is the user's uid followed by "NewDynamicNotice", so uid "42" reads
        // "42NewDynamicNotice". It defaults to 0, and the cast assumes the stored value is an
        // Integer.
        int unReadCount = (int) AppConfig.get(mContext, UserManager.getInstance().getUserInfo().getUid() + "NewDynamicNotice", 0);
        // Any positive count shows both the header notice and the learn tab's badge.
        if (unReadCount > 0) {
            tvArticleNotice.setVisibility(View.VISIBLE);
            tvLearnUnRead.setVisibility(View.VISIBLE);
        } else {
            tvArticleNotice.setVisibility(View.GONE);
            tvLearnUnRead.setVisibility(View.GONE);
        }
    }

    /**
     * The selected title becomes size 23 and dark, and the others size 16 and grey. Page 0 shows
     * the add button, page 2 shows the article notice, any other position acts like page 2, and
     * the sign-in icon is hidden in every case.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == position) {
                tabTitles.get(i).setTextSize(23);
                tabTitles.get(i).setTextColor(0xFF363636);
            } else {
                tabTitles.get(i).setTextSize(16);
                tabTitles.get(i).setTextColor(0xFF707070);
            }
        }
        if (position == 0) {
            add.setVisibility(View.VISIBLE);
            rlArticleNotice.setVisibility(View.GONE);
            ivSignIn.setVisibility(View.GONE);
        } else if (position == 1) {
            add.setVisibility(View.GONE);
            rlArticleNotice.setVisibility(View.GONE);
            ivSignIn.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.GONE);
            rlArticleNotice.setVisibility(View.VISIBLE);
            ivSignIn.setVisibility(View.GONE);
        }
        // When a tap changes the page, ViewPager fires onPageSelected, which runs selectTab again
        // with the same position. That second setCurrentItem targets the current page and fires
        // nothing, so the calls stop.
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // tabTitles is filled in the same order as fragments, below.
        initTabs();
        setStatusBarPadding(rlHeader);
        tabTitles.add(tvMessage);
        tabTitles.add(tvEnvelop);
        tabTitles.add(tvLearn);

        // Overwrites the static field with this instance's fragment; onDestroy clears it only if
        // it still belongs to this instance.
        conversationFragment = new ConversationListFragment();
        fragments.add(conversationFragment);
        fragments.add(new DynamicFragment());
        fragments.add(new LearningFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 keeps all three pages alive off screen, so switching tabs does not rebuild
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the initial header state directly, because no page-change event fires for the
        // starting page.
        selectTab(0);
        updateArticleNotice();
        ChatMessageSender.getInstance().init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 32442 matches the scan request below; cancelled or failed scans are ignored.
        if (requestCode == 32442 && resultCode == Activity.RESULT_OK) {
            ScanResultHandler.handle(data);
        }
    }

    @OnClick({R.id.add, R.id.rl_message, R.id.rl_article_notice, R.id.rl_envelop, R.id.rl_learn, R.id.iv_sign_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                selectTab(0);
                break;
            case R.id.rl_envelop:
                selectTab(1);
                break;
            case R.id.rl_learn:
                selectTab(2);
                break;
            case R.id.iv_sign_in:
                openActivity(SignActivity.class);
                break;
            case R.id.rl_article_notice:
                // Opening the messages resets the stored count to 0 and hides both indicators
                // before the new screen starts.
                AppConfig.put(mContext, UserManager.getInstance().getUserInfo().getUid() + "NewDynamicNotice", 0);
                tvArticleNotice.setVisibility(View.GONE);
                tvLearnUnRead.setVisibility(View.GONE);
                openActivity(LearningMessageActivity.class);
                break;
            case R.id.add:
                // The tap goes ahead only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // Menu ids are not in display order (0,1,2,4,5,3). The listener switches on getId
                // rather than the position, so reordering entries keeps each action.
                if (menuPopup == null) {
                    menuList = new ArrayList<>();
                    menuList.add(new MenuBean(R.drawable.icon_addfriend, "加好友/群", 0));
                    menuList.add(new MenuBean(R.drawable.icon_buildfroup, "创建群聊", 1));
                    menuList.add(new MenuBean(R.drawable.icon_scan, "扫一扫", 2));
                    menuList.add(new MenuBean(R.drawable.connection, "拓展人脉", 4));
                    menuList.add(new MenuBean(R.drawable.batch_sending, "群发好友", 5));
                    menuList.add(new MenuBean(R.drawable.icon_clear_unread, "清除未读", 3));

                    menuPopup = new MemusPopup2(mContext, menuList);
                    menuPopup.setOnItemClickListener(new MemusPopup2.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (menuList.get(position).getId()) {
                                case 0:
                                    openActivity(AddFriendActivity.class);
                                    break;
                                case 1:
                                    // Creating a group requires a level id above 0; otherwise a
                                    // toast says the user is not a member.
                                    if (NumberParser.parseInt(UserManager.getInstance().getUserInfo().getLevel_id()) > 0) {
                                        ActivityNavigator.openCreateGroup(null);
                                    } else {
                                        ToastUtils.show(mContext, "你还不是会员，无法创建群聊");
                                    }
                                    break;
                                case 2:
                                    // With camera permission already granted the scanner opens at
                                    // once; otherwise it opens from the permission success
                                    // callback. Both paths use request code 32442.
                                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                        ZXingLibrary.initDisplayOpinion(mContext);
                                        Intent intent2 = new Intent(mContext, ScanActivity.class);
                                        startActivityForResult(intent2, 32442);
                                    } else {
                                        PermissionHelper.request(mContext, new PermissionHelper.PermissionRequestSuccessCallBack() {
                                            @Override
                                            public void onHasPermission(List<String> granted) {
                                                ZXingLibrary.initDisplayOpinion(mContext);
                                                Intent intent2 = new Intent(mContext, ScanActivity.class);
                                                startActivityForResult(intent2, 32442);
                                            }
                                        }, Manifest.permission.CAMERA);
                                    }
                                    break;
                                case 3:
                                    // After marking everything read, the ReceiveImMessage event
                                    // runs this fragment's own subscriber, which refreshes the
                                    // list and the badge.
                                    EMClient.getInstance().chatManager().markAllConversationsAsRead();
                                    EventBus.getDefault().post("ReceiveImMessage");
                                    break;
                                case 4:
                                    // Uses a fixed cache key with CACHEANDREMOTEDISTINCT, so a
                                    // cached answer can arrive as well as the remote one, and each
                                    // triggers the callback.
                                    addDisposable(EasyHttp.get("friend/v1/auto/autoDisplay")
                                            .cacheKey("friend/v1/auto/autoDisplay")
                                            .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                                            .execute(new HttpCallback<AutoDisplayBean>() {
                                                @Override
                                                public void onSuccess(AutoDisplayBean bean) {
                                                    // Only display flags 0 and 1 open FriendingActivity,
                                                    // passing the same value; any other value and any
                                                    // error do nothing.
                                                    if (bean.getIs_display() == 0) {
                                                        FriendingActivity.start(mContext, 0);
                                                    } else if (bean.getIs_display() == 1) {
                                                        FriendingActivity.start(mContext, 1);
                                                    }
                                                }

                                                @Override
                                                public void onError(ApiException ft) {

                                                }
                                            }));
                                    break;
                                case 5:
                                    openActivity(MassAssistantActivity.class);
                                    break;
                            }
                        }
                    });
                }
                menuPopup.showPopupWindow(view);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // ReceiveImMessage refreshes the static conversation fragment if one exists, the app-level
        // conversation list and the unread badge.
        if ("ReceiveImMessage".equals(msg)) {
            if (conversationFragment != null) {
                conversationFragment.refresh();
            }
            AppServiceImpl.refreshConversationList();
            // The cast requires the host activity to be MainActivity; the badge shows for any
            // unread count above 0.
            if (((MainActivity) getActivity()).getUnreadMessageCount() > 0) {
                tvMessageUnread.setVisibility(View.VISIBLE);
            } else {
                tvMessageUnread.setVisibility(View.GONE);
            }
        } else if (msg.equals("RefreshDynamicUnRead")) {
            updateArticleNotice();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static only when it is still this instance's fragment, so a newer instance's
        // fragment is kept.
        if (fragments.contains(conversationFragment)) {
            conversationFragment = null;
        }
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}

package com.telvoro.sschat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseFragment;
import com.bean.MenuBean;
import com.milelia.MemusPopup2;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.NewWelfareBean;
import com.telvoro.sschat.im.ui.ConversationListFragment;
import com.telvoro.sschat.popup.ChatMakeMoneyPopup;
import com.telvoro.sschat.singleton.AppServiceImpl;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.home.CoupleInviteFriendActivity;
import com.telvoro.sschat.ui.home.CoupleWelfareActivity;
import com.telvoro.sschat.ui.home.DynamicFragment;
import com.telvoro.sschat.ui.home.learn.LearningFragment;
import com.telvoro.sschat.ui.home.learn.LearningMessageActivity;
import com.telvoro.sschat.ui.mine.SignActivity;
import com.telvoro.sschat.ui.mine.lottery.DailyLotteryActivity;
import com.telvoro.sschat.view.popup.CoupleRedPacketPopup;
import com.zhouyou.http.EasyHttp;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberParser;
import unnamed.ScanResultHandler;
import unnamed.UserPrefs;

public class NewMessageFragment extends BaseFragment {

    private TextView messageTab;
    private TextView messageUnreadText;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tabTexts = new ArrayList<>();
    public static ConversationListFragment conversationListFragment;
    private ChatMakeMoneyPopup dailyChatPopup;
    private TextView envelopTab;
    private ImageView addIcon;
    private MemusPopup2 addMenuPopup;
    List<MenuBean> menuBeans;
    private RelativeLayout headerLayout;
    private TextView learnTab;
    private TextView learnUnreadText;
    private TextView articleNoticeText;
    private ImageView signInIcon;
    private RelativeLayout articleNoticeLayout;
    private ImageView dailyLotteryIcon;
    private ImageView coupleIcon;
    private NewWelfareBean welfareBean;
    private boolean hasPendingCouple = false;
    private boolean isAgent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        headerLayout = findViewById(R.id.rl_header);
        messageTab = findViewById(R.id.tv_message);
        messageUnreadText = findViewById(R.id.tv_message_unread);
        envelopTab = findViewById(R.id.tv_envelop);
        learnTab = findViewById(R.id.tv_learn);
        learnUnreadText = findViewById(R.id.tv_learn_unread);
        addIcon = findViewById(R.id.add);
        articleNoticeLayout = (RelativeLayout) findViewById(R.id.rl_article_notice);
        articleNoticeText = (TextView) findViewById(R.id.tv_article_notice);
        signInIcon = (ImageView) findViewById(R.id.iv_sign_in);
        viewPager = findViewById(com.telvoro.maplib.R.id.mViewPager);
        dailyLotteryIcon = (ImageView) findViewById(R.id.iv_daily_lottery);
        coupleIcon = (ImageView) findViewById(R.id.iv_couple);
        learnUnreadText = (TextView) findViewById(R.id.tv_learn_unread);
        registerEventBus();

        applyStatusBarPadding(headerLayout);
        isAgent = NumberParser.parseInt(UserSession.getInstance().getUserInfo().getAgent_id()) > 0;
        tabTexts.add(messageTab);
        conversationListFragment = new ConversationListFragment();
        fragments.add(conversationListFragment);
        if (ActivityNavigator.isRestricted(activity, "")) {
            rootView.findViewById(R.id.rl_envelop).setVisibility(View.GONE);
            isAgent = false;
        } else {
            tabTexts.add(envelopTab);
            fragments.add(new DynamicFragment());
        }
        tabTexts.add(learnTab);
        fragments.add(new LearningFragment());
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
        updateArticleNotice();
        DemoHelper.getInstance().checkOppoPush();
        loadCoupleWelfare();
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.iv_daily_lottery, R.id.iv_couple, R.id.add, R.id.rl_message, R.id.rl_envelop, R.id.rl_learn, R.id.rl_article_notice, R.id.iv_sign_in);
    }

    // Skipped on Huawei and Vivo devices when the navigator reports support for the ROM
    private void loadCoupleWelfare() {
        String romName = DensityUtil.getManufacturer(activity);
        if ("huawei".equals(romName) || "vivo".equals(romName)) {
            boolean supported = ActivityNavigator.isRestricted(activity, romName);
            if (supported) {
                return;
            }
        }
        addDisposable(EasyHttp.get("task/v1/couple/show").execute(new HttpCallback<NewWelfareBean>() {
            @Override
            public void onSuccess(NewWelfareBean welfareBean) {
                CoupleRedPacketPopup coupleRedPacketPopup = ((MainActivity) getActivity()).coupleRedPacketPopup;
                BasePopupWindow inviteSuccess = ((MainActivity) getActivity()).inviteSuccessPopup;
                NewMessageFragment.this.welfareBean = welfareBean;
                hasPendingCouple = welfareBean.getDone() == 0 || welfareBean.getPacket_done() == 0;
                if (hasPendingCouple) {
                    if (inviteSuccess == null || !inviteSuccess.isShowing()) {
                        if (coupleRedPacketPopup != null && coupleRedPacketPopup.isShowing()) {
                            coupleRedPacketPopup.setContent(welfareBean.getDone() != 0 ? welfareBean.getLucky_coupon_num() : "");
                        } else {
                            coupleRedPacketPopup = new CoupleRedPacketPopup(activity, welfareBean.getDone() != 0 ? welfareBean.getLucky_coupon_num() : "");
                            coupleRedPacketPopup.showPopupWindow();
                        }
                    }
                    coupleIcon.setVisibility(View.VISIBLE);
                } else {
                    coupleIcon.setVisibility(View.GONE);
                }
                if (coupleRedPacketPopup == null && inviteSuccess == null) {
                    showDailyChatDialog();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewMessageFragment.java", NewMessageFragment.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.telvoro.sschat.ui.message.NewMessageFragment", "android.view.View", "v", "", "void"), 285);
    }

    static {
        initJoinPoints();
    }

    private static Annotation singleClickAnnotation;
    private static JoinPoint.StaticPart staticPart;

    @SingleClick()
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = null;
        try {
            joinPoint = Factory.makeJP(staticPart, this, this, view);
            SingleClickAspect.aspectOf().aroundJoinPoint(new NewMessageCall(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648), (SingleClick) (singleClickAnnotation == null ?
                    singleClickAnnotation = NewMessageFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class) : singleClickAnnotation));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    static final void dispatchClick(NewMessageFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.rl_article_notice:
                UserPrefs.putPreference(fragment.activity, UserSession.getInstance().getUserInfo().getUid() + "NewDynamicNotice", 0);
                fragment.articleNoticeText.setVisibility(View.GONE);
                fragment.learnUnreadText.setVisibility(View.GONE);
                fragment.startActivity(LearningMessageActivity.class);
                break;
            case R.id.add:
                if (fragment.addMenuPopup == null) {
                    fragment.menuBeans = new ArrayList<>();
                    fragment.menuBeans.add(new MenuBean(R.drawable.icon_addfriend, "加好友/群", 0));
                    fragment.menuBeans.add(new MenuBean(R.drawable.icon_buildfroup, "创建群聊", 1));
                    fragment.menuBeans.add(new MenuBean(R.drawable.icon_scan, "扫一扫", 2));
                    fragment.menuBeans.add(new MenuBean(R.drawable.connection, "拓展人脉", 4));
                    fragment.menuBeans.add(new MenuBean(R.drawable.batch_sending, "群发好友", 5));
                    fragment.menuBeans.add(new MenuBean(R.drawable.icon_clear_unread, "清除未读", 3));
                    fragment.addMenuPopup = new MemusPopup2(fragment.activity, fragment.menuBeans);
                    fragment.addMenuPopup.setItemClickListener(new MenuItemClickListener(fragment));
                }
                fragment.addMenuPopup.showPopupWindow(view);
                break;
            case R.id.rl_message:
                fragment.selectTab(0);
                break;
            case R.id.rl_envelop:
                fragment.selectTab(1);
                break;
            case R.id.rl_learn:
                fragment.selectTab(2);
                break;
            case R.id.iv_sign_in:
                fragment.startActivity(SignActivity.class);
                break;
            case R.id.iv_couple:
                if (fragment.welfareBean != null) {
                    if (fragment.welfareBean.getDone() == 0) {
                        fragment.startActivity(CoupleWelfareActivity.class);
                    } else {
                        //跳转到邀请好友页面
                        fragment.startActivity(CoupleInviteFriendActivity.class);
                    }
                }
                break;
            case R.id.iv_daily_lottery:
                fragment.startActivity(DailyLotteryActivity.class);
                break;
        }
    }

    private void showDailyChatDialog() {
        Calendar instance = new GregorianCalendar();
        instance.setTime(new Date());

        instance.add(Calendar.DATE, -1);
        String yestoday = DateUtils3.formatByPattern(instance.getTime(), "yyyy-MM-dd");
        UserPrefs.removePreference(activity, "SHOW_DAILY_CHAT_DIALOG" + yestoday + UserSession.getInstance().getUserInfo().getUid());

        String today = DateUtils3.formatByPattern(new Date(), "yyyy-MM-dd");
        int count = (int) UserPrefs.getPreference(activity, "SHOW_DAILY_CHAT_DIALOG" + today + UserSession.getInstance().getUserInfo().getUid(), 0);
        if (dailyChatPopup == null && count < 2) {
            dailyChatPopup = new ChatMakeMoneyPopup(activity, count);
            dailyChatPopup.showPopupWindow();
            count++;
            UserPrefs.putPreference(activity, "SHOW_DAILY_CHAT_DIALOG" + today + UserSession.getInstance().getUserInfo().getUid(), count);
        }
    }

    @Override
    public void onDestroy() {
        if (fragments.contains(conversationListFragment)) {
            conversationListFragment = null;
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32442) {
            if (resultCode == Activity.RESULT_OK) {
                ScanResultHandler.handleResult(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("ReceiveImMessage".equals(event)) {
            if (conversationListFragment != null) {
                conversationListFragment.refresh();
            }
            AppServiceImpl.refreshConversationList();
            if (((MainActivity) getActivity()).getUnreadMessageCount() > 0) {
                messageUnreadText.setVisibility(View.VISIBLE);
            } else {
                messageUnreadText.setVisibility(View.GONE);
            }
        } else if (event.equals("RefreshDynamicUnRead")) {
            updateArticleNotice();
        }
    }

    private void updateArticleNotice() {
        int articleUnRead = (int) UserPrefs.getPreference(activity, UserSession.getInstance().getUserInfo().getUid() + "NewDynamicNotice", 0);
        if (articleUnRead > 0) {
            articleNoticeText.setVisibility(View.VISIBLE);
            learnUnreadText.setVisibility(View.VISIBLE);
        } else {
            articleNoticeText.setVisibility(View.GONE);
            learnUnreadText.setVisibility(View.GONE);
        }
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = tabTexts.get(i);
            if (i == position) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_23));
                tab.setTextColor(0xFF363636);
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                tab.setTextColor(0xFF707070);
            }
        }
        if (position == 0) {
            addIcon.setVisibility(View.VISIBLE);
            articleNoticeLayout.setVisibility(View.GONE);
            signInIcon.setVisibility(View.GONE);
            if (hasPendingCouple) {
                coupleIcon.setVisibility(View.VISIBLE);
            } else {
                coupleIcon.setVisibility(View.GONE);
            }
            if (isAgent) {
                dailyLotteryIcon.setVisibility(View.VISIBLE);
            } else {
                dailyLotteryIcon.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            addIcon.setVisibility(View.GONE);
            articleNoticeLayout.setVisibility(View.GONE);
            signInIcon.setVisibility(View.GONE);
            coupleIcon.setVisibility(View.GONE);
            dailyLotteryIcon.setVisibility(View.GONE);
        } else {
            addIcon.setVisibility(View.GONE);
            articleNoticeLayout.setVisibility(View.VISIBLE);
            signInIcon.setVisibility(View.VISIBLE);
            coupleIcon.setVisibility(View.GONE);
            dailyLotteryIcon.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(position);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.telvoro.sschat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import byc.imagewatcher.ImageWatcher;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.aop.CheckNet;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.singleton.GroupRepository;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.discover.DiscoverFragment;
import com.telvoro.sschat.ui.home.NewHomeFragment;
import com.telvoro.sschat.ui.message.NewMessageFragment;
import com.telvoro.sschat.ui.message.communication.CommunicationFragment;
import com.telvoro.sschat.ui.mine.NewMineFragment;
import com.telvoro.sschat.view.popup.CoupleRedPacketPopup;
import com.zhouyou.http.EasyHttp;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import unnamed.HttpCallback;
import unnamed.ImageWatcherHelper;

/**
 * The main screen: four tabs (messages, contacts, discover, mine) over a bottom bar with unread
 * badges. The extras "nav" and "childNav" pick the tab and the messages tab's page.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_message, R.id.tab_home, R.id.tab_discover, R.id.tab_mine};
    private static JoinPoint.StaticPart tabClickStaticPart;
    private static JoinPoint.StaticPart uploadLocationStaticPart;
    private static Annotation singleClickAnnotation;

    public CoupleRedPacketPopup coupleRedPacketPopup;
    public BasePopupWindow inviteSuccessPopup;
    Dialog tokenErrorDialog;

    private final Fragment[] fragments = new Fragment[4];
    private int currentTab = -1;
    private TextView messageBadge;
    private TextView discoverBadge;
    private ImageWatcher imageWatcher;
    private AMapLocationClient locationClient;

    static {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        tabClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.telvoro.sschat.MainActivity", "android.view.View", "v", "", "void"), 0);
        uploadLocationStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "uploadLocation", "com.telvoro.sschat.MainActivity", "double:double", "latitude:longitude", "", "void"), 0);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        messageBadge = findViewById(R.id.tv_message_unread);
        discoverBadge = findViewById(R.id.tv_discover_unread);
        setOnClickListener(TAB_IDS);
        registerEventBus();
        // Log-in, sign-up and a returning member all land here: the member's chat account logs in.
        UserSession.getInstance().login(null);
        // and the member's groups and the group types are fetched for the screens that read them locally
        GroupRepository.getInstance().syncGroups();
        showIntentTab(getIntent());
        updateMessageUnread();
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                LocationManager.getInstance().saveLocation(location);
                uploadLocation(location.getLatitude(), location.getLongitude());
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showIntentTab(intent);
    }

    private void showIntentTab(Intent intent) {
        int nav = intent.getIntExtra("nav", 0);
        selectTab(nav);
        if (nav == 0 && intent.hasExtra("childNav")) {
            getSupportFragmentManager().executePendingTransactions();
            ((NewMessageFragment) fragments[0]).selectTab(intent.getIntExtra("childNav", 0));
        }
    }

    private void selectTab(int index) {
        if (index < 0 || index >= fragments.length || index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) transaction.hide(fragments[currentTab]);
        if (fragments[index] == null) {
            // All four tabs start with the screen (the Mine tab loads the member's info the pay flows read)
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = i == 0 ? new NewMessageFragment() : i == 1 ? new NewHomeFragment()
                        : i == 2 ? new DiscoverFragment() : new NewMineFragment();
                transaction.add(R.id.fl_container, fragments[i], "tab" + i);
                if (i != index) transaction.hide(fragments[i]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNowAllowingStateLoss();
        // The tabs load their data once they are visible to the user.
        fragments[index].setUserVisibleHint(true);
        currentTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) findViewById(TAB_IDS[i]).setSelected(i == index);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tabClickStaticPart, this, this, v);
            if (singleClickAnnotation == null) {
                singleClickAnnotation = MainActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
            }
            SingleClickAspect.aspectOf().aroundJoinPoint(new MainClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648),
                    (SingleClick) singleClickAnnotation);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** The tab click, after the double-click guard. */
    static final void dispatchTabClick(MainActivity activity, View view, JoinPoint joinPoint) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (view.getId() == TAB_IDS[i]) activity.selectTab(i);
        }
    }

    /** Opens the contacts tab on the page of the index (0 friends, 2 following, 3 fans). */
    public void openChatWithIndex(int index) {
        selectTab(1);
        NewHomeFragment home = (NewHomeFragment) fragments[1];
        home.selectTab(0);
        // the contacts pages are made when the tab's pager is first laid out, which a post follows
        home.getView().post(() -> {
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof CommunicationFragment) ((CommunicationFragment) fragment).selectTab(index);
            }
        });
    }

    @CheckNet
    public void uploadLocation(double latitude, double longitude) {
        try {
            JoinPoint joinPoint = Factory.makeJP(uploadLocationStaticPart, this, this, latitude, longitude);
            new MainActivityInvoker(new Object[]{this, latitude, longitude, joinPoint}).linkClosureAndJoinPoint(69648).proceed();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** Reports the member's position, so that nearby people and groups can be found. */
    static final void uploadLocation(MainActivity activity, double latitude, double longitude, JoinPoint joinPoint) {
        activity.addDisposable(EasyHttp.post("member/v1/member/location")
                .params("lat", latitude)
                .params("lng", longitude)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }
                }));
    }

    public ImageWatcher getImageWatcher() {
        if (imageWatcher == null) imageWatcher = ImageWatcherHelper.with(this);
        return imageWatcher;
    }

    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    public void updateDiscoverUnread(int count) {
        showBadge(discoverBadge, count);
    }

    private void updateMessageUnread() {
        showBadge(messageBadge, getUnreadMessageCount());
    }

    private static void showBadge(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("ReceiveImMessage".equals(event) || "RefreshUnReadNotice".equals(event)) {
            updateMessageUnread();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMessageUnread();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) locationClient.stopLocation();
        super.onDestroy();
    }
}

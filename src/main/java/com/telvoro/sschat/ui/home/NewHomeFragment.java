package com.telvoro.sschat.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.message.communication.CommunicationFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;

/**
 * Home screen with two pages, communication and making friends, switched by title tabs or by
 * swiping.
 */
public class NewHomeFragment extends BaseFragment {
    private LinearLayout titleLayout;
    private RelativeLayout friendLayout;
    private TextView friendText;
    private BLTextView friendUnreadView;
    private RelativeLayout contactsLayout;
    private TextView contactsText;
    private ViewPager viewPager;
    private List<View> tabViews = new ArrayList<>();
    private List<TextView> tabTexts = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The unread badge on the first tab shows for any non-zero unread count.
     */
    private void updateUnreadVisibility() {
        if (ActivityNavigator.getUnreadCount() != 0) {
            friendUnreadView.setVisibility(View.VISIBLE);
        } else {
            friendUnreadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title_layout);
        friendLayout = (RelativeLayout) findViewById(R.id.rl_friend);
        friendText = (TextView) findViewById(R.id.tv_friend);
        friendUnreadView = (BLTextView) findViewById(R.id.tv_friend_unread);
        contactsLayout = (RelativeLayout) findViewById(R.id.rl_contacts);
        contactsText = (TextView) findViewById(R.id.tv_contacts);
        viewPager = (ViewPager) findViewById(com.telvoro.maplib.R.id.mViewPager);

        applyStatusBarPadding(titleLayout);

        registerEventBus();

        fragments = new ArrayList<>();
        fragments.add(new CommunicationFragment());
        fragments.add(new MakeFriendFragment());

        // tabViews and tabTexts must follow the same order as fragments: index 0 is
        // CommunicationFragment, index 1 is MakeFriendFragment.
        tabViews.clear();
        tabTexts.clear();
        tabViews.add(friendLayout);
        tabViews.add(contactsLayout);
        tabTexts.add(friendText);
        tabTexts.add(contactsText);

        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mFragmentAdapter);
        // With two pages this is 1, so neither page is destroyed when the other is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both go through selectTab. Its setCurrentItem on the page
                // already shown doesn't fire onPageSelected again, so there is no loop.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        selectTab(0);

        updateUnreadVisibility();
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < tabViews.size(); i++) {
            int position = i;
            tabViews.get(i).setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                selectTab(position);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to all child fragments, so each must check requestCode itself.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Runs on the main thread, so the badge view can be changed directly. Every other string event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("RefreshUnReadNotice".equals(event)) {
            updateUnreadVisibility();
        }
    }

    public void selectTab(int index) {
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i == index) {
                // getDimension returns pixels, so the PX unit avoids scaling the size twice. Alpha
                // 0xCC makes unselected titles about 80% opaque (204/255).
                tabTexts.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_23));
                tabTexts.get(i).setTextColor(0xFF363636);
            } else {
                tabTexts.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                tabTexts.get(i).setTextColor(0xCC363636);
            }
        }

        viewPager.setCurrentItem(index);
    }
}

/*
 * Hosts two pages in a ViewPager under a title row with two tappable tabs, whose text size and
 * color mark the current page. initView creates the pages and pairs tab index i with page i; taps
 * and swipes both go through selectTab, which restyles the titles and moves the pager. The unread
 * badge is refreshed on creation and whenever a RefreshUnReadNotice string event arrives. Activity
 * results are forwarded to every child fragment.
 */
package com.telvoro.talkmoney.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.message.communication.CommunicationFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.ActivityNavigator;

/**
 * 通话/交友
 */
public class NewHomeFragment extends BaseFragment {
    @BindView(R.id.ll_title_layout)
    LinearLayout llTitleLayout;
    @BindView(R.id.rl_contacts)
    RelativeLayout rlContacts;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.rl_friend)
    RelativeLayout rlFriend;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_friend_unread)
    TextView tvFriendUnread;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Index order must match pages: index 0 is rlFriend with tvFriend and the first page, index 1
     * is rlContacts with tvContacts and the second page.
     */
    private List<View> tabContainers = new ArrayList<>();
    private List<TextView> tabTitleViews = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();

    private void updateUnreadBadge() {
        // Any nonzero count shows the badge, and zero hides it.
        if (ActivityNavigator.getUnreadCount() != 0) {
            tvFriendUnread.setVisibility(View.VISIBLE);
        } else {
            tvFriendUnread.setVisibility(View.GONE);
        }
    }

    /**
     * The selected title gets size 23 at full opacity and the others get 16 with alpha 0xCC, then
     * the pager moves to the same index.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabTitleViews.size(); i++) {
            if (i == index) {
                tabTitleViews.get(i).setTextSize(23);
                tabTitleViews.get(i).setTextColor(0xFF363636);
            } else {
                tabTitleViews.get(i).setTextSize(16);
                tabTitleViews.get(i).setTextColor(0xCC363636);
            }
        }
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarPadding(llTitleLayout);
        initStatusBar();

        pages = new ArrayList<>();
        pages.add(new CommunicationFragment());
        pages.add(new MakeFriendFragment());

        // Cleared before refilling so that running initView again cannot add duplicate entries.
        tabContainers.clear();
        tabTitleViews.clear();

        tabContainers.add(rlFriend);
        tabContainers.add(rlContacts);

        tabTitleViews.add(tvFriend);
        tabTitleViews.add(tvContacts);

        FragmentAdapter pageAdapter = new FragmentAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(pageAdapter);
        // With two pages the limit is 2 - 1 = 1, so the page that is not shown is kept alive
        // rather than destroyed.
        mViewPager.setOffscreenPageLimit(pages.size() - 1);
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
        // Starts on the first page with its title styled as selected.
        selectTab(0);

        updateUnreadBadge();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindListeners() {
        // Copies i into a final local so that each listener keeps its own index.
        for (int i = 0; i < tabContainers.size(); i++) {
            final int index = i;
            tabContainers.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) return;

                    selectTab(index);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the same request code, result code and data to every fragment in the child
        // manager, so a page that started an activity can handle its result.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on the main thread because it changes view visibility; any other string event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("RefreshUnReadNotice".equals(msg)) {
            updateUnreadBadge();
        }
    }

    @Override
    protected void lazyLoad() {

    }
}

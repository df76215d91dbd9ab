/*
 * Shows two pages, friend requests and group join requests, in a ViewPager under two header tabs,
 * and keeps the selected header, the current page and two unread badges in step. Header clicks and
 * swipes both end by setting the headers' selected state. Badge counts come from
 * refreshBadgeCounts, which runs once in initData and again whenever EventBus delivers the string
 * "RefreshUnReadNotice"; initData registers for those events before the first refresh.
 */
package com.telvoro.talkmoney.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppContext;
import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupJoinApplyBean;
import com.telvoro.talkmoney.singleton.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.AppConfig;
import unnamed.ClickUtils;

/*
 * 新的朋友
 *
 * */
public class NewFriendActivity extends BaseActivity {
    @BindView(R.id.rl_apply_friend)
    RelativeLayout rlApplyFriend;
    @BindView(R.id.rl_apply_group)
    RelativeLayout rlApplyGroup;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_new_friend_num)
    TextView tvNewFriendNum;
    @BindView(R.id.tv_new_group_num)
    TextView tvNewGroupNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);

    }

    @Override
    protected void initData() {
        registerEventBus();
        // The list order fixes page indexes: 0 is the friend-request page and 1 the group page,
        // which onPageSelected and the header clicks rely on.
        List<Fragment> list = new ArrayList<>();
        list.add(new NewFriendApplyFragment());
        list.add(new NewGroupApplyFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 selects the group header, which matches the adapter
                // only while it holds these two pages.
                if (position == 0) {
                    rlApplyFriend.setSelected(true);
                    rlApplyGroup.setSelected(false);
                } else {
                    rlApplyFriend.setSelected(false);
                    rlApplyGroup.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting header state is set directly rather than left to onPageSelected, since
        // selecting the page already shown does not fire that callback.
        rlApplyFriend.setSelected(true);
        rlApplyGroup.setSelected(false);
        viewPager.setCurrentItem(0);
        refreshBadgeCounts();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({com.sobot.chat.R.id.iv_back, R.id.ll_search, R.id.rl_apply_friend, R.id.rl_apply_group})
    public void onClick(View view) {
        // Clicks that ClickUtils.isFastClick(300L) rejects are dropped, the back button included.
        if (!ClickUtils.isFastClick(300L)) {
            return;
        }
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                readyGo(SearchFriendActivity.class);
                break;
            case R.id.rl_apply_friend:
                rlApplyFriend.setSelected(true);
                rlApplyGroup.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_apply_group:
                rlApplyFriend.setSelected(false);
                rlApplyGroup.setSelected(true);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so refreshBadgeCounts can update the badge views directly; any
     * other string posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("RefreshUnReadNotice".equals(msg)) {
            refreshBadgeCounts();
        }
    }

    /*
     * 刷新添加好友和加群通知图标
     *
     * */
    private void refreshBadgeCounts() {
        int newGroupCounts = 0;

        // Both counts are per user: the stored friend count uses a key ending in the user id, and
        // the group query filters rows by it.
        String userId = UserManager.getInstance().getUser().getUid();
        // Reads a count stored under this key, defaulting to 0 when none has been saved for this
        // user.
        int newFriendCounts = (Integer) AppConfig.get(AppContext.getContext(), "AddFriendNotice" + userId, 0);
        List<GroupJoinApplyBean> groupJoinApplyBeans = LitePal.where("userId = ?", userId).order("time desc").find(GroupJoinApplyBean.class);
        if (groupJoinApplyBeans != null) {
            for (GroupJoinApplyBean bean : groupJoinApplyBeans) {
                // A row counts as new while its operate value is 0; for rows with operate 0, 1 and
                // 0 the group badge shows 2. The time ordering has no effect on the count.
                if (bean.getOperate() == 0) {
                    newGroupCounts++;
                }
            }
        }

        // A zero count hides the badge rather than showing 0.
        if (newFriendCounts == 0) {
            tvNewFriendNum.setVisibility(View.GONE);
        } else {
            tvNewFriendNum.setVisibility(View.VISIBLE);
            tvNewFriendNum.setText(newFriendCounts + "");
        }

        if (newGroupCounts == 0) {
            tvNewGroupNum.setVisibility(View.GONE);
        } else {
            tvNewGroupNum.setVisibility(View.VISIBLE);
            tvNewGroupNum.setText(newGroupCounts + "");
        }
    }

}

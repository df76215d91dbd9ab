/*
 * Screen with two pages, friend applications and group join applications. The user moves between
 * them by swiping the ViewPager or by tapping one of two header rows, and the rows' selected state
 * follows the page. Each header shows an unread badge. The friend count comes from a per-user
 * preference, and the group count comes from stored GroupJoinApplyBean rows whose operate is 0.
 * Both counts are recomputed at setup and whenever a "RefreshUnReadNotice" string event arrives.
 */
package com.telvoro.sschat.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.AppContext;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupJoinApplyBean;
import com.telvoro.sschat.singleton.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.UserPrefs;

/**
 * 新的朋友
 */
public class NewFriendActivity extends BaseActivity {

    @BindView(R.id.rl_apply_friend)
    RelativeLayout rlApplyFriend;
    @BindView(R.id.rl_apply_group)
    RelativeLayout rlApplyGroup;
    @BindView(R.id.tv_new_friend_num)
    TextView tvNewFriendNum;
    @BindView(R.id.tv_new_group_num)
    TextView tvNewGroupNum;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
    }

    @Override
    protected void initData() {
        // Registering here lets onEvent receive refresh notices from the moment the screen is set
        // up.
        registerEventBus();
        List<Fragment> fragments = new ArrayList<>();
        // The order of this list fixes page 0 as friend applications and page 1 as group
        // applications, and both onPageSelected and onViewClicked rely on that order.
        fragments.add(new NewFriendApplyFragment());
        fragments.add(new NewGroupApplyFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only position 0 selects the friend row; every other position selects the group
                // row.
                if (0 == position) {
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
        // Starts on the friend page, with its header row already selected.
        rlApplyFriend.setSelected(true);
        rlApplyGroup.setSelected(false);
        viewPager.setCurrentItem(0);
        refreshUnreadCounts();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only this exact string causes a refresh; any other String posted on EventBus is ignored.
        if ("RefreshUnReadNotice".equals(msg)) {
            refreshUnreadCounts();
        }
    }

    private void refreshUnreadCounts() {
        String myId = UserSession.getInstance().getUserInfo().getUid();
        // The key is per user, so user 42 reads AddFriendNotice42, with 0 as the default. The cast
        // requires the stored value to be an Integer.
        int friendNum = (int) UserPrefs.getPreference(AppContext.getContext(), "AddFriendNotice" + myId, 0);
        int groupNum = 0;
        // Counts this user's stored rows whose operate is 0; the time ordering does not change the
        // count, and a null result leaves it at 0.
        List<GroupJoinApplyBean> groupApplys = LitePal.where("userId = ?", myId).order("time desc").find(GroupJoinApplyBean.class);
        if (groupApplys != null) {
            for (GroupJoinApplyBean applyBean : groupApplys) {
                if (0 == applyBean.getOperate()) {
                    groupNum++;
                }
            }
        }
        // A count of zero hides the badge instead of showing 0.
        if (0 == friendNum) {
            tvNewFriendNum.setVisibility(View.GONE);
        } else {
            tvNewFriendNum.setVisibility(View.VISIBLE);
            tvNewFriendNum.setText(friendNum + "");
        }
        if (0 == groupNum) {
            tvNewGroupNum.setVisibility(View.GONE);
        } else {
            tvNewGroupNum.setVisibility(View.VISIBLE);
            tvNewGroupNum.setText(groupNum + "");
        }

    }

    /**
     * Tapping a header sets the row selection and then the page. When the page actually changes,
     * setCurrentItem also fires onPageSelected, which applies the same selection again.
     */
    @SingleClick
    @OnClick({R.id.iv_back, R.id.ll_search, R.id.rl_apply_friend, R.id.rl_apply_group})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(SearchFriendActivity.class);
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
}

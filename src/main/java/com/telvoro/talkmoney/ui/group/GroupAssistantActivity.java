/*
 * Shows the group assistant menu and opens the greeting settings for the current group. groupInfo
 * starts from the launching intent and is replaced by any GroupInfoBean posted on EventBus, so
 * later clicks pass the newest copy.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;

public class GroupAssistantActivity extends BaseActivity {
    private GroupInfoBean groupInfo;

    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupAssistantActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void initData() {
        registerEventBus();
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    }



    /**
     * Runs on the main thread, so groupInfo is only written there, and a greeting screen opened
     * afterwards receives this bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean groupInfoBean) {
        groupInfo = groupInfoBean;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_assistant);
        setTitle(R.string.group_assistant);
    }

    @OnClick({R.id.groupGreet, R.id.auto_response})
    public void onViewClicked(View view) {
        // Only the groupGreet id starts an activity; other ids, including auto_response, fall to
        // the empty default.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.groupGreet:
                startActivity(GroupGreetActivity.newIntent(mContext,groupInfo));
                break;
            default:
        }

    }


}

/*
 * Hub screen for group helper features, launched with a group in the intent. It keeps its copy of
 * the group current from GroupInfoBean EventBus events delivered on the main thread. When the
 * greeting row is tapped, it opens the greeting screen with that copy.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAssistantActivity extends BaseActivity {

    private GroupInfoBean groupInfo;

    public static Intent createIntent(Context context, GroupInfoBean groupInfoBean) {
        Intent intent = new Intent(context, GroupAssistantActivity.class);
        intent.putExtra("groupInfo", groupInfoBean);
        return intent;
    }

    /**
     * registerEventBus must run before onGroupInfoEvent can receive anything; only posts made
     * after this call reach the screen.
     */
    @Override
    protected void initData() {
        registerEventBus();
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_assistant);
        setTitle(R.string.group_assistant);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean bean) {
        groupInfo = bean;
    }

    @OnClick({R.id.groupGreet, R.id.auto_response})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.groupGreet:
                startActivity(GroupGreetActivity.createIntent(mContext, groupInfo));
                break;
        }
    }

}

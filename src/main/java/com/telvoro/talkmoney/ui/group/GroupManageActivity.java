/*
 * Shows and edits a group's management settings. initData reads the GroupInfoBean from the
 * launching intent, sets up the seek bar and calls refreshViews, which copies the bean's values
 * into the switches, the verify label and the seek bar. Releasing the seek bar or clicking one of
 * the setting switches changes one field of the bean, and modifyGroup sends the bean's map to the
 * server. On success the bean is posted on EventBus, and onGroupInfoEvent picks it up to rebuild
 * the views. Muting all members goes through the Hyphenate group manager after a confirm dialog,
 * and the row clicks open other group screens with the same bean.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * <p>描述：群管理</p>
 */
public class GroupManageActivity extends BaseActivity {
    /**
     * Bound by GroupManageActivity_ViewBinding. The two row layouts are shown only to the group
     * owner, as decided in refreshViews.
     */
    @BindView(R.id.admin_set_ll)
    LinearLayout llAdminSet;
    @BindView(R.id.group_verify_ll)
    LinearLayout llGroupVerify;
    @BindView(R.id.screenshots_prompt)
    Switch screenshotsPrompt;
    @BindView(R.id.read_remind)
    Switch readRemind;
    @BindView(R.id.limit)
    SeekBar limit;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.ban_invite)
    Switch banInvite;
    @BindView(R.id.all_silence)
    Switch allSilence;
    @BindView(R.id.ban_add_friends)
    Switch banAddFriends;
    @BindView(R.id.ban_export_chat)
    Switch banExportChat;
    @BindView(R.id.ban_modify_group_nick)
    Switch banModifyGroupNick;

    /**
     * Current group state. It is read from the intent in initData, replaced by onGroupInfoEvent,
     * and edited in place before each modifyGroup call, so refreshViews reads its latest values.
     */
    private GroupInfoBean groupInfo;
    /**
     * Request body of the latest change: groupInfo.objectToMap() with one key overwritten by the
     * caller.
     */
    private Map<String, Object> updateParams;

    /**
     * Sends params as a JSON body in a PUT to group/v1/modifyGroup, showing a loading dialog until
     * the callback runs. The request is registered through addDisposable.
     */
    private void modifyGroup(Map<String, Object> params) {
        showLoadingDialog("");
        JsonRequest jsonRequest = EasyHttp.put("group/v1/modifyGroup");
        String jsonObj = new Gson().toJson(params);
        jsonRequest.json(jsonObj);
        addDisposable(((PostRequest) jsonRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                // Posting the bean reaches onGroupInfoEvent in this activity, which was registered
                // in initData, and so re-runs refreshViews with the updated values.
                EventBus.getDefault().post(groupInfo);
            }

            @Override
            public void onError(ApiException e) {
                // On failure only the dialog and a toast are handled, and groupInfo keeps the
                // value the caller already set on it.
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Copies groupInfo into the widgets. A value outside the listed cases leaves the verify label
     * or the seek bar as it was.
     */
    private void refreshViews() {
        if (groupInfo.isGroupOwner()) {
            llAdminSet.setVisibility(View.VISIBLE);
            llGroupVerify.setVisibility(View.VISIBLE);
        } else {
            llAdminSet.setVisibility(View.GONE);
            llGroupVerify.setVisibility(View.GONE);
        }

        // allow codes 1 to 4 map to the label texts for needs verification, no verification,
        // applications forbidden and paid entry.
        int allow = groupInfo.getAllow();
        switch (allow) {
            case 1:
                tvVerify.setText("需要验证");
                break;
            case 2:
                tvVerify.setText("无需验证");
                break;
            case 3:
                tvVerify.setText("禁止申请加群");
                break;
            case 4:
                tvVerify.setText("付费进群");
                break;
        }

        // This is the inverse of the snapping in onStopTrackingTouch: each allowed interval sits
        // at the centre of its 20-wide progress band. For example, interval 10 puts the thumb at
        // 50, which lies inside 40..59.
        int interval = groupInfo.getInterval();
        switch (interval) {
            case 0:
                limit.setProgress(10);
                break;
            case 3:
                limit.setProgress(30);
                break;
            case 10:
                limit.setProgress(50);
                break;
            case 20:
                limit.setProgress(70);
                break;
            case 60:
                limit.setProgress(90);
                break;
        }

        if (groupInfo.getInvite() == 1) {
            banInvite.setChecked(true);
        } else {
            banInvite.setChecked(false);
        }
        // 禁言所有
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupInfo.getGroupid());
        // The mute-all state comes from the locally cached Hyphenate group. When the cache has no
        // such group, the switch keeps its current state.
        if (emGroup != null) {
            allSilence.setChecked(EMClient.getInstance().groupManager().getGroup(groupInfo.getGroupid()).isAllMemberMuted());
        }

        // 禁止互加好友
        banAddFriends.setChecked(groupInfo.getFriends() == 1);
        // 群内不能导出聊天记录
        banExportChat.setChecked(groupInfo.getExport() != 0);
    }

    /**
     * Called after the switch has already flipped, so isChecked() is the requested state: checked
     * asks to mute all members, unchecked asks to unmute them. Each branch shows a confirm dialog
     * that cannot be dismissed by touching outside it, and only its sure button calls the
     * Hyphenate group manager.
     */
    private void toggleAllSilence() {
        if (allSilence.isChecked()) {
            RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
            confirmDialog.setContent("确定要禁言所有成员吗？");
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setSureListener(v -> EMClient.getInstance().groupManager().muteAllMembers(groupInfo.getGroupid(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            }));
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    // Cancel flips the switch back to the state it had before the click.
                    allSilence.setChecked(!allSilence.isChecked());
                }
            });
            confirmDialog.show();
        } else {
            RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
            confirmDialog.setContent("确定要解除所有成员禁言吗？");
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setSureListener(v -> EMClient.getInstance().groupManager().unmuteAllMembers(groupInfo.getGroupid(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onError(int code, String error) {
                    // A failed unmute also flips the switch back to checked.
                    allSilence.setChecked(!allSilence.isChecked());
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            }));
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    allSilence.setChecked(!allSilence.isChecked());
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Puts groupInfo as a Serializable extra under the key "groupInfo", which initData reads back
     * with getSerializableExtra.
     */
    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        setTitle(R.string.group_manage);
    }

    @Override
    protected void initData() {
        // Registering before any request is sent lets the GroupInfoBean posted by modifyGroup
        // reach onGroupInfoEvent.
        registerEventBus();
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");

        limit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the released thumb to the centre of its 20-wide band and picks the
                // matching interval. Below 20 gives progress 10 and interval 0; below 40 gives 30
                // and 3; below 60 gives 50 and 10; below 80 gives 70 and 20; anything else gives
                // 90 and 60. For example, a release at 45 becomes 50 with interval 10.
                int currentProgress = seekBar.getProgress();
                int interval = 60;
                if (currentProgress < 20) {
                    seekBar.setProgress(10);
                    interval = 0;
                } else if (currentProgress < 40) {
                    seekBar.setProgress(30);
                    interval = 3;
                } else if (currentProgress < 60) {
                    seekBar.setProgress(50);
                    interval = 10;
                } else if (currentProgress < 80) {
                    interval = 20;
                    seekBar.setProgress(70);
                } else {
                    seekBar.setProgress(90);
                }

                // Only a changed interval is sent, so releasing the thumb inside the current band
                // makes no request.
                if (groupInfo.getInterval() != interval) {
                    updateParams = groupInfo.objectToMap();
                    updateParams.put("interval", interval);
                    groupInfo.setInterval(interval);
                    modifyGroup(updateParams);
                }
            }
        });

        refreshViews();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Runs on the main thread because refreshViews touches views. It replaces groupInfo with the
     * posted bean before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
        refreshViews();
    }

    @OnClick({R.id.admin_set_ll, R.id.group_verify_ll, R.id.ban_invite, R.id.sign_silence_ll, R.id.all_silence,
            R.id.ban_add_friends, R.id.ban_export_chat, R.id.ban_modify_group_nick, R.id.screenshots_prompt, R.id.read_remind})
    public void onViewClicked(View v) {
        // Goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        // For the three setting switches, isChecked() already holds the new state. It is mapped to
        // 1 or 0, and the bean is updated before the request is sent.
        switch (v.getId()) {
            case R.id.ban_invite:
                int invite = banInvite.isChecked() ? 1 : 0;
                updateParams = groupInfo.objectToMap();
                updateParams.put("invite", invite);
                groupInfo.setInvite(invite);
                modifyGroup(updateParams);
                break;
            case R.id.all_silence:
                toggleAllSilence();
                break;
            case R.id.ban_add_friends:
                updateParams = groupInfo.objectToMap();
                updateParams.put("friends", banAddFriends.isChecked() ? 1 : 0);
                groupInfo.setFriends(banAddFriends.isChecked() ? 1 : 0);
                modifyGroup(updateParams);
                break;
            case R.id.ban_export_chat:
                updateParams = groupInfo.objectToMap();
                updateParams.put("export", banExportChat.isChecked() ? 1 : 0);
                groupInfo.setExport(banExportChat.isChecked() ? 1 : 0);
                modifyGroup(updateParams);
                break;
            // The row clicks open other group screens, each given the current groupInfo.
            case R.id.admin_set_ll:
                startActivity(AdministratorSetActivity.newIntent(mContext, groupInfo));
                break;
            case R.id.group_verify_ll:
                startActivity(GroupVerifyActivity.newIntent(mContext, groupInfo));
                break;
            case R.id.sign_silence_ll:
                startActivity(GroupBannedActivity.newIntent(mContext, groupInfo));
                break;
        }
    }
}

/*
 * Shows and edits a group's management settings, starting from a GroupInfoBean passed in the
 * intent under "groupInfo". The activity keeps that bean as a working copy plus a JSON snapshot.
 * Each switch or seek-bar change updates the bean, sends the map from objectToMap with the changed
 * key overwritten to group/v1/modifyGroup, and on failure restores the bean from the snapshot and
 * redraws. On success the bean is posted on EventBus; onGroupInfoEvent replaces the working copy
 * with the posted bean, re-snapshots it and redraws through refreshViews. The all-members mute
 * switch instead goes through a confirmation dialog and the chat SDK's group manager.
 */
package com.telvoro.sschat.ui.group;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * name：群管理
 */
public class GroupManageActivity extends BaseActivity {
    @BindView(R.id.admin_set_ll)
    LinearLayout llAdminSet;
    @BindView(R.id.group_verify_ll)
    LinearLayout llGroupVerify;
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
    @BindView(R.id.screenshots_prompt)
    Switch screenshotsPrompt;
    @BindView(R.id.read_remind)
    Switch readRemind;
    @BindView(R.id.limit)
    SeekBar limit;

    /**
     * Working copy of the group: setters are called on it before the server answers, and onError
     * replaces it from savedGroupJson.
     */
    private GroupInfoBean groupInfo;
    /**
     * Request body of the latest change, rebuilt from groupInfo on each edit.
     */
    private Map<String, Object> modifyParams;
    /**
     * JSON of groupInfo as first loaded or as last received through onGroupInfoEvent; it is the
     * rollback point when a modify request fails.
     */
    private String savedGroupJson;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        setTitle(R.string.group_manage);
    }

    @Override
    protected void initData() {
        // onGroupInfoEvent depends on this registration to receive GroupInfoBean posts, including
        // the one submitGroupChanges makes after a successful save.
        registerEventBus();
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        // The snapshot is taken before any edit, so a failed request can restore exactly this
        // state.
        savedGroupJson = new Gson().toJson(groupInfo);
        limit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            // Only the release of the thumb is acted on, so one drag sends at most one request.
            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int interval;
                // The bar is split into bands of width 20, and each band snaps to its midpoint and
                // gives an interval value. For example, a release at 45 falls in 40–59, snaps to
                // 50 and gives interval 10; a release at 95 lands in the last band, giving 90 and
                // 60.
                if (progress < 20) {
                    progress = 10;
                    interval = 0;
                } else if (progress < 40) {
                    progress = 30;
                    interval = 3;
                } else if (progress < 60) {
                    progress = 50;
                    interval = 10;
                } else if (progress < 80) {
                    progress = 70;
                    interval = 20;
                } else {
                    progress = 90;
                    interval = 60;
                }

                // The snap is applied even when the interval is unchanged, so after a release the
                // thumb rests on 10, 30, 50, 70 or 90.
                seekBar.setProgress(progress);
                // A release within the band already stored sends nothing.
                if (groupInfo.getInterval() != interval) {
                    // The key is put after objectToMap so the new value overrides whatever the map
                    // held, and groupInfo is updated too so the success post carries it.
                    modifyParams = groupInfo.objectToMap();
                    modifyParams.put("interval", interval);
                    groupInfo.setInterval(interval);
                    submitGroupChanges(modifyParams);
                }
            }
        });
        refreshViews();
    }

    /**
     * initData reads the same "groupInfo" key back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    private void refreshViews() {
        // The administrator and join-verification rows are shown only to the group owner.
        if (groupInfo.isGroupOwner()) {
            llAdminSet.setVisibility(View.VISIBLE);
            llGroupVerify.setVisibility(View.VISIBLE);
        } else {
            llAdminSet.setVisibility(View.GONE);
            llGroupVerify.setVisibility(View.GONE);
        }
        // allow codes 1 to 4 choose the label; any other value leaves the previous text in place.
        switch (groupInfo.getAllow()) {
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
        // Reverses the banding in onStopTrackingTouch: each stored interval puts the thumb on its
        // band's midpoint, so 10 gives 50. An interval outside these five leaves the bar where it
        // was.
        switch (groupInfo.getInterval()) {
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
        // setChecked does not fire the click listener, so redrawing here never triggers another
        // submitGroupChanges.
        if (groupInfo.getInvite() == 1) {
            banInvite.setChecked(true);
        } else {
            banInvite.setChecked(false);
        }
        // The mute state comes from the chat SDK, not from groupInfo, and a group known locally is
        // read directly.
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupInfo.getGroupid());
        if (emGroup != null) {
            allSilence.setChecked(EMClient.getInstance().groupManager().getGroup(groupInfo.getGroupid()).isAllMemberMuted());
        } else {
            // Group is not cached locally yet, load it from the server
            new Thread(() -> {
                try {
                    // getGroupFromServer blocks on the network, so it runs on this worker thread.
                    // The result goes back through runOnUiThread because views are changed on the
                    // main thread. On HyphenateException the switch keeps its current state.
                    EMGroup emGroup1 = EMClient.getInstance().groupManager().getGroupFromServer(groupInfo.getGroupid());
                    runOnUiThread(() -> allSilence.setChecked(emGroup1.isAllMemberMuted()));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }).start();
        }
        // friends counts as on only when it is exactly 1, whereas export counts any non-zero value
        // as on.
        banAddFriends.setChecked(groupInfo.getFriends() == 1);
        banExportChat.setChecked(groupInfo.getExport() != 0);
    }

    private void toggleAllSilence() {
        // The Switch has already flipped when its click is delivered, so isChecked is the state
        // the user asks for: checked means mute everyone, unchecked means lift the mute.
        if (allSilence.isChecked()) {
            final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
            dialogSureCancel.setContent("确定要禁言所有成员吗？");
            // Outside taps cannot dismiss the dialog.
            dialogSureCancel.setCanceledOnTouchOutside(false);
            // Only the confirm button reaches the SDK; the activity and the dialog are passed to
            // the callback for use when the result arrives.
            dialogSureCancel.setSureListener(v -> EMClient.getInstance().groupManager()
                    .muteAllMembers(groupInfo.getGroupid(), new MuteAllMembersCallback(this, dialogSureCancel)));
            dialogSureCancel.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialogSureCancel.dismiss();
                    // Cancelling flips the switch back to its state before the tap, and setChecked
                    // does this without re-entering onViewClicked.
                    allSilence.setChecked(!allSilence.isChecked());
                }
            });
            dialogSureCancel.show();
        } else {
            final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
            dialogSureCancel.setContent("确定要解除所有成员禁言吗？");
            dialogSureCancel.setCanceledOnTouchOutside(false);
            dialogSureCancel.setSureListener(v -> EMClient.getInstance().groupManager()
                    .unmuteAllMembers(groupInfo.getGroupid(), new UnmuteAllMembersCallback(this, dialogSureCancel)));
            dialogSureCancel.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialogSureCancel.dismiss();
                    allSilence.setChecked(!allSilence.isChecked());
                }
            });
            dialogSureCancel.show();
        }
    }

    /**
     * Runs on the main thread for each posted GroupInfoBean, including this screen's own post
     * after a successful save. The received bean becomes both the working copy and the new
     * rollback snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean groupInfoBean) {
        groupInfo = groupInfoBean;
        savedGroupJson = new Gson().toJson(groupInfo);
        refreshViews();
    }

    @OnClick({R.id.admin_set_ll, R.id.group_verify_ll, R.id.ban_invite, R.id.all_silence, R.id.ban_add_friends, R.id.ban_export_chat, R.id.ban_modify_group_nick, R.id.screenshots_prompt, R.id.read_remind, R.id.sign_silence_ll})
    @SingleClick
    public void onViewClicked(View view) {
        // For the Switch ids, isChecked is read after the toggle, so the value sent is the new
        // state: checked sends 1, unchecked sends 0.
        switch (view.getId()) {
            case R.id.admin_set_ll:
                startActivity(AdministratorSetActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.group_verify_ll:
                startActivity(GroupVerifyActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.ban_invite:
                // The body is rebuilt from the current bean so that every field in the map is sent
                // again, with only invite changed.
                modifyParams = groupInfo.objectToMap();
                modifyParams.put("invite", banInvite.isChecked() ? 1 : 0);
                groupInfo.setInvite(banInvite.isChecked() ? 1 : 0);
                submitGroupChanges(modifyParams);
                break;
            case R.id.all_silence:
                toggleAllSilence();
                break;
            case R.id.ban_add_friends:
                modifyParams = groupInfo.objectToMap();
                modifyParams.put("friends", banAddFriends.isChecked() ? 1 : 0);
                groupInfo.setFriends(banAddFriends.isChecked() ? 1 : 0);
                submitGroupChanges(modifyParams);
                break;
            case R.id.ban_export_chat:
                modifyParams = groupInfo.objectToMap();
                modifyParams.put("export", banExportChat.isChecked() ? 1 : 0);
                groupInfo.setExport(banExportChat.isChecked() ? 1 : 0);
                submitGroupChanges(modifyParams);
                break;
            case R.id.screenshots_prompt:
                break;
            case R.id.read_remind:
                break;
            case R.id.sign_silence_ll:
                startActivity(GroupBannedActivity.createIntent(mContext, groupInfo));
                break;
        }
    }

    private void submitGroupChanges(Map<String, Object> params) {
        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog("");
        PostRequest request = EasyHttp.put("group/v1/modifyGroup");
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // The edited bean is broadcast rather than read again from the server, and
                // receivers, this activity included, take it as the saved state.
                EventBus.getDefault().post(groupInfo);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
                // The bean is rebuilt from the snapshot taken before the edit, dropping the setter
                // applied in advance, and refreshViews then moves the switches and the bar back to
                // match.
                groupInfo = new Gson().fromJson(savedGroupJson, GroupInfoBean.class);
                refreshViews();
            }
        }));
    }
}

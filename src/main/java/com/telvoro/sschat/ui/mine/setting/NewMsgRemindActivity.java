/*
 * Shows five notification switches, each mirroring one ImConfig setting: receive new messages,
 * receive voice and video, show new message info, voice tip and vibration tip. initData reads each
 * stored value into its switch before it attaches the listener. After that, each toggle writes its
 * new state straight back through the same ImConfig instance. The switch fields are filled by the
 * butterknife binding, so they must be bound before initData runs.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

import unnamed.ImConfig;

public class NewMsgRemindActivity extends BaseActivity {

    @BindView(R.id.switch_receive_new_msg)
    Switch switchReceiveNewMsg;
    @BindView(R.id.switch_receive_voice_video)
    Switch switchReceiveVoiceVideo;
    @BindView(R.id.switch_show_new_msg_info)
    Switch switchShowNewMsgInfo;
    @BindView(R.id.switch_voice_tip)
    Switch switchVoiceTip;
    @BindView(R.id.switch_vibration_tip)
    Switch switchVibrationTip;

    /**
     * Created in initData; all five listeners write through this one instance.
     */
    private ImConfig settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_remind);
        setTitle("新消息提醒");
    }

    @Override
    protected void initData() {
        settings = new ImConfig(mContext);
        // The checked state is set before the listener exists, so loading the stored value is not
        // written back as a change.
        switchReceiveNewMsg.setChecked(settings.getReceiveNewMsg());
        switchReceiveNewMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setReceiveNewMsg(isChecked);
            }
        });
        // The other switches repeat the same read-then-listen order with their own getter and
        // setter pair.
        switchReceiveVoiceVideo.setChecked(settings.getReceiveVoiceVideo());
        switchReceiveVoiceVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setReceiveVoiceVideo(isChecked);
            }
        });
        switchShowNewMsgInfo.setChecked(settings.getShowNewMsgInfo());
        switchShowNewMsgInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setShowNewMsgInfo(isChecked);
            }
        });
        switchVoiceTip.setChecked(settings.getVoiceTip());
        switchVoiceTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setVoiceTip(isChecked);
            }
        });
        // No switch depends on another here; for example, turning off new message receipt leaves
        // the voice and vibration tip switches enabled and unchanged.
        switchVibrationTip.setChecked(settings.getVibrationTip());
        switchVibrationTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setVibrationTip(isChecked);
            }
        });
    }
}

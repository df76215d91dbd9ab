/*
 * Presents five notification switches: new messages, voice and video calls, message detail
 * display, sound and vibration. Each is loaded from, and written straight back to, its own flag in
 * NoDisturbSettings. initData creates the settings object, sets every switch to its stored state,
 * and only then attaches a listener that saves each change immediately.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

import unnamed.NoDisturbSettings;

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

    private NoDisturbSettings settings;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; every read and write goes through NoDisturbSettings.
        return null;
    }

    @Override
    protected void initData() {
        // One settings instance serves all five listeners, which reach it through this field.
        settings = new NoDisturbSettings(mContext);
        // Setting the state before attaching the listener keeps the initial restore from writing
        // the same value back. The other four switches repeat this order.
        switchReceiveNewMsg.setChecked(settings.isReceiveNewMsg());
        switchReceiveNewMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setReceiveNewMsg(isChecked);
            }
        });

        // Toggling one switch writes only its own flag; nothing here links the switches, so
        // turning off new messages leaves the other four as they are.
        switchReceiveVoiceVideo.setChecked(settings.isReceiveVoiceVideo());
        switchReceiveVoiceVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setReceiveVoiceVideo(isChecked);
            }
        });

        switchShowNewMsgInfo.setChecked(settings.isShowNewMsgInfo());
        switchShowNewMsgInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setShowNewMsgInfo(isChecked);
            }
        });

        switchVoiceTip.setChecked(settings.isVoiceTip());
        switchVoiceTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setVoiceTip(isChecked);
            }
        });

        switchVibrationTip.setChecked(settings.isVibrationTip());
        switchVibrationTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setVibrationTip(isChecked);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData dereferences all five bound switches, so they must be bound before it runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_remind);
        setTitle("新消息提醒");
    }
}

/*
 * Shows general settings with three controls. One switch mirrors and saves a hear-voice flag in
 * NoDisturbSettings, a chat-background row opens the background picker, and a font-size row offers
 * three choices. Picking a size asks for confirmation, then stores the chosen index under
 * FONT_SIZE and clears the session. Half a second later it relaunches through SplashActivity and
 * kills the current process. onCreate sets the layout and title; initData, which dereferences the
 * bound switch, loads the stored flag and wires its listener.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.SplashActivity;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.ui.chat.SelectChatBgActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.NoDisturbSettings;
import unnamed.SessionUtil;

public class GeneralActivity extends BaseActivity {

    @BindView(R.id.switch_hear_voice)
    Switch switchHearVoice;

    private NoDisturbSettings settings;

    @OnClick({R.id.rl_font_size, R.id.rl_chat_bg})
    public void onClick(View view) {
        // Only continues when ClickUtils.isFastClick() returns true; otherwise the tap is ignored.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_chat_bg://选择聊天背景
                startActivity(SelectChatBgActivity.createIntent(mContext, ""));
                break;
            case R.id.rl_font_size://设置字体大小
                // List order sets the stored value: the first label is position 0, the second 1
                // and the third 2. Choosing the last entry therefore writes 2 under FONT_SIZE.
                List<String> fontSizes = new ArrayList<>();
                fontSizes.add("默认");
                fontSizes.add("小号");
                fontSizes.add("大号");
                SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
                popup.setTitle("设置后需要重启才生效");
                popup.setItems(fontSizes, new SingleSelectionPopup.OnItemSelectListener<String>() {
                    @Override
                    public void onBindItem(TextView tv, String item) {
                        tv.setText(item);
                    }

                    @Override
                    public void onItemClick(String item, int position) {
                        // Selecting an item stores nothing by itself; the value is written only
                        // when this dialog's sure listener runs.
                        RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                        confirmDialog.setContent("新的字体大小需要重启随时聊才能生效");
                        confirmDialog.setSureListener(v -> {
                            confirmDialog.dismiss();
                            // The size is saved before the session is cleared and the restart is
                            // scheduled, so it is already in AppConfig when the process ends.
                            AppConfig.putInt(mContext, "FONT_SIZE", position);
                            SessionUtil.clearSession();
                            // A Handler built without arguments uses the calling thread's looper.
                            // The 500 ms delay lets the dialog close before the activity start and
                            // the process kill run.
                            new Handler().postDelayed(() -> {
                                Intent intent = new Intent(mContext, SplashActivity.class);
                                // NEW_TASK with CLEAR_TOP starts the splash screen as a fresh
                                // task. The start request is handed to the system before
                                // killProcess ends this process, so the app comes back through
                                // SplashActivity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                //结束进程
                                Process.killProcess(Process.myPid());
                            }, 500);
                        });
                        confirmDialog.show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen reads and writes NoDisturbSettings directly.
        return null;
    }

    @Override
    protected void initData() {
        settings = new NoDisturbSettings(mContext);
        // The stored state is applied before the listener is attached, so restoring it does not
        // write the same value back. After that, every toggle is saved at once.
        switchHearVoice.setChecked(settings.isHearVoice());
        switchHearVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setHearVoice(isChecked);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        setTitle("通用");
    }
}

/*
 * Shows the general chat settings: a hear-voice switch kept in step with ImConfig, plus two rows
 * that open the chat background picker and the font size screen. The butterknife binding fills
 * switchHearVoice before initData reads the stored value into it. After that, each toggle is
 * written straight back through the same ImConfig instance.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.chat.SelectChatBgActivity;

import unnamed.ImConfig;

public class GeneralActivity extends BaseActivity {

    @BindView(R.id.switch_hear_voice)
    Switch switchHearVoice;

    private ImConfig settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        setTitle("通用");
    }

    @Override
    protected void initData() {
        settings = new ImConfig(mContext);
        // The checked state is set before the listener is attached, so loading the saved value is
        // not written back as a change.
        switchHearVoice.setChecked(settings.getHearVoice());
        switchHearVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setHearVoice(isChecked);
            }
        });
    }

    @OnClick({R.id.rl_chat_bg, R.id.rl_font_size})
    @SingleClick
    public void onViewClicked(View view) {
        // Both rows share this one handler and the view id picks the screen; the binding also
        // wraps each row's clicks in a debouncing listener.
        switch (view.getId()) {
            case R.id.rl_chat_bg:
                startActivity(SelectChatBgActivity.newIntent(mContext, ""));
                break;
            case R.id.rl_font_size:
                startActivity(FontSizeSetActivity.class);
                break;
        }
    }
}

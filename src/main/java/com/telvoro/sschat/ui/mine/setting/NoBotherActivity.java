/*
 * Lets the user turn the push do-not-disturb window on or off and pick its start and end hours.
 * initData first shows the locally stored ImConfig state. It then fetches the push configs from
 * the server on an IO thread and applies them on the main thread, overwriting the switch, the
 * labels and the stored time. The hour pickers (onViewClicked with StartTimeSetter and
 * EndTimeSetter) only change label text; nothing is sent until the toolbar action set up in
 * onCreate stores the settings, calls the push manager and closes the screen on success.
 * noDisturbEnabled is the state that the switch listener, the pickers and the save action share.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.R;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.ImConfig;
import unnamed.OptionPicker;
import unnamed.ToastUtils;

public class NoBotherActivity extends BaseActivity {
    @BindView(R.id.switch_voice_tip)
    Switch switchVoiceTip;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Mirrors the switch. It is set by the switch listener and by the server result, and read by
     * the pickers and the save action.
     */
    private boolean noDisturbEnabled;
    private ImConfig noDisturbStore;
    private DecimalFormat twoDigitFormat;
    /**
     * Hour labels "00:00" to "24:00", 25 entries, so each entry's index equals its hour; the
     * pickers and the save action rely on this to turn a label into an hour.
     */
    private List<String> timeOptions = new ArrayList<>();

    @Override
    protected void initData() {
        // The pattern "00" pads hours to two digits, so 7 becomes "07".
        twoDigitFormat = new DecimalFormat("00");
        noDisturbStore = DemoHelper.getInstance().getImConfig();
        noDisturbEnabled = noDisturbStore.isNoDisturbEnabled();
        // Shows the stored state at once, so the switch is set before the server answers.
        switchVoiceTip.setChecked(noDisturbEnabled);
        // Registered before the server fetch, so the setChecked call in that result also passes
        // through here. Turning the switch off resets both labels to "00:00".
        switchVoiceTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                noDisturbEnabled = isChecked;
                if (!noDisturbEnabled) {
                    tvStartTime.setText("00:00");
                    tvEndTime.setText("00:00");
                }
            }
        });

        // getPushConfigsFromServer does network work, so it runs on an IO thread and its result is
        // applied on the main thread. On error the BiConsumer gets a null config, and the locally
        // stored state stays on screen.
        addDisposable(Single.create((SingleOnSubscribe<EMPushConfigs>) emitter -> emitter.onSuccess(EMClient.getInstance().pushManager().getPushConfigsFromServer()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((emPushConfigs, throwable) -> {
                    if (emPushConfigs != null) {
                        noDisturbEnabled = emPushConfigs.isNoDisturbOn();
                        switchVoiceTip.setChecked(noDisturbEnabled);
                        // Stores the raw hours separated by a comma; start 22 and end 7 give
                        // "22,7".
                        noDisturbStore.setNoDisturbTime(emPushConfigs.getNoDisturbStartHour() + "," + emPushConfigs.getNoDisturbEndHour());
                        if (noDisturbEnabled) {
                            // Start 22 and end 7 display as "22:00" and "07:00".
                            tvStartTime.setText(twoDigitFormat.format(emPushConfigs.getNoDisturbStartHour()) + ":00");
                            tvEndTime.setText(twoDigitFormat.format(emPushConfigs.getNoDisturbEndHour()) + ":00");
                        } else {
                            tvStartTime.setText("00:00");
                            tvEndTime.setText("00:00");
                        }
                    }
                }));

        // Using i <= 24 includes "24:00" as the last option.
        for (int i = 0; i <= 24; i++) {
            String hour = twoDigitFormat.format(i) + ":00";
            timeOptions.add(hour);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bother);
        setTitle("勿扰模式");
        // The toolbar's right view is a text action, and tapping it saves the settings.
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();

                // The enabled flag is stored locally before the network call, so it stays stored
                // even if the push update fails.
                noDisturbStore.setNoDisturbEnabled(noDisturbEnabled);
                if (noDisturbEnabled) {
                    // Stores the label text itself, for example "22:00,07:00".
                    noDisturbStore.setNoDisturbTime(startTime + "," + endTime);


                    addDisposable(Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                        // Turns the label into an hour through its list index, so "22:00" at index
                        // 22 gives 22. A start label that matches no option falls back to hour 0.
                        int startHour = 0;
                        for (int i = 0; i < timeOptions.size(); i++) {
                            if (startTime.equals(timeOptions.get(i))) {
                                startHour = i;
                                break;
                            }
                        }

                        // An end label that matches no option falls back to hour 8.
                        int endHour = 8;
                        for (int i = 0; i < timeOptions.size(); i++) {
                            if (endTime.equals(timeOptions.get(i))) {
                                endHour = i;
                                break;
                            }
                        }

                        // A blocking call, which is why it runs on the IO thread. If it throws,
                        // onSuccess is skipped and the exception reaches the subscriber as
                        // throwable.
                        EMClient.getInstance().pushManager().disableOfflinePush(startHour, endHour);

                        emitter.onSuccess(true);
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((aBoolean, throwable) -> {
                                // Only HyphenateException messages are shown in a toast. On any
                                // failure aBoolean is null, so the screen stays open.
                                if (throwable instanceof HyphenateException) {
                                    ToastUtils.show(mContext, throwable.getMessage());
                                }
                                if (aBoolean != null && aBoolean) {
                                    finish();
                                }
                            }));
                } else {
                    addDisposable(Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                        // With the feature off, this step re-enables offline push instead of
                        // sending a window.
                        EMClient.getInstance().pushManager().enableOfflinePush();
                        emitter.onSuccess(true);
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((aBoolean, throwable) -> {
                                if (throwable instanceof HyphenateException) {
                                    ToastUtils.show(mContext, throwable.getMessage());
                                }
                                if (aBoolean != null && aBoolean) {
                                    finish();
                                }
                            }));
                }

            }
        });
        toolbar.setRightView(view);
    }

    @SingleClick
    @OnClick({R.id.rl_start_time, R.id.rl_end_time})
    public void onViewClicked(View view) {
        // The pickers do nothing while the switch is off, which keeps both labels at "00:00".
        if (!noDisturbEnabled) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_start_time:
                String text = tvStartTime.getText().toString();
                // Opens the picker at the current label's hour, falling back to index 0 when the
                // label matches no option.
                int defaultIndex = 0;
                for (int i = 0; i < timeOptions.size(); i++) {
                    if (text.equals(timeOptions.get(i))) {
                        defaultIndex = i;
                        break;
                    }
                }
                OptionPicker.show(timeOptions, mContext, defaultIndex, "开始时间", new StartTimeSetter(this));
                break;
            case R.id.rl_end_time:
                String text1 = tvEndTime.getText().toString();
                // Index 8 selects "08:00" when the end label matches no option.
                int defaultIndex1 = 8;
                for (int i = 0; i < timeOptions.size(); i++) {
                    if (text1.equals(timeOptions.get(i))) {
                        defaultIndex1 = i;
                        break;
                    }
                }
                OptionPicker.show(timeOptions, mContext, defaultIndex1, "结束时间", new EndTimeSetter(this));
                break;
        }
    }

}

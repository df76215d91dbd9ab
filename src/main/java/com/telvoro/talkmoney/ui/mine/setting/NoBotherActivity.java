/*
 * Screen for switching push do-not-disturb on or off and choosing a whole-hour window for it.
 * initData first shows the locally stored NoDisturbSettings. It then fetches the push
 * configuration from the chat server on an io thread and overwrites the switch, the two time
 * labels and the stored range with the result. The hour rows open a picker over the labels "00:00"
 * to "24:00", and the labels themselves hold the chosen times. The toolbar's save view stores the
 * state and calls disableOfflinePush with the picked hours or enableOfflinePush, and it closes the
 * screen only when that call succeeds.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.talkmoney.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.NoDisturbSettings;
import unnamed.PickCallback;
import unnamed.PickerDialog;
import unnamed.ToastUtils;

public class NoBotherActivity extends BaseActivity {

    /**
     * Filled in initData with 25 labels, where index i holds hour i ("00:00" to "24:00"). So a
     * label's position in this list is its hour number.
     */
    private List<String> hourOptions = new ArrayList<>();
    @BindView(R.id.switch_voice_tip)
    Switch switchVoiceTip;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Pads to at least two digits, so 7 is formatted as "07".
     */
    private DecimalFormat timeFormat;
    /**
     * Current switch state. It gates the hour pickers and decides which push call the save view
     * makes.
     */
    private boolean noDisturbOn;
    private NoDisturbSettings noDisturbSettings;

    @Override
    protected void initData() {
        timeFormat = new DecimalFormat("00");
        noDisturbSettings = ChatMessageSender.getInstance().getNoDisturbSettings();
        // The local value is shown at once; the server result below may replace it.
        noDisturbOn  = noDisturbSettings.isEnabled();
        switchVoiceTip.setChecked(noDisturbOn);
        // Turning the switch off resets both labels to "00:00". Turning it on leaves them as they
        // are until a picker or the server sets them.
        switchVoiceTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            noDisturbOn = isChecked;
            if (!noDisturbOn) {
                tvStartTime.setText("00:00");
                tvEndTime.setText("00:00");
            }
        });

        // getPushConfigsFromServer runs on the io scheduler and its result is applied on the main
        // thread. An exception thrown inside create reaches the BiConsumer as its second argument
        // with configs null, so nothing on screen changes on failure.
        addDisposable(Single.create(emitter -> {
            EMPushConfigs configs = EMClient.getInstance().pushManager().getPushConfigsFromServer();
            emitter.onSuccess(configs);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((configs, o2) -> {
            if (configs != null) {
                EMPushConfigs emPushConfigs = (EMPushConfigs) configs;
                noDisturbOn = emPushConfigs.isNoDisturbOn();
                // If this changes the checked state, the listener above runs and may reset the
                // labels, but the branch below sets them again.
                switchVoiceTip.setChecked(noDisturbOn);
                // Stores the server hours as comma-joined integers, e.g. start 22 and end 7 give
                // "22,7".
                noDisturbSettings.saveTimeRange(emPushConfigs.getNoDisturbStartHour()+","+emPushConfigs.getNoDisturbEndHour());
                if (noDisturbOn) {
                    tvStartTime.setText(timeFormat.format(emPushConfigs.getNoDisturbStartHour())+":00");
                    tvEndTime.setText(timeFormat.format(emPushConfigs.getNoDisturbEndHour())+":00");
                } else {
                    tvStartTime.setText("00:00");
                    tvEndTime.setText("00:00");
                }
            }
        }));
        // i runs to 24 inclusive, giving 25 entries.
        for (int i = 0; i <= 24; i++) {
            String s = timeFormat.format(i)+":00";
            hourOptions.add(s);
        }
    }

    /**
     * Opens the hour picker for the tapped row, preselecting the option equal to that row's
     * current label text.
     */
    @OnClick({R.id.rl_end_time, R.id.rl_start_time})
    public void onClick(View view) {
        // Taps rejected by ClickUtils.isFastClick are ignored.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // While the switch is off, the hour rows do nothing.
        if (!noDisturbOn) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_end_time:
                String endText = tvEndTime.getText().toString();
                // Fallback when the label matches no option: the end picker starts at "08:00" and
                // the start picker at "00:00".
                int endIndex = 8;
                for (int i = 0; i < hourOptions.size(); i++) {
                    if (endText.equals(hourOptions.get(i))) {
                        endIndex = i;
                        break;
                    }
                }
                PickerDialog.show(hourOptions, mContext, endIndex, "结束时间", new PickCallback() {
                    @Override
                    public void onPicked(int index, Object t) {
                        // Only the label changes here; nothing is stored or sent until the toolbar
                        // save view is tapped.
                        tvEndTime.setText((String) t);
                    }
                });
                break;
            case R.id.rl_start_time:
                String startText = tvStartTime.getText().toString();
                int startIndex = 0;
                for (int i = 0; i < hourOptions.size(); i++) {
                    if (startText.equals(hourOptions.get(i))) {
                        startIndex = i;
                        break;
                    }
                }
                PickerDialog.show(hourOptions, mContext, startIndex, "开始时间", new PickCallback() {
                    @Override
                    public void onPicked(int index, Object t) {
                        tvStartTime.setText((String) t);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bother);
        setTitle("勿扰模式");

        // A tap on this toolbar view commits the screen's state.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String startText = tvStartTime.getText().toString();
                String endText = tvEndTime.getText().toString();
                // The enabled flag is stored locally before the server call, whatever that call's
                // outcome.
                noDisturbSettings.setEnabled(noDisturbOn);
                if (noDisturbOn) {
                    // Here the range is stored as the two label texts, e.g. "22:00,07:00".
                    noDisturbSettings.saveTimeRange(startText+","+endText);
                    addDisposable(Single.create(emitter -> {
                        // Labels are mapped back to hours by their index in hourOptions, e.g.
                        // "22:00" is index 22. Unmatched labels fall back to 0 and 8, as in the
                        // pickers.
                        int startIndex = 0;
                        for (int i = 0; i < hourOptions.size(); i++) {
                            if (startText.equals(hourOptions.get(i))) {
                                startIndex = i;
                                break;
                            }
                        }
                        int endIndex = 8;
                        for (int i = 0; i < hourOptions.size(); i++) {
                            if (endText.equals(hourOptions.get(i))) {
                                endIndex = i;
                                break;
                            }
                        }
                        // Sends the window to the chat server; a HyphenateException thrown here
                        // arrives below as o2.
                        EMClient.getInstance().pushManager().disableOfflinePush(startIndex, endIndex);
                        emitter.onSuccess(true);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((o, o2) -> {
                        // o2 is the error and o the success value. On error o is null, so the
                        // screen stays open after the toast.
                        if (o2 instanceof HyphenateException) {
                            ToastUtils.show(mContext, ((HyphenateException)o2).getMessage());
                        }
                        if (o != null && (boolean) o) {
                            finish();
                        }
                    }));
                } else {
                    // With the switch off, offline push is turned back on instead of a window
                    // being sent.
                    addDisposable(Single.create(emitter -> {
                        EMClient.getInstance().pushManager().enableOfflinePush();
                        emitter.onSuccess(true);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((o, o2) -> {
                        if (o2 instanceof HyphenateException) {
                            ToastUtils.show(mContext, ((HyphenateException)o2).getMessage());
                        }
                        if (o != null && (boolean) o) {
                            finish();
                        }
                    }));
                }

            }
        });
        toolbar.setRightView(rightView);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

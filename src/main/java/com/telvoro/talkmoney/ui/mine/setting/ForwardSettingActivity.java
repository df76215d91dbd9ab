/*
 * Edits the forwarding interval kept by PreferenceManager. It offers a smart mode that fixes the
 * interval at 0 and a custom mode with a text field and minus and plus buttons bounded at 0 and
 * 10. A text watcher parses every change into interval and writes it to preferences, so the
 * buttons and the mode switch save by changing the text. initData picks the mode from the stored
 * value before it attaches the watcher.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;

import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class ForwardSettingActivity extends BaseActivity {

    @BindView(R.id.switch_smart_interval_time)
    ImageView ivSmartIntervalTime;
    @BindView(R.id.switch_custom_interval_time)
    ImageView ivCustomIntervalTime;
    @BindView(R.id.et_interval)
    BLEditText etInterval;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Holds the in-memory copy of the interval. The watcher overwrites it with each parsed text
     * value, and the buttons step it.
     */
    private int interval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_setting);
        setTitle("转发设置");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * Mode 0 sets the text to "0" and disables editing, while mode 1 reloads the stored interval
     * into the field. Once the watcher is attached, each setText here also saves the parsed value.
     * So choosing smart mode stores 0, and a later switch to custom then shows 0.
     */
    private void setIntervalMode(int type) {
        if (type == 0) {
            ivSmartIntervalTime.setSelected(true);
            ivCustomIntervalTime.setSelected(false);
            etInterval.setText("0");
            etInterval.setEnabled(false);
            ivDel.setEnabled(false);
            ivAdd.setEnabled(false);
        } else {
            ivSmartIntervalTime.setSelected(false);
            ivCustomIntervalTime.setSelected(true);
            etInterval.setText(PreferenceManager.getInstance().getForwardInterval() + "");
            etInterval.setEnabled(true);
            ivDel.setEnabled(true);
            ivAdd.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        interval = PreferenceManager.getInstance().getForwardInterval();
        if (interval == 0) {
            setIntervalMode(0);
        } else {
            setIntervalMode(1);
        }

        // The watcher is attached after the first setIntervalMode call, so that call's setText
        // does not write back to preferences.
        etInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                interval = NumberParser.parseInt(s.toString());
                // Above 10 the text is reset to "10", which re-enters this watcher and sets
                // interval to 10. The outer call then saves that same 10, so typing 15 saves 10.
                if (interval > 10) {
                    etInterval.setText("10");
                    ToastUtils.showWithContext(mContext, "最大间隔时间为 10 秒");
                }

                PreferenceManager.getInstance().setForwardInterval(interval);
            }
        });
    }

    @OnClick({R.id.switch_smart_interval_time, R.id.switch_custom_interval_time,R.id.iv_del,R.id.iv_add})
    public void onClick(View v) {

        if (!ClickUtils.isFastClick())
            return;

        switch (v.getId()) {
            case R.id.switch_smart_interval_time:
                setIntervalMode(0);
                break;
            case R.id.switch_custom_interval_time:
                setIntervalMode(1);
                break;
            case R.id.iv_del:
                // Minus never goes below 0. Plus has no check of its own, because a value of 11 is
                // clamped back to 10 by the watcher, which also shows the toast.
                if (interval != 0) {
                    interval--;
                }
                etInterval.setText(interval + "");
                break;
            case R.id.iv_add:
                interval++;
                etInterval.setText(interval + "");
                break;
        }
    }
}

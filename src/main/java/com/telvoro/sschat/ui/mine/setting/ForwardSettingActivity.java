/*
 * Edits the forwarding interval kept in PreferenceManager, where 0 means smart interval and 1 to
 * 10 seconds means a custom interval. initData picks the mode from the stored value and only then
 * attaches a TextWatcher. The watcher parses each edit into forwardInterval, caps it at 10 and
 * writes it back to preferences. The mode switches and the plus and minus buttons all change the
 * field text, so every change is saved through that watcher.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.noober.background.view.BLEditText;
import com.telvoro.sschat.R;

import unnamed.NumberParser;
import unnamed.ToastUtils;

public class ForwardSettingActivity extends BaseActivity {
    @BindView(R.id.switch_smart_interval_time)
    ImageView ivSmartIntervalTime;
    @BindView(R.id.switch_custom_interval_time)
    ImageView ivCustomIntervalTime;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_interval)
    BLEditText etInterval;

    /**
     * Mirrors the field text; 0 in smart mode, otherwise the custom seconds.
     */
    private int forwardInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_setting);
        setTitle("转发设置");
    }

    @SingleClick
    @OnClick({R.id.switch_smart_interval_time, R.id.switch_custom_interval_time, R.id.iv_del, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_smart_interval_time:
                applyIntervalMode(0);
                break;
            case R.id.switch_custom_interval_time:
                applyIntervalMode(1);
                break;
            case R.id.iv_del:
                // Stops at 1. The field also follows typed input through the watcher, so the
                // buttons continue from the typed value.
                if (forwardInterval > 1) {
                    forwardInterval--;
                }
                // Setting the text fires the watcher, which saves the new value.
                etInterval.setText(forwardInterval + "");
                break;
            case R.id.iv_add:
                // There is no upper bound here; the watcher caps the value. Example: at 10, a tap
                // gives 11, which the watcher resets to 10 with a toast.
                forwardInterval++;
                etInterval.setText(forwardInterval + "");
                break;
        }
    }

    /**
     * @param type 0-智能间隔、1-自定义间隔
     */
    private void applyIntervalMode(int type) {
        // Smart mode writes "0" into the field and disables manual editing. Because this goes
        // through the watcher, stored preferences become 0 once the watcher is attached.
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
            // If the stored value is 0, custom mode starts out showing 1.
            etInterval.setText(Math.max(1, PreferenceManager.getInstance().getForwardInterval()) + "");
            etInterval.setEnabled(true);
            ivDel.setEnabled(true);
            ivAdd.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        forwardInterval = PreferenceManager.getInstance().getForwardInterval();
        if (forwardInterval == 0) {
            // 智能间隔方式
            applyIntervalMode(0);
        } else {
            // 自定义间隔
            applyIntervalMode(1);
        }

        // The watcher is attached after the initial applyIntervalMode, so that first setText does
        // not rewrite the stored value.
        etInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clamping setText("10") runs this method again, which sets the field to 10.
                // The outer call then saves that 10. Example: typing 15 stores 10.
                forwardInterval = NumberParser.parseInt(s.toString());
                if (forwardInterval > 10) {
                    etInterval.setText("10");
                    ToastUtils.show(mContext, "最大间隔时间为 10 秒");
                }
                PreferenceManager.getInstance().setForwardInterval(forwardInterval);
            }
        });
    }
}

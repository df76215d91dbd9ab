package com.telvoro.sschat.ui.home.lucky_pool;

import android.view.Gravity;
import android.widget.TextView;

import com.base.BaseActivity;

/**
 * The lucky pool's earnings ranking. The backend here offers no ranking of pool earnings, so the
 * screen says there is none yet.
 */
public class LuckyRevenueRankingActivity extends BaseActivity {
    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("暂无排行");
        setContentView(text);
        setTitle("收益排行");
    }
}

package com.telvoro.sschat.ui.mine.customer;

import android.view.Gravity;
import android.widget.TextView;

import com.base.BaseActivity;

/**
 * Customer service. The online service kit it hosts can't be had here, so the screen says the
 * service is not available.
 */
public class CustomerActivity extends BaseActivity {
    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服暂不可用");
        setContentView(text);
        setTitle("客服");
    }
}

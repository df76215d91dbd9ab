/*
 * Confirmation screen shown after a send: it sets its layout and title, loads no data, and its one
 * button closes the activity with finish.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

public class SendEnvelopSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_envelop_success);
        setTitle("发送成功");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back_home})
    public void onClick(View view) {
        // Only the back-home button finishes the activity; a click from any other view does
        // nothing.
        if (view.getId() == R.id.tv_back_home) {
            finish();
        }
    }
}

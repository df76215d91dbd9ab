/*
 * Shows a confirmation screen titled "发送成功" after a send. Its only action is the tv_back_home
 * button, which closes it.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;

public class SendEnvelopSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_envelop_success);
        setTitle("发送成功");
    }

    /**
     * No extras are read; the screen shows only its layout.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back_home)
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home:
                finish();
                break;
         // Any other view id routed here is ignored.
         default:
             break;
        }
    }
}

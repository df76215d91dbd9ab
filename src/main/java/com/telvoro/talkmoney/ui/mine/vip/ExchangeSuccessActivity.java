/*
 * Shows a fixed exchange-success screen that loads no data; its only action, tv_back_home,
 * finishes the activity. Its layout and ids come from com.telvoro.sschat.R.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.sschat.R;

public class ExchangeSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        setTitle("兑换成功");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back_home})
    public void onClick(View v) {
        // Only tv_back_home finishes the activity; any other id that arrives here falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.tv_back_home:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

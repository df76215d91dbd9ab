/*
 * A bare screen that only sets activity_store as its content, with an empty initData, no presenter
 * (null is returned) and toolbar type 0.
 */
package com.telvoro.talkmoney.c2c;

import android.os.Bundle;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

public class StoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}

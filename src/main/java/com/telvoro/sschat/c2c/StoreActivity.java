/*
 * Hosts the activity_store layout with toolbar type 0, and loads no data of its own.
 */
package com.telvoro.sschat.c2c;

import android.os.Bundle;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

public class StoreActivity extends BaseActivity {
    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
    }

    @Override
    protected void initData() {

    }
}

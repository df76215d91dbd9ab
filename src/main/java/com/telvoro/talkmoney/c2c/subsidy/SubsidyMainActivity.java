/*
 * Shows the activity_subsidy_main layout and, in initData, adds a SubsidyMainFragment to its
 * R.id.fragment container through a fragment transaction; it has no presenter and passes 0 as its
 * toolbar type.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

public class SubsidyMainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_main);

    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, new SubsidyMainFragment());
        transaction.commit();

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

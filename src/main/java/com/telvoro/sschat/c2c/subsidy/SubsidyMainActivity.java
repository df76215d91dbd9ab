/*
 * Hosts SubsidyMainFragment in the R.id.fragment container of activity_subsidy_main.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

//补贴界面
public class SubsidyMainActivity extends BaseActivity {

    private SubsidyMainFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_main);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // A fragment already in the container, such as one restored by the fragment manager, is
        // reused before a new one is created, so a second copy is not added on top of it.
        if (fragment == null) {
            fragment = (SubsidyMainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        if (fragment == null) {
            fragment = new SubsidyMainFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment, fragment);
        }
        // The transaction is committed even when nothing was added to it, which leaves a fragment
        // that is already added untouched.
        transaction.commit();
    }
}

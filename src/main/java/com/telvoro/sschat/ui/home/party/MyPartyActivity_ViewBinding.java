/*
 * Fills MyPartyActivity's tabLayout and mViewPager fields from views found by id in a given root
 * view, and nulls them again on unbind.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.maplib.R;

public class MyPartyActivity_ViewBinding implements Unbinder {
    private MyPartyActivity target;

    @UiThread
    public MyPartyActivity_ViewBinding(MyPartyActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type throws here, naming
        // the quoted field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPartyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above and
        // throw.
        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;
    }
}

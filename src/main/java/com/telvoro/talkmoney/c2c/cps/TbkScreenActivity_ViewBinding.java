/*
 * Binds TbkScreenActivity's input, search, back, mTabLayout and mViewPager from the layout and
 * nulls them on unbind. No listeners are attached here, so unbind has none to remove.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;

public class TbkScreenActivity_ViewBinding implements Unbinder {
    private TbkScreenActivity target;

    @UiThread
    public TbkScreenActivity_ViewBinding(TbkScreenActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws IllegalStateException. The layout must
        // therefore provide all five views with these types, and search must be a RoundTextView.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RoundTextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TbkScreenActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.input = null;
        target.search = null;
        target.back = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

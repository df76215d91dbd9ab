/*
 * Wires MineShopActivity to its layout: three entries are stored in the activity's LinearLayout
 * fields, and all four get a click listener that forwards to onViewClicked. unbind clears those
 * fields and listeners, and it can run only once per binding.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MineShopActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which makes a second unbind throw.
     */
    private MineShopActivity that;

    private View goodsShopView;
    private View mySkillsView;
    private View skillShopView;
    private View ticketsShopView;

    @UiThread
    public MineShopActivity_ViewBinding(final MineShopActivity that, View view) {
        this.that = that;

        View view1;
        View view2;
        View view3;
        View view4;

        // findRequiredView throws if the id is absent, and castView then checks that the view is a
        // LinearLayout before storing it in the activity field.
        view1 = Utils.findRequiredView(view, R.id.chwl_goodsshop, "field 'chwlGoodsshop' and method 'onViewClicked'");

        that.chwlGoodsshop = Utils.castView(view1, R.id.chwl_goodsshop, "field 'chwlGoodsshop'", LinearLayout.class);
        this.goodsShopView = view1;
        // Debounced, so a fast double tap results in one onViewClicked call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });


        view2 = Utils.findRequiredView(view, R.id.chwl_myskills, "field 'chwlMyskills' and method 'onViewClicked'");

        that.chwlMyskills = Utils.castView(view2, R.id.chwl_myskills, "field 'chwlMyskills'", LinearLayout.class);
        this.mySkillsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });

        view3 = Utils.findRequiredView(view, R.id.chwl_skillshop, "field 'chwlSkillshop' and method 'onViewClicked'");

        that.chwlSkillshop = Utils.castView(view3, R.id.chwl_skillshop, "field 'chwlSkillshop'", LinearLayout.class);
        this.skillShopView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });

        // The tickets entry has no field in the activity, so it is looked up only for its click
        // listener and castView is skipped.
        view4 = Utils.findRequiredView(view, R.id.chwl_ticketsshop, "method 'onViewClicked'");

        this.ticketsShopView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws IllegalStateException if called twice; otherwise it drops the target, nulls the three
     * fields and removes all four listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineShopActivity mineShopActivity = this.that;
        if (mineShopActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            this.that = null;

            mineShopActivity.chwlGoodsshop = null;
            mineShopActivity.chwlMyskills = null;
            mineShopActivity.chwlSkillshop = null;

            this.goodsShopView.setOnClickListener(null);
            this.goodsShopView = null;
            this.mySkillsView.setOnClickListener(null);
            this.mySkillsView = null;
            this.skillShopView.setOnClickListener(null);
            this.skillShopView = null;
            // The tickets view's listener is removed here as well, even though it had no activity
            // field to clear.
            this.ticketsShopView.setOnClickListener(null);
            this.ticketsShopView = null;

            return;
        }
    }
}

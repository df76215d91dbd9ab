/*
 * Binds a MineShopActivity to its layout. Three LinearLayouts are stored in the activity's fields
 * and also given click listeners, and a fourth row gets a listener only. Each of the four
 * listeners forwards the tapped view to onViewClicked. The View references kept here exist so
 * unbind can remove those listeners; unbind runs once and leaves the activity's three fields null.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineShopActivity_ViewBinding implements Unbinder {
    private MineShopActivity target;

    /**
     * One reference per clickable row, including the tickets row, which has no matching field on
     * the activity.
     */
    private View goodsShopView;
    private View mySkillsView;
    private View skillShopView;
    private View ticketsShopView;

    @UiThread
    public MineShopActivity_ViewBinding(MineShopActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the description names both
        // uses and appears in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.chwl_goodsshop, "field 'chwlGoodsshop' and method 'onViewClicked'");
        // castView throws an IllegalStateException naming the field if the found view is not a
        // LinearLayout.
        target.chwlGoodsshop = Utils.castView(view, R.id.chwl_goodsshop, "field 'chwlGoodsshop'", LinearLayout.class);
        goodsShopView = view;
        // The listener forwards the tapped view itself, so onViewClicked sees the row id it
        // switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_myskills, "field 'chwlMyskills' and method 'onViewClicked'");
        target.chwlMyskills = Utils.castView(view, R.id.chwl_myskills, "field 'chwlMyskills'", LinearLayout.class);
        mySkillsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_skillshop, "field 'chwlSkillshop' and method 'onViewClicked'");
        target.chwlSkillshop = Utils.castView(view, R.id.chwl_skillshop, "field 'chwlSkillshop'", LinearLayout.class);
        skillShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row is wired for clicks only; its view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.chwl_ticketsshop, "method 'onViewClicked'");
        ticketsShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineShopActivity target = this.target;
        // The target field doubles as the bound flag, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chwlGoodsshop = null;
        target.chwlMyskills = null;
        target.chwlSkillshop = null;

        // Detaching the listeners drops the anonymous listeners' captured references to the
        // activity.
        goodsShopView.setOnClickListener(null);
        goodsShopView = null;
        mySkillsView.setOnClickListener(null);
        mySkillsView = null;
        skillShopView.setOnClickListener(null);
        skillShopView = null;
        ticketsShopView.setOnClickListener(null);
        ticketsShopView = null;
    }
}

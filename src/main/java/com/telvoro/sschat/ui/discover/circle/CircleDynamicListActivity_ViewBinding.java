/*
 * Connects the views of the circle dynamic list screen to fields of the activity and sends clicks
 * on four icons to the activity's onViewClicked. The constructor looks up each view in source and
 * stores six of them in activity fields. It also keeps its own references to the four clickable
 * icons. unbind later nulls the same fields and detaches those listeners. The layout must already
 * be in source when the constructor runs, and unbind may run only once.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleDynamicListActivity_ViewBinding implements Unbinder {
    private CircleDynamicListActivity target;
    private View viewDiscussBlack;
    private View viewDiscussWhite;
    /**
     * These four references exist only so unbind can detach the listeners; the two back icons have
     * no activity field, so these are the only references to them.
     */
    private View viewBackBlack;
    private View viewBackWhite;

    @UiThread
    public CircleDynamicListActivity_ViewBinding(final CircleDynamicListActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from source, and the quoted description
        // names the field in that error, so a layout that lacks a view fails here at construction.
        target.layoutNormal = Utils.findRequiredView(source, com.telvoro.sschat.R.id.layout_normal, "field 'layoutNormal'");
        target.layoutCollapse = Utils.findRequiredView(source, com.telvoro.sschat.R.id.layout_collapse, "field 'layoutCollapse'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description names both the field and the click method because this one view serves
        // both; castView then fails if the view is not an ImageView.
        View view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.iv_discuss_white, "field 'ivDiscussWhite' and method 'onViewClicked'");
        target.ivDiscussWhite = Utils.castView(view, com.telvoro.sschat.R.id.iv_discuss_white, "field 'ivDiscussWhite'", ImageView.class);
        this.viewDiscussWhite = view;
        // All four icons send their click to the same onViewClicked, so the activity has to tell
        // them apart by the clicked view's id. The debouncing listener drops a repeat tap that
        // comes before the main thread has re-enabled clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, com.telvoro.sschat.R.id.iv_discuss_black, "field 'ivDiscussBlack' and method 'onViewClicked'");
        target.ivDiscussBlack = Utils.castView(view2, com.telvoro.sschat.R.id.iv_discuss_black, "field 'ivDiscussBlack'", ImageView.class);
        this.viewDiscussBlack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back icons get only a click handler and no activity field.
        View view3 = Utils.findRequiredView(source, com.telvoro.sschat.R.id.iv_back_white, "method 'onViewClicked'");
        this.viewBackWhite = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, com.telvoro.sschat.R.id.iv_back_black, "method 'onViewClicked'");
        this.viewBackBlack = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleDynamicListActivity target = this.target;
        // target is nulled first, so a second unbind throws here instead of touching views that
        // were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layoutNormal = null;
        target.layoutCollapse = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ivDiscussWhite = null;
        target.ivDiscussBlack = null;
        // Removing each listener drops the anonymous handler, which holds a reference to the
        // activity.
        this.viewDiscussWhite.setOnClickListener(null);
        this.viewDiscussWhite = null;
        this.viewDiscussBlack.setOnClickListener(null);
        this.viewDiscussBlack = null;
        this.viewBackWhite.setOnClickListener(null);
        this.viewBackWhite = null;
        this.viewBackBlack.setOnClickListener(null);
        this.viewBackBlack = null;
    }
}

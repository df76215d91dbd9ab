/*
 * Looks up the tag container, result list and search box by id when the binder is constructed. It
 * also routes clicks on the back view to onViewClicked through a debouncing listener. unbind
 * reverses this by nulling the three fields and removing the click listener. The back view is kept
 * in viewBack only so unbind can detach that listener.
 */
package com.telvoro.sschat.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLEditText;
import com.telvoro.sschat.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectSearchActivity_ViewBinding implements Unbinder {
    private CollectSearchActivity target;

    private View viewBack;

    @UiThread
    public CollectSearchActivity_ViewBinding(final CollectSearchActivity target, View source) {
        this.target = target;

        View view;
        target.flAllTag = Utils.findRequiredViewAsType(source, R.id.fl_all_tag, "field 'flAllTag'", FlexboxLayout.class);
        // The list's id comes from the map library's R class, not the app's, matching the id the
        // activity declares.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", BLEditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectSearchActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flAllTag = null;
        target.mRecyclerView = null;
        target.searchEt = null;

        // Detaching the listener drops its reference to the activity held through the final target
        // parameter.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

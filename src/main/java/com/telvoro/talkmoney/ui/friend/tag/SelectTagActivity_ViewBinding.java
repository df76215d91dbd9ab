/*
 * Connects SelectTagActivity's four view fields to views in its layout and releases them again.
 * The constructor looks up each view by id and casts it to the field's type, failing if a view is
 * missing. unbind clears the fields and may run only once.
 */
package com.telvoro.talkmoney.ui.friend.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class SelectTagActivity_ViewBinding implements Unbinder {
    private SelectTagActivity activity;

    @UiThread
    public SelectTagActivity_ViewBinding(SelectTagActivity activity, View view) {
        this.activity = activity;
        activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.ais, "field 'recyclerView'", RecyclerView.class);
        activity.llNoData = Utils.findRequiredViewAsType(view, com.telvoro.talkmoney.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        activity.tvConfirm = Utils.findRequiredViewAsType(view, com.telvoro.talkmoney.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectTagActivity activity = this.activity;
        // A second unbind call throws instead of clearing again, because the activity reference
        // was already dropped.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call fails at the
        // check above.
        this.activity = null;

        activity.refreshLayout = null;
        activity.recyclerView = null;
        activity.llNoData = null;
        activity.tvConfirm = null;
    }
}

/*
 * Binds SelectTagActivity's four view fields in ButterKnife style. The constructor looks up each
 * required view under the given root and assigns it to the activity. unbind clears those fields
 * and the stored activity reference. Because the reference is cleared, a second unbind call throws
 * IllegalStateException.
 */
package com.telvoro.sschat.ui.friend.tag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectTagActivity_ViewBinding implements Unbinder {

    private SelectTagActivity activity;

    @UiThread
    public SelectTagActivity_ViewBinding(SelectTagActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType fails with the quoted field name if the view is missing or has a
        // different type.
        activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.llNoData = Utils.findRequiredViewAsType(view, com.telvoro.sschat.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        activity.tvConfirm = Utils.findRequiredViewAsType(view, com.telvoro.sschat.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTagActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind call hits the check
        // above.
        activity = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.llNoData = null;
        target.tvConfirm = null;
    }
}

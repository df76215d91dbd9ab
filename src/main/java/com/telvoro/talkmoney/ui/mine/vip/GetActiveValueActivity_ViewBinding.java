/*
 * Finds and type-checks the four view fields that GetActiveValueActivity uses, and nulls them on
 * unbind. Construction must happen after the layout is set. unbind clears target first, so calling
 * it twice throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;

public class GetActiveValueActivity_ViewBinding implements Unbinder {
    private GetActiveValueActivity target;

    @UiThread
    public GetActiveValueActivity_ViewBinding(GetActiveValueActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the given class; the quoted
        // text names the field in that message.
        target.llValueRecord = Utils.findRequiredViewAsType(source, R.id.ll_value_record, "field 'llValueRecord'", LinearLayout.class);
        target.tvActiveValue = Utils.findRequiredViewAsType(source, R.id.tv_active_value, "field 'tvActiveValue'", TextView.class);
        // refreshLayout and recyclerView use ids from com.telvoro.sschat.R, matching the activity's
        // @BindView. The layout must contain those ids with these view types, or binding throws.
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled.
        GetActiveValueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the fields releases the views even if the activity object is still referenced
        // elsewhere.
        target.llValueRecord = null;
        target.tvActiveValue = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}

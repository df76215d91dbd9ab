/*
 * Fills the four view fields of TbkCommodityActivity from a root view and clears them again on
 * unbind. The constructor looks each view up by id and fails if it is missing or of the wrong
 * type.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatImageView;
import com.telvoro.talkmoney.R;

public class TbkCommodityActivity_ViewBinding implements Unbinder {
    private TbkCommodityActivity target;

    @UiThread
    public TbkCommodityActivity_ViewBinding(TbkCommodityActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mycard = Utils.findRequiredViewAsType(source, R.id.mycard, "field 'mycard'", DragFloatImageView.class);
        target.xyg = Utils.findRequiredViewAsType(source, R.id.xyg, "field 'xyg'", DragFloatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TbkCommodityActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mycard = null;
        target.xyg = null;
    }
}

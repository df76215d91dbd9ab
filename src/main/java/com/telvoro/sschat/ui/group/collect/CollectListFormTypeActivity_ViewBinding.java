/*
 * Binds the activity's mRecyclerView field to its view in the given source layout on construction
 * and clears it on unbind. The required lookup fails if the view is missing or of another type.
 */
package com.telvoro.sschat.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class CollectListFormTypeActivity_ViewBinding implements Unbinder {
    private CollectListFormTypeActivity target;

    @UiThread
    public CollectListFormTypeActivity_ViewBinding(CollectListFormTypeActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectListFormTypeActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

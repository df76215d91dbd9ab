/*
 * Finds the permission screen's expandable list and stores it in the activity's listView field.
 * unbind clears that field again and throws on a second call, because the first call nulls the
 * binding's own reference to the activity.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class CirclePermissionActivity_ViewBinding implements Unbinder {
    private CirclePermissionActivity target;

    @UiThread
    public CirclePermissionActivity_ViewBinding(CirclePermissionActivity target, View source) {
        this.target = target;
        // Construction fails here if the layout lacks listView or if that view is not an
        // ExpandableListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CirclePermissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listView = null;
    }
}

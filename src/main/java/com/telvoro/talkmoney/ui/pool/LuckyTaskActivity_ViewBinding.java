/*
 * Binds LuckyTaskActivity's image, list and back views from a source view and sets a debounced
 * click on back that calls onViewClicked. unbind clears those fields and the listener. A second
 * unbind throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.pool;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class LuckyTaskActivity_ViewBinding implements Unbinder {
    private LuckyTaskActivity target;

    /**
     * Kept so that unbind can remove the click listener after the activity's fields are nulled.
     */
    private View backView;

    @UiThread
    public LuckyTaskActivity_ViewBinding(final LuckyTaskActivity target, View source) {
        this.target = target;

        View view;
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Fetched as a plain View first, because the same view is cast into the back field and
        // also receives the click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyTaskActivity target = this.target;
        // target is nulled right after this check, so a second call fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.mRecyclerView = null;
        target.back = null;

        // The anonymous listener holds the activity, so removing it drops the back view's
        // reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

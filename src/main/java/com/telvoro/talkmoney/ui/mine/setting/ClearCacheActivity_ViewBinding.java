/*
 * Butter Knife binding for ClearCacheActivity. The constructor assigns the size label, and it
 * binds the clear button both as a field and as a click target that calls onViewClicked. unbind
 * nulls both fields, removes the click listener and may succeed only once.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
    private ClearCacheActivity target;

    /**
     * Kept so unbind can remove the click listener from the clear button.
     */
    private View clearCacheView;

    @UiThread
    public ClearCacheActivity_ViewBinding(ClearCacheActivity target, View source) {
        this.target = target;

        target.tvSystemCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_system_cache_size, "field 'tvSystemCacheSize'", TextView.class);
        View view;
        // A single lookup serves the field and the click handler, and castView checks that the
        // view is a BLTextView.
        view = Utils.findRequiredView(source, R.id.tv_clear_system_cache, "field 'tvClearSystemCache' and method 'onViewClicked'");
        target.tvClearSystemCache = Utils.castView(view, R.id.tv_clear_system_cache, "field 'tvClearSystemCache'", BLTextView.class);
        clearCacheView = view;
        // Clicks are debounced here and throttled again by ClickUtils.isFastClick in onViewClicked.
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
        ClearCacheActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSystemCacheSize = null;
        target.tvClearSystemCache = null;

        // Removing the listener stops clicks from reaching the released activity.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
    }
}

/*
 * Binds MyLuckyBonusActivity's back button, its two dividend text views, the header layout, the
 * tab layout and the pager from a source view. It also sets a debounced click on back that calls
 * onViewClicked. unbind nulls all six fields and removes the back listener. It throws
 * IllegalStateException if target was already cleared.
 */
package com.telvoro.talkmoney.ui.pool;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.talkmoney.R;

public class MyLuckyBonusActivity_ViewBinding implements Unbinder {
    private MyLuckyBonusActivity target;

    /**
     * Held only so that unbind can take the click listener off the back view.
     */
    private View backView;

    @UiThread
    public MyLuckyBonusActivity_ViewBinding(final MyLuckyBonusActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View so that the same reference can be cast into the back field and
        // can also receive the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each required lookup names its field in the message it uses if the id is missing from
        // the layout or the view is of another type.
        target.cumulativeDividends = Utils.findRequiredViewAsType(source, R.id.cumulative_dividends, "field 'cumulativeDividends'", TextView.class);
        target.cumulativeDividendsNum = Utils.findRequiredViewAsType(source, R.id.cumulative_dividends_num, "field 'cumulativeDividendsNum'", TextView.class);
        target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
        target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", TabLayout.class);
        target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLuckyBonusActivity target = this.target;
        // Because target is nulled on the next line, only the first unbind passes this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.cumulativeDividends = null;
        target.cumulativeDividendsNum = null;
        target.stickyHeadView = null;
        target.stickyNavView = null;
        target.stickyContentView = null;

        // The listener captures the activity, so it is removed here along with the field
        // references.
        backView.setOnClickListener(null);
        backView = null;
    }
}

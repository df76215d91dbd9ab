/*
 * Fills NearbyPartyActivity's strip, tab, pager and create-button fields from views found by id in
 * a root view, and routes clicks on the create button to onViewClicked. unbind reverses this: it
 * nulls the fields, removes the click listener and drops the binding's reference. A second call
 * throws.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.DragFloatImageView;
import com.telvoro.maplib.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class NearbyPartyActivity_ViewBinding implements Unbinder {
    private NearbyPartyActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View createPartyView;

    @UiThread
    public NearbyPartyActivity_ViewBinding(final NearbyPartyActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // Found once as a plain View and then cast, so one view serves both the createParty field
        // and the click listener.
        createPartyView = Utils.findRequiredView(source, com.telvoro.sschat.R.id.create_party, "field 'createParty' and method 'onViewClicked'");
        target.createParty = Utils.castView(createPartyView, com.telvoro.sschat.R.id.create_party, "field 'createParty'", DragFloatImageView.class);
        // Clicks pass through DebouncingOnClickListener, which filters rapid repeat taps, before
        // reaching onViewClicked.
        createPartyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyPartyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.createParty = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // calls back into the cleared activity.
        createPartyView.setOnClickListener(null);
        createPartyView = null;
    }
}

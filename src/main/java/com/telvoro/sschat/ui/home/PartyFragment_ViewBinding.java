/*
 * Binds PartyFragment's view fields and click handling to the views in a given root. The
 * constructor finds each required view, stores it on the fragment, and gives seven of them
 * debouncing listeners that forward to onViewClicked. unbind then clears the fields and removes
 * the listeners. It may be called once; a second call throws.
 */
package com.telvoro.sschat.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.DragFloatImageView;
import com.telvoro.maplib.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class PartyFragment_ViewBinding implements Unbinder {
    private PartyFragment target;

    /**
     * These view references let unbind remove listeners after the fragment's fields are nulled.
     * locationLl and ll_my_party have no fragment field, so this is their only reference.
     */
    private View viewLlTab1;

    private View viewLlTab2;

    private View viewLlTab3;

    private View viewLlTab4;

    private View viewCreateParty;

    private View viewLocationLl;

    private View viewLlMyParty;

    @UiThread
    public PartyFragment_ViewBinding(final PartyFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has the wrong type; the message names the field. The
        // pager and recycler ids come from the map library's R class, matching PartyFragment's
        // @BindView annotations.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
        target.llTab1 = Utils.castView(view, com.telvoro.sschat.R.id.ll_tab1, "field 'llTab1'", RelativeLayout.class);
        viewLlTab1 = view;
        // Butterknife's debouncing listener drops a second click that arrives before the main
        // thread re-enables clicking.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
        target.llTab2 = Utils.castView(view, com.telvoro.sschat.R.id.ll_tab2, "field 'llTab2'", RelativeLayout.class);
        viewLlTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
        target.llTab3 = Utils.castView(view, com.telvoro.sschat.R.id.ll_tab3, "field 'llTab3'", RelativeLayout.class);
        viewLlTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
        target.llTab4 = Utils.castView(view, com.telvoro.sschat.R.id.ll_tab4, "field 'llTab4'", RelativeLayout.class);
        viewLlTab4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.create_party, "field 'createParty' and method 'onViewClicked'");
        target.createParty = Utils.castView(view, com.telvoro.sschat.R.id.create_party, "field 'createParty'", DragFloatImageView.class);
        viewCreateParty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.locationTv = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.locationTv, "field 'locationTv'", TextView.class);
        // Bound only for its click method; the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.locationLl, "method 'onViewClicked'");
        viewLocationLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.ll_my_party, "method 'onViewClicked'");
        viewLlMyParty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyFragment target = this.target;
        // Stops a second unbind from acting on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        // Nulling the fields stops the fragment holding views after the binding is released.
        target.mRecyclerView = null;
        target.llTab1 = null;
        target.llTab2 = null;
        target.llTab3 = null;
        target.llTab4 = null;
        target.mViewPager = null;
        target.createParty = null;
        target.locationTv = null;

        // Removing listeners stops these views calling back into the fragment once unbound.
        viewLlTab1.setOnClickListener(null);
        viewLlTab1 = null;
        viewLlTab2.setOnClickListener(null);
        viewLlTab2 = null;
        viewLlTab3.setOnClickListener(null);
        viewLlTab3 = null;
        viewLlTab4.setOnClickListener(null);
        viewLlTab4 = null;
        viewCreateParty.setOnClickListener(null);
        viewCreateParty = null;
        viewLocationLl.setOnClickListener(null);
        viewLocationLl = null;
        viewLlMyParty.setOnClickListener(null);
        viewLlMyParty = null;
    }
}

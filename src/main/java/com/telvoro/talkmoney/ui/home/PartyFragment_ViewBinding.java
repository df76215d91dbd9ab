/*
 * Connects PartyFragment's annotated fields and its onViewClicked handler to the inflated layout,
 * and later undoes that. The constructor looks up each id in source, stores eight views in the
 * fragment's fields and gives seven views a debouncing click listener that forwards to
 * onViewClicked. locationLl and ll_my_party take clicks but have no field. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.telvoro.talkmoney.ui.home;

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
import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class PartyFragment_ViewBinding implements Unbinder {
  private PartyFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; for locationLl and
   * ll_my_party these are the only references held.
   */
  private View viewLlTab1;

  private View viewLlTab2;

  private View viewLlTab3;

  private View viewLlTab4;

  private View viewCreateParty;

  private View viewLocationLl;

  private View viewLlMyParty;

  /**
   * Each findRequired call throws if source lacks the id, and castView throws if the view has
   * another type. The quoted text names the field or method in that message, so a layout change
   * fails here at bind time rather than at first use.
   */
  @UiThread
  public PartyFragment_ViewBinding(final PartyFragment target, View source) {
    this.target = target;

    View view;
    // Views that take no clicks are only found and cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", RelativeLayout.class);
    viewLlTab1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next message runs.
    // This adds to the ClickUtils check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", RelativeLayout.class);
    viewLlTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", RelativeLayout.class);
    viewLlTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
    target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", RelativeLayout.class);
    viewLlTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.create_party, "field 'createParty' and method 'onViewClicked'");
    target.createParty = Utils.castView(view, R.id.create_party, "field 'createParty'", DragFloatImageView.class);
    viewCreateParty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    // Only a click target: no fragment field takes this view.
    view = Utils.findRequiredView(source, R.id.locationLl, "method 'onViewClicked'");
    viewLocationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_party, "method 'onViewClicked'");
    viewLlMyParty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first marks this binding as used, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PartyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the old layout.
    target.mRecyclerView = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab4 = null;
    target.mViewPager = null;
    target.createParty = null;
    target.locationTv = null;

    // Removing listeners detaches the anonymous listeners, each of which captures target, from the
    // views.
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

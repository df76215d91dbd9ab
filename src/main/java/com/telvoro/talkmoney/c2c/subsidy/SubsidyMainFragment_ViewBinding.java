/*
 * Binds the fragment's annotated views and click handler using ButterKnife's generated-binding
 * pattern. The constructor looks up each required view and assigns it to the fragment's field. It
 * routes clicks on the search bar, back arrow and R.id.xyqb to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and may run only once per binding.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatLayout;
import com.telvoro.talkmoney.R;

public class SubsidyMainFragment_ViewBinding implements Unbinder {
  private SubsidyMainFragment target;

  /**
   * These references to the three clickable views are kept only so unbind can detach their
   * listeners; R.id.xyqb has no matching field in the fragment.
   */
  private View searchLayoutView;

  private View backView;

  private View xyqbView;

  @UiThread
  public SubsidyMainFragment_ViewBinding(final SubsidyMainFragment source, View view) {
    this.target = source;

    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field and method in that error.
    View view1 = Utils.findRequiredView(view, R.id.serchLl, "field 'serchLl' and method 'onViewClicked'");
    source.serchLl = Utils.castView(view1, R.id.serchLl, "field 'serchLl'", LinearLayout.class);
    this.searchLayoutView = view1;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // released, on top of the fragment's own fast-click guard.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        source.onViewClicked(view);
      }
    });
    // This view comes from a different package's R class than the other ids.
    source.refreshLayout = Utils.findRequiredViewAsType(view, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    source.titleLl = Utils.findRequiredViewAsType(view, R.id.titleLl, "field 'titleLl'", RelativeLayout.class);
    source.shopImg = Utils.findRequiredViewAsType(view, R.id.shop_img, "field 'shopImg'", ImageView.class);
    source.shopName = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'shopName'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
    source.back = Utils.castView(view2, R.id.back, "field 'back'", ImageView.class);
    this.backView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        source.onViewClicked(view);
      }
    });
    source.shopDesc = Utils.findRequiredViewAsType(view, R.id.shop_desc, "field 'shopDesc'", TextView.class);
    source.recyclerView = Utils.findRequiredViewAsType(view, R.id.tabRecyclerView, "field 'recyclerView'", RecyclerView.class);
    source.xygLl = Utils.findRequiredViewAsType(view, R.id.xygLl, "field 'xygLl'", DragFloatLayout.class);
    source.xygIv = Utils.findRequiredViewAsType(view, R.id.xygIv, "field 'xygIv'", ImageView.class);
    source.xygTv = Utils.findRequiredViewAsType(view, R.id.xygTv, "field 'xygTv'", TextView.class);
    View view3 = Utils.findRequiredView(view, R.id.xyqb, "method 'onViewClicked'");
    this.xyqbView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        source.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyMainFragment target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.serchLl = null;
    target.refreshLayout = null;
    target.titleLl = null;
    target.shopImg = null;
    target.shopName = null;
    target.back = null;
    target.shopDesc = null;
    target.recyclerView = null;
    target.xygLl = null;
    target.xygIv = null;
    target.xygTv = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds the fragment as
    // source.
    this.searchLayoutView.setOnClickListener(null);
    this.searchLayoutView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.xyqbView.setOnClickListener(null);
    this.xyqbView = null;
  }
}

/*
 * Butter Knife binding for SubsidyMainFragment. The constructor looks up each required view in
 * source, stores it in the fragment's fields, and routes clicks on back, serchLl and xyqb to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * removing the three listeners, and it may be called only once.
 */
package com.telvoro.sschat.c2c.subsidy;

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
import com.telvoro.sschat.R;

public class SubsidyMainFragment_ViewBinding implements Unbinder {
  private SubsidyMainFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View serchLlView;

  private View backView;

  private View xyqbView;

  @UiThread
  public SubsidyMainFragment_ViewBinding(final SubsidyMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method for the error message.
    view = Utils.findRequiredView(source, R.id.serchLl, "field 'serchLl' and method 'onViewClicked'");
    target.serchLl = Utils.castView(view, R.id.serchLl, "field 'serchLl'", LinearLayout.class);
    serchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'titleLl'", RelativeLayout.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopDesc = Utils.findRequiredViewAsType(source, R.id.shop_desc, "field 'shopDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xygLl = Utils.findRequiredViewAsType(source, R.id.xygLl, "field 'xygLl'", DragFloatLayout.class);
    target.xygIv = Utils.findRequiredViewAsType(source, R.id.xygIv, "field 'xygIv'", ImageView.class);
    target.xygTv = Utils.findRequiredViewAsType(source, R.id.xygTv, "field 'xygTv'", TextView.class);
    // xyqb has no fragment field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.xyqb, "method 'onViewClicked'");
    xyqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyMainFragment target = this.target;
    // A second call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops their references to the fragment held by the views.
    serchLlView.setOnClickListener(null);
    serchLlView = null;
    backView.setOnClickListener(null);
    backView = null;
    xyqbView.setOnClickListener(null);
    xyqbView = null;
  }
}

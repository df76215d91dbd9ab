/*
 * Connects NewsDetailsFragment's annotated fields to views found by id in the given root view,
 * failing at once if a required view is absent or has the wrong type. The like and share
 * containers also get click listeners that forward to onViewClicked. References to those two views
 * are kept so unbind can remove their listeners. unbind clears every field and listener and may be
 * called only once per binding.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaren.lib.view.LikeView;
import com.view.NestedScrollWebView;
import com.view.roundview.RoundLinearLayout;
import com.youth.banner.Banner;
import com.telvoro.talkmoney.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewsDetailsFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View zanLlView;

  private View shareLlView;

  @UiThread
  public NewsDetailsFragment_ViewBinding(final NewsDetailsFragment target, View source) {
    this.target = target;

    // Reused for both clickable views, each time found first and then cast to the field type.
    View view;
    target.pubDate = Utils.findRequiredViewAsType(source, R.id.pubDate, "field 'pubDate'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NestedScrollWebView.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", LikeView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The same view is both the zanLl field and the source of like clicks.
    view = Utils.findRequiredView(source, R.id.zan_ll, "field 'zanLl' and method 'onViewClicked'");
    target.zanLl = Utils.castView(view, R.id.zan_ll, "field 'zanLl'", RoundLinearLayout.class);
    zanLlView = view;
    // Clicks reach onViewClicked through ButterKnife's debouncing listener, and onViewClicked then
    // applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onViewClicked'");
    target.shareLl = Utils.castView(view, R.id.share_ll, "field 'shareLl'", RoundLinearLayout.class);
    shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
    target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottomBanner'", Banner.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsFragment target = this.target;
    // A second call to unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pubDate = null;
    target.source = null;
    // Nulling webView here is why onDestroy in the fragment checks it for null.
    target.webView = null;
    target.recommendLl = null;
    target.mRecyclerView = null;
    target.zanImg = null;
    target.zanNum = null;
    target.title = null;
    target.zanLl = null;
    target.shareLl = null;
    target.topBanner = null;
    target.bottomBanner = null;
    target.touch = null;

    // Listeners are removed after the fields are cleared, using the references kept in the
    // constructor.
    zanLlView.setOnClickListener(null);
    zanLlView = null;
    shareLlView.setOnClickListener(null);
    shareLlView = null;
  }
}

/*
 * Binds the article detail screen's views to fields on the activity, hooks up click handling, and
 * later undoes both. The constructor finds each view by resource id inside the given root and
 * stores it on the target. It gives six clickable views a debouncing listener that forwards to
 * target.onViewClicked. unbind clears the same fields and detaches those six listeners through the
 * references kept here, and it can run only once per binding.
 */
package com.telvoro.sschat.ui.home.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ArticleDetailActivity target;

  /**
   * The six click-bound views are kept in their own fields so unbind can remove their listeners;
   * three of them (comment, like, share) have no field on the activity at all.
   */
  private View viewTvFocus;

  private View viewLlShare;

  private View viewTvPayRead;

  private View viewLlLike;

  private View viewTvReward;

  private View viewLlComment;

  /**
   * Must run on the main thread with a root that contains every id below. Each required lookup
   * throws IllegalStateException naming the field or method if an id is absent, and the typed
   * lookups also throw if the view has a different class.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131299039, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlAuthor'", RelativeLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // Click-bound views are fetched untyped first so the same reference can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    viewTvFocus = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs the re-enable step it posts after the first, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, passing the clicked view so the activity
        // can tell them apart by id.
        target.onViewClicked(v);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llPayContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'llPayContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_read, "field 'tvPayRead' and method 'onViewClicked'");
    target.tvPayRead = Utils.castView(view, R.id.tv_pay_read, "field 'tvPayRead'", TextView.class);
    viewTvPayRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web view id comes from the map library module's R class, not the app's.
    target.x5WebView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.webView, "field 'x5WebView'", WebView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onViewClicked'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.flexboxReward = Utils.findRequiredViewAsType(source, R.id.flexboxReward, "field 'flexboxReward'", FlexboxLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvCommentHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id fits.
    target.view = Utils.findRequiredView(source, R.id.view_empty, "field 'view'");
    // From here on the views are bound only for clicks: nothing is written to the activity, and
    // the saved reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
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
    // Copying and nulling this.target first makes a second call fail fast with the exception below
    // instead of touching cleared fields.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the inflated views once
    // unbinding is done.
    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.tvTitle = null;
    target.rlAuthor = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivVip = null;
    target.tvCreateTime = null;
    target.tvFocus = null;
    target.rlContent = null;
    target.llPayContent = null;
    target.tvPayRead = null;
    target.x5WebView = null;
    target.rcvRecommend = null;
    target.llReward = null;
    target.tvReward = null;
    target.tvRewardNum = null;
    target.flexboxReward = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
    target.rcvComment = null;
    target.tvNoComment = null;
    target.etComment = null;
    target.tvCommentHint = null;
    target.view = null;

    // Listeners are removed through the saved references, so the views stop forwarding clicks to
    // the activity after unbinding; each reference is then nulled too.
    viewTvFocus.setOnClickListener(null);
    viewTvFocus = null;
    viewTvPayRead.setOnClickListener(null);
    viewTvPayRead = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}

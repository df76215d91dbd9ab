/*
 * Binds an ArticleDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view in the source tree, stores typed references in the activity's fields, and attaches
 * debouncing click listeners that all forward to the activity's single onClick(View). The seven
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. That includes the comment, like and share rows, which the activity never holds in a
 * field. unbind reverses the constructor: it clears the activity's view fields and removes every
 * listener, and it can run only once per instance.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.view.NestedScrollWebView;
import com.telvoro.sschat.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the binding as cleared
   * and makes a second unbind throw.
   */
  private ArticleDetailActivity target;

  /**
   * Each view field here is set once in the constructor and kept only so that unbind can remove
   * that view's click listener.
   */
  private View viewTvFocus;

  private View viewTvPayRead;

  private View viewTvReward;

  private View viewTvSendComment;

  private View viewLlComment;

  private View viewLlLike;

  private View viewLlShare;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong type, makes Utils throw
   * IllegalStateException naming the field from the description string. Fields are assigned top to
   * bottom, so the activity is left partly bound when that happens.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // refresh_layout resolves through the imported com.telvoro.sschat.R, while every other id uses
    // com.telvoro.talkmoney.R. Changing the import changes which id is looked up.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlAuthor = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rl_author, "field 'rlAuthor'", RelativeLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // tv_focus is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_focus, "field 'tvFocus'", TextView.class);
    viewTvFocus = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the activity's one onClick must tell
        // the seven sources apart from the view it receives. The anonymous class captures the
        // constructor parameter rather than this.target, so only removing the listener in unbind
        // stops clicks from reaching the activity.
        target.onClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llPayContent = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_pay_content, "field 'llPayContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_pay_read, "field 'tvPayRead' and method 'onClick'");
    target.tvPayRead = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_pay_read, "field 'tvPayRead'", TextView.class);
    viewTvPayRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named x5WebView but is bound to the id webView as a NestedScrollWebView, so a
    // layout change has to be matched against both names.
    target.x5WebView = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.webView, "field 'x5WebView'", NestedScrollWebView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    target.touch = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.touch, "field 'touch'", FrameLayout.class);
    target.llReward = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_reward, "field 'tvReward' and method 'onClick'");
    target.tvReward = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_reward, "field 'tvReward'", TextView.class);
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRewardNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.flexboxReward = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.flexboxReward, "field 'flexboxReward'", FlexboxLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewTvSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperate = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.tvCommentHint = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
    // No type is checked here, so view_empty may be any kind of View.
    target.view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.view_empty, "field 'view'");
    // ll_comment, ll_like and ll_share carry only a listener: no activity field is set for them,
    // so the View fields in this class are the only references used to detach them.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_comment, "method 'onClick'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_like, "method 'onClick'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_share, "method 'onClick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the lines below can still reach the
    // activity while the binding already reads as cleared.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view so they are no longer reachable through
    // the activity after unbind.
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
    target.touch = null;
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
    target.tvSendComment = null;
    target.llOperate = null;
    target.tvCommentHint = null;
    target.view = null;

    // Each listener holds the captured activity, so clearing it breaks the link from the view tree
    // back to the activity; the View field is then nulled so this binding holds no view either.
    viewTvFocus.setOnClickListener(null);
    viewTvFocus = null;
    viewTvPayRead.setOnClickListener(null);
    viewTvPayRead = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}

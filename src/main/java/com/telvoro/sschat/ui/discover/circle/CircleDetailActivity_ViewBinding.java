/*
 * Binds the circle-detail screen's views to fields of a CircleDetailActivity: refresh and scroll
 * containers, author and content views, praise and comment lists, and a comment input. Taps on
 * four controls go to the activity's onViewClicked. Three of those controls are also activity
 * fields, so each is looked up once, cast, stored in the activity, and kept here too. The fourth,
 * the play button, is kept here only. unbind nulls every activity field and detaches the four
 * listeners; it may run once after construction.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * These keep each clickable view as a plain View so unbind can remove its listener. This works
   * even though the activity's typed fields have already been nulled by then.
   */
  private View tvDeleteView;

  private View ivCircleMoreView;

  private View tvSendCommentView;

  private View ivPlayView;

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // If any required id is missing or has an unexpected type, construction throws
    // IllegalStateException naming the quoted field. The activity is then left partly bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.rlImageVideo = Utils.findRequiredViewAsType(source, R.id.rl_image_video, "field 'rlImageVideo'", RelativeLayout.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAtMember = Utils.findRequiredViewAsType(source, R.id.tv_at_member, "field 'tvAtMember'", TextView.class);
    // For a view that is both a field and a click target, the lookup is split. findRequiredView
    // gets the untyped view to keep and wire, and castView then checks its type for the activity
    // field.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    // castView throws IllegalStateException naming the field if tv_delete is not a TextView. In
    // that case no listener is attached.
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // All four listeners share the debouncing flag, so a tap on one blocks a tap on any other
    // until the reset is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields between the clickable ones are bound in layout order. The order does not
    // matter, since each lookup is independent.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_circle_more, "field 'ivCircleMore' and method 'onClick'");
    target.ivCircleMore = Utils.castView(view, R.id.iv_circle_more, "field 'ivCircleMore'", ImageView.class);
    ivCircleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.rcvPraise = Utils.findRequiredViewAsType(source, R.id.rcvPraise, "field 'rcvPraise'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcvComment, "field 'rcvComment'", RecyclerView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    tvSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The play control has no activity field, so only its listener holder is set.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    ivPlayView = view;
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
    CircleDetailActivity target = this.target;
    // Throwing here stops a second unbind from running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means later code that uses them after unbind gets a
    // NullPointerException, not a detached view.
    target.refreshLayout = null;
    target.scrollView = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.rlImageVideo = null;
    target.multiImageView = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.tvLocation = null;
    target.tvAtMember = null;
    target.tvDelete = null;
    target.tvCreateTime = null;
    target.ivCircleMore = null;
    target.llPraise = null;
    target.rcvPraise = null;
    target.llComment = null;
    target.rcvComment = null;
    target.editTextBodyLl = null;
    target.etComment = null;
    target.tvSendComment = null;

    // The listeners are detached last, using the View references kept in this binding. These
    // references are still set because only the activity's fields were nulled above.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivCircleMoreView.setOnClickListener(null);
    ivCircleMoreView = null;
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}

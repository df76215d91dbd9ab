/*
 * Binds the voice play screen's thirty views into VoicePlayActivity fields and sends clicks on
 * nine of them to the single onViewClicked handler, which must tell them apart by view id. The
 * constructor looks up each view under source and throws at once on a missing id or wrong type.
 * unbind reverses this one time only. CommentPostCallback writes into etComment and tvCommentNum
 * bound here, so those fields are set once the constructor has finished and are null after unbind.
 */
package com.telvoro.sschat.ui.home.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.widght.PlayerSeekBar;
import com.telvoro.sschat.view.MaskImageView;

public class VoicePlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private VoicePlayActivity target;

  /**
   * The nine saved click views let unbind detach listeners, including those on ll_comment, ll_like
   * and ll_share, which have no activity field.
   */
  private View viewTvFocus;

  private View viewPlayingPre;

  private View viewPlayingPlay;

  private View viewPlayingNext;

  private View viewPlayingSpeed;

  private View viewPlayingAdmire;

  private View viewLlComment;

  private View viewLlLike;

  private View viewLlShare;

  @UiThread
  public VoicePlayActivity_ViewBinding(final VoicePlayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Looked up by a numeric id literal; like the other lookups, this throws if no view in source
    // carries that id or the view is not a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131299039, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", MaskImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // One local holds each clickable view while it is cast into its field, saved for unbind and
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    viewTvFocus = view;
    // The debouncing listener drops further clicks until its re-enable task posted to the view
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are display-only fields; taps go to the ll_comment, ll_like and ll_share views bound
    // further down.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.musicDurationPlayed = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'musicDurationPlayed'", TextView.class);
    target.playSeek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'playSeek'", PlayerSeekBar.class);
    target.musicDuration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'musicDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playing_pre, "field 'playingPre' and method 'onViewClicked'");
    target.playingPre = Utils.castView(view, R.id.playing_pre, "field 'playingPre'", ImageView.class);
    viewPlayingPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_play, "field 'playingPlay' and method 'onViewClicked'");
    target.playingPlay = Utils.castView(view, R.id.playing_play, "field 'playingPlay'", ImageView.class);
    viewPlayingPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_next, "field 'playingNext' and method 'onViewClicked'");
    target.playingNext = Utils.castView(view, R.id.playing_next, "field 'playingNext'", ImageView.class);
    viewPlayingNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_speed, "field 'playingSpeed' and method 'onViewClicked'");
    target.playingSpeed = Utils.castView(view, R.id.playing_speed, "field 'playingSpeed'", TextView.class);
    viewPlayingSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and the field name differ here; the description string uses the field name, so a
    // failed lookup reports tvPlayingAdmire.
    view = Utils.findRequiredView(source, R.id.playing_admire, "field 'tvPlayingAdmire' and method 'onViewClicked'");
    target.tvPlayingAdmire = Utils.castView(view, R.id.playing_admire, "field 'tvPlayingAdmire'", TextView.class);
    viewPlayingAdmire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
    // This assigns the activity's field named view, not the local variable of the same name that
    // the click bindings use just below.
    target.view = Utils.findRequiredView(source, R.id.view_empty, "field 'view'");
    // These are listener-only bindings: the description names just the method because the activity
    // keeps no field for these views.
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
    VoicePlayActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty fields go back to null, including the ones CommentPostCallback reads, so any work
    // that finishes after unbind finds null views.
    target.titleBar = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.ivBg = null;
    target.icon = null;
    target.rcvRecommend = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivVip = null;
    target.tvCreateTime = null;
    target.tvFocus = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.llCommentContent = null;
    target.rcvComment = null;
    target.etComment = null;
    target.musicDurationPlayed = null;
    target.playSeek = null;
    target.musicDuration = null;
    target.playingPre = null;
    target.playingPlay = null;
    target.playingNext = null;
    target.playingSpeed = null;
    target.tvPlayingAdmire = null;
    target.tvCommentHint = null;
    target.view = null;

    // Listeners are removed through the saved references because the activity fields are already
    // null, and three of these views never had a field.
    viewTvFocus.setOnClickListener(null);
    viewTvFocus = null;
    viewPlayingPre.setOnClickListener(null);
    viewPlayingPre = null;
    viewPlayingPlay.setOnClickListener(null);
    viewPlayingPlay = null;
    viewPlayingNext.setOnClickListener(null);
    viewPlayingNext = null;
    viewPlayingSpeed.setOnClickListener(null);
    viewPlayingSpeed = null;
    viewPlayingAdmire.setOnClickListener(null);
    viewPlayingAdmire = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}

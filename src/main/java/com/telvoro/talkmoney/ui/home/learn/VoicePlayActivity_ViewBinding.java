/*
 * Binds a VoicePlayActivity to its layout with Butter Knife. The constructor resolves each
 * required view under source, assigns it to the activity's fields, and hooks ten click targets
 * (tv_focus, tv_send_comment, playing_pre, playing_play, playing_next, playing_speed,
 * playing_admire, ll_comment, ll_like and ll_share) to the activity's one onViewClicked(View).
 * Because every tap shares that handler, it must dispatch on v.getId() and compare against the
 * same R class used for each id here. unbind() is a one-shot teardown: it nulls every field the
 * constructor set and detaches every listener, after which the binding cannot be reused.
 */
package com.telvoro.talkmoney.ui.home.learn;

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
import com.telvoro.maplib.R;
import com.telvoro.talkmoney.ui.widght.PlayerSeekBar;
import com.telvoro.talkmoney.view.MaskImageView;

public class VoicePlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets this to null, so a second unbind() call is detected
   * and rejected.
   */
  private VoicePlayActivity target;

  /**
   * This and the view fields below keep each clickable view for unbind() to detach. The three ll_
   * rows have no activity field, so these are the only references to them.
   */
  private View viewTvFocus;

  private View viewTvSendComment;

  private View viewPlayingPre;

  private View viewPlayingPlay;

  private View viewPlayingNext;

  private View viewPlayingSpeed;

  private View viewPlayingAdmire;

  private View viewLlComment;

  private View viewLlLike;

  private View viewLlShare;

  /**
   * Must run on the main thread after the activity's content view is set. Lookups run in order, so
   * a missing or wrongly typed view throws part-way through and leaves the earlier fields set and
   * the later ones unset.
   */
  @UiThread
  public VoicePlayActivity_ViewBinding(final VoicePlayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    // The fully qualified com.telvoro.talkmoney.R is needed because the simple name R in this file
    // refers to the imported com.telvoro.maplib.R. An unqualified R.id here would resolve against
    // that class instead.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // refreshLayout's id comes from com.telvoro.sschat.R, and titleBar's from the imported
    // com.telvoro.maplib.R. Every other id comes from com.telvoro.talkmoney.R. The layout and the R
    // class named on each lookup must stay in step when a resource is moved or renamed.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_bg, "field 'ivBg'", MaskImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.icon, "field 'icon'", ImageView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // tv_focus is both a field and a click target. It is found once as a View and then cast, so
    // one object serves as the field, the listener's source and the cleanup handle.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_focus, "field 'tvFocus'", TextView.class);
    viewTvFocus = view;
    // Taps go through DebouncingOnClickListener, which ignores a click that arrives before the
    // previous one's reset has run on the main thread. For example, tapping playing_play and
    // playing_next in the same frame reaches onViewClicked only for the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewTvSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOperate = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.musicDurationPlayed = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.music_duration_played, "field 'musicDurationPlayed'", TextView.class);
    // castView checks the view against PlayerSeekBar, so the layout must declare that class (or a
    // subclass) at play_seek or binding fails here.
    target.playSeek = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.play_seek, "field 'playSeek'", PlayerSeekBar.class);
    target.musicDuration = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.music_duration, "field 'musicDuration'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.playing_pre, "field 'playingPre' and method 'onViewClicked'");
    target.playingPre = Utils.castView(view, com.telvoro.talkmoney.R.id.playing_pre, "field 'playingPre'", ImageView.class);
    viewPlayingPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.playing_play, "field 'playingPlay' and method 'onViewClicked'");
    target.playingPlay = Utils.castView(view, com.telvoro.talkmoney.R.id.playing_play, "field 'playingPlay'", ImageView.class);
    viewPlayingPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.playing_next, "field 'playingNext' and method 'onViewClicked'");
    target.playingNext = Utils.castView(view, com.telvoro.talkmoney.R.id.playing_next, "field 'playingNext'", ImageView.class);
    viewPlayingNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.playing_speed, "field 'playingSpeed' and method 'onViewClicked'");
    target.playingSpeed = Utils.castView(view, com.telvoro.talkmoney.R.id.playing_speed, "field 'playingSpeed'", TextView.class);
    viewPlayingSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name tvPlayingAdmire differs from the id playing_admire. The description strings
    // carry the field name, so a failure message points at the field rather than the id.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.playing_admire, "field 'tvPlayingAdmire' and method 'onViewClicked'");
    target.tvPlayingAdmire = Utils.castView(view, com.telvoro.talkmoney.R.id.playing_admire, "field 'tvPlayingAdmire'", TextView.class);
    viewPlayingAdmire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentHint = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
    // Bound as a plain View with no castView, so any widget type at view_empty is accepted and
    // only its presence is checked.
    target.view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.view_empty, "field 'view'");
    // ll_comment, ll_like and ll_share get listeners but no activity field. The activity sees them
    // only as the v handed to onViewClicked.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_comment, "method 'onViewClicked'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_like, "method 'onViewClicked'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the bindings in two phases: first the activity's fields, then the click listeners on
   * the views kept here.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoicePlayActivity target = this.target;
    // A repeat call stops here with an IllegalStateException. Without this check it would reach
    // setOnClickListener on the already-null view fields below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is nulled, so the activity holds no view references
    // afterwards. Code in the activity must not read these fields after unbind().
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
    target.tvSendComment = null;
    target.llOperate = null;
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

    // Each listener keeps the target captured at bind time. Detaching them stops taps on a view
    // that is still alive from reaching onViewClicked after unbinding.
    viewTvFocus.setOnClickListener(null);
    viewTvFocus = null;
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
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

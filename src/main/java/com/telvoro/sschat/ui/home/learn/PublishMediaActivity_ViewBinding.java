/*
 * Binds the publish media screen's views into PublishMediaActivity fields and routes clicks on
 * seven views to its single onViewClicked handler, which must tell them apart by view id. The
 * constructor looks up every view under source and throws at once if one is missing or of the
 * wrong type. unbind undoes this work one time only, clearing the fields and detaching the
 * listeners that reference the activity. Construct with the inflated root, and call unbind once
 * when the screen is torn down.
 */
package com.telvoro.sschat.ui.home.learn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

public class PublishMediaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PublishMediaActivity target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener, including ll_tag and
   * tv_agree, which have no activity field.
   */
  private View viewAudition;

  private View viewRetry;

  private View viewRlUploadVoice;

  private View viewAddCover;

  private View viewIvVideo;

  private View viewLlTag;

  private View viewTvAgree;

  @UiThread
  public PublishMediaActivity_ViewBinding(final PublishMediaActivity target, View source) {
    this.target = target;

    target.ivUploadVoice = Utils.findRequiredViewAsType(source, R.id.iv_upload_voice, "field 'ivUploadVoice'", ImageView.class);
    target.tvUploadVoice = Utils.findRequiredViewAsType(source, R.id.tv_upload_voice, "field 'tvUploadVoice'", TextView.class);
    // One local is reused for each clickable view: it is looked up untyped, cast into its field,
    // saved for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.audition, "field 'audition' and method 'onViewClicked'");
    target.audition = Utils.castView(view, R.id.audition, "field 'audition'", BLTextView.class);
    viewAudition = view;
    // The debouncing listener drops further clicks until its re-enable task posted to the view
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", BLTextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_voice, "field 'rlUploadVoice' and method 'onViewClicked'");
    target.rlUploadVoice = Utils.castView(view, R.id.rl_upload_voice, "field 'rlUploadVoice'", RelativeLayout.class);
    viewRlUploadVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cover, "field 'addCover' and method 'onViewClicked'");
    target.addCover = Utils.castView(view, R.id.add_cover, "field 'addCover'", ImageView.class);
    viewAddCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handling use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.swPay = Utils.findRequiredViewAsType(source, R.id.sw_pay, "field 'swPay'", Switch.class);
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.llPayAmount = Utils.findRequiredViewAsType(source, R.id.ll_pay_amount, "field 'llPayAmount'", LinearLayout.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.next_icon, "field 'nextIcon'", ImageView.class);
    // Only a listener is attached here; the description names just the method because the activity
    // has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onViewClicked'");
    viewLlTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewTvAgree = view;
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
    PublishMediaActivity target = this.target;
    // A second call throws instead of succeeding quietly, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty bound fields go back to null, so code reading them after unbind finds null rather
    // than the old views.
    target.ivUploadVoice = null;
    target.tvUploadVoice = null;
    target.audition = null;
    target.retry = null;
    target.rlUploadVoice = null;
    target.addCover = null;
    target.llCover = null;
    target.llTitle = null;
    target.etTitle = null;
    target.ivVideo = null;
    target.ivVideoPlay = null;
    target.rlVideo = null;
    target.etIntro = null;
    target.llIntro = null;
    target.tvTag = null;
    target.swPay = null;
    target.etPay = null;
    target.cbAgree = null;
    target.llPayAmount = null;
    target.nextIcon = null;

    // Listeners are detached through the saved references, not the activity fields, which are
    // already null and do not cover ll_tag or tv_agree.
    viewAudition.setOnClickListener(null);
    viewAudition = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRlUploadVoice.setOnClickListener(null);
    viewRlUploadVoice = null;
    viewAddCover.setOnClickListener(null);
    viewAddCover = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
    viewLlTag.setOnClickListener(null);
    viewLlTag = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}

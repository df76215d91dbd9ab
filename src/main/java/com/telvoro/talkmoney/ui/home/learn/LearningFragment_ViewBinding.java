/*
 * Hooks seven views of LearningFragment's layout to the fragment's onClick(View) through debounced
 * listeners, storing none of them in the fragment. Each view is kept in a field here so that
 * unbind can detach its listener. The constructor and unbind visit the views in the same order.
 * unbind may run only once: it nulls target first and throws when it finds it already null.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public final class LearningFragment_ViewBinding implements Unbinder {
  private LearningFragment target;

  private View viewLearnClick;

  private View viewLlSearch;

  private View viewIvAddLearn;

  private View viewLlArticle;

  private View viewLlAudio;

  private View viewLlVideo;

  private View viewLlPay;

  /**
   * The target parameter is not declared final, yet the anonymous listeners read it; this compiles
   * because it is never reassigned. A missing id throws IllegalStateException from Utils and
   * leaves the earlier listeners attached.
   */
  @UiThread
  public LearningFragment_ViewBinding(LearningFragment target, View source) {
    this.target = target;

    View view;
    // view_learn_click resolves through the imported com.telvoro.sschat.R, while the other six ids
    // use com.telvoro.talkmoney.R.
    view = Utils.findRequiredView(source, R.id.view_learn_click, "method 'onClick'");
    viewLearnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor parameter, not this.target, so clicks would still reach the
        // fragment after target is nulled; only removing the listener in unbind stops them.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_search, "method 'onClick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.iv_add_learn, "method 'onClick'");
    viewIvAddLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_article, "method 'onClick'");
    viewLlArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_audio, "method 'onClick'");
    viewLlAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_video, "method 'onClick'");
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.ll_pay, "method 'onClick'");
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a double unbind; once cleared, this instance cannot be rebound, so binding
    // the fragment's views again takes a new instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the fragment reference it captured, and nulling the field
    // releases the view from this binding.
    viewLearnClick.setOnClickListener(null);
    viewLearnClick = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewIvAddLearn.setOnClickListener(null);
    viewIvAddLearn = null;
    viewLlArticle.setOnClickListener(null);
    viewLlArticle = null;
    viewLlAudio.setOnClickListener(null);
    viewLlAudio = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
  }
}

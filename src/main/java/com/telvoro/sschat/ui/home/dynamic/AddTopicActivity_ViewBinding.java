/*
 * Binds AddTopicActivity's four view fields to the inflated layout for ButterKnife, and unbind()
 * nulls them again; unbind() may be called only once.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AddTopicActivity_ViewBinding implements Unbinder {
  private AddTopicActivity target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing or the view has a different
   * type.
   */
  @UiThread
  public AddTopicActivity_ViewBinding(AddTopicActivity target, View source) {
    this.target = target;

    target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
    target.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
    target.rcvSelectedTopic = Utils.findRequiredViewAsType(source, R.id.rcv_selected_topic, "field 'rcvSelectedTopic'", RecyclerView.class);
    target.rcvRecommendTopic = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_topic, "field 'rcvRecommendTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind() throw at the null check instead of clearing
    // the fields twice.
    AddTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTopic = null;
    target.tvAddTopic = null;
    target.rcvSelectedTopic = null;
    target.rcvRecommendTopic = null;
  }
}

/*
 * Connects an AddDynamicActivity instance to its inflated layout for ButterKnife. The constructor
 * looks up each required view in the source view and assigns it to the matching activity field. It
 * also installs debounced click listeners that all forward to the activity's single
 * onViewClicked(View) handler. The ten views that get a listener are also held in this object's
 * own fields, so unbind() can detach their listeners later. unbind() nulls the activity's view
 * fields and releases the held views, and a second call throws.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;
import android.widget.EditText;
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

import com.telvoro.sschat.R;

public class AddDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; a null value here marks the bindings as
   * already cleared.
   */
  private AddDynamicActivity target;

  /**
   * Views kept only so unbind() can remove the click listener set on each. Apart from tv_confirm,
   * these views are bound for clicks alone and get no field on the activity.
   */
  private View tvConfirmView;

  private View ivPlayView;

  private View ivDeleteVideoView;

  private View llLocationView;

  private View llDistantLimitView;

  private View llTopicView;

  private View llReceivePeopleView;

  private View llCheckView;

  private View tvPublishAgreementView;

  private View llProductView;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong type, makes the Utils lookups
   * throw, and the quoted description names the field or method in the error message.
   */
  @UiThread
  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each click target in turn; each value is copied into its own
    // field before the next lookup overwrites it.
    View view;
      target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      // This id comes from the easeui library's R class rather than the app's, so the layout must
      // contain a view with that library id.
      target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
      target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
      target.llNormalEnvelop = Utils.findRequiredViewAsType(source, R.id.ll_normal_envelop, "field 'llNormalEnvelop'", LinearLayout.class);
      target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
      target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.ivDistantSelect = Utils.findRequiredViewAsType(source, R.id.iv_distant_select, "field 'ivDistantSelect'", ImageView.class);
      target.tvDistantSelect = Utils.findRequiredViewAsType(source, R.id.tv_distant_select, "field 'tvDistantSelect'", TextView.class);
      target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
      target.tvTopicHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_hint, "field 'tvTopicHint'", TextView.class);
      target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
      target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
      target.tvProductHint = Utils.findRequiredViewAsType(source, R.id.tv_product_hint, "field 'tvProductHint'", TextView.class);
      target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
      target.llEnvelopInfo = Utils.findRequiredViewAsType(source, R.id.ll_envelop_info, "field 'llEnvelopInfo'", LinearLayout.class);
      target.etEnvelopNum = Utils.findRequiredViewAsType(source, R.id.et_envelop_num, "field 'etEnvelopNum'", EditText.class);
      target.etEnvelopPrice = Utils.findRequiredViewAsType(source, R.id.et_envelop_price, "field 'etEnvelopPrice'", EditText.class);
      target.llEnvelopTopic = Utils.findRequiredViewAsType(source, R.id.ll_envelop_topic, "field 'llEnvelopTopic'", LinearLayout.class);
      target.etEnvelopTopic = Utils.findRequiredViewAsType(source, R.id.et_envelop_topic, "field 'etEnvelopTopic'", EditText.class);
      target.llGroupEnvelop = Utils.findRequiredViewAsType(source, R.id.ll_group_envelop, "field 'llGroupEnvelop'", LinearLayout.class);
      target.tvReceivePeople = Utils.findRequiredViewAsType(source, R.id.tv_receive_people, "field 'tvReceivePeople'", TextView.class);
      target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
      target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
      target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
      // Bound with findRequiredView, so the field gets a plain View with no type check.
      target.view = Utils.findRequiredView(source, R.id.view_empty, "field 'view'");
      target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
      // tv_confirm is the only view that is both an activity field and a click target. It is found
      // once, cast for the field, and the same instance gets the listener.
      view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
      // castView throws if the found view is not a TextView.
      target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a rapid double tap reaches onViewClicked once. Every listener here routes to the same
    // handler, which must tell the views apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      // The remaining nine click targets follow the same pattern without an activity field, which
      // is why their descriptions mention only the method.
      view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onViewClicked'");
    ivDeleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_distant_limit, "method 'onViewClicked'");
    llDistantLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_receive_people, "method 'onViewClicked'");
    llReceivePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_publish_agreement, "method 'onViewClicked'");
    tvPublishAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_product, "method 'onViewClicked'");
    llProductView = view;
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
    // Reads the target into a local and clears the field before any other work, so a second
    // unbind() hits the null check and throws instead of running twice.
    AddDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity holds no view
    // references after unbinding.
    target.etContent = null;
    target.recyclerView = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.llNormalEnvelop = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivDistantSelect = null;
    target.tvDistantSelect = null;
    target.ivTopic = null;
    target.tvTopicHint = null;
    target.tvTopic = null;
    target.ivProduct = null;
    target.tvProductHint = null;
    target.tvProduct = null;
    target.llEnvelopInfo = null;
    target.etEnvelopNum = null;
    target.etEnvelopPrice = null;
    target.llEnvelopTopic = null;
    target.etEnvelopTopic = null;
    target.llGroupEnvelop = null;
    target.tvReceivePeople = null;
    target.etSingleVoucher = null;
    target.tvTotalVoucher = null;
    target.ivCheck = null;
    target.view = null;
    target.rlConfirm = null;
    target.tvConfirm = null;

    // Removing each listener detaches the anonymous listener, which captures the activity, from
    // its view; the held view reference is then dropped.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivDeleteVideoView.setOnClickListener(null);
    ivDeleteVideoView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llDistantLimitView.setOnClickListener(null);
    llDistantLimitView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llReceivePeopleView.setOnClickListener(null);
    llReceivePeopleView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvPublishAgreementView.setOnClickListener(null);
    tvPublishAgreementView = null;
    llProductView.setOnClickListener(null);
    llProductView = null;
  }
}

/*
 * Connects the views of an AddDynamicActivity layout to the activity's fields and routes taps on
 * nine views to the activity's single onClick(View), which must tell them apart by view id. The
 * constructor does every lookup at once against the given root view. It keeps the nine clickable
 * views in private fields so that unbind() can later detach their listeners. unbind() is the only
 * teardown: it nulls each bound field on the activity, clears each stored listener and drops the
 * target, and a second call fails.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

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

import com.telvoro.talkmoney.R;

public class AddDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind() sets it to null, which is also how a second
   * unbind() call is detected.
   */
  private AddDynamicActivity target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners; each of the nine fields
   * below holds one view that has an onClick binding.
   */
  private View viewTvConfirm;

  private View viewIvPlay;

  private View viewIvDeleteVideo;

  private View viewLlLocation;

  private View viewLlDistantLimit;

  private View viewLlTopic;

  private View viewLlReceivePeople;

  private View viewLlCheck;

  private View viewTvPublishAgreement;

  /**
   * Looks up each required view under source. A missing id or a view of the wrong class makes the
   * library throw, naming the field or method from the description string, so the layout must
   * contain every one of these ids with a matching type.
   */
  @UiThread
  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view while its listener is attached.
    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // This id comes from the com.telvoro.sschat R class rather than the app's own R, so that
    // resource must exist in the layout this activity inflates.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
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
    // Bound as a plain View, so no type check is made on it.
    target.view = Utils.findRequiredView(source, R.id.view_empty, "field 'view'");
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
    // tv_confirm is both a field and a click target: it is looked up once as a View, then cast and
    // stored, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener filters out rapid repeated clicks and calls doClick for the rest;
    // the listener captures target, which is why unbind() must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other eight click targets are not stored on the activity; they are bound here only to
    // forward taps into onClick.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onClick'");
    viewIvDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distant_limit, "method 'onClick'");
    viewLlDistantLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    viewLlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_people, "method 'onClick'");
    viewLlReceivePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_agreement, "method 'onClick'");
    viewTvPublishAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call fails fast with IllegalStateException instead
   * of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view tree; any activity code
    // that runs after unbind() sees null here.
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

    // Each listener holds the former target, so detaching them keeps the views from holding the
    // activity and from calling onClick after teardown.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvDeleteVideo.setOnClickListener(null);
    viewIvDeleteVideo = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlDistantLimit.setOnClickListener(null);
    viewLlDistantLimit = null;
    viewLlTopic.setOnClickListener(null);
    viewLlTopic = null;
    viewLlReceivePeople.setOnClickListener(null);
    viewLlReceivePeople = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewTvPublishAgreement.setOnClickListener(null);
    viewTvPublishAgreement = null;
  }
}

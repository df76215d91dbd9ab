/*
 * Butter Knife view binding for BlockPaymentActivity. The constructor looks up each required view
 * in source and assigns it to the matching target field. It also routes taps on seven views (all,
 * exchange, paste, paste2, question, forget, type) through debouncing listeners to the target's
 * single onViewClicked(View). Those seven views are also kept in this object's fields so unbind
 * can detach their listeners. unbind nulls every target field and may run only once.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;

public class BlockPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private BlockPaymentActivity target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners it
   * attached.
   */
  private View allView;

  private View exchangeView;

  private View pasteView;

  private View paste2View;

  private View questionView;

  private View forgetView;

  private View typeView;

  @UiThread
  public BlockPaymentActivity_ViewBinding(final BlockPaymentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is needed both for the cast to the field's type
    // and for attaching the listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, which keeps quick double taps from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view sends itself to the same target method, which receives the tapped
        // view as its argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are bound with the single find-and-cast call.
    target.announcements = Utils.findRequiredViewAsType(source, R.id.announcements, "field 'announcements'", TextView.class);
    target.inputCollectionAddress = Utils.findRequiredViewAsType(source, R.id.input_collection_address, "field 'inputCollectionAddress'", ClearWriteEditText.class);
    target.inputTransferNumber = Utils.findRequiredViewAsType(source, R.id.input_transfer_number, "field 'inputTransferNumber'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.paste, "field 'paste' and method 'onViewClicked'");
    target.paste = Utils.castView(view, R.id.paste, "field 'paste'", BLTextView.class);
    pasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputCollectionAddressQue = Utils.findRequiredViewAsType(source, R.id.input_collection_address_que, "field 'inputCollectionAddressQue'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.paste2, "field 'paste2' and method 'onViewClicked'");
    target.paste2 = Utils.castView(view, R.id.paste2, "field 'paste2'", BLTextView.class);
    paste2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.luckyCouponNum = Utils.findRequiredViewAsType(source, R.id.lucky_coupon_num, "field 'luckyCouponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
    target.question = Utils.castView(view, R.id.question, "field 'question'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", BLTextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chargeRatio = Utils.findRequiredViewAsType(source, R.id.charge_ratio, "field 'chargeRatio'", TextView.class);
    target.actualAccount = Utils.findRequiredViewAsType(source, R.id.actual_account, "field 'actualAccount'", TextView.class);
    target.typeLl = Utils.findRequiredViewAsType(source, R.id.typeLl, "field 'typeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockPaymentActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call sees null and throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.scrollView = null;
    target.titleBar = null;
    target.all = null;
    target.exchange = null;
    target.announcements = null;
    target.inputCollectionAddress = null;
    target.inputTransferNumber = null;
    target.paste = null;
    target.inputCollectionAddressQue = null;
    target.paste2 = null;
    target.luckyCouponNum = null;
    target.question = null;
    target.result = null;
    target.forget = null;
    target.type = null;
    target.chargeRatio = null;
    target.actualAccount = null;
    target.typeLl = null;

    // The listeners hold the target, so removing them breaks the view-to-activity reference as
    // well.
    allView.setOnClickListener(null);
    allView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    pasteView.setOnClickListener(null);
    pasteView = null;
    paste2View.setOnClickListener(null);
    paste2View = null;
    questionView.setOnClickListener(null);
    questionView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}

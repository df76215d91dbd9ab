/*
 * Binds SignActivity's layout by looking up its views into the activity's fields and wiring four
 * views, next_right, next_left, tab1 and tab2, to the activity's single onViewClicked(v). Only
 * next_right is both stored in an activity field and clickable; the other three are reachable only
 * through this binding's fields. unbind() nulls every bound field, detaches the four listeners,
 * and throws if called a second time.
 */
package com.telvoro.talkmoney.ui.mine;

import android.view.View;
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

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.talkmoney.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View nextRightView;

  private View nextLeftView;

  private View tab1View;

  private View tab2View;

  /**
   * Must run on the UI thread, with source as the inflated content view. Any absent id or
   * mismatched view type stops binding with an exception quoting the field description.
   */
  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    target.rlvDate = Utils.findRequiredViewAsType(source, R.id.rlv_date, "field 'rlvDate'", RecyclerView.class);
    target.tvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.sign_btn=Utils.findRequiredViewAsType(source,R.id.sign_btn,"field 'sign_btn'",TextView.class);
    // This id is taken from the com.telvoro.maplib R class, not this module's, so the layout must
    // hold a CommonTitleBar with that id.
    target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.series = Utils.findRequiredViewAsType(source,R.id.series,"field 'series'",TextView.class);
    target.month = Utils.findRequiredViewAsType(source,R.id.month,"field 'month'",TextView.class);
    View view;
    // next_right is fetched untyped first, so the same View serves both as the ImageView field and
    // as the click source stored in nextRightView.
    view = Utils.findRequiredView(source, R.id.next_right, "field 'nextRight' and method 'onViewClicked'");
    target.nextRight = Utils.castView(view, R.id.next_right, "field 'nextRight'", ImageView.class);
    nextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    // These are plain lookups with no listeners. The layout must still define each of these ids
    // with the stated view type, or binding stops here.
    target.iv1 = Utils.findRequiredViewAsType(source,R.id.iv1,"field 'iv1'",ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source,R.id.iv2,"field 'iv2'",ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source,R.id.iv3,"field 'iv3'",ImageView.class);
    target.iv4= Utils.findRequiredViewAsType(source,R.id.iv4,"field 'iv4'",ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source,R.id.iv5,"field 'iv5'",ImageView.class);
    target.signNum=Utils.findRequiredViewAsType(source,R.id.sign_num,"field 'signNum'",TextView.class);
    target.oneTv=Utils.findRequiredViewAsType(source,R.id.oneTv,"field 'oneTv'",TextView.class);
    target.twoTv=Utils.findRequiredViewAsType(source,R.id.twoTv,"field 'twoTv'",TextView.class);
    target.threeTv=Utils.findRequiredViewAsType(source,R.id.threeTv,"field 'threeTv'",TextView.class);
    target.fourTv=Utils.findRequiredViewAsType(source,R.id.fourTv,"field 'fourTv'",TextView.class);
    target.dayOneTv=Utils.findRequiredViewAsType(source,R.id.dayOneTv,"field 'dayOneTv'",TextView.class);
    target.dayTwoTv=Utils.findRequiredViewAsType(source,R.id.dayTwoTv,"field 'dayTwoTv'",TextView.class);
    target.dayThreeTv=Utils.findRequiredViewAsType(source,R.id.dayThreeTv,"field 'dayThreeTv'",TextView.class);
    target.dayFourTv=Utils.findRequiredViewAsType(source,R.id.dayFourTv,"field 'dayFourTv'",TextView.class);

    target.oneIv=Utils.findRequiredViewAsType(source,R.id.oneIv,"field 'oneIv'",ImageView.class);
    target.twoIv=Utils.findRequiredViewAsType(source,R.id.twoIv,"field 'twoIv'",ImageView.class);
    target.threeIv=Utils.findRequiredViewAsType(source,R.id.threeIv,"field 'threeIv'",ImageView.class);
    target.fourIv=Utils.findRequiredViewAsType(source,R.id.fourIv,"field 'fourIv'",ImageView.class);

    target.videoImage=Utils.findRequiredViewAsType(source,R.id.video_image,"field 'videoImage'",ImageView.class);
    target.videoNum=Utils.findRequiredViewAsType(source,R.id.video_num,"field 'videoNum'",TextView.class);
    target.videoLl = Utils.findRequiredViewAsType(source,R.id.video_ll,"field 'videoLl'",RelativeLayout.class);

    // Field names differ from ids here: tvNumber1 binds number1 and tvNumber2 binds number2.
    // Renaming an id in the layout means changing this R.id reference, not the field.
    target.tvNumber1 = Utils.findRequiredViewAsType(source,R.id.number1,"field 'tvNumber1'",TextView.class);
    target.tvNumber2= Utils.findRequiredViewAsType(source,R.id.number2,"field 'tvNumber2'",TextView.class);
    target.tvDescription=Utils.findRequiredViewAsType(source,R.id.tv_description,"field 'tvDescription'",TextView.class);

    // No activity field is assigned for next_left, tab1 or tab2. nextLeftView, tab1View and
    // tab2View are their only references, kept so unbind() can remove the listeners.
    view = Utils.findRequiredView(source, R.id.next_left, "method 'onViewClicked'");
    nextLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    tab2View = view;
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
    SignActivity target = this.target;
    // After the first unbind() this.target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on the views. Activity code that reads them
    // after unbind() gets null.
    target.rlvDate = null;
    target.tvSignInfo = null;
    target.scrollView = null;
    target.llSign = null;
    target.sign_btn=null;
    target.titleBar = null;
    target.series = null;
    target.month = null;
    target.nextRight = null;
    target.iv1=null;
    target.iv2=null;
    target.iv3=null;
    target.iv4=null;
    target.iv5=null;
    target.signNum=null;
    target.oneTv=null;
    target.twoTv=null;
    target.threeTv=null;
    target.fourTv=null;
    target.dayOneTv=null;
    target.dayTwoTv=null;
    target.dayThreeTv=null;
    target.dayFourTv=null;

    target.oneIv=null;
    target.twoIv=null;
    target.threeIv=null;
    target.fourIv=null;

    target.videoImage=null;
    target.videoNum=null;
    target.videoLl=null;

    target.tvNumber1 = null;
    target.tvNumber2=null;
    target.tvDescription=null;

    // Listeners are removed last. Each one captures the activity, so leaving them set would let a
    // click on a retained view still reach onViewClicked.
    nextRightView.setOnClickListener(null);
    nextRightView = null;
    nextLeftView.setOnClickListener(null);
    nextLeftView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}

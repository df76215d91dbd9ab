/*
 * Looks up the fragment's widgets in an inflated view tree, stores them in the NewMineFragment's
 * fields, and attaches debounced click listeners that all forward to the single
 * target.onViewClicked(v). Because every click reaches that one method, it must tell the clicked
 * view apart by its id. Each lookup fails with an exception carrying its quoted description if the
 * id is absent or the view has a different type, so the layout and these lookups must stay in
 * step. Every view that gets a listener is also kept in one of this binding's own fields, so that
 * unbind() can detach the listeners and drop every reference, which it allows only once.
 */
package com.telvoro.talkmoney.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

/**
 * Holds the bound fragment in target until unbind() clears it; a null target marks the binding as
 * already released.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  private NewMineFragment target;

  /**
   * These fields exist so unbind() can remove listeners. For shopGoodsLlView through setLlView
   * they are the only references kept, since the fragment has no fields for those views.
   */
  private View userView;

  private View hobbyNameView;

  private View shopUserView;

  private View tuiguangLlView;

  private View workLlView;

  private View shopGoodsLlView;

  private View dcscLlView;

  private View signLlView;

  private View dongtaiLlView;

  private View myVipLlView;

  private View moneyLlView;

  private View safeLlView;

  private View learningCenterLlView;

  private View skillLlView;

  private View connectLlView;

  private View setLlView;

  /**
   * source is the root of the inflated layout, and every id below must resolve inside it. Calling
   * this before inflation, or with a different layout, stops at the first missing view, and the
   * fragment is left partly bound.
   */
  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // This id comes from the com.telvoro.sschat R class, unlike the rest, so the inflated layout
    // must carry a view with exactly that id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.vip=Utils.findRequiredViewAsType(source,com.telvoro.talkmoney.R.id.vip,"field 'vip'",ImageView.class);

    target.llAvatar = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_avatar, "field 'llAvatar'", RelativeLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.nickName, "field 'nickName'", TextView.class);
    // One scratch variable is reused for every clickable view. It is fetched untyped, cast for the
    // fragment field where there is one, and saved to its own binding field before the next lookup
    // overwrites it.
    View view;
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.user, "field 'user' and method 'onViewClicked'");
    target.user = Utils.castView(view, com.telvoro.talkmoney.R.id.user, "field 'user'", RelativeLayout.class);
    userView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target. It
    // therefore keeps calling the fragment even after unbind() nulls this.target, until the
    // listener itself is removed. ButterKnife's debouncing listener ignores further clicks until
    // the main thread re-enables it, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    target.upNickMane = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.upNickMane, "field 'upNickMane'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.money, "field 'money'", TextView.class);
    // hobby_name is a TextView but is clickable too; its clicks go to the same onViewClicked as
    // the other views.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.hobby_name, "field 'hobby_name' and method 'onViewClicked'");
    target.hobby_name = Utils.castView(view, com.telvoro.talkmoney.R.id.hobby_name, "field 'hobby_name'", TextView.class);
    hobbyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    target.tuiguangIv = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tuiguangIv, "field 'tuiguangIv'", ImageView.class);
    target.icRenzhengIdcard = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ic_renzheng_idcard, "field 'icRenzhengIdcard'", ImageView.class);
    target.icRenzhengPhone = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ic_renzheng_phone, "field 'icRenzhengPhone'", ImageView.class);
    target.icRenzhengWechat = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ic_renzheng_wechat, "field 'icRenzhengWechat'", ImageView.class);
    target.icRenzhengJineng = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ic_renzheng_jineng, "field 'icRenzhengJineng'", ImageView.class);

    // castView turns a wrong view type into an exception naming field 'shop_user', so the layout
    // must declare this id on a LinearLayout.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.shop_user, "field 'shop_user' and method 'onViewClicked'");
    target.shop_user = Utils.castView(view, com.telvoro.talkmoney.R.id.shop_user,
        "field 'shop_user'", LinearLayout.class);
    shopUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tuiguang_ll, "field 'tuiguang_ll' and method 'onViewClicked'");
    target.tuiguang_ll = Utils.castView(view, com.telvoro.talkmoney.R.id.tuiguang_ll,
        "field 'tuiguang_ll'", LinearLayout.class);
    tuiguangLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    target.skillNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.skillNum, "field 'skillNum'", BLTextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.shopNum, "field 'shopNum'", BLTextView.class);

    target.pingId = Utils.findRequiredViewAsType(source,com.telvoro.talkmoney.R.id.ping_id,"field 'pingId'",TextView.class);
    target.dynamicNum = Utils.findRequiredViewAsType(source,com.telvoro.talkmoney.R.id.dynamic_num,"field 'dynamicNum'",TextView.class);
    view = Utils.findRequiredView(source,com.telvoro.talkmoney.R.id.work_ll,"field 'workLl' and method 'onViewClicked'");
    target.workLl = Utils.castView(view,com.telvoro.talkmoney.R.id.work_ll,"field 'workLl'",LinearLayout.class);
    workLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    // From here on the views have no fragment field, and the description names only the method.
    // The binding's own field is the only handle left for clearing the listener.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.shop_goods_ll, "method 'onViewClicked'");
    shopGoodsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.dcsc_ll, "method 'onViewClicked'");
    dcscLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.sign_ll, "method 'onViewClicked'");
    signLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.dongtai_ll, "method 'onViewClicked'");
    dongtaiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.my_vip_ll, "method 'onViewClicked'");
    myVipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.money_ll, "method 'onViewClicked'");
    moneyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.safe_ll, "method 'onViewClicked'");
    safeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view =Utils.findRequiredView(source,com.telvoro.talkmoney.R.id.learning_center_ll,"method 'onViewClicked'");
    learningCenterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.skill_ll, "method 'onViewClicked'");
    skillLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =  Utils.findRequiredView(source,com.telvoro.talkmoney.R.id.connect_ll,"method 'onViewClicked'");
    connectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }

    });
    view = Utils.findRequiredView(source,com.telvoro.talkmoney.R.id.set_ll,"method 'onViewClicked'");
    setLlView = view;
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
    // Copies target into a local before clearing the field, so the rest of the method can still
    // null the fragment's fields.
    NewMineFragment target = this.target;
    // A second call finds this.target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the fragment from holding the old view tree. Fragment code
    // that touches these fields after unbind() will see null.
    target.refreshLayout = null;
    target.ivAvatar = null;
    target.vip = null;
    target.llAvatar = null;
    target.nickName = null;
    target.user = null;
    target.upNickMane = null;
    target.money = null;
    target.hobby_name = null;
    target.tuiguangIv = null;
    target.icRenzhengIdcard = null;
    target.icRenzhengPhone = null;
    target.icRenzhengWechat = null;
    target.icRenzhengJineng = null;

    target.shop_user = null;
    target.tuiguang_ll = null;
    target.skillNum = null;
    target.shopNum = null;
    target.pingId = null;
      target.dynamicNum = null;
    target.workLl = null;
    // Each listener captures the fragment. Without this removal, a view that outlives the binding
    // would keep the fragment reachable, and a click on it could still call onViewClicked.
    userView.setOnClickListener(null);
    userView = null;
    hobbyNameView.setOnClickListener(null);
    hobbyNameView = null;
    shopUserView.setOnClickListener(null);
    shopUserView = null;
    tuiguangLlView.setOnClickListener(null);
    tuiguangLlView = null;
    workLlView.setOnClickListener(null);
    workLlView = null;
    // Views without a fragment field are released only here, through the binding's own references.
    shopGoodsLlView.setOnClickListener(null);
    shopGoodsLlView = null;

    dcscLlView.setOnClickListener(null);
    dcscLlView = null;

    signLlView.setOnClickListener(null);
    signLlView = null;

    dongtaiLlView.setOnClickListener(null);
    dongtaiLlView = null;
    myVipLlView.setOnClickListener(null);
    myVipLlView = null;
    moneyLlView.setOnClickListener(null);
    moneyLlView = null;
    safeLlView.setOnClickListener(null);
    safeLlView = null;
    learningCenterLlView.setOnClickListener(null);
    learningCenterLlView = null;
    skillLlView.setOnClickListener(null);
    skillLlView = null;
    connectLlView.setOnClickListener(null);
    connectLlView = null;
    setLlView.setOnClickListener(null);
    setLlView = null;
  }
}

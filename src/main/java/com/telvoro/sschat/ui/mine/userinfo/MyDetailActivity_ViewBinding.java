/*
 * Binds MyDetailActivity's profile views and click handlers from a layout root using ButterKnife
 * helpers, then undoes that binding. The constructor looks up each required view by resource id
 * and stores typed views into the activity's fields. Clicks on eleven rows all go to the single
 * target.onViewClicked, which must tell the rows apart by the view it receives. The clickable
 * views are also kept in this class's own fields so that unbind can detach their listeners, and
 * unbind can run only once after construction.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.SettingBar;
import com.telvoro.sschat.R;

public class MyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that null also marks
   * the bindings as already cleared.
   */
  private MyDetailActivity target;

  /**
   * Each of these View fields holds a clickable row only so unbind can later remove its listener.
   * The last six, from the avatar row through my_autodyne_ll, are not activity fields at all.
   */
  private View viewTvFourDetailName;

  private View viewWechatLl;

  private View viewGenderLl;

  private View viewIdAgeLayout;

  private View viewAddressLl;

  private View viewLlFourDetailAvatar;

  private View viewAlbumLl;

  private View viewYyLl;

  private View viewQrCodeLl;

  private View viewBasicsLl;

  private View viewMyAutodyneLl;

  /**
   * Must run on the UI thread, with source being an inflated root that contains every id below.
   * findRequiredView throws if an id is missing, and the quoted description string names the field
   * or method in that error.
   */
  @UiThread
  public MyDetailActivity_ViewBinding(final MyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivFourDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_four_detail_avatar, "field 'ivFourDetailAvatar'", ImageView.class);
    target.self_video = Utils.findRequiredViewAsType(source, R.id.self_video, "field 'self_video'",
        ImageView.class);
    // A view that is both an activity field and a click target is found untyped once. It is then
    // cast to SettingBar for the activity field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_four_detail_name, "field 'tvFourDetailName' and method 'onViewClicked'");
    target.tvFourDetailName = Utils.castView(view, R.id.tv_four_detail_name, "field 'tvFourDetailName'", SettingBar.class);
    viewTvFourDetailName = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFourDetailId = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_id, "field 'tvFourDetailId'", SettingBar.class);
    target.tvFourDetailTel = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_tel, "field 'tvFourDetailTel'", SettingBar.class);
    // The activity field tv_four_wechat is bound to the row with id wechat_ll. That id must stay
    // on a SettingBar, because castView throws when the view's type does not match.
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'tv_four_wechat' and method 'onViewClicked'");
    target.tv_four_wechat = Utils.castView(view, R.id.wechat_ll, "field 'tv_four_wechat'", SettingBar.class);
    viewWechatLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_wechat_bin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bin, "field 'tv_wechat_bin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gender_ll, "field 'tvFourDetailGender' and method 'onViewClicked'");
    target.tvFourDetailGender = Utils.castView(view, R.id.gender_ll, "field 'tvFourDetailGender'", SettingBar.class);
    viewGenderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_age_layout, "field 'tvFourDetailAge' and method 'onViewClicked'");
    target.tvFourDetailAge = Utils.castView(view, R.id.id_age_layout, "field 'tvFourDetailAge'", SettingBar.class);
    viewIdAgeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'tvFourDetailAddress' and method 'onViewClicked'");
    target.tvFourDetailAddress = Utils.castView(view, R.id.address_ll, "field 'tvFourDetailAddress'", SettingBar.class);
    viewAddressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, rows are bound by method only. No activity field is set, so onViewClicked sees
    // these views only through its parameter.
    view = Utils.findRequiredView(source, R.id.ll_four_detail_avatar, "method 'onViewClicked'");
    viewLlFourDetailAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_ll, "method 'onViewClicked'");
    viewAlbumLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy_ll, "method 'onViewClicked'");
    viewYyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_ll, "method 'onViewClicked'");
    viewQrCodeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basics_ll, "method 'onViewClicked'");
    viewBasicsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_autodyne_ll, "method 'onViewClicked'");
    viewMyAutodyneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFourDetailAvatar = null;
    target.self_video = null;
    target.tvFourDetailName = null;
    target.tvFourDetailId = null;
    target.tvFourDetailTel = null;
    target.tv_four_wechat = null;
    target.tv_wechat_bin = null;
    target.tvFourDetailGender = null;
    target.tvFourDetailAge = null;
    target.tvFourDetailAddress = null;

    // Each listener is removed before its view is dropped. The anonymous listeners capture the
    // activity, so this stops views that may outlive the activity from keeping it reachable.
    viewTvFourDetailName.setOnClickListener(null);
    viewTvFourDetailName = null;
    viewWechatLl.setOnClickListener(null);
    viewWechatLl = null;
    viewGenderLl.setOnClickListener(null);
    viewGenderLl = null;
    viewIdAgeLayout.setOnClickListener(null);
    viewIdAgeLayout = null;
    viewAddressLl.setOnClickListener(null);
    viewAddressLl = null;
    viewLlFourDetailAvatar.setOnClickListener(null);
    viewLlFourDetailAvatar = null;
    viewAlbumLl.setOnClickListener(null);
    viewAlbumLl = null;
    viewYyLl.setOnClickListener(null);
    viewYyLl = null;
    viewQrCodeLl.setOnClickListener(null);
    viewQrCodeLl = null;
    viewBasicsLl.setOnClickListener(null);
    viewBasicsLl = null;
    viewMyAutodyneLl.setOnClickListener(null);
    viewMyAutodyneLl = null;
  }
}

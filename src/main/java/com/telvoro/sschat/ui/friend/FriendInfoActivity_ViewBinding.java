/*
 * Wires a FriendInfoActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also attaches a debounced
 * listener to four buttons, and every listener calls the single onViewClicked(View) with the
 * clicked view. unbind undoes all of this once: it nulls each field, detaches the four listeners
 * and throws if it is called again.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaren.lib.view.LikeView;
import com.noober.background.view.BLLinearLayout;
import com.view.StickyNestedLayout;
import com.telvoro.sschat.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a second unbind is detected.
   */
  private FriendInfoActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners. The two back
   * buttons have no field on the activity at all.
   */
  private View viewIvMoreBlack;

  private View viewIvMoreWhite;

  private View viewIvBackWhite;

  private View viewIvBackBlack;

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    View view;
    // The appBar field is filled from the stickyNestedLayout id as a StickyNestedLayout, so the
    // field's declared type must stay compatible with that class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'appBar'", StickyNestedLayout.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", RelativeLayout.class);
    target.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", RelativeLayout.class);
    // The view is looked up once as a plain View and then cast, so the same instance fills
    // ivMoreBlack and gets the listener. The description names both uses for the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_more_black, "field 'ivMoreBlack' and method 'onViewClicked'");
    // castView throws with the field name if the view found is not an ImageView.
    target.ivMoreBlack = Utils.castView(view, R.id.iv_more_black, "field 'ivMoreBlack'", ImageView.class);
    viewIvMoreBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the one handler tell the four buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_white, "field 'ivMoreWhite' and method 'onViewClicked'");
    target.ivMoreWhite = Utils.castView(view, R.id.iv_more_white, "field 'ivMoreWhite'", ImageView.class);
    viewIvMoreWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    // This lookup uses a numeric id literal instead of an R.id constant. It succeeds only while
    // that number matches an id in the inflated layout.
    target.nickName = Utils.findRequiredViewAsType(source, 2131298769, "field 'nickName'", TextView.class);
    target.pingId = Utils.findRequiredViewAsType(source, R.id.ping_id, "field 'pingId'", TextView.class);
    target.titlePhoto = Utils.findRequiredViewAsType(source, R.id.titlePhoto, "field 'titlePhoto'", ImageView.class);
    target.titleNickName = Utils.findRequiredViewAsType(source, R.id.titleNickName, "field 'titleNickName'", TextView.class);
    target.photoBg = Utils.findRequiredViewAsType(source, R.id.photoBg, "field 'photoBg'", ImageView.class);
    target.ruleTips = Utils.findRequiredViewAsType(source, R.id.rule_tips, "field 'ruleTips'", TextView.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", TextView.class);
    target.index_play = Utils.findRequiredViewAsType(source, R.id.index_play, "field 'index_play'", ImageView.class);
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", LikeView.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.chatLl = Utils.findRequiredViewAsType(source, R.id.chatLl, "field 'chatLl'", LinearLayout.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.addIv, "field 'addIv'", ImageView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    target.addFriend = Utils.findRequiredViewAsType(source, R.id.addFriend, "field 'addFriend'", BLLinearLayout.class);
    target.toChat = Utils.findRequiredViewAsType(source, R.id.toChat, "field 'toChat'", BLLinearLayout.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.renzheng_vip = Utils.findRequiredViewAsType(source, R.id.renzheng_vip, "field 'renzheng_vip'", LinearLayout.class);
    target.vip_msg = Utils.findRequiredViewAsType(source, R.id.vip_msg, "field 'vip_msg'", TextView.class);
    target.renzheng_face = Utils.findRequiredViewAsType(source, R.id.renzheng_face, "field 'renzheng_face'", LinearLayout.class);
    target.renzheng_skill = Utils.findRequiredViewAsType(source, R.id.renzheng_skill, "field 'renzheng_skill'", LinearLayout.class);
    // The tab strip and pager are taken from the sticky layout's nav and content ids, so the
    // layout must put a TabLayout and a ViewPager at those ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'viewPager'", ViewPager.class);
    // The back buttons bind only the click handler, not a field, so their views are kept just in
    // the fields used by unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onViewClicked'");
    viewIvBackWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onViewClicked'");
    viewIvBackBlack = view;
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
    FriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.appBar = null;
    target.layoutNormal = null;
    target.layoutCollapse = null;
    target.ivMoreBlack = null;
    target.ivMoreWhite = null;
    target.photo = null;
    target.nickName = null;
    target.pingId = null;
    target.titlePhoto = null;
    target.titleNickName = null;
    target.photoBg = null;
    target.ruleTips = null;
    target.tvPersonalAge = null;
    target.index_play = null;
    target.like_iv = null;
    target.like_tv = null;
    target.chatLl = null;
    target.addIv = null;
    target.addTv = null;
    target.addFriend = null;
    target.toChat = null;
    target.like = null;
    target.fans = null;
    target.distance = null;
    target.detail = null;
    target.renzheng_vip = null;
    target.vip_msg = null;
    target.renzheng_face = null;
    target.renzheng_skill = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener is removed so the anonymous classes, which hold the activity, are no longer
    // referenced by the views. All four view fields are set by the constructor, so none is null
    // here on the first call.
    viewIvMoreBlack.setOnClickListener(null);
    viewIvMoreBlack = null;
    viewIvMoreWhite.setOnClickListener(null);
    viewIvMoreWhite = null;
    viewIvBackWhite.setOnClickListener(null);
    viewIvBackWhite = null;
    viewIvBackBlack.setOnClickListener(null);
    viewIvBackBlack = null;
  }
}

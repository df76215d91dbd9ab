/*
 * Connects a FriendInfoActivity to its inflated layout: the constructor finds each required view
 * by id, casts it to the field's type, stores it on the activity, and attaches click listeners to
 * four views; unbind clears all of it. Lookups run in sequence, so the first id missing from the
 * layout throws and stops binding. Every click, from the two more icons and the two back icons,
 * goes to the single target.onClick(View), which must tell them apart by the view passed in. The
 * four clickable views are kept so unbind can detach their listeners, and unbind is valid only
 * once.
 */
package com.telvoro.talkmoney.ui.friend;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaren.lib.view.LikeView;
import com.noober.background.view.BLLinearLayout;
import com.telvoro.talkmoney.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to detect a
   * repeated call.
   */
  private FriendInfoActivity target;

  /**
   * These four fields keep the clickable views past the constructor; unbind nulls the activity's
   * ivMoreBlack and ivMoreWhite before detaching listeners, and the back icons have no activity
   * field, so unbind relies on these copies.
   */
  private View viewBackWhite;

  private View viewMoreBlack;

  private View viewMoreWhite;

  private View viewBackBlack;

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", RelativeLayout.class);
    target.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", RelativeLayout.class);
    // This id serves as both a field and a click source, so the view is found once as a plain
    // View, then cast for the field and reused for the listener; the description string names both
    // uses for the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_more_black, "field 'ivMoreBlack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so changing this element to another
    // widget type in the layout fails here.
    target.ivMoreBlack = Utils.castView(view, R.id.iv_more_black, "field 'ivMoreBlack'", ImageView.class);
    viewMoreBlack = view;
    // The listener passes the clicked view through, which lets onClick branch on its id; the black
    // and white more icons share the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_white, "field 'ivMoreWhite' and method 'onClick'");
    target.ivMoreWhite = Utils.castView(view, R.id.iv_more_white, "field 'ivMoreWhite'", ImageView.class);
    viewMoreWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.pingId = Utils.findRequiredViewAsType(source, R.id.ping_id, "field 'pingId'", TextView.class);
    target.titlePhoto = Utils.findRequiredViewAsType(source, R.id.titlePhoto, "field 'titlePhoto'", ImageView.class);
    target.titleNickName = Utils.findRequiredViewAsType(source, R.id.titleNickName, "field 'titleNickName'", TextView.class);
    target.photoBg = Utils.findRequiredViewAsType(source, R.id.photoBg, "field 'photoBg'", ImageView.class);
    target.ruleTips = Utils.findRequiredViewAsType(source, R.id.rule_tips, "field 'ruleTips'", TextView.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", TextView.class);
    target.index_play = Utils.findRequiredViewAsType(source, R.id.index_play, "field 'index_play'", ImageView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // The layout element with this id must be a LikeView, not a plain ImageView, or the typed
    // lookup throws.
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", LikeView.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.chatLl = Utils.findRequiredViewAsType(source, R.id.chatLl, "field 'chatLl'", LinearLayout.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.addIv, "field 'addIv'", ImageView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", TextView.class);
    // addFriend and toChat are bound as fields only; no click listener is attached to them here.
    target.addFriend = Utils.findRequiredViewAsType(source, R.id.addFriend, "field 'addFriend'", BLLinearLayout.class);
    target.toChat = Utils.findRequiredViewAsType(source, R.id.toChat, "field 'toChat'", BLLinearLayout.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.renzheng_vip = Utils.findRequiredViewAsType(source, R.id.renzheng_vip, "field 'renzheng_vip'", LinearLayout.class);
    target.vip_msg = Utils.findRequiredViewAsType(source, R.id.vip_msg, "field 'vip_msg'", TextView.class);
    target.renzheng_face = Utils.findRequiredViewAsType(source, R.id.renzheng_face, "field 'renzheng_face'", LinearLayout.class);
    target.renzheng_skill = Utils.findRequiredViewAsType(source, R.id.renzheng_skill, "field 'renzheng_skill'", LinearLayout.class);
    // These two ids come from com.telvoro.sschat.R, not from this package's R. The inflated layout
    // must still contain them, or the lookup throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.at2, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back icons get listeners but no activity field, so after the constructor only
    // viewBackWhite and viewBackBlack reference them.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onClick'");
    viewBackWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onClick'");
    viewBackBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means code reading these views on the activity after unbind gets null
    // instead of a detached view.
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
    target.location_iv = null;
    target.distance = null;
    target.like_iv = null;
    target.like_tv = null;
    target.chatLl = null;
    target.addIv = null;
    target.addTv = null;
    target.addFriend = null;
    target.toChat = null;
    target.like = null;
    target.fans = null;
    target.area = null;
    target.wx = null;
    target.detail = null;
    target.renzheng_vip = null;
    target.vip_msg = null;
    target.renzheng_face = null;
    target.renzheng_skill = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Setting the listener to null drops the anonymous listener, which holds the target activity
    // through the constructor's final parameter, so the views no longer reach the activity.
    viewMoreBlack.setOnClickListener(null);
    viewMoreBlack = null;
    viewMoreWhite.setOnClickListener(null);
    viewMoreWhite = null;
    viewBackWhite.setOnClickListener(null);
    viewBackWhite = null;
    viewBackBlack.setOnClickListener(null);
    viewBackBlack = null;
  }
}

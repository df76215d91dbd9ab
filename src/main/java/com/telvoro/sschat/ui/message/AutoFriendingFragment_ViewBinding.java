/*
 * Binds the seven views that AutoFriendingFragment uses to its fields from the inflated view, and
 * sets every one of them back to null on unbind. Any code that touches these fields after unbind
 * gets null. A second unbind throws because the target was already cleared.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.telvoro.sschat.R;
import com.yuyashuai.frameanimation.FrameAnimationView;

public class AutoFriendingFragment_ViewBinding implements Unbinder {
  private AutoFriendingFragment target;

  @UiThread
  public AutoFriendingFragment_ViewBinding(AutoFriendingFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or the view has another
    // type, so layout changes must keep these ids and types.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivScanFriend = Utils.findRequiredViewAsType(source, R.id.iv_scan_friend, "field 'ivScanFriend'", FrameAnimationView.class);
    target.tvAddStatus = Utils.findRequiredViewAsType(source, R.id.tv_add_status, "field 'tvAddStatus'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFriendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // twice.
    this.target = null;

    target.banner = null;
    target.ivScanFriend = null;
    target.tvAddStatus = null;
    target.tvFriendNum = null;
    target.tvTotalNum = null;
    target.ivRecord = null;
    target.rlEmpty = null;
  }
}

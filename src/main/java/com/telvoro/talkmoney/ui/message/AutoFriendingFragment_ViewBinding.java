/*
 * Looks up the fragment's seven bound views by id and assigns them to its fields, and unbind sets
 * every one back to null. Each lookup fails at bind time if the layout lacks that id or holds a
 * view of another type. The banner id comes from com.telvoro.sschat.R and the rest from
 * com.telvoro.talkmoney.R, each matching its field's @BindView.
 */
package com.telvoro.talkmoney.ui.message;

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

    // R here is com.telvoro.sschat.R, matching the @BindView on banner. The other ids come from
    // com.telvoro.talkmoney.R.
    target.banner = Utils.findRequiredViewAsType(source, R.id.gt, "field 'banner'", Banner.class);
    target.ivScanFriend = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_scan_friend, "field 'ivScanFriend'", FrameAnimationView.class);
    target.tvAddStatus = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_add_status, "field 'tvAddStatus'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFriendingFragment target = this.target;
    // target is cleared first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that still touches these fields sees null.
    target.banner = null;
    target.ivScanFriend = null;
    target.tvAddStatus = null;
    target.tvFriendNum = null;
    target.tvTotalNum = null;
    target.ivRecord = null;
    target.rlEmpty = null;
  }
}

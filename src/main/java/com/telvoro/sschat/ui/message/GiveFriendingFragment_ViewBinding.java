/*
 * Connects GiveFriendingFragment's view fields to views in its inflated layout and later clears
 * them. The constructor looks up each view by id in source and assigns it to the matching field on
 * the fragment. unbind nulls those fields and the stored target, and it may run only once.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;
import com.yuyashuai.frameanimation.FrameAnimationView;

public class GiveFriendingFragment_ViewBinding implements Unbinder {
    private GiveFriendingFragment target;

    @UiThread
    public GiveFriendingFragment_ViewBinding(GiveFriendingFragment target, View source) {
        this.target = target;

        target.llCertification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'llCertification'",
                LinearLayout.class);
        target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'",
                ImageView.class);
        target.llAddFriend = Utils.findRequiredViewAsType(source, R.id.ll_add_friend, "field 'llAddFriend'",
                LinearLayout.class);
        target.ivScanFriend = Utils.findRequiredViewAsType(source, R.id.iv_scan_friend, "field 'ivScanFriend'",
                FrameAnimationView.class);
        target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'",
                TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'",
                TextView.class);
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'",
                ImageView.class);
        target.tvAddComplete = Utils.findRequiredViewAsType(source, R.id.tv_add_complete, "field 'tvAddComplete'",
                TextView.class);
        target.tvGoCertification = Utils.findRequiredViewAsType(source, R.id.tv_go_certification, "field 'tvGoCertification'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveFriendingFragment target = this.target;
        // target is set to null on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views so they are not held
        // after unbind.
        target.llCertification = null;
        target.ivCertification = null;
        target.llAddFriend = null;
        target.ivScanFriend = null;
        target.tvFriendNum = null;
        target.tvTotalNum = null;
        target.ivRecord = null;
        target.tvAddComplete = null;
        target.tvGoCertification = null;
    }
}

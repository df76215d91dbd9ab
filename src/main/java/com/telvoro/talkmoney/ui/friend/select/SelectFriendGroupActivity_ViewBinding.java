/*
 * Binds SelectFriendGroupActivity's back icon, confirm text, tab layout and pager by id from the
 * root view, and unbind sets them back to null. Each lookup fails with the field name if the view
 * is missing or has another type. Calling unbind twice throws, because the first call clears
 * target.
 */
package com.telvoro.talkmoney.ui.friend.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;
import com.view.NoScrollViewPager;
import com.telvoro.talkmoney.ui.widght.TitleTabLayout;

public class SelectFriendGroupActivity_ViewBinding implements Unbinder {
    private SelectFriendGroupActivity target;

    @UiThread
    public SelectFriendGroupActivity_ViewBinding(SelectFriendGroupActivity target, View source) {
        this.target = target;

        // The back icon's id comes from a different R class than the others, matching that field's
        // annotation.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.titleTabLayout, "field 'tabLayout'", TitleTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFriendGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvConfirm = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}

/*
 * Fills DynamicFragment's five view fields from a source view and clears them again in unbind. No
 * click listeners are set here; DynamicFragment attaches its own in initView. Each lookup throws
 * if its id is missing or the view has the wrong type.
 */
package com.telvoro.talkmoney.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.llLatest = Utils.findRequiredViewAsType(source, R.id.ll_latest, "field 'llLatest'", LinearLayout.class);
        target.llNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
        target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
        // This id comes from com.telvoro.sschat.R, not from the app's own R class.
        target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ivSendDynamic = Utils.findRequiredViewAsType(source, R.id.iv_send_dynamic, "field 'ivSendDynamic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        // unbind may run only once; a second call throws because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLatest = null;
        target.llNearby = null;
        target.llAttention = null;
        target.viewPager = null;
        target.ivSendDynamic = null;
    }
}

/*
 * Binds MyDetailActivity's views by resource id onto its fields and sends taps on ten of them to
 * target.onViewClicked, which tells them apart only by the View passed in. The constructor looks
 * up every view under source, and Utils throws if an id is missing or the view has the wrong type.
 * Each clickable view is also kept in a field here so that unbind can detach its listener later.
 * unbind clears target's bound fields and those kept views, and it may run only once.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aohanyao.jelly.library.BouncingJellyView;
import com.telvoro.talkmoney.R;

public class MyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings are already
     * cleared.
     */
    private MyDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners. Several of these, such as viewWechat,
     * have no matching field on target.
     */
    private View viewFourDetailName;
    private View viewFourDetailAvatar;
    private View viewWxName;
    private View viewWechat;
    private View viewAlbum;
    private View viewLabel;
    private View viewMyAutodyne;
    private View viewBasics;
    private View viewQrCode;
    private View viewYy;

    @UiThread
    public MyDetailActivity_ViewBinding(MyDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivFourDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_four_detail_avatar, "field 'ivFourDetailAvatar'", ImageView.class);
        target.self_video = Utils.findRequiredViewAsType(source, R.id.self_video, "field 'self_video'", ImageView.class);
        // One lookup serves both the tvFourDetailName field and the click listener, so the same
        // View instance is cast, stored on target and kept in viewFourDetailName.
        view = Utils.findRequiredView(source, R.id.tv_four_detail_name, "field 'tvFourDetailName' and method 'onViewClicked'");
        target.tvFourDetailName = Utils.castView(view, R.id.tv_four_detail_name, "field 'tvFourDetailName'", TextView.class);
        viewFourDetailName = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. Every
        // handler forwards to the same onViewClicked, which must branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFourDetailId = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_id, "field 'tvFourDetailId'", TextView.class);
        target.tvFourDetailTel = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_tel, "field 'tvFourDetailTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_four_detail_avatar, "field 'llAvatar' and method 'onViewClicked'");
        target.llAvatar = Utils.castView(view, R.id.ll_four_detail_avatar, "field 'llAvatar'", LinearLayout.class);
        viewFourDetailAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_four_wechat = Utils.findRequiredViewAsType(source, R.id.tv_four_wechat, "field 'tv_four_wechat'", TextView.class);
        target.tv_wechat_bin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bin, "field 'tv_wechat_bin'", TextView.class);
        // The layout must hold a BouncingJellyView under this id, otherwise the typed lookup
        // throws.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BouncingJellyView.class);
        target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tvYy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wx_name, "field 'wxName' and method 'onViewClicked'");
        target.wxName = Utils.castView(view, R.id.wx_name, "field 'wxName'", TextView.class);
        viewWxName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layouts from here on bind only a click handler and no field on target. The kept
        // field is the only reference to them here.
        view = Utils.findRequiredView(source, R.id.wechat_ll, "method 'onViewClicked'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.album_ll, "method 'onViewClicked'");
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yy_ll, "method 'onViewClicked'");
        viewYy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code_ll, "method 'onViewClicked'");
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.label_ll, "method 'onViewClicked'");
        viewLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.basics_ll, "method 'onViewClicked'");
        viewBasics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_autodyne_ll, "method 'onViewClicked'");
        viewMyAutodyne = view;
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
        // The local copy lets the fields of target be cleared after this.target has already been
        // nulled.
        MyDetailActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFourDetailAvatar = null;
        target.self_video = null;
        target.tvFourDetailName = null;
        target.tvFourDetailId = null;
        target.tvFourDetailTel = null;
        target.llAvatar = null;
        target.tv_four_wechat = null;
        target.tv_wechat_bin = null;
        target.scrollView = null;
        target.tvYy = null;
        target.wxName = null;

        // The listeners are removed because each one captures target, and a remaining listener
        // would keep calling into an activity whose view fields are now null.
        viewFourDetailName.setOnClickListener(null);
        viewFourDetailName = null;
        viewFourDetailAvatar.setOnClickListener(null);
        viewFourDetailAvatar = null;
        viewWxName.setOnClickListener(null);
        viewWxName = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewYy.setOnClickListener(null);
        viewYy = null;
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
        viewLabel.setOnClickListener(null);
        viewLabel = null;
        viewBasics.setOnClickListener(null);
        viewBasics = null;
        viewMyAutodyne.setOnClickListener(null);
        viewMyAutodyne = null;
    }
}

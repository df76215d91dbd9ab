/*
 * Binds GroupManageActivity's views and click handlers. The constructor looks up each view id in
 * source and assigns the typed views to the activity's fields. For the clickable views it installs
 * a DebouncingOnClickListener that forwards to onViewClicked, and it keeps each of those views in
 * its own field. unbind reverses this: it clears the activity's fields, removes the listeners and
 * drops the stored views, so it must run once, after the constructor.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private GroupManageActivity target;

    /**
     * Views that received a click listener, kept so that unbind can detach the listeners. Each is
     * set once in the constructor.
     */
    private View viewAdminSet;
    private View viewGroupVerify;
    private View viewBanInvite;
    private View viewAllSilence;
    private View viewBanAddFriends;
    private View viewBanExportChat;
    private View viewBanModifyGroupNick;
    private View viewScreenshotsPrompt;
    private View viewReadRemind;
    private View viewSignSilence;

    /**
     * Must run on the UI thread. findRequiredView fails for a missing id and castView fails for a
     * view of the wrong type; the description strings name the field or method in those failures.
     */
    @UiThread
    public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.admin_set_ll, "field 'llAdminSet' and method 'onViewClicked'");
        target.llAdminSet = Utils.castView(view, R.id.admin_set_ll, "field 'llAdminSet'", LinearLayout.class);
        viewAdminSet = view;
        // The debouncing listener drops further clicks until the current one has been handled on
        // the main thread. onViewClicked adds its own ClickUtils check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_verify_ll, "field 'llGroupVerify' and method 'onViewClicked'");
        target.llGroupVerify = Utils.castView(view, R.id.group_verify_ll, "field 'llGroupVerify'", LinearLayout.class);
        viewGroupVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvVerify is bound without a click listener, so no view is stored for it.
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ban_invite, "field 'banInvite' and method 'onViewClicked'");
        target.banInvite = Utils.castView(view, R.id.ban_invite, "field 'banInvite'", Switch.class);
        viewBanInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_silence, "field 'allSilence' and method 'onViewClicked'");
        target.allSilence = Utils.castView(view, R.id.all_silence, "field 'allSilence'", Switch.class);
        viewAllSilence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_add_friends, "field 'banAddFriends' and method 'onViewClicked'");
        target.banAddFriends = Utils.castView(view, R.id.ban_add_friends, "field 'banAddFriends'", Switch.class);
        viewBanAddFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_export_chat, "field 'banExportChat' and method 'onViewClicked'");
        target.banExportChat = Utils.castView(view, R.id.ban_export_chat, "field 'banExportChat'", Switch.class);
        viewBanExportChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_modify_group_nick, "field 'banModifyGroupNick' and method 'onViewClicked'");
        target.banModifyGroupNick = Utils.castView(view, R.id.ban_modify_group_nick, "field 'banModifyGroupNick'", Switch.class);
        viewBanModifyGroupNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screenshots_prompt, "field 'screenshotsPrompt' and method 'onViewClicked'");
        target.screenshotsPrompt = Utils.castView(view, R.id.screenshots_prompt, "field 'screenshotsPrompt'", Switch.class);
        viewScreenshotsPrompt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_remind, "field 'readRemind' and method 'onViewClicked'");
        target.readRemind = Utils.castView(view, R.id.read_remind, "field 'readRemind'", Switch.class);
        viewReadRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seek bar likewise has only a field; its listener is set by the activity in initData.
        target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", SeekBar.class);
        // sign_silence_ll has no field in the activity and is bound only for its click, which
        // onViewClicked routes to GroupBannedActivity.
        view = Utils.findRequiredView(source, R.id.sign_silence_ll, "method 'onViewClicked'");
        viewSignSilence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set. A second call throws IllegalStateException because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the other fields makes any later unbind fail at the check above.
        this.target = null;

        target.llAdminSet = null;
        target.llGroupVerify = null;
        target.tvVerify = null;
        target.banInvite = null;
        target.allSilence = null;
        target.banAddFriends = null;
        target.banExportChat = null;
        target.banModifyGroupNick = null;
        target.screenshotsPrompt = null;
        target.readRemind = null;
        target.limit = null;

        // Detaching the listeners keeps clicks on views that outlive the binding from reaching the
        // activity.
        viewAdminSet.setOnClickListener(null);
        viewAdminSet = null;
        viewGroupVerify.setOnClickListener(null);
        viewGroupVerify = null;
        viewBanInvite.setOnClickListener(null);
        viewBanInvite = null;
        viewAllSilence.setOnClickListener(null);
        viewAllSilence = null;
        viewBanAddFriends.setOnClickListener(null);
        viewBanAddFriends = null;
        viewBanExportChat.setOnClickListener(null);
        viewBanExportChat = null;
        viewBanModifyGroupNick.setOnClickListener(null);
        viewBanModifyGroupNick = null;
        viewScreenshotsPrompt.setOnClickListener(null);
        viewScreenshotsPrompt = null;
        viewReadRemind.setOnClickListener(null);
        viewReadRemind = null;
        viewSignSilence.setOnClickListener(null);
        viewSignSilence = null;
    }
}

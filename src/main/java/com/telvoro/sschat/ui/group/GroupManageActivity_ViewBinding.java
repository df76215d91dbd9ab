/*
 * Connects a GroupManageActivity to its layout. The constructor resolves each view id in source
 * once and assigns the typed views to the activity's fields; for clickable ids it also attaches a
 * listener that forwards the click to onViewClicked. Ten views get click listeners and eleven
 * views go into fields: tv_verify and limit only fill fields, and sign_silence_ll only gets a
 * click listener. unbind reverses all of this once, nulling the activity's fields and detaching
 * every listener.
 */
package com.telvoro.sschat.ui.group;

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

import com.telvoro.sschat.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as already released.
     */
    private GroupManageActivity target;

    /**
     * One reference for each clicked view, kept so unbind can remove its listener.
     */
    private View viewAdminSet;
    private View viewGroupVerify;
    private View viewBanInvite;
    private View viewAllSilence;
    private View viewBanAddFriends;
    private View viewBanExportChat;
    private View viewBanModifyGroupNick;
    private View viewSignSilence;
    private View viewScreenshotsPrompt;
    private View viewReadRemind;

    @UiThread
    public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler. castView then checks the
        // type and fails, naming the field, if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.admin_set_ll, "field 'llAdminSet' and method 'onViewClicked'");
        target.llAdminSet = Utils.castView(view, R.id.admin_set_ll, "field 'llAdminSet'", LinearLayout.class);
        viewAdminSet = view;
        // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
        // rapid taps do not start the same screen or send the same change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_verify_ll, "field 'llGroupVerify' and method 'onViewClicked'");
        target.llGroupVerify = Utils.castView(view, R.id.group_verify_ll, "field 'llGroupVerify'", LinearLayout.class);
        viewGroupVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_verify only displays text, so it gets a field but no listener.
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        // For a Switch the click listener runs after the switch has toggled, so onViewClicked
        // reads the new checked state.
        view = Utils.findRequiredView(source, R.id.ban_invite, "field 'banInvite' and method 'onViewClicked'");
        target.banInvite = Utils.castView(view, R.id.ban_invite, "field 'banInvite'", Switch.class);
        viewBanInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_silence, "field 'allSilence' and method 'onViewClicked'");
        target.allSilence = Utils.castView(view, R.id.all_silence, "field 'allSilence'", Switch.class);
        viewAllSilence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_add_friends, "field 'banAddFriends' and method 'onViewClicked'");
        target.banAddFriends = Utils.castView(view, R.id.ban_add_friends, "field 'banAddFriends'", Switch.class);
        viewBanAddFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_export_chat, "field 'banExportChat' and method 'onViewClicked'");
        target.banExportChat = Utils.castView(view, R.id.ban_export_chat, "field 'banExportChat'", Switch.class);
        viewBanExportChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_modify_group_nick, "field 'banModifyGroupNick' and method 'onViewClicked'");
        target.banModifyGroupNick = Utils.castView(view, R.id.ban_modify_group_nick, "field 'banModifyGroupNick'", Switch.class);
        viewBanModifyGroupNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.screenshots_prompt, "field 'screenshotsPrompt' and method 'onViewClicked'");
        target.screenshotsPrompt = Utils.castView(view, R.id.screenshots_prompt, "field 'screenshotsPrompt'", Switch.class);
        viewScreenshotsPrompt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_remind, "field 'readRemind' and method 'onViewClicked'");
        target.readRemind = Utils.castView(view, R.id.read_remind, "field 'readRemind'", Switch.class);
        viewReadRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // limit gets no click listener here; the activity attaches its seek-bar listener
        // separately in initData.
        target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", SeekBar.class);
        // sign_silence_ll is looked up only for its click, so no field in the activity receives
        // it.
        view = Utils.findRequiredView(source, R.id.sign_silence_ll, "method 'onViewClicked'");
        viewSignSilence = view;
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
        GroupManageActivity target = this.target;
        // A second call finds target already null and fails at once instead of quietly clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields frees the views, and any use of them after unbind fails
        // with a NullPointerException.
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

        // Each stored clickable view loses its listener, which captured target, before the
        // reference to it is dropped.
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

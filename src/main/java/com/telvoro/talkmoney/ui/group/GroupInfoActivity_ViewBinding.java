/*
 * Connects GroupInfoActivity's fields and click handling to the views of its inflated layout. The
 * constructor looks up each required id under the given root view and casts it where the activity
 * has a typed field. For clickable ids it also installs a debouncing listener that passes the
 * clicked view to the activity's single onViewClicked(View) method. Each view that gets a listener
 * is kept in a private field so that unbind() can later remove the listener, null the activity's
 * view fields and drop its own reference to the activity. unbind() works once; a second call
 * throws.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose package-visible fields are written here; unbind() sets this to null, which is
     * how a repeated unbind() is detected.
     */
    private GroupInfoActivity target;

    /**
     * One field per view that gets a click listener here, 24 in all; unbind() needs them to detach
     * each listener, including those on views the activity has no field for.
     */
    private View imageView;
    private View groupMemberNumView;
    private View groupInvitationView;
    private View groupAssistantView;
    private View groupManageView;
    private View showNearGroupView;
    private View complaintView;
    private View editView;
    private View groupSpaceView;
    private View groupEliteView;
    private View groupAlbumView;
    private View groupFileView;
    private View groupSignView;
    private View livePlaybackView;
    private View groupTypeView;
    private View groupLocationView;
    private View groupNicknameView;
    private View chatBackgroundView;
    private View findChatRecordView;
    private View clearChatRecordView;
    private View getChatRecordView;
    private View groupDissolveView;
    private View groupNoticeView;
    private View groupIntroduceView;

    /**
     * Must run on the UI thread. If an id is missing from source, or its view has the wrong class,
     * the lookup throws IllegalStateException with the description string in its message, so a
     * layout mismatch fails when the binding is created rather than on first use.
     */
    @UiThread
    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;

        // The refresh layout id comes from the sschat module's resources
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One local is reused for every clickable lookup; each value is copied into its matching
        // field before the next lookup overwrites it.
        View view;
        // The description names both the field and the method because this view is needed for
        // both; the text is only used in the error if the id is absent.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        // ButterKnife's debouncing listener lets one click through and then ignores clicks on any
        // debounced view until the main thread runs its posted re-enable step, so two rows tapped
        // in the same frame call onViewClicked only once. The anonymous class captures target,
        // which is why unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here calls this same method with the clicked view, so the
                // activity must tell the rows apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        // Field-only bindings: no listener is attached to these here, so they have no entry in the
        // detach list of unbind().
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        // The member count text is both a field and a click target, so its view is also stored in
        // groupMemberNumView for unbind().
        view = Utils.findRequiredView(source, R.id.group_member_num, "field 'groupMemberNum' and method 'onViewClicked'");
        target.groupMemberNum = Utils.castView(view, R.id.group_member_num, "field 'groupMemberNum'", TextView.class);
        groupMemberNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id uses the mRecyclerView spelling while the field is recyclerView; the id must
        // match the layout, not the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", TextView.class);
        target.groupLocation = Utils.findRequiredViewAsType(source, R.id.group_location, "field 'groupLocation'", TextView.class);
        target.groupIntroduce = Utils.findRequiredViewAsType(source, R.id.group_introduce, "field 'groupIntroduce'", TextView.class);
        target.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", TextView.class);
        target.groupManage = Utils.findRequiredViewAsType(source, R.id.group_manage, "field 'groupManage'", TextView.class);
        // The Switch fields noDisturbing, messageTop and showGroupNickname get no listener, unlike
        // showNearGroup below, whose clicks go through onViewClicked.
        target.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", Switch.class);
        target.messageTop = Utils.findRequiredViewAsType(source, R.id.message_top, "field 'messageTop'", Switch.class);
        // Field tvGroupNickname is bound to id group_nickname, while group_nickname_ll further
        // down is a separate clickable id with no field.
        target.tvGroupNickname = Utils.findRequiredViewAsType(source, R.id.group_nickname, "field 'tvGroupNickname'", TextView.class);
        target.showGroupNickname = Utils.findRequiredViewAsType(source, R.id.show_group_nickname, "field 'showGroupNickname'", Switch.class);
        target.groupDissolve = Utils.findRequiredViewAsType(source, R.id.group_dissolve, "field 'groupDissolve'", TextView.class);
        // The invitation, assistant and manage rows are cast to LinearLayout; if the layout
        // declares any of them as another class, castView throws when the binding is built.
        view = Utils.findRequiredView(source, R.id.group_invitation_ll, "field 'llGroupInvitation' and method 'onViewClicked'");
        target.llGroupInvitation = Utils.castView(view, R.id.group_invitation_ll, "field 'llGroupInvitation'", LinearLayout.class);
        groupInvitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_assistant_ll, "field 'llGroupAssistant' and method 'onViewClicked'");
        target.llGroupAssistant = Utils.castView(view, R.id.group_assistant_ll, "field 'llGroupAssistant'", LinearLayout.class);
        groupAssistantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_manage_ll, "field 'llGroupManage' and method 'onViewClicked'");
        target.llGroupManage = Utils.castView(view, R.id.group_manage_ll, "field 'llGroupManage'", LinearLayout.class);
        groupManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RelativeLayout rlShowNearGroup is field-only; clicks come from the show_near_group
        // Switch, bound next.
        target.rlShowNearGroup = Utils.findRequiredViewAsType(source, R.id.rl_show_near_group, "field 'rlShowNearGroup'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.show_near_group, "field 'showNearGroup' and method 'onViewClicked'");
        target.showNearGroup = Utils.castView(view, R.id.show_near_group, "field 'showNearGroup'", Switch.class);
        showNearGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id ends in _ll but the field and cast are RelativeLayout; the cast checks the view's
        // real class, so this works only while that view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.complaint_ll, "field 'rlComplaint' and method 'onViewClicked'");
        target.rlComplaint = Utils.castView(view, R.id.complaint_ll, "field 'rlComplaint'", RelativeLayout.class);
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are listener-only: the description names just the method, the
        // activity has no field for them, and the private field is the only reference kept for
        // unbind().
        view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_space, "method 'onViewClicked'");
        groupSpaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_elite, "method 'onViewClicked'");
        groupEliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_album, "method 'onViewClicked'");
        groupAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_file, "method 'onViewClicked'");
        groupFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_sign, "method 'onViewClicked'");
        groupSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_playback, "method 'onViewClicked'");
        livePlaybackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // group_type_ll is the clickable id, while group_type, bound earlier, is the TextView
        // field; location, nickname, dissolve, notice and introduce follow the same split.
        view = Utils.findRequiredView(source, R.id.group_type_ll, "method 'onViewClicked'");
        groupTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_location_ll, "method 'onViewClicked'");
        groupLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_nickname_ll, "method 'onViewClicked'");
        groupNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_background_ll, "method 'onViewClicked'");
        chatBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_chat_record_ll, "method 'onViewClicked'");
        findChatRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_chat_record_ll, "method 'onViewClicked'");
        clearChatRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_chat_record_ll, "method 'onViewClicked'");
        getChatRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_dissolve_ll, "method 'onViewClicked'");
        groupDissolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_notice_ll, "method 'onViewClicked'");
        groupNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup is independent of the others; if any id is missing the constructor throws,
        // and the fields and listeners already set before that point stay in place.
        view = Utils.findRequiredView(source, R.id.group_introduce_ll, "method 'onViewClicked'");
        groupIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Overrides must call super.unbind() because of CallSuper. The target is read into a local
     * first so the field can be cleared before the views are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupInfoActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these activity fields gets a NullPointerException rather than a
        // detached view.
        target.refreshLayout = null;
        target.image = null;
        target.groupName = null;
        target.ivEdit = null;
        target.groupMemberNum = null;
        target.recyclerView = null;
        target.groupType = null;
        target.groupLocation = null;
        target.groupIntroduce = null;
        target.groupNotice = null;
        target.groupManage = null;
        target.noDisturbing = null;
        target.messageTop = null;
        target.tvGroupNickname = null;
        target.showGroupNickname = null;
        target.groupDissolve = null;
        target.llGroupInvitation = null;
        target.llGroupAssistant = null;
        target.llGroupManage = null;
        target.rlShowNearGroup = null;
        target.showNearGroup = null;
        target.rlComplaint = null;

        // Removing each listener breaks the chain from the view tree to the activity, which the
        // anonymous listeners hold through the captured target.
        imageView.setOnClickListener(null);
        imageView = null;
        groupMemberNumView.setOnClickListener(null);
        groupMemberNumView = null;
        groupInvitationView.setOnClickListener(null);
        groupInvitationView = null;
        groupAssistantView.setOnClickListener(null);
        groupAssistantView = null;
        groupManageView.setOnClickListener(null);
        groupManageView = null;
        showNearGroupView.setOnClickListener(null);
        showNearGroupView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        editView.setOnClickListener(null);
        editView = null;
        groupSpaceView.setOnClickListener(null);
        groupSpaceView = null;
        groupEliteView.setOnClickListener(null);
        groupEliteView = null;
        groupAlbumView.setOnClickListener(null);
        groupAlbumView = null;
        groupFileView.setOnClickListener(null);
        groupFileView = null;
        groupSignView.setOnClickListener(null);
        groupSignView = null;
        livePlaybackView.setOnClickListener(null);
        livePlaybackView = null;
        groupTypeView.setOnClickListener(null);
        groupTypeView = null;
        groupLocationView.setOnClickListener(null);
        groupLocationView = null;
        groupNicknameView.setOnClickListener(null);
        groupNicknameView = null;
        chatBackgroundView.setOnClickListener(null);
        chatBackgroundView = null;
        findChatRecordView.setOnClickListener(null);
        findChatRecordView = null;
        clearChatRecordView.setOnClickListener(null);
        clearChatRecordView = null;
        getChatRecordView.setOnClickListener(null);
        getChatRecordView = null;
        groupDissolveView.setOnClickListener(null);
        groupDissolveView = null;
        groupNoticeView.setOnClickListener(null);
        groupNoticeView = null;
        groupIntroduceView.setOnClickListener(null);
        // The binding now holds no views and no activity and cannot be reused; binding again needs
        // a new instance.
        groupIntroduceView = null;
    }
}

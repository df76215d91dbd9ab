/*
 * Connects the views of GroupInfoActivity's layout to that activity. The constructor looks up each
 * view under source by id, stores typed references in the activity's fields, and gives each
 * clickable view a debounced listener that forwards to the activity's single onViewClicked(View)
 * method. Views that need only a listener are kept in this object's own fields rather than on the
 * activity. unbind undoes all of this by nulling the activity's fields, detaching every listener
 * and dropping its own references; it may run once, and a second call throws. Every lookup is
 * required, so the constructor needs the fully inflated layout and runs on the UI thread.
 */
package com.telvoro.sschat.ui.group;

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
import com.telvoro.sschat.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener through one call
 * to unbind.
 */
public class GroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound fields; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private GroupInfoActivity target;
    /**
     * Each of these view fields holds a view that carries a click listener, kept only so unbind
     * can detach it; none of them is read anywhere else.
     */
    private View viewImage;
    private View viewGroupMemberNum;
    private View viewGroupInvitation;
    private View viewGroupAssistant;
    private View viewGroupManage;
    private View viewShowNearGroup;
    private View viewComplaint;
    private View viewEdit;
    private View viewGroupSpace;
    private View viewGroupElite;
    private View viewGroupAlbum;
    private View viewGroupFile;
    private View viewGroupSign;
    private View viewLivePlayback;
    private View viewGroupType;
    private View viewGroupLocation;
    private View viewGroupNickname;
    private View viewChatBackground;
    private View viewFindChatRecord;
    private View viewClearChatRecord;
    private View viewGetChatRecord;
    private View viewGroupDissolve;
    private View viewGroupNotice;
    private View viewGroupIntroduce;

    /**
     * The activity parameter is final so the anonymous listeners can capture it, which means every
     * listener keeps the activity reachable until unbind removes it.
     */
    @UiThread
    public GroupInfoActivity_ViewBinding(final GroupInfoActivity groupInfoActivity, View source) {
        this.target = groupInfoActivity;
        // findRequiredViewAsType finds and casts in one step; if the id is absent or the view is
        // of another class, ButterKnife throws IllegalStateException with the description string
        // in its message.
        groupInfoActivity.refreshLayout = Utils.findRequiredViewAsType(source, 2131299039, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A view that is both a field and a click source is found once as a plain View and then
        // cast, so the field, this object's reference and the listener all refer to the same
        // instance.
        View imageView = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        groupInfoActivity.image = Utils.castView(imageView, R.id.image, "field 'image'", ImageView.class);
        this.viewImage = imageView;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a
        // quick double tap on the image reaches onViewClicked once.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same method, and the view passed in
                // is the only thing that tells the sources apart.
                groupInfoActivity.onViewClicked(v);
            }
        });
        // groupName and ivEdit get no listener; taps meant for editing land on the ll_edit
        // container that is bound further down.
        groupInfoActivity.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        groupInfoActivity.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        // The member-count text is itself a click source as well as a field the activity can write
        // to.
        View memberNumView = Utils.findRequiredView(source, R.id.group_member_num, "field 'groupMemberNum' and method 'onViewClicked'");
        groupInfoActivity.groupMemberNum = Utils.castView(memberNumView, R.id.group_member_num, "field 'groupMemberNum'", TextView.class);
        this.viewGroupMemberNum = memberNumView;
        memberNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        groupInfoActivity.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The type, location, introduce, notice, manage and dissolve text views are display-only
        // here; their taps go to the matching *_ll rows bound below, and of those rows only
        // group_manage_ll is also stored on the activity.
        groupInfoActivity.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", TextView.class);
        groupInfoActivity.groupLocation = Utils.findRequiredViewAsType(source, R.id.group_location, "field 'groupLocation'", TextView.class);
        groupInfoActivity.groupIntroduce = Utils.findRequiredViewAsType(source, R.id.group_introduce, "field 'groupIntroduce'", TextView.class);
        groupInfoActivity.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", TextView.class);
        groupInfoActivity.groupManage = Utils.findRequiredViewAsType(source, R.id.group_manage, "field 'groupManage'", TextView.class);
        // noDisturbing, messageTop and showGroupNickname receive no click listener from this
        // class, unlike showNearGroup below.
        groupInfoActivity.noDisturbing = Utils.findRequiredViewAsType(source, R.id.no_disturbing, "field 'noDisturbing'", Switch.class);
        groupInfoActivity.messageTop = Utils.findRequiredViewAsType(source, R.id.message_top, "field 'messageTop'", Switch.class);
        groupInfoActivity.tvGroupNickname = Utils.findRequiredViewAsType(source, R.id.group_nickname, "field 'tvGroupNickname'", TextView.class);
        groupInfoActivity.showGroupNickname = Utils.findRequiredViewAsType(source, R.id.show_group_nickname, "field 'showGroupNickname'", Switch.class);
        groupInfoActivity.groupDissolve = Utils.findRequiredViewAsType(source, R.id.group_dissolve, "field 'groupDissolve'", TextView.class);
        // The invitation, assistant and manage rows are LinearLayouts that are both activity
        // fields and click sources, so the activity can reach them directly as well as react to
        // taps on them.
        View invitationView = Utils.findRequiredView(source, R.id.group_invitation_ll, "field 'llGroupInvitation' and method 'onViewClicked'");
        groupInfoActivity.llGroupInvitation = Utils.castView(invitationView, R.id.group_invitation_ll, "field 'llGroupInvitation'", LinearLayout.class);
        this.viewGroupInvitation = invitationView;
        invitationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View assistantView = Utils.findRequiredView(source, R.id.group_assistant_ll, "field 'llGroupAssistant' and method 'onViewClicked'");
        groupInfoActivity.llGroupAssistant = Utils.castView(assistantView, R.id.group_assistant_ll, "field 'llGroupAssistant'", LinearLayout.class);
        this.viewGroupAssistant = assistantView;
        assistantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View manageView = Utils.findRequiredView(source, R.id.group_manage_ll, "field 'llGroupManage' and method 'onViewClicked'");
        groupInfoActivity.llGroupManage = Utils.castView(manageView, R.id.group_manage_ll, "field 'llGroupManage'", LinearLayout.class);
        this.viewGroupManage = manageView;
        manageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        // showNearGroup is a Switch bound for clicks; a CompoundButton toggles itself before
        // calling its click listener, so onViewClicked already sees the new isChecked() value.
        View nearGroupView = Utils.findRequiredView(source, R.id.show_near_group, "field 'showNearGroup' and method 'onViewClicked'");
        groupInfoActivity.showNearGroup = Utils.castView(nearGroupView, R.id.show_near_group, "field 'showNearGroup'", Switch.class);
        this.viewShowNearGroup = nearGroupView;
        nearGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        // complaint_ll is cast to RelativeLayout, so the layout element with that id has to be a
        // RelativeLayout, or castView throws IllegalStateException during binding.
        View complaintView = Utils.findRequiredView(source, R.id.complaint_ll, "field 'rlComplaint' and method 'onViewClicked'");
        groupInfoActivity.rlComplaint = Utils.castView(complaintView, R.id.complaint_ll, "field 'rlComplaint'", RelativeLayout.class);
        this.viewComplaint = complaintView;
        complaintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        // From here on each id is bound only for its click: the description names just the method,
        // and the view is kept solely in this object so unbind can detach its listener.
        View editView = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        this.viewEdit = editView;
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View spaceView = Utils.findRequiredView(source, R.id.group_space, "method 'onViewClicked'");
        this.viewGroupSpace = spaceView;
        spaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View eliteView = Utils.findRequiredView(source, R.id.group_elite, "method 'onViewClicked'");
        this.viewGroupElite = eliteView;
        eliteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View albumView = Utils.findRequiredView(source, R.id.group_album, "method 'onViewClicked'");
        this.viewGroupAlbum = albumView;
        albumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View fileView = Utils.findRequiredView(source, R.id.group_file, "method 'onViewClicked'");
        this.viewGroupFile = fileView;
        fileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View signView = Utils.findRequiredView(source, R.id.group_sign, "method 'onViewClicked'");
        this.viewGroupSign = signView;
        signView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View playbackView = Utils.findRequiredView(source, R.id.live_playback, "method 'onViewClicked'");
        this.viewLivePlayback = playbackView;
        playbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View typeView = Utils.findRequiredView(source, R.id.group_type_ll, "method 'onViewClicked'");
        this.viewGroupType = typeView;
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View locationView = Utils.findRequiredView(source, R.id.group_location_ll, "method 'onViewClicked'");
        this.viewGroupLocation = locationView;
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View nicknameView = Utils.findRequiredView(source, R.id.group_nickname_ll, "method 'onViewClicked'");
        this.viewGroupNickname = nicknameView;
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View backgroundView = Utils.findRequiredView(source, R.id.chat_background_ll, "method 'onViewClicked'");
        this.viewChatBackground = backgroundView;
        backgroundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View findRecordView = Utils.findRequiredView(source, R.id.find_chat_record_ll, "method 'onViewClicked'");
        this.viewFindChatRecord = findRecordView;
        findRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View clearRecordView = Utils.findRequiredView(source, R.id.clear_chat_record_ll, "method 'onViewClicked'");
        this.viewClearChatRecord = clearRecordView;
        clearRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View getRecordView = Utils.findRequiredView(source, R.id.get_chat_record_ll, "method 'onViewClicked'");
        this.viewGetChatRecord = getRecordView;
        getRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View dissolveView = Utils.findRequiredView(source, R.id.group_dissolve_ll, "method 'onViewClicked'");
        this.viewGroupDissolve = dissolveView;
        dissolveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        View noticeView = Utils.findRequiredView(source, R.id.group_notice_ll, "method 'onViewClicked'");
        this.viewGroupNotice = noticeView;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
        // Last click binding; a new clickable row needs a field, a block like this one and a
        // matching pair of lines in unbind, or its listener keeps holding the activity.
        View introduceView = Utils.findRequiredView(source, R.id.group_introduce_ll, "method 'onViewClicked'");
        this.viewGroupIntroduce = introduceView;
        introduceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                groupInfoActivity.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up; call it once, when the activity's views are no
     * longer used.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupInfoActivity groupInfoActivity = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (groupInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else marks the bindings as cleared even while the rest of
        // this method is still running.
        this.target = null;
        // Only fields that this class assigned are cleared; views bound solely for clicks have no
        // field on the activity.
        groupInfoActivity.refreshLayout = null;
        groupInfoActivity.image = null;
        groupInfoActivity.groupName = null;
        groupInfoActivity.ivEdit = null;
        groupInfoActivity.groupMemberNum = null;
        groupInfoActivity.recyclerView = null;
        groupInfoActivity.groupType = null;
        groupInfoActivity.groupLocation = null;
        groupInfoActivity.groupIntroduce = null;
        groupInfoActivity.groupNotice = null;
        groupInfoActivity.groupManage = null;
        groupInfoActivity.noDisturbing = null;
        groupInfoActivity.messageTop = null;
        groupInfoActivity.tvGroupNickname = null;
        groupInfoActivity.showGroupNickname = null;
        groupInfoActivity.groupDissolve = null;
        groupInfoActivity.llGroupInvitation = null;
        groupInfoActivity.llGroupAssistant = null;
        groupInfoActivity.llGroupManage = null;
        groupInfoActivity.showNearGroup = null;
        groupInfoActivity.rlComplaint = null;
        // Removing each listener drops the anonymous class's captured reference to the activity,
        // so the views no longer keep it reachable; the reference is nulled afterwards because the
        // view is still needed for the call.
        this.viewImage.setOnClickListener(null);
        this.viewImage = null;
        this.viewGroupMemberNum.setOnClickListener(null);
        this.viewGroupMemberNum = null;
        this.viewGroupInvitation.setOnClickListener(null);
        this.viewGroupInvitation = null;
        this.viewGroupAssistant.setOnClickListener(null);
        this.viewGroupAssistant = null;
        this.viewGroupManage.setOnClickListener(null);
        this.viewGroupManage = null;
        this.viewShowNearGroup.setOnClickListener(null);
        this.viewShowNearGroup = null;
        this.viewComplaint.setOnClickListener(null);
        this.viewComplaint = null;
        this.viewEdit.setOnClickListener(null);
        this.viewEdit = null;
        this.viewGroupSpace.setOnClickListener(null);
        this.viewGroupSpace = null;
        this.viewGroupElite.setOnClickListener(null);
        this.viewGroupElite = null;
        this.viewGroupAlbum.setOnClickListener(null);
        this.viewGroupAlbum = null;
        this.viewGroupFile.setOnClickListener(null);
        this.viewGroupFile = null;
        this.viewGroupSign.setOnClickListener(null);
        this.viewGroupSign = null;
        this.viewLivePlayback.setOnClickListener(null);
        this.viewLivePlayback = null;
        this.viewGroupType.setOnClickListener(null);
        this.viewGroupType = null;
        this.viewGroupLocation.setOnClickListener(null);
        this.viewGroupLocation = null;
        this.viewGroupNickname.setOnClickListener(null);
        this.viewGroupNickname = null;
        this.viewChatBackground.setOnClickListener(null);
        this.viewChatBackground = null;
        this.viewFindChatRecord.setOnClickListener(null);
        this.viewFindChatRecord = null;
        this.viewClearChatRecord.setOnClickListener(null);
        this.viewClearChatRecord = null;
        this.viewGetChatRecord.setOnClickListener(null);
        this.viewGetChatRecord = null;
        this.viewGroupDissolve.setOnClickListener(null);
        this.viewGroupDissolve = null;
        this.viewGroupNotice.setOnClickListener(null);
        this.viewGroupNotice = null;
        this.viewGroupIntroduce.setOnClickListener(null);
        this.viewGroupIntroduce = null;
    }
}

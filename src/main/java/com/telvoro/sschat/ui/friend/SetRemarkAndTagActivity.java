/*
 * Shows a friend's remark name, tags, phone numbers and description, and lets the user edit them,
 * sending the whole friend record back to the server after each change. initData reads the
 * FriendInfoBean passed by createIntent and keeps its friend record in friendReq. The edit dialogs
 * and the results from SetTagRemarkActivity and SetPhoneRemarkActivity write into friendReq,
 * redraw the matching views and then call updateFriendInfo. On a successful PUT the record is
 * stored back into friendInfo and posted on EventBus, and a remark-name change also refreshes the
 * cached chat user.
 */
package com.telvoro.sschat.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendInfoBean;
import com.telvoro.sschat.entity.friend.FriendReqBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.event.UpdateFriendInfoEvent;
import com.telvoro.sschat.ui.friend.tag.FriendTagActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SetRemarkAndTagActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.flex_tag)
    FlexboxLayout flexTag;

    @BindView(R.id.flex_phone)
    FlexboxLayout flexPhone;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Friend details received through the intent; it is posted again on EventBus after each
     * successful save.
     */
    private FriendInfoBean friendInfo;
    /**
     * Friend record taken from friendInfo.getFriend() in initData. Every edit is applied here
     * first and updateFriendInfo builds its request from it, so initData must run before any click
     * or result handler.
     */
    private FriendReqBean friendReq;


    /**
     * Packs the bean under the "infoBean" key, which initData reads back with
     * getSerializableExtra, so the bean travels as a Serializable.
     */
    public static Intent createIntent(Context context, FriendInfoBean bean) {
        Intent intent = new Intent(context, SetRemarkAndTagActivity.class);
        intent.putExtra("infoBean", bean);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remark_and_tag);
        setTitle("设置备注和标签");
    }


    @Override
    protected void initData() {
        // There is no null check here, so the activity must be started through createIntent;
        // otherwise friendInfo is null and the next line throws.
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        friendReq = friendInfo.getFriend();

        // An empty remark shows a placeholder hint instead of text, so tvNickname's text stays
        // empty and the nickname dialog opens blank.
        if (TextUtils.isEmpty(friendInfo.getFriend().getRemark_name())) {
            tvNickname.setHint("未设置");
        } else {
            tvNickname.setText(friendInfo.getFriend().getRemark_name());
        }
        refreshTagViews();
        refreshPhoneViews();

        tvDesc.setText(friendReq.getDesc());
    }


    /**
     * Rebuilds the tag chips from scratch on each call, so it can be called again after the tag
     * list changes; each chip opens FriendTagActivity with that tag's id and name.
     */
    private void refreshTagViews() {
        flexTag.removeAllViews();
        if (friendInfo.getFriend().getTag() != null && !friendInfo.getFriend().getTag().isEmpty()) {
            for (MemberTagBean tagBean : friendInfo.getFriend().getTag()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
                ((TextView) view.findViewById(R.id.tv_tag_name)).setText(tagBean.getName());
                view.setOnClickListener((v) -> startActivity(FriendTagActivity.newIntentWithId(mContext, tagBean.getId(), tagBean.getName())));
                flexTag.addView(view);
            }
        }
    }


    /**
     * Rebuilds one chip per phone number from the friend's mobile_arr; a null list and an empty
     * list both leave the row empty. These chips have no click action.
     */
    private void refreshPhoneViews() {
        flexPhone.removeAllViews();
        if (friendInfo.getFriend().getMobile_arr() == null || friendInfo.getFriend().getMobile_arr().isEmpty()) {
            return;
        }

        for (String s : friendInfo.getFriend().getMobile_arr()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
            ((TextView) view.findViewById(R.id.tv_tag_name)).setText(s);
            flexPhone.addView(view);
        }
    }

    /**
     * Builds one dialog for both text fields: viewId picks the setup here and the save branch in
     * the sure listener. A view id other than rl_nickname or rl_desc gets a blank, untitled dialog
     * whose confirm only dismisses it.
     */
    private void showEditDialog(int viewId) {
        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
        switch (viewId) {
            case R.id.rl_nickname:
                dialog.getEditText().setSingleLine();
                // Remark names are capped at 8 characters; the description field has no length
                // filter.
                dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                dialog.getEditText().setText(tvNickname.getText().toString());
                dialog.setTitle("备注名");
                break;

            case R.id.rl_desc:
                dialog.getEditText().setSingleLine();
                dialog.getEditText().setText(tvDesc.getText().toString());
                dialog.setTitle("描述");
                break;
        }

        dialog.setSureListener((view) -> {
            // Input is trimmed, so text made only of spaces is saved as an empty string, which
            // clears the remark or description.
            String content = dialog.getEditText().getText().toString().trim();
            switch (viewId) {
                case R.id.rl_nickname:
                    if (TextUtils.isEmpty(content)) {
                        tvNickname.setText("");
                    } else {
                        tvNickname.setText(content);
                    }
                    // The remark is written to both friendReq and friendInfo before the request;
                    // the description below is written to friendReq only.
                    friendReq.setRemark_name(content);
                    friendInfo.setRemark_name(content);
                    // The field name only decides which extra updates run after success; the
                    // request always carries every field.
                    updateFriendInfo("remark_name");
                    break;

                case R.id.rl_desc:
                    if (TextUtils.isEmpty(content)) {
                        tvDesc.setText("");
                    } else {
                        tvDesc.setText(content);
                    }
                    friendReq.setDesc(content);
                    updateFriendInfo("desc");
                    break;

            }

            dialog.dismiss();
        });

        dialog.setCancelListener((view) -> dialog.dismiss());

        dialog.show();
    }

    /**
     * 更新好友信息
     */
    private void updateFriendInfo(String field) {
        // Sends the full friend record as one JSON PUT, so a change to one field resends the
        // current values of all the others. The flags are sent in their string form through the +
        // "" concatenation.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("member_id", friendReq.getFriend_member_id());
        paramMap.put("remark_name", friendReq.getRemark_name());
        paramMap.put("is_ban_my_moment", friendReq.getIs_ban_my_moment() + "");
        paramMap.put("is_ban_her_moment", friendReq.getIs_ban_her_moment() + "");
        paramMap.put("is_star", friendReq.getIs_star() + "");
        // Phone numbers are read through friendInfo.getFriend(), the object friendReq was taken
        // from in initData.
        paramMap.put("mobile_arr", friendInfo.getFriend().getMobile_arr());
        paramMap.put("is_block", friendReq.getIs_block() + "");
        paramMap.put("desc", friendReq.getDesc());

        // The server gets only tag ids; a null tag list is sent as an empty array.
        List<String> tagIdList = new ArrayList<>();
        if (friendReq.getTag() != null) {
            for (MemberTagBean memberTagBean : friendReq.getTag()) {
                tagIdList.add(memberTagBean.getId());
            }
        }
        paramMap.put("tag_id_arr", tagIdList);
        addDisposable(EasyHttp.put("friend/v1/friend")
                .upJson(new Gson().toJson(paramMap))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown; the local fields and views already
                        // hold the new values.
                        ToastUtils.show(e.getMessage());
                    }


                    @Override
                    public void onSuccess(Object resModel) {
                        // Stores the saved record back and posts the whole FriendInfoBean, so
                        // subscribers to that type see the change.
                        friendInfo.setFriend(friendReq);
                        EventBus.getDefault().post(friendInfo);

                        // Only a remark change runs the extra steps below; desc, phone and tag
                        // saves (field "desc" or "") stop here.
                        if ("remark_name".equals(field)) {
                            UpdateFriendInfoEvent event = new UpdateFriendInfoEvent();
                            event.setMemberId(friendReq.getFriend_member_id());
                            event.setRemarkName(friendReq.getRemark_name());
                            EventBus.getDefault().post(event);

                            // Updates the remark on the cached chat user, then posts two string
                            // events for their subscribers.
                            EaseUser userInfo = EaseUserUtils.getUserInfo(friendReq.getFriend_member_id());
                            userInfo.setRemark_name(friendReq.getRemark_name());
                            DemoHelper.getInstance().cacheUser(userInfo);

                            EventBus.getDefault().post("ReceiveImMessage");
                            EventBus.getDefault().post("ReceiveImUpdateUser");
                        }
                    }
                })
        );
    }


    @OnClick(
            {R.id.rl_nickname,  R.id.rl_tag, R.id.rl_phone, R.id.rl_desc}
    )
    @SingleClick
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_nickname:
                showEditDialog(v.getId());
                break;

            case R.id.rl_tag:
                // Request code 101 is used for tags and 100 for phones; onActivityResult tells the
                // two results apart by these numbers.
                startActivityForResult(SetTagRemarkActivity.createIntent(mContext, friendInfo), 101);
                break;

            case R.id.rl_phone:
                startActivityForResult(SetPhoneRemarkActivity.newIntent(mContext, friendInfo), 100);
                break;

            case R.id.rl_desc:
                showEditDialog(v.getId());
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so a cancelled child leaves the record unchanged. Each
        // result replaces the whole list, redraws it and saves with an empty field name, so no
        // remark-name steps run.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> phoneList = (List<String>) data.getSerializableExtra("phoneList");
            friendReq.setMobile_arr(phoneList);
            refreshPhoneViews();
            updateFriendInfo("");
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            List<MemberTagBean> tagList = (List<MemberTagBean>) data.getSerializableExtra("tagList");
            friendReq.setTag(tagList);
            refreshTagViews();
            updateFriendInfo("");
        }
    }


}

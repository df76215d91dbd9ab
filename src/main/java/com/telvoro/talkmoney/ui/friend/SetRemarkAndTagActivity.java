/*
 * Lets the user edit a friend's remark name, description, phone numbers and tags, and saves each
 * change to the server. initData reads a FriendInfoBean from the "infoBean" extra, keeps its
 * friend record in friendReq and fills the views. Remark and description are edited in an
 * in-screen dialog. Phones and tags are edited in child screens started for result with request
 * codes 100 and 101. Each confirmed change is written into friendReq and then passed to
 * updateFriend, which posts the full friend record and, on success, broadcasts the updated info on
 * EventBus.
 */
package com.telvoro.talkmoney.ui.friend;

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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;
import com.telvoro.talkmoney.entity.friend.FriendReqBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.event.UpdateFriendInfoEvent;
import com.telvoro.talkmoney.ui.friend.tag.FriendTagActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import com.zhouyou.http.EasyHttp;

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
     * Read from the launch intent in initData and null before then, so every method that uses it
     * depends on initData having run.
     */
    private FriendInfoBean friendInfo;
    /**
     * The friend record taken from friendInfo in initData. Edits are written here, and
     * updateFriend builds its request from these fields.
     */
    private FriendReqBean friendReq;

    /**
     * The key "infoBean" must match the one initData reads back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, FriendInfoBean bean) {
        Intent intent = new Intent(context, SetRemarkAndTagActivity.class);
        intent.putExtra("infoBean", bean);
        return intent;
    }

    /**
     * Sends every editable field on each call, not only the changed one, as a single JSON POST.
     * field chooses the extra work done on success: only "remark_name" also pushes the new name to
     * the chat user cache. Callers pass "desc" or "" otherwise. For example, after a description
     * edit field is "desc", so only friendInfo is posted on EventBus.
     */
    private void updateFriend(String field) {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", friendReq.getFriend_member_id());
        map.put("remark_name", friendReq.getRemark_name());
        // The flag values are turned into strings by appending an empty string before they go into
        // the JSON body.
        map.put("is_ban_my_moment", friendReq.getIs_ban_my_moment() + "");
        map.put("is_ban_her_moment", friendReq.getIs_ban_her_moment() + "");
        map.put("is_star", friendReq.getIs_star() + "");
        // The phone list is read from friendInfo's friend record, not from friendReq.
        List<String> phoneList = friendInfo.getFriend().getMobile_arr();
        map.put("mobile_arr", phoneList);
        map.put("is_block", friendReq.getIs_block() + "");
        map.put("desc", friendReq.getDesc());
        // The server takes tag ids only. A null getTag() is sent as an empty id list.
        List<String> tagIds = new ArrayList<>();
        if (friendReq.getTag() != null) {
            for (MemberTagBean bean : friendReq.getTag()) {
                tagIds.add(bean.getId());
            }
        }
        map.put("tag_id_arr", tagIds);
        
        // Gson serializes the map as the request body, so mobile_arr and tag_id_arr become JSON
        // arrays.
        JsonRequest postRequest = EasyHttp.post("friend/v1/friend");
        postRequest.setJson(new Gson().toJson(map));
        addDisposable(((PostRequest) postRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // friendInfo is given friendReq as its friend before it is posted, so subscribers
                // receive the edited record.
                friendInfo.setFriend(friendReq);
                EventBus.getDefault().post(friendInfo);
                // A remark change also reaches chat. An UpdateFriendInfoEvent is posted for the
                // member id, and the cached EaseUser gets the new remark through
                // ChatMessageSender. Two string events are then posted on the default bus.
                if ("remark_name".equals(field)) {
                    UpdateFriendInfoEvent event = new UpdateFriendInfoEvent();
                    event.setMemberId(friendReq.getFriend_member_id());
                    event.setRemarkName(friendReq.getRemark_name());
                    EventBus.getDefault().post(event);
                    EaseUser easeUser = EaseUserUtils.getUserInfo(friendReq.getFriend_member_id());
                    easeUser.setRemark_name(friendReq.getRemark_name());
                    ChatMessageSender.getInstance().updateUserInfo(easeUser);
                    EventBus.getDefault().post("ReceiveImMessage");
                    EventBus.getDefault().post("ReceiveImUpdateUser");
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the local fields and views keep their edited values; the only
                // feedback is a toast with the error message.
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen makes its network calls directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remark_and_tag);
        setTitle("设置备注和标签");
    }

    /**
     * Rebuilds the phone chips from scratch. Clearing first keeps a second call, after request 100
     * returns, from duplicating chips. A null or empty list leaves the row empty.
     */
    private void showPhones() {
        flexPhone.removeAllViews();
        if (friendInfo.getFriend().getMobile_arr() != null && !friendInfo.getFriend().getMobile_arr().isEmpty()) {
            for (String phoneStr : friendInfo.getFriend().getMobile_arr()) {
                // Each phone number reuses the tag chip layout.
                View phoneView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
                TextView tvTagName = phoneView.findViewById(R.id.tv_tag_name);
                tvTagName.setText(phoneStr);
                flexPhone.addView(phoneView);
            }
        }
    }

    /**
     * Rebuilds the tag chips the same way. Each chip opens FriendTagActivity for that tag's id and
     * name.
     */
    private void showTags() {
        flexTag.removeAllViews();
        if (friendInfo.getFriend().getTag() != null && !friendInfo.getFriend().getTag().isEmpty()) {
            for (MemberTagBean tagBean : friendInfo.getFriend().getTag()) {
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
                TextView tvTagName = tagView.findViewById(R.id.tv_tag_name);
                tvTagName.setText(tagBean.getName());
                tagView.setOnClickListener(v -> startActivity(FriendTagActivity.buildIntentById(mContext, tagBean.getId(), tagBean.getName())));
                flexTag.addView(tagView);
            }
        }
    }

    /**
     * One dialog serves both fields. viewId picks how it is set up and which field the confirm
     * button writes back.
     */
    private void showEditDialog(final int viewId) {
        RxDialogEditSureCancel inputDialog = new RxDialogEditSureCancel(mContext);
        switch (viewId) {
            case R.id.rl_nickname:
                inputDialog.getEditText().setSingleLine();
                // The remark name is capped at 8 characters; the description gets no length
                // filter.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                inputDialog.getEditText().setFilters(filters);
                inputDialog.getEditText().setText(tvNickname.getText().toString());
                inputDialog.setTitle("备注名");
                break;
            case R.id.rl_desc:
                inputDialog.getEditText().setSingleLine();
                inputDialog.getEditText().setText(tvDesc.getText().toString());
                inputDialog.setTitle("描述");
                break;
        }

        inputDialog.setPositiveListener(v -> {
            // The input is trimmed, so whitespace-only input becomes "" and clears the field.
            String nicknameAndDesc = inputDialog.getEditText().getText().toString().trim();
            
            switch (viewId) {
                case R.id.rl_nickname:
                    if (TextUtils.isEmpty(nicknameAndDesc)) {
                        tvNickname.setText("");
                    } else {
                        tvNickname.setText(nicknameAndDesc);
                    }
                    // The remark goes into both friendReq and friendInfo's own remark field. The
                    // description below goes only into friendReq.
                    friendReq.setRemark_name(nicknameAndDesc);
                    friendInfo.setRemark_name(nicknameAndDesc);
                    updateFriend("remark_name");
                    break;
                case R.id.rl_desc:
                    if (TextUtils.isEmpty(nicknameAndDesc)) {
                        tvDesc.setText("");
                    } else {
                        tvDesc.setText(nicknameAndDesc);
                    }
                    friendReq.setDesc(nicknameAndDesc);
                    updateFriend("desc");
                    break;
            }
            // The dialog closes as soon as the request has been started, before the server
            // answers.
            inputDialog.dismiss();
        });

        inputDialog.setCancelListener(v -> inputDialog.dismiss());
        inputDialog.show();
    }

    @Override
    protected void initData() {
        // friendReq is taken from friendInfo here, and every other method reads these two fields.
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        friendReq = friendInfo.getFriend();
        // An empty remark shows a hint rather than text.
        if (TextUtils.isEmpty(friendInfo.getFriend().getRemark_name())) {
            tvNickname.setHint("未设置");
        } else {
            tvNickname.setText(friendInfo.getFriend().getRemark_name());
        }
        showTags();
        showPhones();
        tvDesc.setText(friendReq.getDesc());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 101 match the phone and tag screens started in onClick. Other codes, and
        // results that are not RESULT_OK, are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> result = (List<String>) data.getSerializableExtra("phoneList");
            friendReq.setMobile_arr(result);
            showPhones();
            // An empty field string makes updateFriend skip the chat cache update.
            updateFriend("");
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            List<MemberTagBean> result = (List<MemberTagBean>) data.getSerializableExtra("tagList");
            friendReq.setTag(result);
            showTags();
            updateFriend("");
        }
    }

    @OnClick({R.id.rl_phone, R.id.rl_tag, R.id.rl_nickname, R.id.rl_desc})
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick rejects are dropped, in addition to Butter Knife's
        // debouncing.
        if (!ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_phone:
                // Request code 100 routes the returned phone list back through onActivityResult.
                startActivityForResult(SetPhoneRemarkActivity.createIntent(mContext, friendInfo), 100);
                break;
            case R.id.rl_tag:
                startActivityForResult(SetTagRemarkActivity.newIntent(mContext, friendInfo), 101);
                break;
            case R.id.rl_nickname:
                showEditDialog(R.id.rl_nickname);
                break;
            case R.id.rl_desc:
                showEditDialog(R.id.rl_desc);
                break;
        }
    }
}

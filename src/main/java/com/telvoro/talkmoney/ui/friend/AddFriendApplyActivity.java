/*
 * Sends a friend request to another member. createIntent packs memberId, memberName and source
 * under the keys that onCreate reads back. onCreate also adds a "完成" toolbar view and pre-fills
 * the postscript with the user's own nickname. Tapping that view checks that the postscript is not
 * empty, then sendApplyRequest posts the form to friend/v1/apply. If the server auto-passes the
 * request, the code sends an EventNoticeMsg chat message to memberId and opens that member's
 * profile. Otherwise it shows a toast and closes the screen 1500 ms later.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMMessage;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.AddFriendBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 申请加好友
 **/
public class AddFriendApplyActivity extends BaseActivity {

    @BindView(R.id.et_postscript)
    EditText etPostscript;
    @BindView(R.id.et_note_name)
    EditText etNoteName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.switch_not_allow_see_me)
    Switch switchNotAllowSeeMe;
    @BindView(R.id.switch_not_see_him)
    Switch switchNotSeeHim;

    private String memberId;
    private String memberName;
    /**
     * onCreate always replaces this with the "source" extra, and getStringExtra gives null when
     * the Intent has no such extra.
     */
    private String source = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_apply);
        setTitle("申请添加好友");
        // These keys must match the ones createIntent writes.
        memberId = getIntent().getStringExtra("memberId");
        memberName = getIntent().getStringExtra("memberName");
        source = getIntent().getStringExtra("source");
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView text = view.findViewById(R.id.text);
        text.setText("完成");
        toolbar.setRightView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                // The text is trimmed first, so a postscript of only spaces counts as empty and
                // blocks the request.
                if (TextUtils.isEmpty(etPostscript.getText().toString().trim())) {
                    ToastUtils.show(mContext, "申请附言不能为空");
                    return;
                }
                sendApplyRequest();
            }
        });
        // The pre-filled postscript is "我是" followed by the current user's nickname. The user can
        // edit it before sending.
        etPostscript.setText("我是" + UserManager.getInstance().getUser().getNickname());
        tvNickName.setText("对方的昵称为“" + memberName + "”");
    }

    /**
     * Builds the launch Intent under the same three keys that onCreate reads. Passing a null
     * source here makes the request send a null source parameter.
     */
    public static Intent createIntent(Context context, String memberId, String memberName, String source) {
        Intent intent = new Intent(context, AddFriendApplyActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_fill_in})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_fill_in:
                // tv_fill_in copies the other member's name into the remark-name field.
                etNoteName.setText(memberName);
                break;
        }
    }

    private void sendApplyRequest() {
        // The loading dialog opened here is closed in both onSuccess and onError.
        showLoadingDialog("");
        String desc = etPostscript.getText().toString().trim();
        String remarkName = etNoteName.getText().toString().trim();
        addDisposable(EasyHttp.post("friend/v1/apply")
                .addParam("member_id", memberId + "")
                .addParam("desc", desc)
                .addParam("remark_name", remarkName)
                .addParam("ban_my_moments", switchNotAllowSeeMe.isChecked() ? "1" : "0")
                .addParam("ban_he_moments", switchNotSeeHim.isChecked() ? "1" : "0")
                .addParam("source", source)
                .execute(new HttpCallback<AddFriendBean>() {
                    @Override
                    public void onSuccess(AddFriendBean result) {
                        dismissLoadingDialog();
                        // Only an is_auto_pass of 1 takes the friend-added path. Any other value
                        // is treated as a request that is still waiting.
                        if (result.getIs_auto_pass() == 1) {
                            Map<String, String> map = new HashMap<>();
                            // toName and toId carry the current user's own nickname and uid. The
                            // message itself goes to memberId.
                            map.put("toName", UserManager.getInstance().getUser().getNickname());
                            map.put("toId", UserManager.getInstance().getUser().getUid());
                            map.put("type", "1");
                            map.put("EventNoticeMsg", "1");
                            ChatMessageSender.getInstance().send("EventNoticeMsg", map, memberId,  EMMessage.ChatType.Chat);
                            ActivityNavigator.openUserProfile(mContext, memberId);
                        } else {
                            ToastUtils.show("申请已发送，等待对方同意");
                            // finish is delayed 1500 ms, so the toast appears while this screen is
                            // still showing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1500);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // Error code 10401 closes the screen without a toast. Every other error
                        // shows its message and leaves the form open.
                        if (e.getCode() == 10401) {
                            finish();
                        } else {
                            ToastUtils.showError(e.getMessage());
                        }
                    }
                }));
    }
}

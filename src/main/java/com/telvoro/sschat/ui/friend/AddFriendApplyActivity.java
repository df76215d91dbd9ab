/*
 * Friend-request form: callers build the intent with newIntent, and onCreate reads the target's
 * id, name and source, prefills the postscript with the user's nickname and adds a toolbar "完成"
 * (Done) button. The button requires a non-empty postscript and then calls sendFriendRequest. That
 * method skips the network when ActivityNavigator.isRestricted returns true, and otherwise posts
 * to friend/v1/apply. A success reply either sends an event message and opens the member's
 * profile, or confirms the pending request and closes the screen.
 */
package com.telvoro.sschat.ui.friend;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hyphenate.chat.EMMessage;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.AddFriendBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * # Class
 * <p>
 * 添加好友申请
 */
public class AddFriendApplyActivity extends BaseActivity {

    @BindView(R.id.et_postscript)
    EditText etPostscript;
    @BindView(R.id.et_note_name)
    EditText etNoteName;
    @BindView(R.id.switch_not_allow_see_me)
    Switch switchNotAllowSeeMe;
    @BindView(R.id.switch_not_see_him)
    Switch switchNotSeeHim;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    /**
     * The other member's id, sent as member_id and used as the recipient of the event message.
     */
    private String memberId;
    /**
     * Shown in the nickname hint and copied into the note field by tv_fill_in.
     */
    private String memberName;
    /**
     * onCreate overwrites this default with the source extra, which is null when the caller omits
     * it.
     */
    private String source = "5";

    public static Intent newIntent(Context context, String memberId, String memberName, String source) {
        Intent intent = new Intent(context, AddFriendApplyActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_apply);
        setTitle("申请添加好友");
        memberId = getIntent().getStringExtra("memberId");
        memberName = getIntent().getStringExtra("memberName");
        source = getIntent().getStringExtra("source");
        View rightArea = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView rightAreaText = rightArea.findViewById(R.id.text);
        rightAreaText.setText("完成");
        toolbar.setRightView(rightArea);
        rightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap goes on only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The postscript is checked after trimming, so whitespace-only text also shows the
                // warning "申请附言不能为空" (postscript cannot be empty).
                if (TextUtils.isEmpty(etPostscript.getText().toString().trim())) {
                    ToastUtils.showWarning(mContext, "申请附言不能为空");
                } else {
                    sendFriendRequest();
                }
            }
        });

        etPostscript.setText("我是" + UserSession.getInstance().getUserInfo().getNickname());

        tvNickName.setText("对方的昵称为" + "“" + memberName + "”");
    }

    @OnClick(R.id.tv_fill_in)
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fill_in:
                etNoteName.setText(memberName);
                break;
            default:
                break;
        }
    }

    private void sendFriendRequest() {
        showLoadingDialog("");
        // When isRestricted returns true no request is sent: after 500 ms the loading dialog
        // closes, the same "request sent, waiting for approval" toast appears and the screen
        // finishes.
        if (ActivityNavigator.isRestricted(mContext, "")) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                dismissLoadingDialog();
                com.hjq.toast.ToastUtils.show("申请已发送，等待对方同意");
                finish();
            }, 500);
        } else {
            // remarkName holds the postscript and goes out as desc, while noteName goes out as
            // remark_name.
            String remarkName = etPostscript.getText().toString().trim();
            String noteName = etNoteName.getText().toString().trim();
            // Each switch is sent as "1" when checked and "0" otherwise; the not-allow-see-me
            // switch maps to ban_my_moments and not-see-him to ban_he_moments.
            addDisposable(EasyHttp.post("friend/v1/apply")
                    .addParam("member_id", memberId + "")
                    .addParam("desc", remarkName)
                    .addParam("remark_name", noteName)
                    .addParam("ban_my_moments", switchNotAllowSeeMe.isChecked() ? "1" : "0")
                    .addParam("ban_he_moments", switchNotSeeHim.isChecked() ? "1" : "0")
                    .addParam("source", source)
                    .execute(new HttpCallback<AddFriendBean>() {
                        @Override
                        public void onSuccess(AddFriendBean data) {
                            dismissLoadingDialog();
                            // When is_auto_pass is 1, an EventNoticeMsg event carrying this user's
                            // nickname and uid with type 1 is sent to memberId as a one-to-one
                            // chat and the member's profile opens; this screen is not finished on
                            // that path.
                            if (data.getIs_auto_pass() == 1) {
                                Map<String, String> params = new HashMap<>();
                                params.put("toName", UserSession.getInstance().getUserInfo().getNickname());
                                params.put("toId", UserSession.getInstance().getUserInfo().getUid());
                                params.put("type", "1");
                                params.put("EventNoticeMsg", "1");
                                DemoHelper.getInstance().sendEventMessage("EventNoticeMsg", params,
                                        memberId, EMMessage.ChatType.Chat);
                                ActivityNavigator.openUserProfile(mContext, memberId);
                            } else {
                                ToastUtils.showSuccess("申请已发送，等待对方同意");
                                // finish waits 1500 ms after the success toast is shown.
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
                            // Error code 10401 closes the screen without a message; any other
                            // error shows the server's text.
                            if (e.getCode() == 10401) {
                                finish();
                            } else {
                                ToastUtils.showError(e.getMessage());
                            }
                        }
                    }));
        }
    }
}

/*
 * Screen where the current user writes a request message and asks to join the group passed in the
 * launching intent. Tapping the toolbar's right text checks the message and calls an HTTP endpoint
 * first. Only when that succeeds does it contact the group server from a background thread:
 * members-only groups get a join application carrying a JSON payload, and open groups are joined
 * directly. On success the message goes back to the caller as the "content" extra with RESULT_OK
 * and the screen closes; errors are shown as toasts.
 */
package com.telvoro.sschat.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GroupApplyActivity extends BaseActivity {

    @BindView(R.id.input) EditText input;
    private GroupInfoBean groupInfo;

    /**
     * Builds the launch intent; the bean is stored as a Serializable extra under "groupInfo", the
     * key initData reads back.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfoBean) {
        Intent intent = new Intent(context, GroupApplyActivity.class);
        intent.putExtra("groupInfo", groupInfoBean);
        return intent;
    }

    @Override
    protected void initData() {
        // Precondition: the intent must carry a group under "groupInfo", as createIntent puts it,
        // because applyToGroup reads its group id.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        input.setText("我是“" + UserSession.getInstance().getUserInfo().getNickname() + "”");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply1);
        setTitle(R.string.group_apply);
        View text = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView sure = text.findViewById(R.id.text);
        sure.setText("完成");
        toolbar.setRightView(text);
        text.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            String message = input.getText().toString().trim();
            // The input is trimmed first, so whitespace-only input counts as empty and the request
            // is never sent with a blank reason.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show(mContext, "请填写申请信息");
                return;
            }
            applyToGroup(message);
        });
    }

    private void applyToGroup(String message) {
        // This request gates the join: the group SDK is called only from onSuccess, and the
        // response body itself is ignored.
        EasyHttp.get("group/v2/applyGroupCount")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException o) {
                        ToastUtils.showToast(mContext, o.getMessage());
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // getGroupFromServer, applyJoinToGroup and joinGroup are blocking calls
                        // that throw HyphenateException, so they run on a new thread and every UI
                        // step is posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMGroup group1 = EMClient.getInstance().groupManager().getGroupFromServer(groupInfo.getGroupid());
                                    if(group1.isMemberOnly()){
                                        // The reason is sent as a JSON object together with the
                                        // applicant's avatar, nickname and id, e.g.
                                        // {"aReason":"hi","head_img":...,"name":...,"user_id":"42"}.
                                        Map<String, String> map= new HashMap<>();
                                        map.put("aReason",message);
                                        map.put("head_img", UserSession.getInstance().getUserInfo().getAvatar());
                                        map.put("name", UserSession.getInstance().getUserInfo().getNickname());
                                        map.put("user_id", UserSession.getInstance().getUserInfo().getUid()+"");

                                        EMClient.getInstance().groupManager().applyJoinToGroup(groupInfo.getGroupid(), new Gson().toJson(map));
                                    }else {
                                        EMClient.getInstance().groupManager().joinGroup(groupInfo.getGroupid());
                                    }
                                    runOnUiThread(() -> {
                                        setResult(message);
                                    });
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    runOnUiThread(() -> {
                                        ToastUtils.showToast(mContext, e.getDescription());
                                    });
                                }
                            }
                        }).start();
                    }
                });
    }

    /**
     * Overloads Activity.setResult: it reuses the launching intent, so the caller gets back its
     * original extras plus "content", and then the screen finishes.
     */
    private void setResult(String message) {
        Intent intent = getIntent();
        intent.putExtra("content", message);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}

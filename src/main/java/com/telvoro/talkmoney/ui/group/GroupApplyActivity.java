/*
 * Collects a join request message for a group and, once the server endpoint
 * group/v2/applyGroupCount answers successfully, either sends a join application or joins the
 * group directly through the Hyphenate chat client. The toolbar's right-hand text view starts the
 * flow: it checks the typed message and calls submitApply, and on success finishWithContent
 * returns RESULT_OK with the message to the caller. groupInfo, read from the launching intent in
 * initData, must be set before any submission, since every chat call uses its group id.
 */
package com.telvoro.talkmoney.ui.group;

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
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GroupApplyActivity extends BaseActivity {
    @BindView(R.id.input)
    EditText input;

    /**
     * The HTTP call only acts as a gate: its response body is ignored, and an error shows the API
     * message without touching the chat group.
     */
    private void submitApply(String content) {
        EasyHttp.get("group/v2/applyGroupCount")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The group manager calls here are synchronous network calls that throw
                        // HyphenateException, so they run on a separate thread and post UI work
                        // back with runOnUiThread.
                        new Thread(() -> {
                            try {
                                EMGroup groupReAd = EMClient.getInstance().groupManager().getGroupFromServer(groupInfo.getGroupid());
                                // Member-only groups need approval, so a request is sent whose
                                // reason is a JSON object holding the message plus the user's
                                // avatar, nickname and uid; other groups are joined at once.
                                if (groupReAd.isMemberOnly()) {      //是否需要审核
                                    //向群发送加群申请
                                    Map<String, String> param = new HashMap<>();
                                    param.put("aReason", content);
                                    param.put("head_img", UserManager.getInstance().getUserInfo().getAvatar());
                                    param.put("name", UserManager.getInstance().getUserInfo().getNickname());
                                    param.put("user_id", "" + UserManager.getInstance().getUserInfo().getUid());
                                    EMClient.getInstance().groupManager()
                                            .applyJoinToGroup(groupInfo.getGroupid(),
                                                    new Gson().toJson(param));
                                } else {
                                    //直接加入群
                                    EMClient.getInstance().groupManager().joinGroup(groupInfo.getGroupid());
                                }
                                // Both branches finish with the same result; a HyphenateException
                                // skips this and leaves the screen open with a toast of its
                                // description.
                                runOnUiThread(() -> finishWithContent(content));
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                runOnUiThread(() -> ToastUtils.show(mContext, e.getDescription()));
                            }
                        }).start();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        ToastUtils.show(mContext, apiException.getMessage());
                    }
                });
    }

    private GroupInfoBean groupInfo;

    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupApplyActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    /**
     * Reuses the launching intent as the result, so the caller gets back its groupInfo extra along
     * with the new content extra.
     */
    private void finishWithContent(String content){
        Intent intent = getIntent();
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        input.setText("我是“" + UserManager.getInstance().getUserInfo().getNickname() + "”");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply1);
        setTitle(R.string.group_apply);
        View view1 = LinearLayout.inflate(mContext,R.layout.layout_text,null);
        TextView textView = view1.findViewById(R.id.text);
        textView.setText("完成");

        toolbar.setRightView(view1);


        // The click is dropped when ClickUtils.isFastClick() returns false; trimmed input that is
        // empty shows a hint instead of submitting.
        view1.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showHint(mContext, "请填写申请信息");
                return;
            }
            submitApply(content);
        });
    }
}

/*
 * Lets the user enter a new chat ID, forces it to lower case as it is typed, and checks it before
 * sending it. A valid ID goes in a PUT request to member/v1/member/ping_id. On success the cached
 * MineBean in UserSession is updated, "UpdateUserInfoEvent" is posted so ChatIDActivity refreshes,
 * and the screen closes. The Done button is a view inflated into the toolbar in onCreate; its
 * background turns yellow once the input has more than four characters.
 * ChatIDSettingActivity_ViewBinding fills the annotated fields.
 */
package com.telvoro.sschat.ui.mine.chatid;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.ToastUtils;
import unnamed.JsonRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class ChatIDSettingActivity extends BaseActivity {

    @BindView(R.id.et_chat_id)
    EditText etChatId;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Not bound by annotation; set from the inflated toolbar view in onCreate, and the text
     * watcher in initData repaints its background.
     */
    TextView doneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_id_setting);
        View doneView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        doneText = doneView.findViewById(butterknife.R.id.text);
        doneText.setText("完成");
        toolbar.setRightView(doneView);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only when ClickUtils.isFastClick returns true; otherwise it
                // is dropped with no feedback.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String chat_id = etChatId.getText().toString().trim();
                if (TextUtils.isEmpty(chat_id)) {
                    ToastUtils.showToast(mContext,"请输入赚钱号");
                    return;
                }
                // IDs shorter than five characters are rejected without a toast; for example "ab1"
                // does nothing.
                if (chat_id.length() < 5) {
                    return;
                }
                if (!validateChatId(chat_id)) {
                    return;
                }
                // Disabled while the request runs to block duplicate submits; only the error path
                // re-enables it, because success closes the screen.
                doneView.setEnabled(false);
                showLoadingDialog("");
                Map<String, Object> map = new HashMap<>();
                map.put("ping_id", chat_id);
                // The request body is the JSON object {"ping_id": chat_id}.
                JsonRequest request = EasyHttp.put("member/v1/member/ping_id");
                request.upJson(new Gson().toJson(map));
                addDisposable(((JsonRequest) request).execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(mContext,e.getMessage());
                                doneView.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                dismissLoadingDialog();
                                // The local cache is patched instead of refetched. ChatIDActivity
                                // still shows a pretty number ahead of this ping_id if one is set.
                                MineBean mineBean = UserSession.getInstance().getMineInfo();
                                mineBean.setPing_id(chat_id);
                                UserSession.getInstance().saveMineInfo(mineBean);
                                EventBus.getDefault().post("UpdateUserInfoEvent");
                                finish();
                            }
                        }));
            }
        });
        setTitle("设置赚钱号");
        etChatId.setText("");
    }

    /**
     * 验证赚钱号的合法性
     */
    public boolean validateChatId(String chatId) {
        // charAt(0) needs a non-empty string, which the length check in the click handler
        // guarantees.
        char first = chatId.charAt(0);
        // Character.isLetter accepts any Unicode letter, so a non-ASCII letter also passes as the
        // first character.
        if (!Character.isLetter(first)) {
            ToastUtils.showToast(mContext,"赚钱号必须是字母开头！");
            return false;
        }
        int char_count = 0;
        int num_count = 0;
        // Characters that are neither letters nor digits are counted by neither counter and are
        // not rejected; for example, "a_b_c1" has 3 letters and 1 digit, so it passes.
        for (int i = 0; i < chatId.length(); i++) {
            char c = chatId.charAt(i);
            if (Character.isDigit(c)) {
                num_count++;
            }
            if (Character.isLetter(c)) {
                char_count++;
            }
        }
        // At least one digit and three letters are required: "abcde" fails for lack of a digit,
        // "ab123" fails with two letters, and "abc12" passes. The error toast reuses the hint text
        // shown on screen.
        if (num_count < 1 || char_count < 3) {
            ToastUtils.showToast(mContext,tip.getText().toString());
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        etChatId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText fires this watcher again, so it is detached first to avoid endless
                // recursion and reattached afterwards.
                etChatId.removeTextChangedListener(this);
                String lowerCase = s.toString().toLowerCase();
                etChatId.setText(lowerCase);
                // start + count is the end of the newly entered text; typing "B" after "ab" gives
                // 2 + 1, so the cursor lands at 3.
                etChatId.setSelection(start + count);
                etChatId.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable drawable;
                // Five or more characters match the minimum the Done handler accepts, so the
                // button shows yellow only when submitting could succeed.
                if (s.toString().length() > 4) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(0xFFFFDB06)
                            .setGradientAngle(0)
                            .build();

                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(0xFFD3D3D3)
                            .build();
                }
                doneText.setBackground(drawable);
            }
        });
        // Clearing the text also goes through the watcher, which turns the Done background gray
        // again.
        ivClear.setOnClickListener(view -> etChatId.setText(""));
    }
}

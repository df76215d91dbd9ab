/*
 * Shows a group's description in a length-limited text field and, when the toolbar edit button is
 * pressed, sends the changed text to the server. The GroupInfoBean passed in through createIntent
 * supplies the initial text and is also the base of the request body.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import unnamed.ClickUtils;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 群简介
 */
public class GroupIntroduceActivity extends BaseActivity {

    /**
     * Filled in by GroupIntroduceActivity_ViewBinding from R.id.input and nulled again by its
     * unbind().
     */
    @BindView(R.id.input)
    LimitCountEditTextView input;

    private GroupInfoBean groupInfo;

    /**
     * Callers must start this screen through this factory, since initData reads the same
     * "groupInfo" key; without it groupInfo is null and getDesc() throws.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupIntroduceActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        input.setText(groupInfo.getDesc());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_introduce);
        setTitle(R.string.group_introduce);
        View editView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        ((TextView) editView.findViewById(R.id.text)).setText("修改");
        toolbar.setRightView(editView);
        // The handler goes on only when isFastClick() returns true. It then rejects blank input
        // with a toast and skips the request when the trimmed text equals the current description,
        // so saving unchanged text sends nothing and shows nothing.
        editView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(mContext, getString(R.string.please_fill_in_group_introduce));
                return;
            }
            // Every field of the group goes into the body with only desc replaced, sent as JSON by
            // PUT; ModifyGroupCallback receives the activity and the new text.
            Map map = groupInfo.objectToMap();
            if (!text.equals(groupInfo.getDesc())) {
                map.put("desc", text);
                addDisposable(((PostRequest) EasyHttp.put("group/v1/modifyGroup"))
                        .json(new Gson().toJson(map))
                        .subscribe(new ModifyGroupCallback(this, text)));
            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


}

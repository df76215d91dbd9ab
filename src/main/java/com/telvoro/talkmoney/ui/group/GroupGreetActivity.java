/*
 * Lets the user edit a group's welcome text and save it to the server. initData must have loaded
 * groupInfo from the intent before onCreate fills the input with the current welcome. Tapping the
 * toolbar's save view asks for confirmation, then sends a modify request only when the text has
 * changed. On success the in-memory groupInfo is updated and posted on EventBus.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.view.LimitCountEditTextView;
import com.view.dialog.CommonDialog;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.JsonRequest;

/**
 * 设置群欢迎语
 */
public class GroupGreetActivity extends BaseActivity {

    @BindView(R.id.auto_send)
    Switch autoSend;
    @BindView(R.id.input)
    LimitCountEditTextView input;

    private GroupInfoBean groupInfo;
    private Map<String, Object> groupParams;

    /**
     * groupInfo travels as a Serializable extra, and initData reads it back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupGreetActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_greet);
        setTitle(R.string.group_greet);

        View inflate = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("保存");
        toolbar.setRightView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CommonDialog.Builder dialog = new CommonDialog.Builder(mContext);
                dialog.setMessage("是否保存修改的内容?");
                dialog.setPositiveButton("保存", (dialog1, which) -> {
                    dialog1.dismiss();
                    // An empty or whitespace-only entry falls back to the default greeting, so a
                    // blank welcome is never sent. If the result equals the current welcome, no
                    // request is made.
                    String welcome = input.getText().toString().trim();
                    if (TextUtils.isEmpty(welcome)) {
                        welcome = "欢迎新人进群";
                    }
                    if(!welcome.equals(groupInfo.getWelcome())){
                        // The whole group map is sent with only "welcome" replaced. groupInfo is
                        // updated only after the server accepts the change.
                        groupParams = groupInfo.objectToMap();
                        groupParams.put("welcome", welcome);
                        modifyGroup(groupParams);
                    }
                });
                dialog.create().show();
            }
        });

        // Reads groupInfo, so initData must already have set it when this line runs.
        input.setText(groupInfo.getWelcome());
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Sends params as a JSON body and registers the request through addDisposable. The loading
     * dialog is dismissed on both success and error.
     */
    private void modifyGroup(Map<String, Object> params) {
        showLoadingDialog("");
        JsonRequest request = EasyHttp.post("group/v1/modifyGroup");
        Gson gson = new Gson();
        String s = gson.toJson(params);
        request.upJson(s);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                // Only the welcome field of the local groupInfo is changed, then the whole object
                // is posted so EventBus subscribers receive the new value.
                groupInfo.setWelcome((String) params.get("welcome"));
                EventBus.getDefault().post(groupInfo);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    }

}

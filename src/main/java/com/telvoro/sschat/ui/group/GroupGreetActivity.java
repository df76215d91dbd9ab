/*
 * Edits a group's welcome message. The group comes in as a serializable GroupInfoBean. Tapping the
 * toolbar's save text opens a confirmation sheet, and confirming sends the full group map with the
 * new welcome as a PUT to the modify-group endpoint. Only on success is the local bean updated and
 * posted on EventBus.
 */
package com.telvoro.sschat.ui.group;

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
import com.google.gson.Gson;
import com.view.LimitCountEditTextView;
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 类描述：群欢迎语
 * 包路径：com.telvoro.sschat.ui.group
 */
public class GroupGreetActivity extends BaseActivity {

    @BindView(R.id.auto_send)
    Switch autoSend;
    @BindView(R.id.input)
    LimitCountEditTextView input;

    /**
     * Read from the intent extra in initData; it supplies the prefilled text and the value that a
     * save is compared against.
     */
    private GroupInfoBean groupInfo;

    private Map<String, Object> groupParams;

    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupGreetActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_greet);
        setTitle(R.string.group_greet);
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = view.findViewById(butterknife.R.id.text);
        textView.setText("保存");
        toolbar.setRightView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
                builder.setTitle("是否保存修改的内容?");
                builder.addItem("保存", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    String welcome = input.getText().toString().trim();
                    // Empty input falls back to a fixed default greeting instead of clearing the
                    // welcome.
                    if (TextUtils.isEmpty(welcome)) {
                        welcome = "欢迎新人进群";
                    }
                    // No request is sent when the text is unchanged. For example, a stored "Hi"
                    // and the input " Hi " trims to "Hi", so nothing is sent.
                    if (!welcome.equals(groupInfo.getWelcome())) {
                        // Starts from the full group map, so the PUT carries every field with only
                        // welcome replaced.
                        groupParams = groupInfo.objectToMap();
                        groupParams.put("welcome", welcome);
                        // The local copy takes the new text only after the request succeeds.
                        updateGroupInfo(groupParams);
                    }
                });
                builder.create().show();
            }
        });
        input.setText(groupInfo.getWelcome());
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    }

    private void updateGroupInfo(Map<String, Object> params) {
        showLoadingDialog("");
        // The whole map is serialized to JSON and sent as the request body.
        String json = new Gson().toJson(params);
        JsonRequest postRequest = EasyHttp.put("group/v1/modifyGroup");
        postRequest.upJson(json);
        addDisposable(((PostRequest) postRequest).execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object bean) {
                dismissLoadingDialog();
                // Takes the welcome from params, the map filled in the dialog, so the bean changes
                // only when the server accepted it.
                groupInfo.setWelcome((String) params.get("welcome"));
                EventBus.getDefault().post(groupInfo);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // On failure the bean keeps its old welcome, so a retry still compares against the
                // saved value.
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }
}

/*
 * Screen for editing a group's introduction text. createIntent packs a GroupInfoBean into the
 * "groupInfo" extra, initData reads it back and prefills the input field, and onCreate installs a
 * toolbar action that sends the edited text to the server. The action trims the input, rejects
 * empty text with a toast, does nothing when the text is unchanged, and otherwise PUTs the bean's
 * fields as JSON with desc replaced. The request is registered through addDisposable, and its
 * result goes to UpdateGroupIntroduceCallback. The remaining overrides only delegate to helper
 * classes, passing this activity.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupInfoBean;

import java.util.Map;

import unnamed.ClickUtils;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.KeyboardHelper;
import unnamed.TitleBarHelper;
import unnamed.ClickHelper;
import com.zhouyou.http.EasyHttp;

public class GroupIntroduceActivity extends BaseActivity {
    /**
     * Bean read in initData and used by the toolbar action both for comparison and as the source
     * of the request body.
     */
    private GroupInfoBean groupInfo;
    @BindView(R.id.input)
    LimitCountEditTextView input;

    public static Intent createIntent(Context context, GroupInfoBean groupInfoBean) {
        Intent intent = new Intent(context, GroupIntroduceActivity.class);
        intent.putExtra("groupInfo", groupInfoBean);
        return intent;
    }

    @Override
    protected void initData() {
        // Requires the "groupInfo" extra set by createIntent; the cast result is dereferenced on
        // the next lines without a check.
        GroupInfoBean groupInfoBean = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        this.groupInfo = groupInfoBean;
        this.input.setText(groupInfoBean.getDesc());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_introduce);
        setTitle(R.string.group_introduce);
        // Inflated with no parent and used whole as the toolbar's right view, so a tap anywhere on
        // it runs the handler below.
        View inflate = LinearLayout.inflate(this.mContext, R.layout.layout_text, null);
        ((TextView) inflate.findViewById(R.id.text)).setText("修改");
        this.toolbar.setRightView(inflate);
        // Submits the edited introduction when it differs from the current one
        inflate.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Trimming makes whitespace-only input count as empty: "   " becomes "" and leads to
            // the toast below.
            String trim = this.input.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show(this.mContext, getString(R.string.please_fill_in_group_introduce));
                return;
            }
            // The map starts from every field of the bean, so the request carries the whole group
            // record and not just the description.
            Map objectToMap = this.groupInfo.objectToMap();
            // Text equal to the stored desc, compared after trimming, returns silently with no
            // request and no toast.
            if (trim.equals(this.groupInfo.getDesc())) {
                return;
            }
            // put overwrites the existing desc entry; for example, the current "old" with input "
            // new " is sent as "new", with every other field unchanged.
            objectToMap.put("desc", trim);
            // UpdateGroupIntroduceCallback receives the trimmed text, not the raw input.
            addDisposable(((PostRequest) EasyHttp.put("group/v1/modifyGroup").upJson(new Gson().toJson(objectToMap))).execute(new UpdateGroupIntroduceCallback(this, trim)));
        });
    }

    /**
     * Each override from here to the end of the class forwards to a helper, passing this activity
     * and the view.
     */
    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }
}

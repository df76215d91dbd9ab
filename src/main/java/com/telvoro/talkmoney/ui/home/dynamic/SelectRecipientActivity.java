/*
 * Lets the user choose recipients as individual friends, in an embedded SelectFriendFragment, or
 * as tags, through SelectTagActivity on request code 100. Earlier choices arrive as two string
 * lists in the intent built by createIntent. If any tags were chosen before, the tag screen opens
 * at once and the friend preselection is dropped. Both paths end with RESULT_OK. Confirm returns
 * the fragment's selected friends under SELECTED_FRIENDS, while a confirmed tag pick forwards the
 * tag screen's result intent unchanged.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendFragment;
import com.telvoro.talkmoney.ui.friend.tag.SelectTagActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 选择接收人
 */
public class SelectRecipientActivity extends BaseActivity {

    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Flipped on each tap of the select-all button; it decides whether the next tap selects
     * everyone or clears the selection.
     */
    private boolean allSelected = false;
    private SelectFriendFragment friendFragment;
    private ArrayList<String> userIds ;
    private ArrayList<String> tagIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recipient);
        setTitle("选择接收人");
    }

    public static Intent createIntent(Context context, ArrayList<String> selectedUserIds, ArrayList<String> selectedTagIds) {
        Intent intent = new Intent(context, SelectRecipientActivity.class);
        intent.putExtra("selectedUserIds", selectedUserIds);
        intent.putExtra("selectedTagIds", selectedTagIds);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        userIds = getIntent().getStringArrayListExtra("selectedUserIds");
        tagIds = getIntent().getStringArrayListExtra("selectedTagIds");
        // Tags and users are exclusive here. With any tag preselected, the user ids are discarded,
        // so the fragment starts with no preselection and the tag screen opens straight away.
        if(tagIds != null && !tagIds.isEmpty()){
            userIds = null;
            Intent intent = SelectTagActivity.createIntent(mContext,tagIds,true);
            startActivityForResult(intent, 100);
        }

        if(userIds != null && !userIds.isEmpty()){
            tvConfirm.setText("确定(" + userIds.size() + ")");
        }
        // userIds, which may be null, is handed to the fragment as its preselection.
        friendFragment = SelectFriendFragment.newInstance(true,1000,userIds);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_friend_list,friendFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed tag pick closes this screen; cancelling the tag screen leaves the
        // friend list usable. The tag screen's data intent is passed back as is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @OnClick({R.id.tv_all_select, R.id.tv_confirm,R.id.rl_select_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_select:
                allSelected = !allSelected;
                if (allSelected) {
                    friendFragment.selectAll();
                    tvAllSelect.setText("取消全选");
                } else {
                    friendFragment.clearSelection();
                    tvAllSelect.setText("全选");
                }
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The cast selects the Serializable overload of putExtra, and it throws at runtime
                // if the returned list object is not Serializable.
                intent.putExtra(
                        "SELECTED_FRIENDS", (Serializable) friendFragment.getSelectedFriends());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_select_tag:
                // Reopens the tag screen with the tagIds received at start, which is null when
                // none were passed.
                startActivityForResult(SelectTagActivity.createIntent(mContext,tagIds,true), 100);
                break;
            default:
        }
    }

    /**
     * Sets the confirm label to the given count in the same format initData uses. For example, 3
     * gives 确定(3).
     */
    public void updateConfirmText(int selectedNum){
        tvConfirm.setText("确定("+selectedNum+")");
    }
}

/*
 * Lets the user pick recipients either as individual friends or as tags, and hands the choice back
 * to whichever screen started it for a result. Callers build the launch intent with createIntent,
 * and initData reads those extras back. A SelectFriendFragment hosted in fl_friend_list holds the
 * friend selection, which Confirm returns under SELECTED_FRIENDS. The tag path opens
 * SelectTagActivity with request code 100 and forwards its successful result intent unchanged
 * before finishing.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.friend.select.SelectFriendFragment;
import com.telvoro.sschat.ui.friend.tag.SelectTagActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectRecipientActivity extends BaseActivity {

    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Tracks the select-all toggle; it starts false, so the first tap selects everyone.
     */
    private boolean allSelected = false;
    private ArrayList<String> selectedTagIds;
    private ArrayList<String> selectedUserIds;
    private SelectFriendFragment friendFragment;

    /**
     * The keys "selectedUserIds" and "selectedTagIds" must match the ones initData reads, and
     * either list may be null.
     */
    public static Intent createIntent(Context context, ArrayList<String> selectedUserIds,
                                      ArrayList<String> selectedTagIds) {
        Intent intent = new Intent(context, SelectRecipientActivity.class);
        intent.putExtra("selectedUserIds", selectedUserIds);
        intent.putExtra("selectedTagIds", selectedTagIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recipient);
        setTitle("选择接收人");
    }

    @Override
    protected void initData() {
        selectedUserIds = getIntent().getStringArrayListExtra("selectedUserIds");
        selectedTagIds = getIntent().getStringArrayListExtra("selectedTagIds");

        // Tags were chosen before: drop the user selection and reopen the tag picker
        if (selectedTagIds != null && !selectedTagIds.isEmpty()) {
            // Clearing the user list means the friend fragment below starts with nothing
            // preselected whenever earlier tags are being restored.
            selectedUserIds = null;
            // Uses request code 100, which onActivityResult checks. The friend list is still built
            // below, so it is there if the tag picker comes back without RESULT_OK.
            startActivityForResult(SelectTagActivity.newIntent(mContext, selectedTagIds, true), 100);
        }

        if (selectedUserIds != null && !selectedUserIds.isEmpty()){
            // The label gets a count only when users were preselected: three ids give "确定(3)".
            // Otherwise the layout's own text stays.
            tvConfirm.setText("确定(" + selectedUserIds.size() + ")");
        }

        // Passes the possibly null user list as the fragment's initial selection.
        friendFragment = SelectFriendFragment.newInstance(true, 1000, selectedUserIds);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_friend_list, friendFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the tag picker's result straight back to the caller
        if (requestCode == 100 && resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick({R.id.tv_all_select, R.id.tv_confirm, R.id.rl_select_tag})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_select:
                // Assigns and tests in one step. The flag flips first, so true means this tap just
                // turned select-all on.
                if (allSelected = !allSelected){
                    friendFragment.selectAll();
                    tvAllSelect.setText("取消全选");
                } else {
                    friendFragment.deselectAll();
                    tvAllSelect.setText("全选");
                }
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The cast lets the fragment's list travel as a Serializable extra.
                intent.putExtra("SELECTED_FRIENDS", (Serializable)friendFragment.getSelectedFriends());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_select_tag:
                // Reopens the tag picker with the tags that came in through createIntent, and its
                // result goes through the same request-code-100 path.
                startActivityForResult(SelectTagActivity.newIntent(mContext, selectedTagIds, true), 100);
                break;
        }
    }

    /**
     * Uses the same "确定(n)" form as initData, so count 0 gives "确定(0)".
     */
    public void setConfirmCount(int count) {
        tvConfirm.setText("确定(" + count + ")");
    }
}

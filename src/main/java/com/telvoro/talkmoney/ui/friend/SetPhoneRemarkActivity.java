/*
 * Edits the phone numbers stored for a friend. initData takes the FriendInfoBean from the
 * "infoBean" extra written by createIntent and fills llPhoneContent. Each existing number becomes
 * a row tagged 0, followed by an untagged divider. The add button appends an editable input tagged
 * 1 plus a divider. Save, in the toolbar, walks the children in order and collects the row text or
 * non-empty input text. It returns the list as "phoneList" with RESULT_OK. Each entry is always
 * followed by its divider; both the delete handler and the 10-child limit rely on that pairing.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.view.ClearWriteEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ToastUtils;

/**
 * 设置电话号码
 */
public class SetPhoneRemarkActivity extends BaseActivity {
    @BindView(R.id.ll_phone_content)
    LinearLayout llPhoneContent;

    /**
     * Set from the intent in initData. The intent must carry "infoBean", as createIntent provides.
     */
    private FriendInfoBean friendInfo;

    /**
     * The divider has no tag, so the save loop skips it. Its layout params are edited only after
     * addView because LinearLayout supplies LinearLayout.LayoutParams at that point, which the
     * cast needs.
     */
    private void addDivider() {
        View divider = new View(mContext);
        llPhoneContent.addView(divider);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dpToPx(mContext, 1);
        divider.setBackgroundColor(0xfff1f4f6);
        divider.setLayoutParams(layoutParams);
    }

    private void addPhoneInput() {
        EditText etPhone = new ClearWriteEditText(mContext);
        etPhone.setHint("请输入电话号码");
        etPhone.setMaxLines(1);
        etPhone.setTextSize(DensityUtil.dpToPx(mContext, 6));
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Number-only keyboard and at most 13 characters per entry.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        etPhone.setBackgroundColor(getResources().getColor(R.color.transparent));
        llPhoneContent.addView(etPhone);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etPhone.getLayoutParams();
        int padding = DensityUtil.dpToPx(mContext, 15);
        layoutParams.setMargins(padding, padding, padding, 0);
        etPhone.setLayoutParams(layoutParams);
        // Tag 1 marks an editable entry. Save reads the text from this view itself, and blank
        // inputs are left out.
        etPhone.setTag(1);
    }

    @Override
    protected void initData() {
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        // A null number list becomes empty, so only the add button's inputs can fill the screen.
        List<String> phoneList = friendInfo.getFriend().getMobile_arr() == null ? new ArrayList<>() : friendInfo.getFriend().getMobile_arr();
        llPhoneContent.removeAllViews();
        for (String s : phoneList) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_friend_tag_list, llPhoneContent, false);
            TextView tvTagNameAndSize = item.findViewById(R.id.tv_tag_name_and_size);
            LinearLayout llDeleteMineTag = item.findViewById(R.id.ll_delete_mine_tag);
            tvTagNameAndSize.setText(s);
            llDeleteMineTag.setOnClickListener(v -> {
                // The divider sits right after its row, so it is removed first at position+1. For
                // a row at 2 with its divider at 3, removing 3 then 2 works; removing 2 first
                // would shift the divider down to 2.
                int position = llPhoneContent.indexOfChild(item);
                llPhoneContent.removeViewAt(position+1);
                llPhoneContent.removeViewAt(position);
            });
            // Tag 0 marks a fixed row. Save reads tv_tag_name_and_size from it, and it is kept
            // even if its text is empty.
            item.setTag(0);
            llPhoneContent.addView(item);
            addDivider();
        }
    }

    /**
     * 创建一个跳转到该页面的Intent
     */
    public static Intent createIntent(Context context, FriendInfoBean infoBean) {
        Intent intent = new Intent(context, SetPhoneRemarkActivity.class);
        intent.putExtra("infoBean", infoBean);
        return intent;
    }

    @OnClick(R.id.ll_add_phone)
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.ll_add_phone) {
            // Children include dividers, so each number takes two. 10 children means five numbers,
            // counting loaded rows and added inputs together: 3 existing plus 2 added reach 10 and
            // block a sixth.
            int count = llPhoneContent.getChildCount();
            if (count == 10) {
                ToastUtils.show("最多添加五个电话号码");
                return;
            }
            addPhoneInput();
            addDivider();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_remark);
        setTitle("电话号码");
        View rightMenu = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvMenu = rightMenu.findViewById(R.id.text);
        tvMenu.setText("保存");
        // Save builds the result from the views on screen, not from friendInfo. Deleted rows are
        // simply absent.
        tvMenu.setOnClickListener(v -> {
            List<String> phoneList = new ArrayList<>();
            for (int i = 0; i < llPhoneContent.getChildCount(); i++) {
                View item = llPhoneContent.getChildAt(i);
                // Untagged children are the dividers.
                if (item.getTag() == null) {
                    continue;
                }
                int viewType = (int) item.getTag();
                if (viewType == 0) {
                    String phone = ((TextView) item.findViewById(R.id.tv_tag_name_and_size)).getText().toString().trim();
                    phoneList.add(phone);
                } else {
                    String phone = ((ClearWriteEditText) item).getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        phoneList.add(phone);
                    }
                }
            }
            Intent intent = new Intent();
            // The cast picks the Serializable overload of putExtra; the list is an ArrayList.
            intent.putExtra("phoneList", (Serializable) phoneList);
            setResult(RESULT_OK, intent);
            finish();
        });
        toolbar.setRightView(rightMenu);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

/*
 * Edits a friend's list of phone numbers and returns the new list to the caller. initData reads
 * the FriendInfoBean from the "infoBean" extra and shows each saved number as a row with a delete
 * button. Each entry, saved or newly added, is followed by a divider, so llPhoneContent alternates
 * entry, divider. View tags tell the rows apart: 0 for a saved row, 1 for a new input field, and
 * none for dividers. Saving walks the children in order and returns the numbers as "phoneList"
 * with RESULT_OK.
 */
package com.telvoro.sschat.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

public class SetPhoneRemarkActivity extends BaseActivity {

    @BindView(R.id.ll_phone_content)
    LinearLayout llPhoneContent;
    private FriendInfoBean friendInfo;

    public static Intent newIntent(Context mContext, FriendInfoBean mFriendInfo) {
        Intent intent = new Intent(mContext, SetPhoneRemarkActivity.class);
        intent.putExtra("infoBean", mFriendInfo);
        return intent;
    }

    @Override
    protected void initData() {
        // Needs the extra and its getFriend() to be non-null. A null mobile_arr is treated as an
        // empty list.
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        List<String> list;
        if (friendInfo.getFriend().getMobile_arr() == null) {
            list = new ArrayList<>();
        } else {
            list = friendInfo.getFriend().getMobile_arr();
        }
        // Clears old rows so running this again does not add them twice.
        llPhoneContent.removeAllViews();
        for (String item : list) {
            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_tag_list, llPhoneContent, false);

            TextView tvTagName = layoutView.findViewById(R.id.tv_tag_name_and_size);
            LinearLayout llDeleteTagName = layoutView.findViewById(R.id.ll_delete_mine_tag);

            tvTagName.setText(item);
            llDeleteTagName.setOnClickListener(v -> {
                // Removes the divider at childIndex + 1 before the row itself, so childIndex still
                // points at the row. For a row at 2, child 3 is removed, then child 2.
                int childIndex = llPhoneContent.indexOfChild(layoutView);
                llPhoneContent.removeViewAt(childIndex + 1);
                llPhoneContent.removeViewAt(childIndex);
            });

            // Tag 0 tells the save handler to read this row's TextView.
            layoutView.setTag(0);
            llPhoneContent.addView(layoutView);
            addDividerLine();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_remark);
        setTitle("电话号码");
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView rightText = rightView.findViewById(butterknife.R.id.text);
        rightText.setText("保存");
        rightText.setOnClickListener(v -> {
            //保存
            List<String> list = new ArrayList<>();
            for (int i = 0; i < llPhoneContent.getChildCount(); i++) {
                View childView = llPhoneContent.getChildAt(i);
                // Dividers carry no tag, so they are skipped.
                if (childView.getTag() != null) {
                    int type = (int) childView.getTag();
                    if (type == 0) {
                        //已经添加的
                        TextView tvTagName = childView.findViewById(R.id.tv_tag_name_and_size);
                        list.add(tvTagName.getText().toString().trim());
                    } else {
                        //有数据且新输入的
                        ClearWriteEditText etPhone = (ClearWriteEditText) childView;
                        // A new field left blank is dropped; a saved row's text is always kept.
                        String userPhone = etPhone.getText().toString().trim();
                        if (!TextUtils.isEmpty(userPhone)) {
                            list.add(userPhone);
                        }
                    }
                }
            }
            Intent intent = new Intent();
            // Cast so the ArrayList goes through putExtra's Serializable overload.
            intent.putExtra("phoneList", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        });
        toolbar.setRightView(rightView);
    }

    @OnClick(R.id.ll_add_phone)
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_phone:
                // Each add puts in two children, an entry and a divider, so 10 children means five
                // numbers.
                if (llPhoneContent.getChildCount() == 10) {
                    ToastUtils.show("最多添加五个电话号码");
                } else {
                    addPhoneEditText();
                    addDividerLine();
                }
                break;
        }
    }

    /**
     * Margins are set after addView because the LinearLayout creates the field's LayoutParams when
     * it is added. Input is numeric and at most 13 characters.
     */
    private void addPhoneEditText() {
        ClearWriteEditText editText = new ClearWriteEditText(mContext);
        editText.setHint("请输入电话号码");
        editText.setMaxLines(1);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        editText.setBackgroundColor(getResources().getColor(R.color.transparent));
        llPhoneContent.addView(editText);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
        int margin = (int) getResources().getDimension(R.dimen.dp_15);
        layoutParams.setMargins(margin, margin, margin, 0);
        editText.setLayoutParams(layoutParams);
        editText.setTag(1);
    }

    /**
     * A 1dp full-width line. Its params are changed after addView for the same reason as in
     * addPhoneEditText.
     */
    private void addDividerLine() {
        View divider = new View(mContext);
        llPhoneContent.addView(divider);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = (int) getResources().getDimension(R.dimen.dp_1);
        divider.setBackgroundColor(0xfff1f4f6);
        divider.setLayoutParams(params);
    }
}

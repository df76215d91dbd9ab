/*
 * Edits the tags on one collected item and keeps a per-user history of tags. initData loads the
 * history as a JSON list from preferences and shows it as tappable chips, then fills the current
 * row from the item's '、'-joined tag string plus an input chip. Chips tagged "HaveInput" are
 * confirmed tags and the chip tagged "Input" is the text box, which the handlers expect to sit
 * last in the row; adding stops at three chips. The toolbar button either turns typed text into a
 * chip or, when the history is visible, saves the tags and history, posts the item on EventBus and
 * finishes.
 */
package com.telvoro.sschat.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.CollectDao;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserPrefs;
import unnamed.ToastUtils;

/**
 * 标签设置页面
 */
public class TagSettingActivity extends BaseActivity{

    /**
     * The current user's uid is appended to this stem, so each account keeps its own tag history.
     */
    public static String ALL_TAG_KEY_PREFIX = "COLLECT_ALL_TAG";

    @BindView(R.id.fl_current_tag)
    FlexboxLayout flCurrentTag;

    @BindView(R.id.ll_all_tag)
    LinearLayout llAllTag;

    @BindView(R.id.fl_all_tag)
    FlexboxLayout flAllTag;

    private TextView confirmButton;

    private List<String> allTags;//所有保存的标签
    /**
     * Item under edit, read back from the intent extra; the save step sets its tag, stores it and
     * posts it on EventBus.
     */
    private CollectDao collectDao;
    private UserInfoBean userInfo;//当前用户信息

    public static Intent createIntent(Context context, CollectDao collectDao){
        Intent intent = new Intent(context, TagSettingActivity.class);
        intent.putExtra("collectDao", collectDao);
        return intent;
    }

    @Override
    protected void initData() {
        collectDao = (CollectDao) getIntent().getSerializableExtra("collectDao");
        userInfo = UserSession.getInstance().getUserInfo();

        // With no stored value the empty default makes Gson return null, which the check below
        // turns into an empty list.
        String json = (String) UserPrefs.getPreference(mContext, ALL_TAG_KEY_PREFIX + userInfo.getUid(), "");
        allTags = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        if(allTags == null){
            allTags = new ArrayList<>();
        }

        flAllTag.removeAllViews();
        for (final String tagName : allTags) {
            final View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flAllTag, false);
            TextView tvTagName = tagView.findViewById(R.id.tv_tag_name);
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(tagName);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three children means the row is full: if the third is a confirmed tag the
                    // limit is hit; otherwise it is the input chip, which this tag replaces,
                    // filling the last slot.
                    if(flCurrentTag.getChildCount() == 3){
                        View childView = flCurrentTag.getChildAt(2);
                        if("HaveInput".equals((String) childView.getTag())){
                            ToastUtils.show("最多添加3个标签");
                        }else{
                            flCurrentTag.removeViewAt(2);
                            flCurrentTag.addView(createTagView(tagName));
                        }
                    }else{
                        // With room left the tag goes to the front, keeping the input chip last.
                        flCurrentTag.addView(createTagView(tagName), 0);
                    }
                }
            });
            flAllTag.addView(tagView);
        }

        flCurrentTag.removeAllViews();
        if(collectDao != null && !TextUtils.isEmpty(collectDao.getTag())){
            // For example "a、b" gives two chips, and since 2 is below 3 an input chip follows;
            // three or more stored tags leave no input.
            for (String tagName : collectDao.getTag().split("、")) {
                flCurrentTag.addView(createTagView(tagName));
            }
            if(collectDao.getTag().split("、").length < 3){
                flCurrentTag.addView(createInputView());
            }
        }else{
            flCurrentTag.addView(createInputView());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_setting);
        setTitle("标签设置");
        // The toolbar text is the single action button; the input's text watcher switches its
        // label between 完成 (save) and 确定 (add typed text).
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = view.findViewById(butterknife.R.id.text);
        confirmButton.setText("完成");
        toolbar.setRightView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is visible only while the input is empty, so this branch saves rather
                // than adds.
                if(llAllTag.getVisibility() == View.VISIBLE){
                    StringBuffer sb = new StringBuffer();

                    List<String> thisTagsList = new ArrayList<>();
                    // Reads confirmed chips in row order, skipping the input; repeated names, such
                    // as a history chip tapped twice, are kept once, and names new to the history
                    // go to its front.
                    for(int i = 0;i < flCurrentTag.getChildCount(); i++){
                        View childView = flCurrentTag.getChildAt(i);
                        TextView tvTagname = childView.findViewById(R.id.tv_tag_name);
                        String tag = (String) childView.getTag();
                        String tagName = tvTagname.getText().toString();
                        if("HaveInput".equals(tag)){
                            if (!thisTagsList.contains(tagName)) {//不重复的才加入中
                                thisTagsList.add(tagName);
                            }
                            if (!allTags.contains(tagName)) {//不重复的才加入所有标签中
                                allTags.add(0, tagName);
                            }
                        }
                    }

                    // Joins with '、' and drops the trailing separator, so [a, b] becomes "a、b" and
                    // no chips give an empty string.
                    for (String thisTag : thisTagsList) {
                        sb.append(thisTag + "、");
                    }
                    if(sb.length() > 0){
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    collectDao.setTag(sb.toString());
                    collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                    UserPrefs.putPreference(mContext, ALL_TAG_KEY_PREFIX + userInfo.getUid(), new Gson().toJson(allTags));

                    EventBus.getDefault().post(collectDao);

                    finish();
                }else{
                    // Add branch: the last child is taken as the input chip and the new tag is
                    // inserted just before it. With two tags, inserting makes four children, so
                    // index 3, the input, is removed and three tags fill the row.
                    View inputView = flCurrentTag.getChildAt(flCurrentTag.getChildCount() - 1);
                    EditText editText = inputView.findViewById(R.id.et_input_tag);
                    final String tagName = editText.getText().toString().trim();
                    if(!TextUtils.isEmpty(tagName)){
                        flCurrentTag.addView(createTagView(tagName), flCurrentTag.getChildCount() - 1);
                        editText.setText("");
                        if(flCurrentTag.getChildCount() > 3){
                            flCurrentTag.removeViewAt(3);
                        }
                        llAllTag.setVisibility(View.VISIBLE);
                        confirmButton.setText("完成");
                    }
                }
            }
        });
    }

    /**
     * Builds the text-entry chip from the shared item layout and marks it "Input" so the save loop
     * and row-full checks never count it as a tag.
     */
    private View createInputView(){
        final View inputView = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flCurrentTag, false);
        final EditText editText = inputView.findViewById(R.id.et_input_tag);
        editText.setVisibility(View.VISIBLE);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter adds the typed text exactly like the 确定 button and is consumed even when
                // the text is blank.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    final String tagName = editText.getText().toString().trim();
                    if(!TextUtils.isEmpty(tagName)){
                        flCurrentTag.addView(createTagView(tagName), flCurrentTag.getChildCount() - 1);
                        editText.setText("");
                        if(flCurrentTag.getChildCount() > 3){
                            flCurrentTag.removeViewAt(3);
                        }
                        llAllTag.setVisibility(View.VISIBLE);
                        confirmButton.setText("完成");
                    }
                    return true;
                }

                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hiding the history here is what switches the toolbar button from save to add
                // mode.
                if(!TextUtils.isEmpty(s)){
                    llAllTag.setVisibility(View.GONE);
                    confirmButton.setText("确定");
                }else{
                    llAllTag.setVisibility(View.VISIBLE);
                    confirmButton.setText("完成");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputView.setTag("Input");
        return inputView;
    }

    /**
     * Builds a removable chip marked "HaveInput", the marker the save loop and row-full checks use
     * to recognize confirmed tags.
     */
    private View createTagView(String tagName){
        final View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flCurrentTag, false);
        TextView tvTagName = tagView.findViewById(R.id.tv_tag_name);
        ImageView ivDelete = tagView.findViewById(R.id.tv_delete_tag);
        tvTagName.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        tvTagName.setText(tagName);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input chip must come back after a removal: an empty row gets one, and if the
                // last child is a tag the row was full with no input, so one is appended; an
                // existing input stays last.
                flCurrentTag.removeView(tagView);
                if(flCurrentTag.getChildCount() == 0){
                    flCurrentTag.addView(createInputView());
                }else{
                    View lastView = flCurrentTag.getChildAt(flCurrentTag.getChildCount() - 1);
                    if("HaveInput".equals((String) lastView.getTag())){
                        flCurrentTag.addView(createInputView());
                    }
                }
            }
        });
        tagView.setTag("HaveInput");
        return tagView;
    }

}

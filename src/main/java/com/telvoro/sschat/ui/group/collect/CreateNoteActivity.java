/*
 * Lets the user write a plain-text note and save it as a new collect item through a Save action
 * placed in the toolbar.
 */
package com.telvoro.sschat.ui.group.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.noober.background.view.BLEditText;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.CollectDao;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

/**
 * 创建笔记
 */
public class CreateNoteActivity extends BaseActivity {
    @BindView(R.id.input)
    BLEditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);

        setTitle("笔记");

        View toolbarView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView text = (TextView) toolbarView.findViewById(butterknife.R.id.text);
        text.setText("保存");
        // Input is trimmed first; empty or whitespace-only text shows a toast and keeps the screen
        // open without saving.
        text.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(mContext, "请输入内容");
                return;
            }
            // Notes are stored under collect type "7", with the fixed third argument shown.
            new CollectDao("7", content, "BJ").save();
            // Posts the plain string "deleteCollect" on the default bus after saving, so
            // subscribers to that String event hear of the save before the screen closes.
            EventBus.getDefault().post("deleteCollect");
            finish();
        });
        toolbar.setRightView(toolbarView);
    }

    @Override
    protected void initData() {
    }
}

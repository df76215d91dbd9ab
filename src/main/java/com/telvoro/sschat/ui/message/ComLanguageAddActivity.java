/*
 * Takes one phrase from the input field. On the save action it stores the phrase in
 * SearchHistoryRepository, returns it to the caller and closes.
 */
package com.telvoro.sschat.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.cps.SearchHistoryBean;

import unnamed.SearchHistoryRepository;

/**
 * Adds a common phrase; the saved phrase goes back to the caller as "itemData".
 */
public class ComLanguageAddActivity extends BaseActivity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_language_add);
    }

    @Override
    protected void initData() {
        setTitle("添加常用语");
        setRightTitle("保存");
        input = findViewById(R.id.input);
    }

    @Override
    public void onRightClick(View view) {
        String content = input.getText().toString().trim();
        // Text that is empty after trimming only shows a toast, and the screen stays open.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入常用语");
            return;
        }
        SearchHistoryBean bean = new SearchHistoryBean(content, "4");
        // Saved before returning, so the caller gets a phrase that is already stored.
        SearchHistoryRepository.INSTANCE.save(bean);
        setResult(RESULT_OK, new Intent().putExtra("itemData", bean));
        finish();
    }
}

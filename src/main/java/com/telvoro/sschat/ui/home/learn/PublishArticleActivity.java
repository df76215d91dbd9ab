/*
 * Prefills both fields from the "title" and "article" extras so an earlier draft can be edited
 * again. The done action in the title bar checks the fields before returning them.
 */
package com.telvoro.sschat.ui.home.learn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

import unnamed.ToastUtils;

/**
 * Writes the text of an article to publish: its title and body, given back to the publishing
 * screen as "title" and "article" when the member taps done.
 */
public class PublishArticleActivity extends BaseActivity {
    private EditText titleEdit;
    private EditText articleEdit;

    public static Intent createIntent(Context context, String title, String article) {
        return new Intent(context, PublishArticleActivity.class).putExtra("title", title).putExtra("article", article);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑文章");
        setContentView(R.layout.activity_publish_article);
    }

    @Override
    protected void initData() {
        titleEdit = findViewById(R.id.et_title);
        articleEdit = findViewById(R.id.et_article);
        // Missing extras leave the fields empty.
        titleEdit.setText(getIntent().getStringExtra("title"));
        articleEdit.setText(getIntent().getStringExtra("article"));
        setRightTitle("完成");
    }

    @Override
    public void onRightClick(View view) {
        // The text is trimmed, so a field holding only spaces counts as empty and the returned
        // text has no outer spaces.
        String title = titleEdit.getText().toString().trim();
        String article = articleEdit.getText().toString().trim();
        // The title is checked first, so when both fields are empty only its toast shows.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入文章标题");
            return;
        }
        if (TextUtils.isEmpty(article)) {
            ToastUtils.show("请输入文章内容");
            return;
        }
        // Nothing is returned until both checks pass.
        setResult(RESULT_OK, new Intent().putExtra("title", title).putExtra("article", article));
        finish();
    }
}

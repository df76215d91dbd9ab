/*
 * Lets the user type a note and save it from a toolbar button as a new CollectDao. On success it
 * posts the string event "deleteCollect" on the default EventBus and closes. All of the work is
 * wired in onCreate; initData does nothing.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.CollectDao;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

public class CreateNoteActivity extends BaseActivity {

    @BindView(R.id.input)
    BLEditText input;

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);
        setTitle("笔记");

        // The toolbar's right view is inflated from layout_text, and its text view becomes the
        // save button.
        View _view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView _textView = (TextView) _view.findViewById(R.id.text);
        _textView.setText("保存");
        _textView.setOnClickListener(v -> {
            String content = input.getText().toString().trim();

            // Empty or whitespace-only input shows a toast and keeps the screen open without
            // saving anything.
            if(TextUtils.isEmpty(content)) {
                ToastUtils.showToast(mContext, "请输入内容");
                return;
            }
            // The typed content is passed between two fixed constructor arguments.
            CollectDao collectDao = new CollectDao("7", content, "BJ");
            collectDao.save();
            // The event is posted only after save returns, so a subscriber that reloads sees the
            // new record.
            EventBus.getDefault().post("deleteCollect");
            finish();
        });
        toolbar.setRightView(_view);
    }
}

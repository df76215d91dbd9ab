/*
 * Success screen whose title and extra message come from intent extras set by start. initData uses
 * the title for both the window title and the hint label, and falls back to a fixed title when it
 * is null or empty. The message view is made visible only when a message is present. The back-home
 * button finishes the activity.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

public class SendSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_success_hint)
    TextView tvSuccessHint;
    @BindView(R.id.msg)
    TextView msg;


    public static void start(Context context,String title,String msg){
        Intent intent = new Intent(context,SendSuccessActivity.class);
        intent.putExtra("title",title);
        // The key is spelled "mssage" here and must stay identical to the key read in initData, or
        // the message is not shown.
        intent.putExtra("mssage",msg);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String msg = getIntent().getStringExtra("mssage");
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
            tvSuccessHint.setText(title);
        }else{
            setTitle("发送成功");
        }
        if(!TextUtils.isEmpty(msg)){
            // Visibility is changed only here, so an empty or absent message leaves the view as
            // the layout sets it.
            this.msg.setVisibility(View.VISIBLE);
            this.msg.setText(msg);
        }
    }

    @OnClick({R.id.tv_back_home})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back_home) {
            finish();
        }
    }
}

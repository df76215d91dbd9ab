/*
 * Shows a success screen with text supplied by the caller. start packs a title and a message into
 * the intent, and initData reads them back under the same keys. A non-empty title becomes both the
 * screen title and the tv_success_hint text; otherwise the title falls back to "发送成功". The msg
 * view is shown only when the message is non-empty.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;

public class SendSuccessActivity extends BaseActivity {

    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.tv_success_hint)
    TextView tvSuccessHint;

    /**
     * Calls startActivity on the given context directly, so no result comes back to the caller.
     */
    public static void start(Context context, String title, String mssage) {
        Intent intent = new Intent(context, SendSuccessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mssage", mssage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        // The key "mssage" must stay spelled exactly as it is in start.
        String msg = getIntent().getStringExtra("mssage");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            tvSuccessHint.setText(title);
        }else {
            // On this branch tvSuccessHint keeps its layout text.
            setTitle("发送成功");
        }
        if (!TextUtils.isEmpty(msg)) {
            // Without a message, the msg view keeps whatever visibility the layout gives it.
            this.msg.setVisibility(View.VISIBLE);
            this.msg.setText(msg);
        }
    }

    @OnClick(R.id.tv_back_home)
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home:
                finish();
                break;
        }
    }
}

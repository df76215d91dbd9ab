// Stand-in for EaseUI (com.hyphenate.easeui): shows a received file message ("msg" extra) and opens
// its file with another app.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.TextFormater;

public class EaseShowNormalFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage message = getIntent().getParcelableExtra("msg");
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        if (message == null || !(message.getBody() instanceof EMFileMessageBody)) {
            finish();
            return;
        }
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        view.setText(body.getFileName() + "\n" + TextFormater.getDataSize(body.getFileSize()));
        if (body.getLocalUri() != null) view.setOnClickListener(v -> EaseCompat.openFile(this, body.getLocalUri()));
    }
}

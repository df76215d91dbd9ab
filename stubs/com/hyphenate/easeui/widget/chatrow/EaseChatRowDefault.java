// Stand-in for EaseUI (com.hyphenate.easeui): the row of the kit's own message kinds (text and big
// expressions as text, images and video covers as pictures, voice, file and location as a line).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseMessageText;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EaseChatRowDefault extends EaseChatRow {
    private TextView contentView;
    private ImageView imageView;

    public EaseChatRowDefault(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
        imageView = findViewById(R.id.image);
    }

    /**
     * Voice, file and location show only a one-line label and a big expression its text in
     * brackets, unlike EaseUI, which gives each of these kinds its own row layout.
     */
    @Override
    protected void onSetUpView() {
        String picture = null;
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            picture = body.getLocalUri() != null ? body.getLocalUri().toString() : body.getThumbnailUrl();
        } else if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            picture = body.getLocalThumb() != null ? body.getLocalThumb() : body.getThumbnailUrl();
        }
        CharSequence text;
        if (message.getBody() instanceof EMTextMessageBody && !message.getBooleanAttribute("em_is_big_expression", false)) {
            text = EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage());
        } else if (message.getBody() instanceof EMVoiceMessageBody) {
            text = "[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
        } else if (message.getType() == EMMessage.Type.FILE) {
            text = "[文件] " + ((EMFileMessageBody) message.getBody()).getFileName();
        } else if (message.getBody() instanceof EMLocationMessageBody) {
            text = "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
        } else if (message.getBody() instanceof EMTextMessageBody) {
            text = "[" + ((EMTextMessageBody) message.getBody()).getMessage() + "]";
        } else {
            text = EaseMessageText.of(context, message);
        }
        contentView.setText(text);
        contentView.setVisibility(picture == null ? VISIBLE : GONE);
        imageView.setVisibility(picture == null ? GONE : VISIBLE);
        if (picture != null) Glide.with(context).load(picture).into(imageView);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        if (progressBar != null) progressBar.setVisibility(msg.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        if (statusView != null) statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        if (ackedView != null) ackedView.setVisibility(msg.direct() == EMMessage.Direct.SEND && msg.isAcked() ? View.VISIBLE : View.GONE);
    }
}

/*
 * Renders a shared article, audio or video item as a chat card. onSetUpView reads the image, title
 * and description from the custom body's params, falls back to the message's ext attributes, and
 * maps the params type to a label and a play icon. Send status drives the inherited progress bar
 * and status view. For ding messages a read-receipt count is shown on success, and
 * ackUserUpdateListener keeps it current by posting to the UI thread.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.sschat.R;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;

public class ChatRowArticle extends EaseChatRow {
    TextView titleView;
    TextView contentView;
    ImageView coverImage;
    TextView typeView;
    ImageView playIcon;

    // 群成员回执
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> newUserList) {
            onAckUserUpdate(newUserList.size());

        }
    };

    public ChatRowArticle(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // A RECEIVE direction uses the received layout and anything else uses the sent one. Both
        // layouts need the five ids looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_article : R.layout.em_row_send_article, this);
    }

    @Override
    protected void onFindViewById() {
        // These lookups find views only after onInflateView has inflated the layout into this row.
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        coverImage = (ImageView) findViewById(R.id.iv_img);
        typeView = (TextView) findViewById(R.id.tv_article_type);
        playIcon = (ImageView) findViewById(R.id.iv_play);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        // Null or empty values are handed to the views and the image loader unchanged.
        String headImage = params.get("share_img");
        String title = params.get("title");
        String content = params.get("desc");
        // Falls back to the message ext only when both image and title are empty in params. A key
        // missing from ext yields null for that value.
        if (TextUtils.isEmpty(headImage)&&TextUtils.isEmpty(title)){
            headImage = message.getStringAttribute("share_img", null);
            title = message.getStringAttribute("title", null);
            // desc is replaced from ext together with the other two values, even when params had a
            // non-empty desc.
            content = message.getStringAttribute("desc", null);
        }
        titleView.setText(title);
        contentView.setText(content);
        ImageLoader.load(getContext(), headImage, coverImage);
        // type always comes from params and never from the ext fallback, so a message whose data
        // sits only in ext shows an empty label and no play icon.
        String type = params.get("type");
        // Any type other than "0", "1" or "2" clears typeView text and hides playIcon.
        if ("0".equals(type)) {//0精选文章 1音频 2视频
            typeView.setText("精选文章");
            playIcon.setVisibility(GONE);
        } else if ("1".equals(type)) {
            typeView.setText("优质音频");
            playIcon.setVisibility(VISIBLE);
            playIcon.setImageResource(R.drawable.icon_audio_g);
        } else if ("2".equals(type)) {
            typeView.setText("视频课程");
            playIcon.setVisibility(VISIBLE);
            playIcon.setImageResource(R.drawable.ic_video_play);
        } else {
            typeView.setText("");
            playIcon.setVisibility(GONE);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view and SUCCESS hides
        // both. Statuses outside these cases leave the views untouched.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        //显示群里的回执消息
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                int ackCount = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
            }
        }
        // The listener is registered on each successful bind, for ding and non-ding messages
        // alike.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserUpdateListener);
    }

    public void onAckUserUpdate(final int ackCount) {
        if (ackedView != null) {
            // post moves the view change onto the UI thread, whichever thread the acknowledgement
            // callback comes from. Without an acked view in the layout, the count is not shown.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
                }
            });
        }

    }
}

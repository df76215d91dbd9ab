/*
 * Renders a custom chat message that shares an article, audio or video item as a card with a
 * title, a description and a cover image. onSetUpView reads share_img, title and desc from the
 * custom body's params. When both the image and the title are empty there, it switches to message
 * ext, then picks a label and a play icon from the params type. Status changes flow through
 * onViewUpdate to the progress bar and status icon. On SUCCESS the row shows a group read-ack
 * count and registers ackUserListener for later ack updates.
 */
package com.telvoro.talkmoney.im.widget;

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
import com.telvoro.talkmoney.R;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;

/**
 * 精选文章 消息Item
 *
 */

public class ChatRowArticle extends EaseChatRow {
    TextView titleView;
    TextView contentView;
    ImageView coverImage;
    TextView articleTypeView;
    ImageView playIcon;

    /**
     * Passes on only the number of acked users, so onAckUserUpdate receives a count and not the
     * ids.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };

    public ChatRowArticle(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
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

    /**
     * The read count is shown only for ding messages and only when the layout has ackedView. The
     * listener, though, is registered on every successful message, so a later update can still
     * reveal ackedView.
     */
    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserListener);
    }

    /**
     * ackedView.post moves the visibility and text change onto the view's UI thread, whichever
     * thread the helper calls the listener from.
     */
    public void onAckUserUpdate(final int count){
        if(ackedView != null){
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }

    }

    @Override
    protected void onFindViewById() {

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        coverImage = (ImageView) findViewById(R.id.iv_img);
        articleTypeView = (TextView) findViewById(R.id.tv_article_type);
        playIcon = (ImageView)findViewById(R.id.iv_play);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE picks the received-article layout; every other direction uses the send layout.
        // Both layouts must hold the five ids looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_article : R.layout.em_row_send_article, this);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String imageUrl = params.get("share_img");
        String title = params.get("title");
        String desc = params.get("desc");

        //如若 params 没有数据，取 message.ext赋值
        if(TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(title)){
            // Falls back to ext only when both share_img and title are empty in params. If either
            // is set, all three values stay from params. In this branch a key missing from ext
            // yields null for that value.
            Map extOut = message.ext();
            imageUrl = extString(extOut, "share_img");
            title = extString(extOut, "title");
            desc = extString(extOut, "desc");
        }


        titleView.setText(title);
        contentView.setText(desc);

        ImageLoader.loadImageFinal(getContext(), imageUrl, coverImage);

        // The type always comes from params, even when the texts came from ext. For example, "1"
        // sets the label to 优质音频 and shows the audio icon, while "0" hides the icon. Any other
        // value, including null, leaves both views untouched.
        String articleType = params.get("type");
        if ("0".equals(articleType)) {
            articleTypeView.setText("精选文章");
            playIcon.setVisibility(GONE);
        } else if ("1".equals(articleType)) {
            articleTypeView.setText("优质音频");
            playIcon.setVisibility(VISIBLE);
            playIcon.setImageResource(R.drawable.icon_audio_g);
        } else if ("2".equals(articleType)) {
            articleTypeView.setText("视频课程");
            playIcon.setVisibility(VISIBLE);
            playIcon.setImageResource(R.drawable.ic_video_play);
        }
    }

    /**
     * Converts any ext value with toString, so a number stored under a key becomes its decimal
     * text. A missing key gives null, which setText shows as empty text.
     */
    private static String extString(Map ext, String key) {
        Object value = ext.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS both show the progress bar and FAIL shows the status icon.
        // Statuses not listed change nothing.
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
            default:
                break;
        }
    }
}

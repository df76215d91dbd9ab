/*
 * Renders a custom chat message that carries an archive card. The layout is chosen by message
 * direction, the views are looked up, and the card's head image and title are filled from the
 * custom body's params. Send status drives the progress bar and status icon through onViewUpdate.
 * On SUCCESS the row shows a group read-ack count and registers ackUserListener, so later ack
 * changes refresh that count.
 */
package com.telvoro.talkmoney.im.widget;

import android.content.Context;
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
 * 自定义聊天消息
 */
public class ChatRowArchive extends EaseChatRow {

    private ImageView headImage;
    private TextView titleView;

    private TextView messageView;
    private TextView typeTitleView;
    private TextView typeView;
    private ImageView typeIcon;
    /**
     * Kept as a field so the same listener instance is handed to EaseDingMessageHelper each time
     * the row reaches SUCCESS. It passes on only the size of the acked user list, not the ids.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };

    public ChatRowArchive(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
     * Hides both indicators. The read count appears only for ding messages and only if the layout
     * supplied ackedView, but the listener is registered for every successful message. For
     * example, a ding message with groupAckCount 3 shows the group_ack_read_count string formatted
     * with 3.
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
     * Posting to ackedView queues the text change on the view's UI thread, so it does not matter
     * which thread calls onUpdate. The count is final because the Runnable captures it.
     */
    public void onAckUserUpdate(final int count) {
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
        headImage = (ImageView) findViewById(R.id.image);
        typeIcon = (ImageView) findViewById(R.id.typeIv);
        titleView = (TextView) findViewById(R.id.name);
        messageView = (TextView) findViewById(R.id.msg);
        typeTitleView = (TextView) findViewById(R.id.typeTitle);
        typeView = (TextView) findViewById(R.id.typeTv);

    }

    /**
     * Sent messages keep the send layout; only RECEIVE swaps in the received layout. Both layouts
     * must contain the ids looked up in onFindViewById.
     */
    @Override
    protected void onInflateView() {
        int layout_id = R.layout.em_row_send_archive;
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            layout_id = R.layout.em_row_received_archive;
        }
        inflater.inflate(layout_id, this);
    }

    @Override
    protected void onSetUpView() {
        // The cast assumes the row is only built for messages with a custom body; any other body
        // type throws ClassCastException here. A key missing from params gives null.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String headImageUrl = params.get("head_image");
        String title = params.get("title");
        String id = params.get("archive_id");
        ImageLoader.load(getContext(), headImageUrl, R.mipmap.exportbg, headImage);
        titleView.setText(title);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS produce the same state. Any status not listed leaves the views as
        // they are.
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

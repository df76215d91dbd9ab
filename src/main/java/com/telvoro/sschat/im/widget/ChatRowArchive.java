/*
 * Renders a custom chat message as an archive card: it picks a received or sent layout by message
 * direction, binds the head image and title from the custom body's params, and shows send status
 * through the inherited progress bar and status view. On success it shows the group read-receipt
 * count for ding messages and registers ackUserUpdateListener. That listener's callback later
 * refreshes the count on the UI thread through onAckUserUpdate.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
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

public class ChatRowArchive extends EaseChatRow {
    private ImageView headImage;
    private ImageView typeIcon;
    private TextView archiveIdView;
    private TextView titleView;
    private TextView typeTitleView;
    private TextView typeView;

    // 群成员回执
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> newUserList) {
            onAckUserUpdate(newUserList.size());

        }
    };

    public ChatRowArchive(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction picks the layout: RECEIVE gets the received layout and any other direction
        // gets the sent one. Both layouts therefore need the ids that onFindViewById looks up.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_archive : R.layout.em_row_send_archive, this);
    }

    @Override
    protected void onFindViewById() {
        // These lookups find views only after onInflateView has added the layout to this row.
        headImage = (ImageView) findViewById(R.id.image);
        typeIcon = (ImageView) findViewById(R.id.typeIv);
        titleView = (TextView) findViewById(R.id.title);
        archiveIdView = (TextView) findViewById(R.id.tv_archive_id);
        typeTitleView = (TextView) findViewById(R.id.typeTitle);
        typeView = (TextView) findViewById(R.id.typeTv);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        // Keys absent from params give null values, which are passed to the loader and the title
        // view as they are.
        String headImageUrl = params.get("head_image");
        String title = params.get("title");
        String archiveId = params.get("archive_id");
        ImageLoader.load(getContext(), headImageUrl,
                R.drawable.exportbg,headImage);
        titleView.setText(title);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view and SUCCESS hides
        // both. No branch changes the views for other statuses.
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
        // Registered on every successful bind, whether or not the message is a ding message, so
        // the receipt count can change while the row is on screen.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserUpdateListener);
    }

    public void onAckUserUpdate(final int ackCount) {
        if (ackedView != null) {
            // Posting runs the update on the UI thread, whichever thread delivers the
            // acknowledgement callback. Nothing happens when the layout has no acked view.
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

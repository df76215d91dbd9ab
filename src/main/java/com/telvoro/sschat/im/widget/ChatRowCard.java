/*
 * Generic card row for custom messages: the constructor fixes which param keys feed the title, the
 * text line and the image, plus a fixed label. The base row inflates the sent or received layout
 * and binds the views, then onSetUpView looks up each key and hides any part whose value is null
 * or empty; a message whose body is not custom shows only the label. onViewUpdate reflects sending
 * progress and failure.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.sschat.R;

import java.util.Map;

/**
 * Chat row for a card built from custom-message params: a title, a line of text, a picture and a
 * label naming the kind of card. Subclasses say which params fill which part.
 */
public class ChatRowCard extends EaseChatRow {
    /**
     * A null key leaves that part always hidden; the label is shown exactly as given.
     */
    private final String titleKey;
    private final String contentKey;
    private final String imageKey;
    private final String label;
    protected TextView titleView;
    protected TextView contentView;
    protected ImageView imageView;
    protected TextView labelView;

    public ChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter,
                       String titleKey, String contentKey, String imageKey, String label) {
        super(context, message, position, adapter);
        this.titleKey = titleKey;
        this.contentKey = contentKey;
        this.imageKey = imageKey;
        this.label = label;
    }

    @Override
    protected void onInflateView() {
        // Direction picks the layout; both layouts must contain the four ids looked up below.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_card : R.layout.em_row_send_card, this);
    }

    @Override
    protected void onFindViewById() {
        titleView = (TextView) findViewById(R.id.tv_card_title);
        contentView = (TextView) findViewById(R.id.tv_card_content);
        imageView = (ImageView) findViewById(R.id.iv_card_image);
        labelView = (TextView) findViewById(R.id.tv_card_label);
    }

    /**
     * Casts without checking, so a non-custom body throws ClassCastException; onSetUpView checks
     * the type before calling.
     */
    protected Map<String, String> params() {
        return ((EMCustomMessageBody) message.getBody()).getParams();
    }

    @Override
    protected void onSetUpView() {
        // Example: a PartyRow card with params title "X" and an empty location shows the title,
        // hides the text line, and hides the image because banner is absent.
        Map<String, String> params = message.getBody() instanceof EMCustomMessageBody ? params() : null;
        String title = params == null || titleKey == null ? null : params.get(titleKey);
        String content = params == null || contentKey == null ? null : params.get(contentKey);
        String image = params == null || imageKey == null ? null : params.get(imageKey);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        labelView.setText(label);
        imageView.setVisibility(TextUtils.isEmpty(image) ? GONE : VISIBLE);
        // No load is started for an empty url; the view is only hidden.
        if (!TextUtils.isEmpty(image)) Glide.with(getContext()).load(image).into(imageView);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Progress shows only while INPROGRESS and the failure mark only on FAIL; either view may
        // be absent from the layout, hence the null checks.
        if (progressBar != null) progressBar.setVisibility(msg.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
        if (statusView != null) statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
    }
}

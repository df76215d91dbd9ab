/*
 * Renders a shared post as a chat card that holds optional text and either up to three images or
 * one video cover. onSetUpView reads content, images (a JSON array of URLs) and videoCover from
 * the custom body's params. It hides the text or the whole image area when they are empty, and it
 * prefers the image list over the cover. Send status drives the inherited progress bar and status
 * view. On success, ding messages show a group read-receipt count, which ackUserUpdateListener
 * keeps current by posting to the UI thread.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.sschat.R;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;

public class ChatRowDynamic extends EaseChatRow {
    private TextView contentView;
    private RelativeLayout imagesLayout;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    /**
     * Visible only in the video-cover case; the image-list case hides it.
     */
    private ImageView videoPlayView;

    // 群成员回执
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> newUserList) {
            // Only the number of acknowledging users is passed on; for example, four users show 4.
            onAckUserUpdate(newUserList.size());

        }
    };

    public ChatRowDynamic(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction picks between the two layouts, and both must contain every id used in
        // onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_dynamic : R.layout.em_row_send_dynamic, this);
    }

    @Override
    protected void onFindViewById() {
        // These lookups find views only after onInflateView has inflated the layout into this row.
        contentView = (TextView) findViewById(R.id.tv_dynamic_text);
        imagesLayout = (RelativeLayout) findViewById(R.id.rl_dynamic_image);
        firstImage = (ImageView) findViewById(R.id.iv_image1);
        secondImage = (ImageView) findViewById(R.id.iv_image2);
        thirdImage = (ImageView) findViewById(R.id.iv_image3);
        videoPlayView = (ImageView) findViewById(R.id.iv_video_play);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String text = params.get("content");
        String imgStr = params.get("images");
        String videoCover = params.get("videoCover");
        // Null or empty content hides the text view instead of showing it blank.
        if (TextUtils.isEmpty(text)){
            contentView.setVisibility(View.GONE);
        }else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
        }
        // The area is shown when either images or videoCover is present. When both are present,
        // the image list wins and the cover is not used.
        if (TextUtils.isEmpty(imgStr) && TextUtils.isEmpty(videoCover)) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            imagesLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imgStr)) {
                videoPlayView.setVisibility(View.GONE);
                // Gson parses a JSON array such as ["a","b"] into a list of strings. Malformed
                // JSON throws JsonSyntaxException, while the literal null yields null, which the
                // next check skips.
                List<String> imageUrls = new Gson().fromJson(imgStr, new TypeToken<List<String>>() {
                }.getType());
                if (imageUrls != null) {
                    // Only indexes 0 to 2 get loaded. With two URLs, thirdImage is left as it was;
                    // with five URLs, the last two are ignored.
                    for (int i = 0; i < imageUrls.size(); i++) {
                        if (i == 0) {
                            ImageLoader.load(context, imageUrls.get(0), firstImage);
                        } else if (i == 1) {
                            ImageLoader.load(context, imageUrls.get(1), secondImage);
                        } else if (i == 2) {
                            ImageLoader.load(context, imageUrls.get(2), thirdImage);
                        }
                    }
                }
            } else {
                videoPlayView.setVisibility(View.VISIBLE);
                // The cover goes into firstImage, the same view that holds the first URL in the
                // image-list case.
                ImageLoader.load(context, videoCover, firstImage);
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view and SUCCESS hides
        // both. Any other status changes nothing.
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
        // Registered on every successful bind, so acknowledgements that arrive after binding can
        // update the count.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserUpdateListener);
    }

    public void onAckUserUpdate(final int ackCount) {
        if (ackedView != null) {
            // post makes the view change run on the UI thread, whichever thread delivers the
            // callback. The update is skipped when the layout has no acked view.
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

/*
 * Renders a custom chat message for a shared post, showing its text and either up to three
 * pictures or a video cover. onSetUpView reads content, images and videoCover from the custom
 * body's params, and Gson parses images as a JSON list of strings. The text and image areas are
 * hidden when their values are empty. onViewUpdate maps send status onto the progress bar and
 * status icon. On SUCCESS the row shows a group read-ack count and registers ackUserListener so
 * that later ack changes update it.
 */
package com.telvoro.talkmoney.im.widget;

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
import com.telvoro.talkmoney.R;

import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;

public class ChatRowDynamic extends EaseChatRow {
    private TextView textView;
    /**
     * Holds the three image slots and the play icon. It is hidden as a whole when the message has
     * neither images nor a video cover.
     */
    private RelativeLayout imageContainer;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView videoPlayIcon;

    private EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };

    public ChatRowDynamic(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
     * For a ding message with ackedView present, the count text uses groupAckCount. The listener
     * is set whether or not the ding check passes.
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
     * Runs the view change through ackedView.post so it happens on the UI thread, whatever thread
     * delivers the count.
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

        textView = (TextView) findViewById(R.id.tv_dynamic_text);
        imageContainer = (RelativeLayout) findViewById(R.id.rl_dynamic_image);

        firstImage = (ImageView) findViewById(R.id.iv_image1);
        secondImage = (ImageView) findViewById(R.id.iv_image2);
        thirdImage = (ImageView) findViewById(R.id.iv_image3);
        videoPlayIcon = (ImageView) findViewById(R.id.iv_video_play);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_dynamic : R.layout.em_row_send_dynamic, this);
    }

    @Override
    protected void onSetUpView() {

        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String content = params.get("content");
        String images = params.get("images");
        String videoCover = params.get("videoCover");

        if (TextUtils.isEmpty(content)){
            textView.setVisibility(GONE);
        }else{
            textView.setVisibility(VISIBLE);
            textView.setText(content);
        }

        // Images take priority over the video cover: when both are set, only the images load and
        // the play icon stays hidden.
        if(TextUtils.isEmpty(images) && TextUtils.isEmpty(videoCover)){
            imageContainer.setVisibility(GONE);
        }else{
            imageContainer.setVisibility(VISIBLE);
            // 有图片时显示前三张图片，否则显示视频封面
            if(!TextUtils.isEmpty(images)){
                videoPlayIcon.setVisibility(GONE);
                Gson gson = new Gson();
                // The TypeToken keeps the List<String> element type for Gson. The string "null"
                // parses to null, which the next check skips. Text that is not valid JSON makes
                // Gson throw.
                List<String> imageList = gson.fromJson(images, new TypeToken<List<String>>(){}.getType());
                if(imageList != null){
                    // Only indices 0 to 2 load. With ["a","b","c","d"], a, b and c fill the three
                    // slots and d is ignored. With ["a"], only firstImage loads and the other two
                    // slots keep whatever they already held.
                    for(int i=0;i<imageList.size();i++){
                        if (i == 0) {
                            ImageLoader.loadImageIntoView(context, imageList.get(0), firstImage);
                        } else if (i == 1) {
                            ImageLoader.loadImageIntoView(context, imageList.get(1), secondImage);
                        } else if (i == 2) {
                            ImageLoader.loadImageIntoView(context, imageList.get(2), thirdImage);
                        }
                    }
                }


            }else{
                videoPlayIcon.setVisibility(VISIBLE);
                // The video cover reuses firstImage, and the play icon is made visible to mark it
                // as video.
                ImageLoader.loadImageIntoView(context, videoCover, firstImage);
            }

        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS both show progress and FAIL shows the status icon. Other statuses
        // do nothing.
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

/*
 * Shows a received red packet message and lets the user claim it. The constructor stores the chat
 * target, the message and the packet data. refreshView then derives a state from the packet
 * (claimed out, expired, unopened or already received), writes that state back into the stored
 * message and shows the matching text and buttons. Claiming spins the open button while posting to
 * the receive endpoint. On success it sends a notice and a CMD message to the conversation, marks
 * the message opened and opens the detail screen. The message must carry an EMCustomMessageBody,
 * because every state write casts to it.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.red_packet.OpenPacketBean;
import com.telvoro.sschat.entity.red_packet.RedPacketBean;
import com.telvoro.sschat.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.sschat.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.ImageLoader;
import unnamed.ApiException;
import unnamed.ToastUtils;

/**
 * 打开红包
 */
public class OpenRedPacketPopup extends BasePopupWindow {
    String toUsername;
    EMMessage message;
    RedPacketBean redPacket;
    TextView postscriptView;
    ImageView avatarView;
    TextView nameView;
    ImageView closeButton;
    ImageView openButton;
    TextView detailView;
    /**
     * Holds the Activity passed to the constructor and is used for image loading and for starting
     * the detail screen.
     */
    Context context;

    public OpenRedPacketPopup(Activity context, String toUsername, EMMessage message, RedPacketBean redPacket) {
        super(context);
        setContentView(R.layout.popup_open_red_packet);
        this.context = context;
        this.toUsername = toUsername;
        this.message = message;
        this.redPacket = redPacket;

        avatarView = (ImageView) findViewById(R.id.iv_user_head);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        postscriptView = (TextView) findViewById(R.id.tv_red_packet_postscript);
        detailView = (TextView) findViewById(R.id.tv_red_packet_detail);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail();
                // The detail screen starts before the popup is dismissed; dismiss also stops any
                // running flip animation.
                dismiss();
            }
        });
        openButton = (ImageView) findViewById(R.id.iv_open_red_packet);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which isFastClick(500L) returns false are ignored, so no extra receive
                // request starts from them.
                if(!ClickUtils.isFastClick(500L)){
                    return;
                }

                openPacket();
            }
        });
        closeButton = (ImageView) findViewById(R.id.iv_close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Called last, after every view field is assigned, because refreshView uses openButton,
        // detailView and postscriptView.
        refreshView();
    }

    private void refreshView(){
        //当前登录用户红包状态 0未开封 1已领取（显示红包详情） 2已过期 3已领完
        //如果已经被领完，就显示已领完
        int state;
        // Checked first, so a fully claimed packet shows as claimed out even if it has also
        // expired; num 5 with receive_num 5 gives state 3 whatever the time.
        if(redPacket.getRed_pack().getNum() == redPacket.getRed_pack().getReceive_num()){
            state = 3;
        }else {
            long expireTime = redPacket.getRed_pack().getExpired_time();
            // expired_time is compared in seconds with the current time in milliseconds divided by
            // 1000; an expiry equal to the current second already counts as expired.
            if(expireTime <= System.currentTimeMillis() / 1000){
                state = 2;
            }else {
                // Any non-null self_receive_details counts as received by the current user.
                if(redPacket.getSelf_receive_details() == null){
                    state = 0;
                }else {
                    state = 1;
                }
            }
        }

        if(state == 3){
            // Every branch calls updateMessageState, so merely showing the popup persists the
            // state and posts updateRedPacketRow.
            updateMessageState("3");
            postscriptView.setText("该红包已被领完");
            detailView.setVisibility(View.VISIBLE);
        }else if(state == 2){
            updateMessageState("2");
            // The expired branch makes neither the open button nor the detail link visible here.
            postscriptView.setText("该红包已过期");
        }else {
            if(state == 0){
                updateMessageState("0");
                openButton.setVisibility(View.VISIBLE);
            }else if(state == 1){
                updateMessageState("1");
                detailView.setVisibility(View.VISIBLE);
            }
            // Unopened and received packets show the packet title in quotation marks instead of a
            // status text.
            postscriptView.setText("“" + (redPacket.getRed_pack().getTitle() + "”"));
        }

        ImageLoader.load(context, redPacket.getRed_pack().getMember().getAvatar(), avatarView);
        nameView.setText(redPacket.getRed_pack().getMember().getNickname() + "的红包");
    }

    private void openPacket(){
        //开始旋转
        Animation animation = new FlipAnimation();
        animation.setRepeatCount(Animation.INFINITE);
        // FlipAnimation lasts 1000 ms per turn and repeats until clearAnimation is called by
        // onError or dismiss.
        openButton.startAnimation(animation);

        Map<String, String> p = new HashMap<>();
        // The request body is a JSON object with a single id field taken from the packet.
        p.put("id", redPacket.getRed_pack().getId());

        JsonRequest postRequest = EasyHttp.post("red_pack/v1/red_pack/receive");
        postRequest.setJson(new Gson().toJson(p));
        ((PostRequest) postRequest).execute(new HttpCallback<OpenPacketBean>() {
            @Override
            public void onSuccess(OpenPacketBean data) {
                //打开红包成功
                //走了红包领取指令
                sendOpenMessage(data);
                // The notices are sent before the stored message is marked opened; the spin keeps
                // running until dismiss clears it.
                updateMessageState("1");
                openDetail();
                dismiss();
            }

            @Override
            public void onError(ApiException error) {
                // On failure the spin stops and the popup stays open, so the user can tap again.
                openButton.clearAnimation();
                ToastUtils.show(error.getMessage());
            }
        });
    }

    //发送打开红包指令消息
    private void sendOpenMessage(OpenPacketBean data){
        // One attribute map is sent twice: as a custom message through DemoHelper and as a CMD
        // message whose action is the map's JSON, with each entry repeated as an attribute.
        Map<String, String> attr = new HashMap<>();
        attr.put("user_id",  PreferenceManager.getInstance().getCurrentUsername());
        attr.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        attr.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        attr.put("id", redPacket.getRed_pack().getId());
        attr.put("RedPacketGetMsg", "1");
        attr.put("red_username", redPacket.getRed_pack().getMember().getNickname());
        attr.put("red_user_id", redPacket.getRed_pack().getMember().getId());
        attr.put("type", "200");
        // redType is 1 for currency 0 and 3 for currency 1; any other currency leaves the key out
        // of both messages.
        if(redPacket.getRed_pack().getCurrency() == 0){
            attr.put("redType", "1");
        }else if(redPacket.getRed_pack().getCurrency() == 1){
            attr.put("redType", "3");
        }

        // Both messages go to toUsername with the chat type of the original packet message, so
        // group and private chats are addressed the same way.
        DemoHelper.getInstance().sendCustomMessage("RedPacketGetMsg", attr, toUsername, message.getChatType());

        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(message.getChatType());
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(new Gson().toJson(attr), attr);
        // Each entry is copied onto the message as a string attribute in addition to being in the
        // body.
        for(String key : attr.keySet()){
            cmdMsg.setAttribute(key, attr.get(key));
        }
        cmdMsg.setTo(toUsername);
        cmdMsg.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    private void openDetail(){
        // Group chats open GroupRedPacketDetailActivity and every other chat type opens
        // PrivacyRedPacketDetailActivity; both receive the packet id under the extra key id.
        boolean isGroupMessage = message.getChatType() == EMMessage.ChatType.GroupChat;

        Intent intent;
        if (isGroupMessage) {
            intent = new Intent(context, GroupRedPacketDetailActivity.class);
        } else {
            intent = new Intent(context, PrivacyRedPacketDetailActivity.class);
        }
        intent.putExtra("id", redPacket.getRed_pack().getId());
        context.startActivity(intent);
    }

    //更新红包消息状态 0未打开 1已经打开 2已过期 3已被领完
    private void updateMessageState(String state){
        // Requires the message body to be an EMCustomMessageBody, otherwise the cast throws. The
        // state is written into both the body params and a message attribute, the message is
        // persisted, and then "updateRedPacketRow" is posted on the default EventBus.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        params.put("state", state);
        body.setParams(params);
        message.setAttribute("state", state);
        //修改数据库中消息状态
        EMClient.getInstance().chatManager().updateMessage(message);
        EventBus.getDefault().post("updateRedPacketRow");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss so that the spin stops however the popup closes: through the
        // close button, the detail link or a successful claim.
        openButton.clearAnimation();
    }

    /**
     * 一个从 0 度到 360 度的旋转动画
     */
    private class FlipAnimation extends Animation {

        Camera camera = new Camera();
        int pivotY;
        int pivotX;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // save and restore keep each frame's rotation from accumulating on the shared Camera.
            camera.save();
            // The angle is 360 times the linear time; a time of 0.25 gives 90 degrees, which
            // leaves the button edge-on.
            camera.rotateY(360f * interpolatedTime);
            //获取rotateY变化后的矩阵
            camera.getMatrix(matrix);
            // Points are shifted by minus the pivot, rotated and shifted back, which moves the
            // rotation axis from the view's left edge to its centre.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
            camera.restore();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is half the view size, so a 120 by 80 button turns about (60, 40);
            // initialize runs before applyTransformation, so the pivot is set before the first
            // frame.
            pivotX = width / 2;
            pivotY = height / 2;
            setDuration(1000L);
            setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        // The cast requires AnimationFactory.create() to return an AnimationFactory.Builder.
        return ((AnimationFactory.Builder) builder).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getDismissAnimation();
    }
}

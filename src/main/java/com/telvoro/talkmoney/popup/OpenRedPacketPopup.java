/*
 * Shows a received chat red packet and lets the user claim it. The constructor finds the views and
 * wires the detail, open and close taps. Then refreshView derives the packet state, stores it on
 * the chat message and shows the matching controls. Claiming starts an endless flip animation and
 * POSTs the packet id. On success the claim is announced to the chat, the message state becomes
 * "1", the detail screen opens and the popup closes; on failure the animation stops and the error
 * is toasted.
 */
package com.telvoro.talkmoney.popup;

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
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.red_packet.OpenPacketBean;
import com.telvoro.talkmoney.entity.red_packet.RedPacketBean;
import com.telvoro.talkmoney.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.talkmoney.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.JsonRequest;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 打开红包的弹窗
 */

public class OpenRedPacketPopup extends BasePopupWindow {
    RedPacketBean redPacketBean;
    EMMessage message;
    ImageView avatarView;
    TextView nameView;
    TextView postscriptView;
    TextView detailView;
    ImageView openPacketView;
    ImageView closeView;
    Context activity;

    /**
     * Used only as the recipient of the claim notifications in sendOpenMessage; the id sent to the
     * server comes from redPacketBean instead.
     */
    String redPacketId;

    public OpenRedPacketPopup(Activity context, String redPacketId, EMMessage message, RedPacketBean redPacketBean) {
        super(context);
        activity = context;
        this.redPacketId = redPacketId;
        this.message = message;
        this.redPacketBean = redPacketBean;

        avatarView = (ImageView) findViewById(R.id.iv_user_head);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        postscriptView = (TextView) findViewById(R.id.tv_red_packet_postscript);
        detailView = (TextView) findViewById(R.id.tv_red_packet_detail);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
                dismiss();
            }
        });
        openPacketView = (ImageView) findViewById(R.id.iv_open_red_packet);
        openPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claims only when ClickUtils.isFastClick(500) returns true.
                boolean iscli = ClickUtils.isFastClick(500);
                if(iscli){
                    openPacket();
                }
            }
        });
        closeView = (ImageView) findViewById(R.id.iv_close_dialog);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        refreshView();
    }

    //目前弹窗状态： 0-没抢过红包 1-抢过红包 2-已过期 3-被领完
    private void refreshView(){
        // receive is 1 when the bean carries the user's own claim details, otherwise 0.
        int receive = redPacketBean.getSelf_receive_details()!=null ? 1 : 0;
        // Checks run in order. All shares claimed (num equals receive_num) gives 3; otherwise an
        // expiry time at or before the current Unix second gives 2; otherwise the result is
        // receive. So a packet the user claimed that is now fully claimed shows 3, not 1, and an
        // expiry of 100 checked at second 100 counts as expired.
        int state = redPacketBean.getRed_pack().getNum()==redPacketBean.getRed_pack().getReceive_num() ? 3 : redPacketBean.getRed_pack().getExpired_time()<=(System.currentTimeMillis()/1000) ? 2 : receive;

        // States 3 and 1 show the detail link and only state 0 shows the open button; state 2
        // makes neither visible here.
        if(state==3){//领完了
            updateMessageState("3");
            postscriptView.setText("该红包已被领完");
            detailView.setVisibility(View.VISIBLE);
        }else if(state==2){//过期了
            updateMessageState("2");
            postscriptView.setText("该红包已过期");
        }else {//可以看
            if(state==0){//没抢过
                updateMessageState("0");
                openPacketView.setVisibility(View.VISIBLE);
            }else if(state==1){//抢过
                updateMessageState("1");
                detailView.setVisibility(View.VISIBLE);
            }
            postscriptView.setText("“"+redPacketBean.getRed_pack().getTitle()+"”");
        }

        // The avatar and the "<nickname>'s red packet" label are set for every state.
        ImageLoader.load(activity, redPacketBean.getRed_pack().getMember().getAvatar(),avatarView);

        nameView.setText(redPacketBean.getRed_pack().getMember().getNickname()+"的红包");
    }

    //打开红包
    private void openPacket(){
        // Repeats forever; only clearAnimation, in onError or dismiss, stops it.
        Animation animation = new FlipAnimation();
        animation.setRepeatCount(Animation.INFINITE);
        openPacketView.startAnimation(animation);

        Map<String,String> params = new HashMap<>();
        params.put("id",redPacketBean.getRed_pack().getId());

        JsonRequest request = EasyHttp.post("red_pack/v1/red_pack/receive");
        request.setJsonBody(new Gson().toJson(params));
        ((PostRequest)request).execute(new HttpCallback<OpenPacketBean>() {
            @Override
            public void onSuccess(OpenPacketBean bean) {
                //发送拆红包的透传消息 修改状态
                sendOpenMessage(bean);
                //更新本地状态
                updateMessageState("1");
                //去详情页
                openDetail();
                dismiss();
            }

            @Override
            public void onError(ApiException e) {
                openPacketView.clearAnimation();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    //发送领取红包的透传消息
    private void sendOpenMessage(OpenPacketBean openPacketBean){
        // Builds one parameter map describing who claimed which packet and sends it twice to the
        // conversation: through ChatMessageSender under "RedPacketGetMsg", and as a CMD message.
        Map<String,String> params = new HashMap<>();
        params.put("user_id", PreferenceManager.getInstance().getCurrentUsername());
        params.put("name", PreferenceManager.getInstance().getCurrentUserNick());
        params.put("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
        params.put("id",redPacketBean.getRed_pack().getId());
        params.put("RedPacketGetMsg", "1");
        params.put("red_username",redPacketBean.getRed_pack().getMember().getNickname());
        params.put("red_user_id",redPacketBean.getRed_pack().getMember().getId());
        params.put("type","200");

        // Currency 0 maps to redType "1" and currency 1 to "3"; any other currency sends no
        // redType.
        if(redPacketBean.getRed_pack().getCurrency()==0){
            params.put("redType","1");
        }else if(redPacketBean.getRed_pack().getCurrency()==1){
            params.put("redType","3");
        }

        ChatMessageSender.getInstance().sendMessage("RedPacketGetMsg",params,redPacketId,message.getChatType());

        // The CMD message keeps the chat type of the red packet message, and its body is built
        // from the map as JSON plus the map itself; every parameter is also set as an attribute.
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        msg.setChatType(message.getChatType());
        EMCmdMessageBody body = new EMCmdMessageBody(new Gson().toJson(params),params);

        for (String key:params.keySet()) {
            msg.setAttribute(key,params.get(key));
        }
        msg.setTo(redPacketId);
        msg.addBody(body);
        EMClient.getInstance().chatManager().sendMessage(msg);
    }

    //打开红包详情页
    private void openDetail(){
        Intent intent = null;
        // Group chats open the group detail screen and every other chat type opens the private
        // one; both receive the packet id under "id".
        boolean isGroup = message.getChatType() == EMMessage.ChatType.GroupChat?true:false;
        if (isGroup) {
            intent = new Intent(activity, GroupRedPacketDetailActivity.class);
        } else {
            intent = new Intent(activity, PrivacyRedPacketDetailActivity.class);
        }
        intent.putExtra("id",redPacketBean.getRed_pack().getId());
        activity.startActivity(intent);
    }

    //更新红包消息的扩展属性 state
    private void updateMessageState(String state){
        // Assumes the message body is an EMCustomMessageBody; any other body type fails this cast
        // with ClassCastException. The state goes into both the body params and a message
        // attribute before the message is saved through the chat manager.
        EMCustomMessageBody body = (EMCustomMessageBody)message.getBody();
        Map<String,String> params = body.getParams();
        params.put("state",state);
        body.setParams(params);

        message.setAttribute("state",state);
        EMClient.getInstance().chatManager().updateMessage(message);

        // EventBus subscribers for String events receive "updateRedPacketRow".
        org.greenrobot.eventbus.EventBus.getDefault().post("updateRedPacketRow");
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_red_packet);
    }

    @Override
    public void dismiss() {
        // The animation is cleared after the base dismiss, so a claim in progress stops spinning
        // whenever the popup closes.
        super.dismiss();
        openPacketView.clearAnimation();
    }

    //自定义矩阵变换
    private class FlipAnimation extends Animation {
        /**
         * One Camera per animation, reused every frame between save and restore.
         */
        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();

            camera.save();
            // Y轴旋转
            camera.rotateY(360*interpolatedTime);
            // 将变换应用到matrix中（注意：两者顺序很重要，否则效果将不正确）
            camera.getMatrix(matrix);
            camera.restore();
            // 通过pre方法设置矩阵作用前的偏移量来改变旋转中心
            matrix.preTranslate(-centerX , -centerY);
            matrix.postTranslate(centerX , centerY);

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // The centre comes from the animated view's own size, and each turn lasts 1000 ms at
            // constant speed.
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width/2 ;
            centerY = height/2 ;
            setDuration(1000);
            setInterpolator(new LinearInterpolator());
        }
    }

}

/*
 * Shows a red-packet popup whose open button starts a looping Y-axis flip and sends a JSON PUT
 * with the packet id, os, app version and token. On success it stops the flip and notifies the
 * optional listener. It posts a wallet refresh event only when the receive status is 1, opens the
 * receive-detail screen with the response and dismisses. On error it stops the flip and shows a
 * toast. The dismiss override also stops the flip, so the animation ends however the popup closes.
 */
package com.telvoro.sschat.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.packet.CashPacketReceiveDetailBean;
import com.telvoro.sschat.c2c.lucky_group.packet.CashPacketReceiveDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.DensityUtil;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class OpenPacketPopup extends BasePopupWindow {
    ImageView openButton;

    ImageView closeButton;

    private Context context;

    private String packetId;

    PacketOpenedListener listener;

    /**
     * context is kept for starting the detail activity and for toasts; the error path casts it to
     * Activity, so an Activity has to be passed. listener may be null.
     */
    public OpenPacketPopup(Context context, String packetId, PacketOpenedListener listener) {
        super(context);
        setContentView(R.layout.popup_open_packet);

        this.context = context;
        this.packetId = packetId;
        this.listener = listener;
        p(false);
        g(false);

        openButton = (ImageView) findViewById(R.id.iv_open_packet);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when ClickUtils.isFastClick(500) returns true; otherwise
                // it is ignored.
                if (!ClickUtils.isFastClick(500)) {
                    return;
                }

                requestOpenPacket();
            }


        });

        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void requestOpenPacket() {
        // A new flip is created on each request and repeats without end until clearAnimation runs
        // in a callback or in dismiss.
        final Animation mFlipAnimation = new FlipAnimation();
        mFlipAnimation.setRepeatCount(Animation.INFINITE);

        openButton.startAnimation(mFlipAnimation);

        String url = "cashpacket/v1/cash_packet_receive";
        Map<String, String> params = new HashMap<>();
        params.put("id", packetId);
        params.put("os", "1");
        // The version name is read through the application context, not the popup's context.
        params.put("version", "" + DensityUtil.getVersionName(com.AppContext.getContext()));
        params.put("token", UserPrefs.getToken());

        // The parameters are sent as a JSON body, and the reply is parsed into
        // CashPacketReceiveDetailBean.
        EasyHttp.put(url)
                .setJsonBody(new Gson().toJson(params))
                .execute(new HttpCallback<CashPacketReceiveDetailBean>() {
                    @Override
                    public void onSuccess(CashPacketReceiveDetailBean data) {
                        openButton.clearAnimation();
                        if (listener != null) {
                            listener.onPacketOpened();
                        }

                        // Only status 1 posts the "RefreshWallet" event, but the detail screen
                        // opens for every status.
                        if (data.getReceive_status() == 1) {
                            EventBus.getDefault().post("RefreshWallet");
                        }

                        context.startActivity(CashPacketReceiveDetailActivity.createIntent(context, data));

                        OpenPacketPopup.this.dismiss();
                    }

                    @Override
                    public void onError(ApiException e) {
                        openButton.clearAnimation();
                        ToastUtils.showError((Activity) context, e.getMessage());
                    }
                });


    }

    @Override
    public void dismiss() {
        // Clearing after super.dismiss stops the infinite flip on every close path, including the
        // close icon.
        super.dismiss();
        openButton.clearAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    /**
     * Spins the view one full turn around its vertical centre axis each second at constant speed.
     */
    private class FlipAnimation extends Animation {
        Camera mCamera = new Camera();
        int mCenterX;
        int mCenterY;

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            Matrix matrix = t.getMatrix();
            // save and restore bracket each frame, so rotations do not add up across frames.
            mCamera.save();
            // 产生滚轮的效果
            mCamera.rotateY(360.0f * interpolatedTime);
            mCamera.getMatrix(matrix);
            // 改变动画中心
            matrix.preTranslate(-mCenterX, -mCenterY);
            matrix.postTranslate(mCenterX, mCenterY);
            mCamera.restore();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot comes from the view's size; for example, a 200×200 view pivots at 100,100.
            mCenterX = width / 2;
            mCenterY = height / 2;
            setDuration(1000);
            setInterpolator(new LinearInterpolator());
        }
    }

    public interface PacketOpenedListener {
        void onPacketOpened();
    }
}

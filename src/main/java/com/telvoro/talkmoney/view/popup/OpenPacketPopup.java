/*
 * Opens a cash packet by id. A tap on the open image starts an endless Y-axis flip and sends id,
 * os, app version code and token as JSON in a PUT to cashpacket/v1/cash_packet_receive. The raw
 * reply is parsed into ApiResult<CashPacketReceiveDetailBean>. On recode 0 it notifies the
 * OpenedListener, posts "RefreshWallet" on EventBus when receive_status is 1, opens the detail
 * activity and dismisses. Any other recode or a network error stops the flip and shows the error.
 * The overridden dismiss also stops the flip.
 */
package com.telvoro.talkmoney.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.AppContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.packet.CashPacketReceiveDetailBean;
import com.telvoro.talkmoney.c2c.lucky_group.packet.CashPacketReceiveDetailActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;

public class OpenPacketPopup extends BasePopupWindow {
    /**
     * Kept because the error toasts cast it to Activity, which means callers must pass an
     * Activity.
     */
    private Context context;
    private String packetId;
    ImageView openImage;
    ImageView closeImage;
    OpenedListener listener;

    public OpenPacketPopup(Context context, String packetId, OpenedListener listener) {
        super(context);
        this.context = context;
        this.packetId = packetId;
        this.listener = listener;
        t(false);
        f(false);
        openImage = findViewById(R.id.iv_open_packet);
        openImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500 ms of the last accepted one, as judged by ClickUtils, are
                // dropped so no second request starts.
                if (!ClickUtils.isFastClick(500)) return;
                openPacket();

            }
        });
        closeImage = findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void openPacket() {
        Animation animation = new FlipAnimation();
        // With an infinite repeat, the flip lasts until clearAnimation is called in a callback or
        // in dismiss. Each turn takes 1000 ms, as set in FlipAnimation.initialize.
        animation.setRepeatCount(Animation.INFINITE);
        openImage.startAnimation(animation);
        Map<String, String> params = new HashMap<>();
        params.put("id", packetId);
        params.put("os", "1");
        params.put("version", "" + DensityUtil.getVersionCode(AppContext.getContext()));
        params.put("token", AppConfig.getToken());
        EasyHttp.put("cashpacket/v1/cash_packet_receive")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // Cleared before the recode is checked, so the spin stops on both the
                        // success and the server-error branches.
                        openImage.clearAnimation();
                        ApiResult<CashPacketReceiveDetailBean> res = new Gson().fromJson(json, new TypeToken<ApiResult<CashPacketReceiveDetailBean>>() {
                        }.getType());
                        if (res.getRecode() == 0) {
                            // The listener may be null, because it is checked here before the
                            // call.
                            if (listener != null) {
                                listener.onOpened();
                            }
                            // getData() is used unchecked, so a recode-0 reply has to carry data.
                            if(res.getData().getReceive_status() == 1){
                                EventBus.getDefault().post("RefreshWallet");
                            }
                            context.startActivity(CashPacketReceiveDetailActivity.newIntentForDetail(context, res.getData()));
                            dismiss();
                        } else {
                            ToastUtils.showError((Activity) context, res.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        openImage.clearAnimation();
                        ToastUtils.showError((Activity) context, e.getMessage());
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_packet);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also covers the case where the user closes the popup with the close image while the
        // request is still pending and the image is spinning.
        openImage.clearAnimation();
    }

    public interface OpenedListener {
        void onOpened();
    }

    // Spins the view a full turn around its vertical center axis
    private class FlipAnimation extends Animation {
        /**
         * One Camera is reused for every frame; save and restore bracket each rotation so angles
         * don't pile up across frames.
         */
        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            camera.save();
            // The angle grows linearly with time, e.g. interpolatedTime 0.25 gives 90 degrees
            // (edge-on) and 0.5 gives 180 degrees (mirrored).
            camera.rotateY(360 * interpolatedTime);
            camera.getMatrix(matrix);
            // Shifting the center to the origin before the rotation and back after it makes the
            // view turn about its center, not its left edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The center comes from the animated view's own size, e.g. 200 by 120 gives (100, 60).
            centerX = width / 2;
            centerY = height / 2;
            setDuration(1000);
            setInterpolator(new LinearInterpolator());
        }
    }
}

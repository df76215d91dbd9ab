/*
 * Shows the signed-in user's own card: avatar, nickname, region and a QR code that others can scan
 * to add them. initData reads the user from UserSession and fills the bound views. If there is no
 * user, only the back button is wired and the card stays empty. The QR payload is a small JSON
 * object holding a type flag "0" and the user's uid, drawn as a 200×200 bitmap. onCreate only sets
 * the layout; the view fields are filled by the ButterKnife binding class.
 */
package com.telvoro.sschat.ui.friend;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.sobot.chat.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageLoader;

public class QrCodeCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(com.telvoro.sschat.R.id.tv_nickname)
    TextView tvNickName;
    @BindView(com.telvoro.sschat.R.id.tv_area)
    TextView tvArea;
    @BindView(com.telvoro.sschat.R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(com.telvoro.sschat.R.id.tv_hint)
    TextView tvHint;

    @Override
    protected void initData() {
        // Wired before the null check, so back still closes the screen when no user is loaded.
        ivBack.setOnClickListener(v -> finish());
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        ImageLoader.load(mContext, userInfoBean.getAvatar(), com.telvoro.sschat.R.drawable.ic_default_img, ivUserImg);
        tvNickName.setText(userInfoBean.getNickname());
        // Null parts become "" so the text never reads "null". For example, province "广东" with
        // city null gives "广东", and both null give "".
        String area = (userInfoBean.getProvince() == null ? "" : userInfoBean.getProvince())
                + (userInfoBean.getCity() == null ? "" : userInfoBean.getCity());
        if (TextUtils.isEmpty(area)) {
            tvArea.setText("");
        } else {
            tvArea.setText(area);
        }
        tvHint.setText("我是" + userInfoBean.getNickname() + "，扫描二维码添加我为随时聊好友");
        // The result is like {"type":"0","id":"<uid>"}; HashMap decides the key order Gson writes.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("id", userInfoBean.getUid());
        String json = new Gson().toJson(map);
        int dimension = 200;
        Bitmap bitmap = CodeUtils.createImage(json, dimension, dimension, null);
        ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_qr_code_card);
    }
}

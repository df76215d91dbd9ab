/*
 * Shows the signed-in user's card: avatar, nickname, region, a hint line and a 200×200 QR bitmap
 * built from a small JSON map holding type "0" and the user's uid. All of this is filled in
 * initData from UserManager's user info. The views it writes to are the fields that
 * QrCodeCardActivity_ViewBinding assigns from the layout set in onCreate.
 */
package com.telvoro.talkmoney.ui.friend;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.sobot.chat.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageLoader;

public class QrCodeCardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(com.telvoro.talkmoney.R.id.tv_nickname)
    TextView tvNickName;
    @BindView(com.telvoro.talkmoney.R.id.tv_area)
    TextView tvArea;
    @BindView(com.telvoro.talkmoney.R.id.tv_hint)
    TextView tvHint;
    @BindView(com.telvoro.talkmoney.R.id.iv_qr_code)
    ImageView ivQrCode;

    @Override
    protected void initData() {
        ivBack.setOnClickListener(v -> finish());
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        // With no user info, every view keeps its layout default, and only the back button is
        // wired.
        if (userInfoBean != null) {
            ImageLoader.load(mContext, userInfoBean.getAvatar(), com.telvoro.talkmoney.R.drawable.ic_default_img, ivUserImg);
            tvNickName.setText(userInfoBean.getNickname());
            // Null province or city becomes "" so the concatenation never contains the text
            // "null". For example, province "广东" with city null shows "广东".
            String province = userInfoBean.getProvince() == null ? "" : userInfoBean.getProvince();
            String city = userInfoBean.getCity() == null ? "" : userInfoBean.getCity();
            // If both parts are missing or empty, the area text is explicitly cleared rather than
            // left at whatever the layout holds.
            if (TextUtils.isEmpty(province + city)) {
                tvArea.setText("");
            } else {
                tvArea.setText(province + city);
            }
            tvHint.setText("我是" + userInfoBean.getNickname() + "，扫描二维码添加我为随时聊好友");
            // The QR payload is this map serialized by Gson. With a HashMap the key order in the
            // JSON string is not fixed, so anything reading the code must parse it as JSON rather
            // than match text.
            Map<String, Object> codeMap = new HashMap<>();
            codeMap.put("type", "0");
            codeMap.put("id",userInfoBean.getUid());
            // The last argument is null, so no logo bitmap is overlaid on the code.
            Bitmap qrCodeBitmap = CodeUtils.createImage(new Gson().toJson(codeMap), 200, 200, null);
            ivQrCode.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_qr_code_card);
    }

    @Override
    protected int showToolBarType() {
        // Returns 0 as the toolbar type; the screen has its own back button, iv_back.
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: all work happens directly in initData.
        return null;
    }
}

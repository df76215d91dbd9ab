/*
 * Screen that shows the user's block-currency receiving address. initData fetches the address from
 * "block/v1/wallet_address", draws it as a QR code with the app logo, and shows it as text
 * together with the standard notice plus the server's attention text. The save and copy buttons
 * both read the address back from the text view: save stores the content layout as an image named
 * after the address, and copy puts the address on the clipboard. Failed requests show the error
 * message in a toast.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.PayAddressBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClipboardUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ViewImageUtil;

/**
 * 币转入
 */
public class BlockReceiptActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.saveQrCode)
    Button saveQrCode;
    @BindView(R.id.block_currency_address)
    TextView blockCurrencyAddress;
    @BindView(R.id.copy)
    Button copy;
    @BindView(R.id.announcements)
    TextView announcements;
    @BindView(R.id.content)
    LinearLayout content;

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void initData() {
        // Only title-bar ACTION_LEFT_BUTTON closes the screen; other actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Both buttons are routed to onClick below, not bound through the title-bar listener.
        setOnClickListener(R.id.saveQrCode, R.id.copy);
        // Decoded once, outside the callback, and passed as the logo image for the generated QR
        // code.
        final Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.lzqicon);
        // The request's disposable is handed to addDisposable, not kept in a field.
        addDisposable(EasyHttp.get("block/v1/wallet_address")
                .execute(new HttpCallback<PayAddressBean>() {
                    @Override
                    public void onSuccess(PayAddressBean t) {
                        //生成二维码bitmap

                        Bitmap bitmap = CodeUtils.createImage(t.getAddress(), 250, 250, logo);
                        // The code is 250 by 250 pixels and encodes the same address string that
                        // is shown as text below it.
                        qrCode.setImageBitmap(bitmap);
                        blockCurrencyAddress.setText(t.getAddress());
                        // The fixed notice comes first, then a line break, then the attention text
                        // from the response.
                        announcements.setText(getString(R.string.block_announcements) + "\n" + t.getAttention());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the QR image and address text are left unchanged and only a
                        // toast is shown.
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));


    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveQrCode:
                // Captures the whole content layout, not just the QR image. Before the request
                // succeeds, the file name comes from whatever text the address view already holds.
                ViewImageUtil.saveImage(content, blockCurrencyAddress.getText().toString() + ".jpeg", (bitmap, savePath) -> {
                    ToastUtils.showToast(mContext, "保存成功");
                });
                break;
            case R.id.copy:
                // Copies the displayed text, so it matches the QR code only after a successful
                // load.
                ClipboardUtil.copy(mContext, blockCurrencyAddress.getText().toString());
                ToastUtils.showToast(mContext, "已复制");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate.
        setContentView(R.layout.activity_block_receipt);
    }
}

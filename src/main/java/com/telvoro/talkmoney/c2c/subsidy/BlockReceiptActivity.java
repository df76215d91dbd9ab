/*
 * Shows a wallet receiving address fetched from the server, both as text and as a QR code, and
 * lets the user copy the address or save the content layout as an image. initData starts the
 * request and fills the views when it succeeds. The copy and save actions read the address back
 * from the text view, so their results depend on that request having filled it in.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.PayAddressBean;
import com.zhouyou.http.EasyHttp;

import java.io.File;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ClipboardUtil;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.StorageUtils2;
import unnamed.ToastUtils;
import unnamed.ViewCapture;

public class BlockReceiptActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.announcements)
    TextView announcements;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.block_currency_address)
    TextView blockCurrencyAddress;
    @BindView(R.id.copy)
    Button copy;
    @BindView(R.id.saveQrCode)
    Button saveQrCode;
    @BindView(R.id.content)
    LinearLayout content;

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen calls the server itself through EasyHttp in initData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_receipt);
    }

    @OnClick({R.id.saveQrCode, R.id.copy})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.isFastClick(300) refuses, so rapid repeat taps do nothing.
        if (!ClickUtils.isFastClick(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.copy:
                // Copies whatever text the address view holds at that moment, which onSuccess sets
                // to the fetched address.
                ClipboardUtil.copy(mContext, blockCurrencyAddress.getText().toString());
                ToastUtils.showSuccess(mContext, "已复制");
                break;
            case R.id.saveQrCode:
                // Captures the whole content layout, not just the QR view, and shows the success
                // toast only from the completion callback.
                ViewCapture.saveViewAsImage(content, getSavePath(), (bitmap, file) -> ToastUtils.showSuccess(mContext, "保存成功"));
                break;
        }
    }

    private String getSavePath() {
        // The base path and folder name are joined with no separator added here, and the folder is
        // created if it is absent.
        final File dir = new File(StorageUtils2.getBasePath() + DensityUtil.getFolderName(mContext));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Naming the file after the address means saving twice for the same address targets the
        // same path.
        final String fileName = blockCurrencyAddress.getText().toString() + ".jpeg";
        final File file = new File(dir, fileName);

        return file.getAbsolutePath();
    }

    @Override
    protected void initData() {
        titleBar.setListener((view, action, extra) -> {
            switch (action){
                // Only action code 2 is handled, and it closes the screen; other title bar actions
                // are ignored.
                case 2:
                    finish();
                    break;
            }
        });
        // The icon is decoded before the request so the callback can pass it to
        // CodeUtils.createImage as the logo argument for the 250 by 250 QR image.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lzqicon);
        addDisposable(EasyHttp.get("block/v1/wallet_address").execute(new HttpCallback<PayAddressBean>() {
            @Override
            public void onSuccess(PayAddressBean payAddressBean) {
                Bitmap qrBitmap = CodeUtils.createImage(payAddressBean.getAddress(), 250, 250, bitmap);
                qrCode.setImageBitmap(qrBitmap);
                blockCurrencyAddress.setText(payAddressBean.getAddress());
                // The attention text from the response is appended on a new line after the fixed
                // announcement string.
                announcements.setText(getString(R.string.block_announcements) + "\n" + payAddressBean.getAttention());
            }

            @Override
            public void onError(ApiException e) {
                // On failure only an error toast appears; the QR code, address and announcement
                // views are left as the layout set them.
                ToastUtils.showError(mContext,e.getMessage());
            }
        }));
    }

}

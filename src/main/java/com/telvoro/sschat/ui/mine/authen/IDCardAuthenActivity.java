/*
 * Lets the user pick a photo of the front of an ID card, uploads it, then asks the server to start
 * a face verification with it. Tapping the image opens the album with request code 1011.
 * onActivityResult stores the local path, shows it and starts the upload, and a successful upload
 * replaces imagePath with the returned URL. The confirm button goes on only once imagePath starts
 * with "http". It then requests camera permission and posts card_face to start_face_verify, and
 * the returned verify token goes to onFaceVerifyToken.
 */
package com.telvoro.sschat.ui.mine.authen;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.VerifyBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.PermissionHelper;
import unnamed.PictureHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

public class IDCardAuthenActivity extends BaseActivity {


    @BindView(R.id.iv_four_authen_positive)
    ImageView ivFourAuthenPositive;
    /**
     * Holds a local file path after picking and the uploaded URL after a successful upload;
     * idCardSure tells the two apart by the "http" prefix.
     */
    private String imagePath = "";

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.tv_four_authen_idCard)
    public void idCardSure() {
        // No photo picked yet gives a toast; a local path, meaning the upload is running or
        // failed, returns silently.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.show(this, "请添加身份证正面照片");
            return;
        }
        // the photo must have been uploaded first
        if (!imagePath.startsWith("http")) {
            return;
        }
        PermissionHelper.request(this, aBoolean -> beginFaceVerify(imagePath), Manifest.permission.CAMERA);
    }

    private void beginFaceVerify(String cardFace) {
        startFaceVerify(cardFace);
    }

    private void startFaceVerify(String cardFace) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("member/v1/bio_verify/start_face_verify");
        request.params("card_face", cardFace);
        // The request is cast to JsonRequest to call execute, and the result goes to
        // addDisposable.
        addDisposable(((JsonRequest) request).execute(new HttpCallback<VerifyBean>() {

            @Override
            public void onSuccess(VerifyBean data) {
                // The token is passed on before the loading dialog is dismissed.
                onFaceVerifyToken(data.getVerify_token());
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    private void onFaceVerifyToken(String token) {
    }

    @Override
    protected void initData() {

        // 1011 must match the case handled in onActivityResult.
        ivFourAuthenPositive.setOnClickListener(view -> PictureHelper.openAlbum(mContext, 1011));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1011:
                // Only the first selected item is used; an empty list keeps the previous
                // imagePath.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    imagePath = PictureHelper.getRealPath(selectList.get(0));
                    ImageLoader.load(mContext, imagePath, ivFourAuthenPositive);
                    recognizeIdCard(imagePath);
                }
                break;
        }
    }

    private void recognizeIdCard(String path) {
        showLoadingDialog("");
        FileCompressor.upload(mContext, path, new UploadCallback() {
            @Override
            public void onSuccess(String fastUrl, List<String> paths) {
                dismissLoadingDialog();
                // On error imagePath stays the local path, so confirming does nothing until
                // another photo uploads successfully.
                imagePath = fastUrl;
            }

            @Override
            public void onError(String errMessage) {
                dismissLoadingDialog();
                showToast(errMessage);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_authen_idcard);
        setTitle(R.string.idcard_auth);
    }
}

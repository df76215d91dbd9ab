/*
 * The first wizard page collects an avatar and a nickname. Both start from the activity's headImg
 * (made into a full URL) and userName. A new avatar is picked with request code 100; the activity
 * forwards the result here, the chosen file is uploaded, and the first returned URL becomes
 * avatarUrl. The button's look follows whether both values are set, and the click handler checks
 * avatar, nickname and sensitive words before writing avatar_url and nickname to the shared map
 * and moving to page 1.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.PictureSelectHelper;
import unnamed.SensitiveWordUtil;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

public class PerfectInfoOneFrag extends BaseFragment {
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * An empty string means no avatar yet; both the button style and the click check test for
     * emptiness.
     */
    private String avatarUrl = "";

    /**
     * Changes only the look: the active style needs both a trimmed nickname and an avatar, so a
     * nickname of "  " trims to empty and stays grey. The button stays clickable, and the click
     * handler repeats the checks.
     */
    private void updateConfirmButton() {
        String nickname = etUserName.getText().toString().trim();
        Drawable drawable;
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(avatarUrl)) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvConfirm.setBackground(drawable);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 must match the check in onActivityResult, or the picked image
                // is ignored.
                PictureSelectHelper.selectPicture(mContext, 100, true);
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restyles after every edit, including the programmatic setText at the end of
                // initView.
                updateConfirmButton();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = etUserName.getText().toString().trim();
                // The avatar is checked first, so when both are missing only the avatar prompt is
                // shown.
                if (TextUtils.isEmpty(avatarUrl)) {
                    ToastUtils.showToast(mContext, "请选择头像");
                    return;
                }

                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(mContext, "请输入昵称");
                    return;
                }

                // Relies on SensitiveWordUtil.init having already run in the activity's initData.
                if (SensitiveWordUtil.contains(username)) {
                    ToastUtils.showToast(mContext, "当前输入了敏感词,请重新编辑");
                    return;
                }

                ((PerfectInfoActivity) getActivity()).extraParams.put("avatar_url", avatarUrl);
                ((PerfectInfoActivity) getActivity()).extraParams.put("nickname", username);
                ((PerfectInfoActivity) getActivity()).setCurrentPage(1);
            }
        });

        // avatarUrl is set before setText below; setText fires afterTextChanged, so the first
        // restyle already sees the prefilled avatar and name.
        avatarUrl = ImageUrlUtils.toFullUrl(((PerfectInfoActivity) getActivity()).headImg);
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(mContext, avatarUrl, ivUserHead);
        }
        etUserName.setText(((PerfectInfoActivity) getActivity()).userName);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request code is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection is skipped, so no upload starts.
            if (!selectList.isEmpty()) {
                FileCompressor.upload(mContext, selectList, new UploadCallback() {
                    @Override
                    public void onSuccess(String file, List<String> newPicUrls) {
                        // Only the first URL is used; an empty list leaves the previous avatar in
                        // place.
                        if (!newPicUrls.isEmpty()) {
                            avatarUrl = newPicUrls.get(0);
                            ImageLoader.load(mContext, avatarUrl, ivUserHead);
                            // Restyled here because a new avatar can make the button active
                            // without any text change.
                            updateConfirmButton();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On upload failure avatarUrl keeps its previous value.
                        ToastUtils.showError(mContext, error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_one;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}

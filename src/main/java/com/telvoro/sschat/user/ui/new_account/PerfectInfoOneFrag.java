/*
 * First page of the flow: the user sets an avatar and a nickname. Both are prefilled from the
 * activity's `headImg` and `userName`. Tapping the avatar opens the image picker, and the picked
 * image goes through `FileCompressor`, whose first returned URL becomes `avatarUrl`. Every text
 * edit or new avatar restyles the confirm button. Confirm checks the avatar, the trimmed name and
 * the sensitive words, then writes avatar_url and nickname to the activity's map and moves to page
 * 1.
 */
package com.telvoro.sschat.user.ui.new_account;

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

import butterknife.BindView;

import com.AppUrls;
import com.base.BaseFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;

import java.util.List;

import unnamed.FileCompressor;
import unnamed.ImageLoader;
import unnamed.PictureHelper;
import unnamed.StringMasker;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

/**
 * 完善信息：用户头像名字
 */
public class PerfectInfoOneFrag extends BaseFragment {
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * An empty string means no avatar yet. It is replaced by the resolved prefill at the end of
     * `initView2` and by each successful upload.
     */
    private String avatarUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_one;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Uses the active style only when both the trimmed name and `avatarUrl` are non-empty, so a
     * name of "   " counts as empty. The button is only restyled, not disabled, which is why the
     * click handler checks again.
     */
    private void updateConfirmButton() {
        Drawable drawable;
        if (!TextUtils.isEmpty(etUserName.getText().toString().trim()) && !TextUtils.isEmpty(avatarUrl)) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvConfirm.setBackground(drawable);
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureHelper.selectImage(activity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty picker result is ignored.
                        if (!result.isEmpty()) {
                            FileCompressor.compress(activity, result, new UploadCallback() {
                                @Override
                                public void onError(String message) {
                                    ToastUtils.showToast(activity, message);
                                }

                                @Override
                                public void onSuccess(String token, List<String> picUrls) {
                                    // Only the first returned URL is used as the avatar.
                                    if (!picUrls.isEmpty()) {
                                        avatarUrl = picUrls.get(0);
                                        ImageLoader.load(activity, avatarUrl, ivUserHead);
                                        updateConfirmButton();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, true);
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
                // Restyles on every edit, including the `setText` prefill at the end of
                // `initView2`.
                updateConfirmButton();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only name count as empty and stores the nickname
                // without surrounding spaces.
                String name = etUserName.getText().toString().trim();
                // The checks run in a fixed order, avatar then name then sensitive words, and only
                // the first failure is shown.
                if (TextUtils.isEmpty(avatarUrl)) {
                    ToastUtils.show(activity, "请选择头像");
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(activity, "请输入昵称");
                    return;
                } else if (StringMasker.containsSensitiveWord(name)) {
                    ToastUtils.show(activity, "当前输入了敏感词,请重新编辑");
                    return;
                } else {
                    ((PerfectInfoActivity) getActivity()).perfectParams.put("avatar_url", avatarUrl);
                    ((PerfectInfoActivity) getActivity()).perfectParams.put("nickname", name);
                    ((PerfectInfoActivity) getActivity()).goToPage(1);
                }
            }
        });

        // This must come before the `setText` below: that call triggers the text watcher, and
        // `updateConfirmButton` then sees both prefills. An empty resolved URL skips the image
        // load.
        avatarUrl = AppUrls.resolveUrl(((PerfectInfoActivity)getActivity()).headImg);
        if(!TextUtils.isEmpty(avatarUrl)){
        	ImageLoader.load(activity, avatarUrl, ivUserHead);
        }
        etUserName.setText(((PerfectInfoActivity)getActivity()).userName);
    }
}

/*
 * Shows the app's version and five contact fields fetched from the about endpoint, and opens the
 * privacy policy or registration agreement in a WebView screen. initData starts requestAboutInfo,
 * whose success path fills the views through showAboutInfo, while onCreate sets the layout and
 * title. The two agreement rows reach onViewClicked through the generated binding.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.AboutBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_text_01)
    TextView tvText01;
    @BindView(R.id.tv_text_02)
    TextView tvText02;
    @BindView(R.id.tv_text_03)
    TextView tvText03;
    @BindView(R.id.tv_text_04)
    TextView tvText04;
    @BindView(R.id.tv_text_05)
    TextView tvText05;

    private void requestAboutInfo(){

        addDisposable(EasyHttp.get("site_public/v1/about")
                .cacheKey("site_public/v1/about")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<AboutBean>() {
                    @Override
                    public void onSuccess(AboutBean aboutBean) {
                        showAboutInfo(aboutBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors only raise a toast; the views keep any values already shown.
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }


    public void showAboutInfo(AboutBean aboutBean) {
        // The version comes from the installed app, not the response, and is rewritten each time
        // data arrives.
        version.setText("版本号：" + DensityUtil.getVersionName(mContext));
        tvText01.setText(aboutBean.getKf_mobile());
        tvText02.setText(aboutBean.getKf_weibo());
        tvText03.setText(aboutBean.getKf_qq());
        tvText04.setText(aboutBean.getKf_email());
        tvText05.setText(aboutBean.getKf_time());
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; all loading happens directly in this activity.
        return null;
    }

    @Override
    protected void initData() {
        requestAboutInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_about);
        setTitle(R.string.about);
    }


    @OnClick({R.id.privacy_agreement, R.id.register_agreement})
    public void onViewClicked(View v) {

        // Going by the check, a click proceeds only when isFastClick returns true; any other click
        // is dropped.
        if (!ClickUtils.isFastClick()) {   //判断是否快速点击
            return;
        }

        switch (v.getId()) {
            case R.id.privacy_agreement://隐私政策
                // Both branches pass WebViewActivity a URL from ImageUrlUtils and a title, under
                // the extras url and title.
                Intent privacyAgreement = new Intent(mContext, WebViewActivity.class);
                privacyAgreement.putExtra("url", ImageUrlUtils.privacyPolicyUrl);
                privacyAgreement.putExtra("title", "隐私政策");
                startActivity(privacyAgreement);
                break;
            case R.id.register_agreement://注册协议

                Intent registerAgreement = new Intent(mContext, WebViewActivity.class);
                registerAgreement.putExtra("url", ImageUrlUtils.registerAgreementUrl);
                registerAgreement.putExtra("title", "注册协议");
                startActivity(registerAgreement);
                break;

        }
    }
}

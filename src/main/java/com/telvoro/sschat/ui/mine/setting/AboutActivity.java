/*
 * Shows the app's support contact details, fetched from the server, and opens the registration and
 * privacy agreement pages. onCreate sets the layout and title. initData starts loadAboutInfo, and
 * its success callback passes the reply to showAboutInfo, which fills six contact rows and hides
 * each row whose value is empty. The request is registered through addDisposable, and failures
 * only show a toast.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.AboutBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

@SuppressWarnings("ConstantConditions")
public class AboutActivity extends BaseActivity {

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
    @BindView(R.id.tv_text_06)
    TextView tvText06;
    @BindView(R.id.version)
    TextView version;

    private void loadAboutInfo() {
        GetRequest request = EasyHttp.get("site_public/v1/about");
        request.setTag("site_public/v1/about");
        // With this EasyHttp cache mode the cached copy is delivered first and the network reply
        // follows only if it differs, so onSuccess, and with it showAboutInfo, can run twice for
        // one load.
        request.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request
                .execute(new HttpCallback<AboutBean>() {
                    @Override
                    public void onSuccess(AboutBean aboutBean) {
                        showAboutInfo(aboutBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        loadAboutInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_about);
        setTitle(R.string.about);
    }

    public void showAboutInfo(AboutBean aboutBean) {
        // The version label comes from the installed app's version name, not from the server
        // reply, and is rewritten on every call.
        version.setText("版本号：" + DensityUtil.getVersionName(mContext));
        // All six blocks follow one pattern: TextUtils.isEmpty treats null and "" alike, so a
        // missing value hides the whole container ll_N, and a present one fills the matching
        // tvText0N (ll_1 with tvText01, and so on). Rows are hidden but never made visible again
        // here.
        if (TextUtils.isEmpty(aboutBean.getKf_mobile())) {
            findViewById(R.id.ll_1).setVisibility(View.GONE);
        } else {
            tvText01.setText(aboutBean.getKf_mobile());
        }
        if (TextUtils.isEmpty(aboutBean.getKf_weibo())) {
            findViewById(R.id.ll_2).setVisibility(View.GONE);
        } else {
            tvText02.setText(aboutBean.getKf_weibo());
        }
        if (TextUtils.isEmpty(aboutBean.getKf_qq())) {
            findViewById(R.id.ll_3).setVisibility(View.GONE);
        } else {
            tvText03.setText(aboutBean.getKf_qq());
        }

        if (TextUtils.isEmpty(aboutBean.getKf_email())) {
            findViewById(R.id.ll_4).setVisibility(View.GONE);
        } else {
            tvText04.setText(aboutBean.getKf_email());

        }

        if (TextUtils.isEmpty(aboutBean.getKf_time())) {
            findViewById(R.id.ll_5).setVisibility(View.GONE);
        } else {
            tvText05.setText(aboutBean.getKf_time());

        }

        if (TextUtils.isEmpty(aboutBean.getKf_wx())) {
            findViewById(R.id.ll_6).setVisibility(View.GONE);
        } else {
            tvText06.setText(aboutBean.getKf_wx());

        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.register_agreement, R.id.privacy_agreement})
    @SingleClick
    public void onViewClicked(View view) {
        // Any other view id falls through and does nothing. Each agreement opens in
        // WebViewActivity with a fixed page title.
        switch (view.getId()) {
            case R.id.register_agreement:
                WebViewActivity.startWithUrl(mContext, AppUrls.vipAboutUrl, "注册协议");
                break;
            case R.id.privacy_agreement:
                WebViewActivity.startWithUrl(mContext, AppUrls.vipRulesUrl, "隐私政策");
                break;
        }
    }
}

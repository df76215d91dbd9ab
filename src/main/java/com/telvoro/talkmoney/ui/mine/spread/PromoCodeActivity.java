/*
 * Shows the signed-in user's invitation page: an invite label, a QR code and a banner built from
 * the promo-code response, and a share button. initData reads the user from UserManager, starts
 * loadPromoCode and wires the buttons. The response reaches showPromoCode, which fills inviterName
 * and shareUrl and draws the page. The share handler reads those two fields at tap time, so a tap
 * before any response uses their initial values.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.adapter.IBannerAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.ImageUrlUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.PicshowBean;
import com.telvoro.talkmoney.entity.mine.PromoCodeBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.ExecutableRequest;
import unnamed.ShareHelper;

public class PromoCodeActivity extends BaseActivity {
    private String inviterName = "";
    private String shareUrl = "";

    @BindView(com.sobot.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.gt)
    Banner banner;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;//邀请码
    @BindView(R.id.id_share_now_tv)
    TextView tvShareNow;//发送邀请
    @BindView(R.id.tv_spread_nick_name)
    TextView tvSpreadNickName;
    @BindView(R.id.ad_text)
    TextView adText;
    @BindView(R.id.iv_spread_avatar)
    ImageView ivSpreadAvatar;
    @BindView(R.id.iv_share_code)
    ImageView ivShareCode;

    /**
     * Latest generated QR image, replaced on each showPromoCode call.
     */
    private Bitmap qrBitmap;


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_promo_code);
    }

    /**
     * 加载推广码信息
     */
    public void loadPromoCode(UserInfoBean mUserInfoBean) {
        HttpRequest request = EasyHttp.get("member/v1/agent/qrcode");
        // The uid is part of the cache key, so cached responses for different accounts are stored
        // under different keys.
        request.cacheKey("member/v1/agent/qrcode" + mUserInfoBean.getUid());
        // With CACHEANDREMOTEDISTINCT the cached copy is delivered first, and the network result
        // follows only if it differs. As a result, onSuccess, and with it showPromoCode, can run
        // twice for one load.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<PromoCodeBean>() {

                    @Override
                    public void onSuccess(PromoCodeBean data) {
                        showPromoCode(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        UserInfoBean mUserInfoBean = UserManager.getInstance().getUserInfo();
        // Without a user there is no uid for the cache key and no mobile number for the label, so
        // the screen closes with a toast instead of continuing.
        if (mUserInfoBean == null) {
            ToastUtils.show(this, "发生错误，请重新登录再试");
            finish();
            return;
        }
        loadPromoCode(mUserInfoBean);
        // The invite code shown here is the user's mobile number.
        tvInviteCode.setText(String.format("邀请码：%s", mUserInfoBean.getMobile()));

        tvShareNow.setOnClickListener(v -> {
            // Taps rejected by ClickUtils are ignored. The icon bitmap is decoded again on every
            // accepted tap.
            if (!ClickUtils.isFastClick()) return;
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lzqicon);
            // The title is the inviter's nickname followed by the invitation phrase. The body is
            // the trimmed ad text currently on screen.
            ShareHelper.share(mContext, inviterName + "邀请您加入",
                    adText.getText().toString().trim(), bmp, shareUrl);
        });
        ivBack.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * 显示推广码信息
     */
    public void showPromoCode(PromoCodeBean bean) {
        inviterName = bean.getMember().getNickname();
        tvSpreadNickName.setText(bean.getMember().getNickname());
        shareUrl = bean.getShare_url();

        ImageLoader.load(mContext,
                ImageUrlUtils.getFullUrl(bean.getMember().getAvatar()),
                R.drawable.ic_default_avatar, ivSpreadAvatar);

        // The QR code encodes shareUrl in a 450 by 450 pixel bitmap.
        qrBitmap = CodeUtils.createImage(shareUrl,
                450, 450, null);

        ivShareCode.setImageBitmap(qrBitmap);

        adText.setText(bean.getAd_text());
        List<PicshowBean> playlist = bean.getPlaylist();
        // The banner is set up only for a non-empty playlist; otherwise it is left untouched.
        if (playlist != null && playlist.size() > 0) {
            banner.setAdapter(new IBannerAdapter(playlist, (data, mImageView) -> {
                // Skips image loads once the activity is finishing, since banner callbacks can
                // still arrive while it closes.
                if (!mContext.isFinishing()) {
                    ImageLoader.loadWithWidth(mContext, ImageUrlUtils.getFullUrl(data.getPic()), mImageView, 800);
                }
            }));
            // ViewPager2 rejects an offscreen limit below 1, so the limit is set only when there
            // are two or more pictures. With 4 pictures the limit is 3, which keeps every page
            // alive.
            if (playlist.size() > 1){
                banner.getViewPager2().setOffscreenPageLimit(playlist.size()-1);
            }
            banner.setIndicator(new CircleIndicator(mContext));
            // Pages advance every 5000 ms.
            banner.setLoopTime(5000).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK shows the share-completed toast, because requestCode is not
        // checked.
        if (resultCode == RESULT_OK) {
            ToastUtils.showSuccess(this, getString(R.string.ssdk_oks_share_completed));
        }
    }

    @Override
    protected void onDestroy() {
        // Glide's in-memory caches are emptied when this screen is destroyed, which affects every
        // screen that shares Glide.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }
}

/*
 * Shows the signed-in user's invite screen: avatar, nickname, an invite code taken from the mobile
 * number, ad text, a QR image of the share link, an optional image banner and a share button.
 * initData reads the session user, binds the views, then starts the qrcode request. Its success
 * callback runs update, which fills nickname and shareUrl; the share click reads both fields
 * later, so a tap before update has run sends an empty nickname and an empty link.
 * onActivityResult shows a share-completed toast for any RESULT_OK, and onDestroy clears Glide's
 * memory cache.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.AppUrls;
import com.adapter.IBannerAdapter;
import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.telvoro.sschat.entity.PicshowBean;
import com.telvoro.sschat.entity.mine.PromoCodeBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

public class PromoCodeActivity extends BaseActivity {

    private ImageView shareCodeImage;
    private ImageView backButton;//返回按钮
    private ImageView avatarImage;//头像
    private TextView nickNameText;//昵称
    private TextView inviteCodeText;//邀请码
    private TextView adText;//广告语
    private TextView shareNowText;
    /**
     * Holds the last QR image made by update, so it stays referenced while shown.
     */
    private Bitmap qrBitmap;
    private Banner banner;
    private String nickname = "";
    private String shareUrl = "";//分享链接

    /**
     * Must run before loadPromoCode, because update writes into these views and they stay null
     * until found here; the banner id comes from the com.sobot.chat R class, unlike the others.
     */
    private void initView() {
        banner = findViewById(R.id.indicator);
        backButton = findViewById(R.id.iv_back);
        avatarImage = findViewById(com.telvoro.sschat.R.id.iv_spread_avatar);
        nickNameText = findViewById(com.telvoro.sschat.R.id.tv_spread_nick_name);
        adText = findViewById(com.telvoro.sschat.R.id.ad_text);
        inviteCodeText = findViewById(com.telvoro.sschat.R.id.tvInviteCode);
        shareCodeImage = findViewById(com.telvoro.sschat.R.id.iv_share_code);
        shareNowText = findViewById(com.telvoro.sschat.R.id.id_share_now_tv);
    }
    public void loadPromoCode(UserInfoBean userInfo){
        // The request is first made with the base path, then setUrl replaces it with that path
        // plus the uid and no separator, so uid 42 gives member/v1/agent/qrcode42.
        GetRequest getRequest = (GetRequest) EasyHttp.get("member/v1/agent/qrcode");
        getRequest.setUrl("member/v1/agent/qrcode"+userInfo.getUid());
        getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
       addDisposable(getRequest.execute(new HttpCallback<PromoCodeBean>() {
           @Override
           public void onSuccess(PromoCodeBean response) {
               update(response);
           }

           @Override
           public void onError(ApiException e) {
                ToastUtils.show(mContext,e.getMessage());
           }
       }));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.act_four_promo_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.showSuccess(this, getString(com.telvoro.sschat.R.string.ssdk_oks_share_completed));
        }
    }

    @Override
    protected void initData() {
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        // Without a session user the screen toasts and closes before any view is looked up, so
        // nothing below runs.
        if (userInfo == null) {
            ToastUtils.show(this, "发生错误，请重新登录再试");
            finish();
            return;
        }
        initView();
        loadPromoCode(userInfo);
        // The invite code shown is the user's mobile number, e.g. "邀请码：13800000000" for that
        // number.
        inviteCodeText.setText(String.format("邀请码：%s", userInfo.getMobile()));

        shareNowText.setOnClickListener(v -> {
            // The share goes ahead only when ClickUtils.isFastClick returns true; otherwise the
            // tap is dropped.
            if (!ClickUtils.isFastClick()){
                return;
            }
            // The share thumbnail is the app icon decoded on every tap, not the QR bitmap.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.telvoro.sschat.R.mipmap.lzqicon);
            ShareHelper.share(mContext, nickname + "邀请您加入", adText.getText().toString().trim(),
                    bitmap, shareUrl); // 分享给朋友
        });

        //点击返回
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    public void update(PromoCodeBean info) {
        // Kept in a field because the share click builds its title from it.
        nickname = info.getMember().getNickname();
        nickNameText.setText(info.getMember().getNickname());
        shareUrl = info.getShare_url();
        //加载头像
        ImageLoader.load(mContext, AppUrls.resolveUrl(info.getMember().getAvatar()), com.telvoro.sschat.R.drawable.ic_default_avatar, avatarImage);
        // The QR image encodes shareUrl at 600 by 600 pixels with no logo (null).
        qrBitmap = CodeUtils.createImage(shareUrl, 600, 600, null);
        shareCodeImage.setImageBitmap(qrBitmap);
        adText.setText(info.getAd_text());
        List<PicshowBean> lists = info.getPlaylist();
        // The banner is set up only for a non-empty list; null or empty leaves it unconfigured and
        // not started.
        if (lists!=null&&lists.size()>0){
            banner.setAdapter(new IBannerAdapter<>(lists,(data, holder) -> {
                // Skips loading once the activity is finishing, since the adapter can still bind
                // pages then.
                if(!mContext.isFinishing()){
                    ImageLoader.loadWithWidth(mContext,AppUrls.resolveUrl(data.getPic()),holder,800);
                }
            }));
            if(lists.size()>1){
                // Keeps every page alive, e.g. 4 images give a limit of 3; a single image skips
                // this because ViewPager2 rejects a limit of 0.
                banner.getViewPager2().setOffscreenPageLimit(lists.size()-1);
            }
            banner.setIndicator(new CircleIndicator(mContext));
            // Pages turn every 5000 ms.
            banner.setLoopTime(5000).start();
            // Lets the banner follow this activity's lifecycle instead of being stopped by hand.
            banner.addBannerLifecycleObserver(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so mContext is still the live activity.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }
}

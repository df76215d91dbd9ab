/*
 * Shows the signed-in user's profile and lets them edit their nickname, WeChat ID and avatar, bind
 * or unbind WeChat, and record or view a self-introduction video; other rows open separate
 * screens. The userInfo field is the shared profile: initData loads it from RentApp, and it is
 * re-read from UserManager after sub-screens return or when an "UpdateUserInfoEvent" string
 * arrives on EventBus. Edits go through updateUserInfo as JSON PUT requests and are copied into
 * userInfo and saved through UserManager only when the request succeeds. For WeChat,
 * registerReceiver registers a receiver through WxReceiverHelper, onWxlogin takes a BaseResp from
 * EventBus and posts its code, and updateWechatBinding or clearWechatBinding update both labels
 * and the saved user. Successful edits, binds and unbinds set RESULT_OK for the caller.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aohanyao.jelly.library.BouncingJellyView;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.view.dialog.RxDialogSureCancel;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.WechatBean;
import com.telvoro.talkmoney.entity.mine.BannerBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.discover.circle.TakePhotoActivity;
import com.telvoro.talkmoney.ui.friend.QrCodeCardActivity;
import com.telvoro.talkmoney.ui.mine.chatid.ChatIDActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.WxReceiverHelper;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx_activity_result2.RxActivityResult;

import unnamed.NicknameInputFilter;
import unnamed.PostRequest;
import unnamed.PhoneUtil;
import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.ActivityNavigator;
import unnamed.PermissionHelper;
import unnamed.PictureSelectHelper;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.GetRequest;
import unnamed.SensitiveWordUtil;

/**
 * 个人详情
 */

public class MyDetailActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    BouncingJellyView scrollView;

    @BindView(R.id.iv_four_detail_avatar)
    ImageView ivFourDetailAvatar;
    @BindView(R.id.tv_four_detail_name)
    TextView tvFourDetailName;
    @BindView(R.id.tv_four_detail_id)
    TextView tvFourDetailId;
    @BindView(R.id.tv_four_detail_tel)
    TextView tvFourDetailTel;
    @BindView(R.id.ll_four_detail_avatar)
    LinearLayout llAvatar;

    /**
     * The text in this label also stores the binding state: the wechat_ll click handler binds only
     * when the text is exactly "未绑定", and every other text leads to unbinding.
     */
    @BindView(R.id.tv_four_wechat)
    TextView tv_four_wechat;
    @BindView(R.id.tv_wechat_bin)
    TextView tv_wechat_bin;

    /**
     * Holds the user-entered WeChat ID (the "wechat" field). This is separate from the nickname of
     * the bound WeChat account, which is shown in tv_four_wechat.
     */
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.self_video)
    ImageView self_video;

    /**
     * Shared profile used by the preview button, the edit callbacks and the WeChat binding
     * methods. It must be non-null before any of them run, which initData ensures before
     * initPreview.
     */
    private UserInfoBean userInfo;
    /**
     * Receiver from the most recent bind attempt. It is null until the first attempt, and
     * onDestroy unregisters it.
     */
    private BroadcastReceiver receiver;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_detail);
        setTitle(R.string.edit_information);
        // The base-class listener finishes the screen only when its dolocal argument is 1. Other
        // values are ignored.
        setListener((btnid, dolocal, text) -> {
            if (dolocal == 1)
                finish();
        });
    }

    @OnClick({R.id.basics_ll, R.id.qr_code_ll, R.id.wechat_ll, R.id.my_autodyne_ll,
        R.id.ll_four_detail_avatar, R.id.label_ll, R.id.album_ll, R.id.tv_four_detail_name, R.id.wx_name, R.id.yy_ll})
    public void onViewClicked(View view) {
        // Every branch below runs only when ClickUtils.isFastClick() returns true, so each row
        // shares one gate against repeated taps.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
            case R.id.basics_ll://基本资料
                addDisposable(RxActivityResult.on(mContext)
                    .startIntent(new Intent(mContext, MineBasicsActivity.class))
                    .subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            // Passes RESULT_OK, with the original intent, on to whoever opened
                            // this screen. Re-reading userInfo then keeps later edits building on
                            // what the sub-screen saved.
                            setResult(RESULT_OK, getIntent());
                            userInfo = UserManager.getInstance().getUserInfo();
                        }
                    }));
                break;
            case R.id.label_ll://个人标签
                addDisposable(RxActivityResult.on(mContext)
                    .startIntent(new Intent(mContext, MineLabelActivity.class))
                    .subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            userInfo = UserManager.getInstance().getUserInfo();
                        }
                    }));
                break;
            case R.id.album_ll://相册管理
                readyGo(MineEditAlbumActivity.class);
                break;
            case R.id.qr_code_ll://二维码
                readyGo(QrCodeCardActivity.class);
                break;
            case R.id.ll_four_detail_avatar://修改头像
                pickAvatar();
                break;
            case R.id.wechat_ll:
                String bb = tv_four_wechat.getText().toString();
                // An exact text match decides the action. showUserInfo and clearWechatBinding both
                // write "未绑定" for an unbound account, so any other label, including a WeChat
                // nickname, leads to the unbind confirmation.
                if (bb.equals("未绑定")) {
                    //绑定微信
                    registerReceiver();
                } else {
                    //解绑微信
                    final RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setContent("解绑微信后将不能提现到微信，确定要解绑？");
                    confirmDialog.setSureListener(v -> {
                        confirmDialog.dismiss();
                        unbindWechat();
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.my_autodyne_ll://自我介绍
                recordSelfVideo();
                break;
            case R.id.tv_four_detail_name://昵称
                final RxDialogEditSureCancel inputDialog2 = new RxDialogEditSureCancel(mContext);
                // NicknameInputFilter runs first and then the 12-character cap, so characters it
                // rejects do not count toward the limit.
                inputDialog2.getEditText().setFilters(new InputFilter[]{new NicknameInputFilter(), new InputFilter.LengthFilter(12)});
                inputDialog2.getEditText().setSingleLine();
                inputDialog2.setTitle("昵称");
                inputDialog2.setSureListener(v -> {
                    String s = inputDialog2.getEditText().getText().toString().trim();
                    // Checks run in order: empty input, then sensitive words, then an unchanged
                    // name. An unchanged name just closes the dialog without sending a request.
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showInfo(mContext, "请输入昵称");
                        return;
                    }
                    if (SensitiveWordUtil.containsSensitiveWord(s)) {
                        ToastUtils.showInfo(mContext, "当前输入了敏感词,请重新编辑");
                        return;
                    }
                    if (tvFourDetailName.getText().toString().equals(s)) {
                        inputDialog2.dismiss();
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("nickname", s);
                    // The label is updated before the request as an optimistic change. If the
                    // request fails, updateUserInfo's onError restores it from
                    // userInfo.getNickname(), which still holds the old name because userInfo
                    // changes only on success.
                    tvFourDetailName.setText(s);
                    inputDialog2.dismiss();
                    updateUserInfo(map);
                });
                inputDialog2.setOnCancelClickListener(v -> inputDialog2.dismiss());
                inputDialog2.show();
                break;
            case R.id.wx_name://微信
                final RxDialogEditSureCancel wxInputDialog = new RxDialogEditSureCancel(mContext);
                // When the inserted text contains any emoji, the whole inserted chunk is replaced
                // with an empty string. For example, pasting three letters plus one emoji adds
                // nothing; otherwise the source is accepted unchanged.
                InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> source != null && PhoneUtil.containsEmoji(source.toString()) ? "" : source;
                wxInputDialog.getEditText().setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
                wxInputDialog.getEditText().setSingleLine();
                wxInputDialog.setTitle("填写微信号");
                wxInputDialog.setSureListener(v -> {
                    String s = wxInputDialog.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showInfo(mContext, "请填写微信号");
                        return;
                    }
                    if (SensitiveWordUtil.containsSensitiveWord(s)) {
                        ToastUtils.showInfo(mContext, "当前输入了敏感词,请重新编辑");
                        return;
                    }
                    if (wxName.getText().toString().equals(s)) {
                        wxInputDialog.dismiss();
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("wechat", s);
                    // Shows the new WeChat ID at once, before the server confirms it.
                    wxName.setText(s);
                    wxInputDialog.dismiss();
                    updateUserInfo(map);
                });
                wxInputDialog.setOnCancelClickListener(v -> wxInputDialog.dismiss());
                wxInputDialog.show();
                break;
            case R.id.yy_ll://YYID
                readyGo(ChatIDActivity.class);
                break;
            }
        }
    }
    private void pickAvatar() {
        PictureSelectHelper.selectSingleImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // An empty result list is ignored. Otherwise only the first item is used: it is
                // shown locally right away, then uploaded.
                if (result.size() > 0) {
                    String path = PictureSelectHelper.getPath(result.get(0));
                    ImageLoader.load(mContext, path, ivFourDetailAvatar);
                    uploadAvatar(path);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Sends a PUT with no parameters. Only a successful reply clears the local binding through
     * clearWechatBinding; on error the labels stay as they are.
     */
    private void unbindWechat() {
        showLoadingDialog("");
        addDisposable(EasyHttp.put("wechat/v1/unbind")
            .execute(new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    dismissLoadingDialog();
                    ToastUtils.show(mContext, "解绑成功");
                    clearWechatBinding();
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showError(mContext, e.getMessage());
                }
            }));
    }

    private void initPreview() {
        right_tv.setText(" 预览");
        Drawable drawable = getResources().getDrawable(R.mipmap.chwl_preview);
        // setCompoundDrawables draws the drawable using its own bounds, so without this 16dp
        // square setBounds call the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 16), DensityUtil.dpToPx(mContext, 16));
        right_tv.setCompoundDrawables(drawable, null, null, null);
        right_tv.setTextColor(getResources().getColor(R.color.blue));

        right_tv.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                // Reads userInfo at click time, so the preview always opens the profile for the
                // current uid.
                ActivityNavigator.openUserProfile(mContext, userInfo.getUid());
            }
        });
    }

    @Override
    protected void initData() {
        // Registers for EventBus before any data is shown, so onEvent and onWxlogin can receive
        // events for as long as the screen is registered.
        registerEventBus();
        userInfo = RentApp.getUserInfo();
        showUserInfo(userInfo);
        initPreview();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no bind was ever attempted, so unregisterReceiver
        // is only called for a receiver that was registered.
        if (receiver != null) unregisterReceiver(receiver);
        // Deletes the picture library's cache directory files, which includes files left by the
        // avatar picker, when the screen closes.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event) {
        // Only this exact string triggers a reload; any other String posted on the bus is ignored.
        if ("UpdateUserInfoEvent".equals(event)) {
            userInfo = UserManager.getInstance().getUserInfo();
            showUserInfo(userInfo);
        }
    }

    public void showUserInfo(UserInfoBean info) {
        // The avatar path is turned into a full URL first. R.drawable.ic_default_avatar is passed
        // along as the fallback image.
        ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(info.getAvatar()), R.drawable.ic_default_avatar, ivFourDetailAvatar);
        tvFourDetailName.setText(ActivityNavigator.formatText(info.getNickname()));
        tvFourDetailId.setText(ActivityNavigator.formatText(info.getUid()));
        tvFourDetailTel.setText(ActivityNavigator.formatText(info.getMobile()));
        tvYy.setText(info.getPing_id());

        String wx_nickname = info.getWx_nickname();
        // There are three display states. An empty openid shows "未绑定"/"点击绑定". A set openid with a
        // nickname such as "Amy" shows "Amy"/"点击解绑". A set openid with an empty nickname shows
        // "已绑定"/"点击解绑".
        if (TextUtils.isEmpty(info.getOpenid())) {
            tv_four_wechat.setText("未绑定");
            tv_wechat_bin.setText("点击绑定");
        } else if (!TextUtils.isEmpty(wx_nickname)) {
            tv_four_wechat.setText(wx_nickname);
            tv_wechat_bin.setText("点击解绑");
        } else {
            tv_four_wechat.setText("已绑定");
            tv_wechat_bin.setText("点击解绑");
        }
        wxName.setText(info.getWechat());
    }

    private void registerReceiver() {
        // Unregisters any earlier receiver first, so repeated bind taps leave at most one receiver
        // registered.
        if (receiver != null) unregisterReceiver(receiver);
        receiver = WxReceiverHelper.register(mContext);
    }

    /**
     * Priority 100 puts this subscriber ahead of lower-priority ones. cancelEventDelivery then
     * stops the same BaseResp from reaching them, which EventBus allows only inside a POSTING-mode
     * subscriber like this default one.
     */
    @Subscribe(priority = 100)
    public void onWxlogin(BaseResp bb) {
        EventBus.getDefault().cancelEventDelivery(bb);
        // The cast requires every BaseResp delivered here to be a SendAuth.Resp. Its code is what
        // the server exchanges when binding.
        String code = ((SendAuth.Resp) bb).code;
        showLoadingDialog("绑定微信中..");
        HttpRequest request = EasyHttp.post("wechat/v1/bind");
        request.params("code", code);
        addDisposable(((PostRequest) request).
            execute(
                new HttpCallback<WechatBean>() {
                    @Override
                    public void onSuccess(WechatBean data) {
                        dismissLoadingDialog();
                        ToastUtils.showSuccess(mContext, "绑定微信成功");
                        setResult(RESULT_OK, getIntent());
                        // Passes an empty unionid and the non-empty openid "1". Because openid is
                        // not empty, a later showUserInfo will show the account as bound.
                        updateWechatBinding("", "1", data.getNickname());
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Emptying openid is what makes showUserInfo report the account as unbound later. Saving
     * through UserManager keeps that state for other screens.
     */
    public void clearWechatBinding() {
        setResult(RESULT_OK, getIntent());
        tv_four_wechat.setText("未绑定");
        tv_wechat_bin.setText("点击绑定");
        userInfo.setOpenid("");
        userInfo.setWx_nickname("");
        userInfo.setUnionid("");
        UserManager.getInstance().saveUserInfo(userInfo);
    }

    /**
     * The nickname argument is both shown and stored. If it is empty, tv_four_wechat is left blank
     * rather than showing "已绑定".
     */
    public void updateWechatBinding(String unionid, String openid, String wx_nicknamee) {
        tv_four_wechat.setText(wx_nicknamee);
        tv_wechat_bin.setText("点击解绑");
        userInfo.setOpenid(openid);
        userInfo.setWx_nickname(wx_nicknamee);
        userInfo.setUnionid(unionid);
        UserManager.getInstance().saveUserInfo(userInfo);
    }

    private void uploadAvatar(String path) {
        // The loading dialog opens in onStart and closes in onError or onSuccess. updateUserInfo
        // then opens its own dialog for the second request.
        FileCompressor.uploadImage(mContext, path, new UploadCallback() {
            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, msg);
            }

            @Override
            public void onStart() {
                showLoadingDialog("更新头像中...");
            }

            @Override
            public void onSuccess(String path, List<String> fids) {
                dismissLoadingDialog();
                Map<String, String> imap = new HashMap<>();
                // The avatar sent is the path argument of onSuccess, which hides the local file
                // path passed to uploadAvatar.
                imap.put("avatar", path);
                updateUserInfo(imap);
            }
        });
    }

    /**
     * Puts the map as a JSON body, for example {"nickname":"Tom"}, then applies each known key
     * locally only on success. Callers in this class send exactly one key per call.
     */
    private void updateUserInfo(Map<String, String> params) {
        showLoadingDialog("更新中..");
        JsonRequest request = EasyHttp.put(ImageUrlUtils.ApiUrls.updateUserInfoUrl);
        request.upJson(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(
            new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    dismissLoadingDialog();
                    setResult(RESULT_OK);
                    // Changes to userInfo and the chat-SDK updates run on the UI thread, in case
                    // the callback is delivered on another thread.
                    runOnUiThread(() -> {
                        if (params.containsKey("nickname")) {
                            userInfo.setNickname(params.get("nickname"));
                            // The nickname is pushed to the chat layer only when the chat client
                            // has logged in before and is currently connected. userInfo is saved
                            // inside that same branch.
                            if (EMClient.getInstance().isLoggedInBefore()) {
                                if (EMClient.getInstance().isConnected()) {
                                    ChatMessageSender.getInstance().updateNickname(params.get("nickname"));
                                    UserManager.getInstance().saveUserInfo(userInfo);
                                    EaseUser user = new EaseUser(userInfo.getUid());
                                    user.setNickname(userInfo.getNickname());
                                    user.setAvatar(userInfo.getAvatar());
                                    ChatMessageSender.getInstance().updateUser(user);
                                }
                            }
                        }
                        if (params.containsKey("avatar")) {
                            userInfo.setAvatar(params.get("avatar"));
                            // Unlike the nickname branch, the avatar branch saves userInfo whether
                            // or not the chat client is connected. It only skips the chat avatar
                            // update when offline.
                            if (EMClient.getInstance().isConnected()) {
                                ChatMessageSender.getInstance().updateAvatar(params.get("avatar"));
                            }
                            UserManager.getInstance().saveUserInfo(userInfo);
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    // Only nickname edits roll back their label here. userInfo was never changed,
                    // so it still holds the last saved name.
                    if (params.containsKey("nickname")) {
                        tvFourDetailName.setText(ActivityNavigator.formatText(userInfo.getNickname()));
                    }
                    ToastUtils.showError(mContext, e.getMessage());
                }
            }
        ));
    }

    /**
     * Removes the banner cache entry under the key built from userBannerUrl plus uid. That is the
     * same key recordSelfVideo reads with FIRSTCACHE, so its next call fetches fresh data instead
     * of the stale video state.
     */
    final void updateSelfVideo(String path) {
        Map<String, String> imap = new HashMap<>();
        imap.put("self_video", path);
        JsonRequest request = EasyHttp.put(ImageUrlUtils.ApiUrls.updateSelfVideoUrl);
        request.upJson(new Gson().toJson(imap));
        addDisposable(((PostRequest) request).execute(
            new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    dismissLoadingDialog();
                    // 清除缓存，下次重新请求
                    String url = ImageUrlUtils.ApiUrls.userBannerUrl + userInfo.getUid();
                    EasyHttp.removeCache(url);
                    setResult(RESULT_OK);
                    ToastUtils.showSuccess(mContext, "更新成功");
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showError(mContext, e.getMessage());
                    dismissLoadingDialog();
                }
            }
        ));
    }

    private void recordSelfVideo() {
        // The request goes to userBannerUrl, but the cache key adds the uid. With FIRSTCACHE a
        // cached banner is used when one exists; otherwise the network is used.
        HttpRequest request = EasyHttp.get(ImageUrlUtils.ApiUrls.userBannerUrl);
        String url = ImageUrlUtils.ApiUrls.userBannerUrl + userInfo.getUid();
        request.cacheKey(url);
        ((GetRequest) request).cacheMode(CacheMode.FIRSTCACHE);
        addDisposable(((GetRequest) request).execute(
            new HttpCallback<BannerBean>() {
                @Override
                public void onError(ApiException e) {
                    ToastUtils.showError(mContext, e.getMessage());
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(BannerBean bannerBean) {
                    dismissLoadingDialog();
                    // With no self video, the user grants RECORD_AUDIO and CAMERA, then records in
                    // TakePhotoActivity. The "path" extra from a RESULT_OK return is uploaded with
                    // a SelfVideoUploadListener bound to this activity.
                    if (TextUtils.isEmpty(bannerBean.getSelf_video())) {//没有视频
                        PermissionHelper.request(mContext, nothing -> {
                            addDisposable(RxActivityResult.on(mContext)
                                .startIntent(new Intent(mContext, TakePhotoActivity.class))
                                .subscribe(result -> {
                                    if (result.resultCode() == RESULT_OK) {
                                        String url = result.data().getStringExtra("path");
                                        FileCompressor.uploadVideo(mContext, url, new SelfVideoUploadListener(MyDetailActivity.this));
                                    }
                                }));
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                    } else {
                        // With an existing video, its URL is passed to SelfVideoActivity together
                        // with the self_video view.
                        SelfVideoActivity.start(mContext, bannerBean.getSelf_video(), null, self_video);
                    }
                }
            }));
    }

}

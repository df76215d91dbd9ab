/*
 * Shows and edits the signed-in user's own profile, using the MineBean cached in UserSession as
 * the single shared copy. Each editor (age, gender, nickname, signature, address, avatar) checks
 * the new value against what is shown, updates the row, and sends only the changed keys to
 * updateUserInfo as a JSON PUT. Most editors also change mineBean and save it to UserSession
 * before the request runs, while nickname and avatar are written into mineBean only after the
 * server accepts them. WeChat binding runs an authorization step, then a bind POST, or an unbind
 * PUT after a confirm dialog, and each success updates the row text and the saved openid and
 * WeChat nickname. Successful changes set RESULT_OK for the calling screen.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.AppUrls;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.milelia.AddressPickerPopup;
import com.view.SettingBar;
import com.view.dialog.RxDialogEditSureCancel;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.WechatBean;
import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.QrCodeCardActivity;
import com.telvoro.sschat.ui.mine.chatid.ChatIDActivity;
import com.telvoro.sschat.wxapi.WeChatHelper;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.OptionPicker;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.SpecialCharFilter;
import unnamed.StringMasker;
import unnamed.ToastUtils;
import unnamed.ApiException;
import unnamed.FileCompressor;
import unnamed.UploadCallback;

public class MyDetailActivity extends BaseActivity {
    @BindView(R.id.iv_four_detail_avatar)
    ImageView ivFourDetailAvatar;
    @BindView(R.id.tv_four_detail_name)
    SettingBar tvFourDetailName;
    @BindView(R.id.tv_four_detail_id)
    SettingBar tvFourDetailId;
    @BindView(R.id.tv_four_detail_tel)
    SettingBar tvFourDetailTel;
    @BindView(R.id.gender_ll)
    SettingBar tvFourDetailGender;
    @BindView(R.id.id_age_layout)
    SettingBar tvFourDetailAge;
    @BindView(R.id.address_ll)
    SettingBar tvFourDetailAddress;
    @BindView(R.id.wechat_ll)
    SettingBar tv_four_wechat;
    @BindView(R.id.self_video)
    ImageView self_video;
    @BindView(R.id.tv_wechat_bin)
    TextView tv_wechat_bin;
    /**
     * Holds -1 when no sex is known, otherwise 1 or 2, either parsed from the stored sex or taken
     * from the picker index plus one.
     */
    private int gender=-1;
    /**
     * Built lazily on the first address tap and then reused, so later opens keep the province,
     * city and district it was created with.
     */
    private AddressPickerPopup addressPicker;
    /**
     * Shared profile copy that every handler reads and mutates, then persists through
     * UserSession.saveMineInfo; it is never replaced after initData.
     */
    private MineBean mineBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_detail);
        setTitle(R.string.edit_information);
    }

    @Override
    protected void initData() {
        // The screen fills only from the locally cached profile; no fetch from the server happens
        // here.
        mineBean = UserSession.getInstance().getMineInfo();
        showUserInfo(mineBean);
        setupPreviewAction();
    }

    private void setupPreviewAction() {
        getRightView().setText(" 预览");
        Drawable drawable = getResources().getDrawable(R.drawable.chwl_preview);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to a 16dp
        // square first.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16),
                (int) getResources().getDimension(R.dimen.dp_16));
        getRightView().setCompoundDrawables(drawable, null, null, null);
        getRightView().setTextColor(getResources().getColor(R.color.grey850));
        getRightView().setOnClickListener(v -> {
            // The preview opens only when ClickUtils.isFastClick returns true; otherwise the tap
            // is ignored.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ActivityNavigator.openUserProfile(mContext, mineBean.getId());
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cached files from avatar picking before the base class
        // tears the activity down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    @OnClick({R.id.ll_four_detail_avatar, R.id.tv_four_detail_name, R.id.qr_code_ll, R.id.id_age_layout, R.id.gender_ll,R.id.address_ll,
              R.id.album_ll, R.id.my_autodyne_ll, R.id.basics_ll, R.id.wechat_ll, R.id.yy_ll})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.basics_ll://基本资料
                startActivity(ProjectExpActivity.class);
                break;
            case R.id.ll_four_detail_avatar:
                pickAvatar();
                break;
            case R.id.id_age_layout://年龄
                List<String> age = new ArrayList<>();
                // Builds 86 options, "14" through "99"; the initial index 10 passed to the picker
                // selects "24".
                for(int i=14;i<100;i++){
                    age.add(i+"");
                }
                OptionPicker.show(
                        age,
                        mContext,
                        10,
                        "年龄",
                        (index, item) -> {
                            if (!(item instanceof String)) {
                                return;
                            }
                            // Picking the value already shown ends here, so no local save and no
                            // request happen.
                            if (tvFourDetailAge.getRightText().toString().equals(item.toString())) {
                                return;
                            }
                            tvFourDetailAge.setRightText(item.toString());
                            Map<String, String> m = new HashMap<>();
                            m.put("age", item.toString());
                            // The age is stored locally before the server answers, and the error
                            // path of updateUserInfo does not undo it.
                            mineBean.setAge(item.toString());
                            UserSession.getInstance().saveMineInfo(mineBean);
                            updateUserInfo(m);
                        }
                );
                break;
            case R.id.gender_ll://性别
                List<String> genders = new ArrayList<>();
                genders.add("男");
                genders.add("女");
                OptionPicker.show(
                        genders,
                        mContext,
                        0,
                        false,
                        "性别",
                        (index, item) -> {
                            if (!(item instanceof String)) {
                                return;
                            }
                            // Index 0 gives 1 and index 1 gives 2, the same codes showUserInfo
                            // parses back; the field is set even when the choice matches the
                            // current row.
                            gender=index+1;
                            if (tvFourDetailGender.getRightText().toString().equals(item.toString())) {
                                return;
                            }
                            tvFourDetailGender.setRightText(item.toString());
                            Map<String, String> m = new HashMap<>();
                                m.put("sex", gender+"");
                                mineBean.setSex(gender+"");
                                UserSession.getInstance().saveMineInfo(mineBean);
                                updateUserInfo(m);
                        });
                break;
            case R.id.tv_four_detail_name://昵称
                RxDialogEditSureCancel editNameDialog = new RxDialogEditSureCancel(mContext);
                editNameDialog.getEditText()
                        .setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(12)});
                editNameDialog.getEditText().setSingleLine();
                editNameDialog.setTitle("昵称");
                editNameDialog.setSureListener(v -> {
                    String nickName = editNameDialog.getEditText().getText().toString().trim();
                    // Empty or sensitive input shows a warning and leaves the dialog open so the
                    // user can retry.
                    if (TextUtils.isEmpty(nickName)) {
                        ToastUtils.showWarning(mContext, "请输入昵称");
                    } else  if (StringMasker.containsSensitiveWord(nickName)) {
                        ToastUtils.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                    }else {
                        // A name equal to the shown one just closes the dialog without a request.
                        if (tvFourDetailName.getRightText().toString().equals(nickName)) {
                            editNameDialog.dismiss();
                            return;
                        }
                        Map<String, String> m = new HashMap<>();
                        m.put("nickname", nickName);
                        // The row is updated before the request; mineBean's nickname changes only
                        // in updateUserInfo's success path, and on error the row is reset from
                        // mineBean.
                        tvFourDetailName.setRightText(nickName);
                        editNameDialog.dismiss();
                        updateUserInfo(m);
                    }

                });
                editNameDialog.setCancelListener(v -> editNameDialog.dismiss());
                editNameDialog.show();
                break;
            case R.id.qr_code_ll://我的二维码
                startActivity(QrCodeCardActivity.class);
                break;
            case R.id.album_ll:
                startActivity(MineEditAlbumActivity.class);
                break;
            case R.id.wechat_ll:
                // Bind or unbind is chosen from the row text alone: only the exact unbound label
                // starts binding, and any other text, including a WeChat nickname, leads to the
                // unbind confirmation.
                if (tv_four_wechat.getRightText().toString().equals("未绑定")) {
                    bindWechat();
                } else {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.setContent("解绑微信后将不能提现到微信，确定要解绑？");
                    rxDialogSureCancel.setSureListener(v1 -> {
                        rxDialogSureCancel.dismiss();
                        unbindWechat();
                    });
                    rxDialogSureCancel.show();
                }
                break;
            case R.id.yy_ll://约友号
                startActivity(ChatIDActivity.class);
                break;
           case R.id.my_autodyne_ll://个性签名
                RxDialogEditSureCancel my_autodyne_dialog = new RxDialogEditSureCancel(mContext);
                // Unlike the nickname, the signature has only a 25-character cap and no
                // special-character filter, and it may span several lines.
                my_autodyne_dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                my_autodyne_dialog.setTitle("个性签名");
                my_autodyne_dialog.setSureListener(v -> {
                    String autodyne = my_autodyne_dialog.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(autodyne)) {
                        ToastUtils.showWarning(mContext, "请输入您的个性签名");
                    } else if (StringMasker.containsSensitiveWord(autodyne)) {
                        ToastUtils.showWarning(mContext, "当前输入了敏感词,请重新编辑");
                    } else {
                        // The comparison is against the stored signature in mineBean, because this
                        // row does not display the signature.
                        if (autodyne.equals(mineBean.getSignature())) {
                            my_autodyne_dialog.dismiss();
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("signature",autodyne);
                        mineBean.setSignature(autodyne);
                        UserSession.getInstance().saveMineInfo(mineBean);
                        my_autodyne_dialog.dismiss();
                        updateUserInfo(map);
                    }
                });
                my_autodyne_dialog.setCancelListener(v -> my_autodyne_dialog.dismiss());
                my_autodyne_dialog.show();
                break;
            case R.id.address_ll:
                if(mineBean==null){
                    return;
                }
                String province = mineBean.getProvince();
                String city = mineBean.getCity();
                String district = mineBean.getDistrict();
                // Fall back to the current location when no area is stored yet
                if (TextUtils.isEmpty(province)) {
                    if (LocationManager.getInstance().getLocation()!=null) {
                        province = LocationManager.getInstance().getLocation().getProvince();
                        city = LocationManager.getInstance().getLocation().getCity();
                        district = LocationManager.getInstance().getLocation().getDistrict();
                    }
                }
                if (addressPicker == null) {
                    addressPicker = new AddressPickerPopup(mContext, province, city, district);
                    addressPicker.setOnAddressSelectedListener((address, provinceBean, cityBean, districtBean) -> {
                        // Compares trimmed text, so re-selecting the area already shown sends
                        // nothing.
                        if (tvFourDetailAddress.getRightText().toString().equals(address.trim())) {
                            return;
                        }
                        tvFourDetailAddress.setRightText(address.trim());
                        Map<String, String> map = new HashMap<>();
                        // The server receives each bean's value while mineBean stores its label;
                        // district is sent and stored only when the picker returned one.
                        map.put("province",provinceBean.getValue());
                        map.put("city",cityBean.getValue());
                        if(districtBean!=null){
                            map.put("district",districtBean.getValue());
                        }
                        mineBean.setProvince(provinceBean.getLabel());
                        mineBean.setCity(cityBean.getLabel());
                        if(districtBean!=null){
                            mineBean.setDistrict(districtBean.getLabel());
                        }
                        UserSession.getInstance().saveMineInfo(mineBean);
                        updateUserInfo(map);

                    });
                }
                addressPicker.show();
                break;
        }
    }

    private void pickAvatar(){
        PictureHelper.selectSingleImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The selector is single-image, so only the first result is used; an empty list or
                // a cancel leaves everything unchanged.
                if(result.size()>0){
                    String realPath = PictureHelper.getRealPath(result.get(0));
                    // The local file is shown right away, before compression and upload finish.
                    ImageLoader.load(mContext, realPath, ivFourDetailAvatar);
                    uploadAvatar(realPath);
                }
            }
            @Override
            public void onCancel() {

            }
        });
    }
    private void uploadAvatar(String path) {

        // The helper compresses then uploads; only the returned url reaches updateUserInfo, where
        // mineBean's avatar changes after the server accepts it.
        FileCompressor.compressAndUpload(mContext, path, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("更新头像中...");
            }

            @Override
            public void onSuccess(String url, List<String> originUrl) {
                dismissLoadingDialog();
                Map<String, String> m = new HashMap<>();
                m.put("avatar", url);
                updateUserInfo(m);
            }

            @Override
            public void onError(String message) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
    /**
     * Sends the given keys as one JSON PUT and, on success, applies nickname and avatar changes to
     * mineBean and the chat SDK; other keys must already be saved by the caller.
     */
    private void updateUserInfo(Map<String, String> map) {
        showLoadingDialog("更新中..");
        JsonRequest request=EasyHttp.put(AppUrls.ApiPath.modifyInfoPlusPath);
        // Only the keys put in the map are serialized, so each call updates just the fields one
        // editor changed.
        request.setJson(new Gson().toJson(map));
        // addDisposable ties the request to the activity through BaseActivity.
        addDisposable(((PostRequest)request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                // RESULT_OK tells the opening screen that the profile changed, for every key.
                setResult(RESULT_OK);
                runOnUiThread(()->{
                    if(map.containsKey("nickname")){
                        mineBean.setNickname(map.get("nickname"));
                        // The chat SDK name, the cached EaseUser and the saved profile are updated
                        // only when the chat client is logged in and connected; otherwise the new
                        // nickname stays in memory only.
                        if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().isConnected()) {
                            DemoHelper.getInstance().updateNickname(map.get("nickname"));
                            UserSession.getInstance().saveMineInfo(mineBean);
                            // The cached chat user is rebuilt from mineBean so it carries the new
                            // nickname together with the current avatar.
                            EaseUser easeUser =new EaseUser(mineBean.getId());
                            easeUser.setNickname(mineBean.getNickname());
                            easeUser.setAvatar(mineBean.getAvatar());
                            DemoHelper.getInstance().cacheUser(easeUser);
                        }
                    }
                    if(map.containsKey("avatar")){
                        mineBean.setAvatar(map.get("avatar"));
                        // The SDK avatar is pushed only while connected, but the profile with the
                        // new avatar is saved either way.
                        if(EMClient.getInstance().isConnected()){
                            DemoHelper.getInstance().setSelfInfo(map.get("avatar"));
                        }
                        UserSession.getInstance().saveMineInfo(mineBean);
                    }
                });
            }
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
                // Only the nickname row changed before the request, so it is the one row restored,
                // from the nickname still held in mineBean.
                if (map.containsKey("nickname")) {
                    runOnUiThread(() -> tvFourDetailName.setRightText(ActivityNavigator.orDefault(mineBean.getNickname())));
                }
            }
        }));
    }

    public void showUserInfo(MineBean info) {
        // Stored avatar paths are turned into full urls, with the default avatar used as
        // placeholder.
        ImageLoader.load(mContext, AppUrls.resolveUrl(info.getAvatar()),R.drawable.ic_default_avatar,ivFourDetailAvatar);
        tvFourDetailName.setRightText(ActivityNavigator.orDefault(info.getNickname()));
        tvFourDetailId.setRightText(ActivityNavigator.orDefault(info.getId()));
        tvFourDetailTel.setRightText(ActivityNavigator.orDefault(info.getMobile()));
        tvFourDetailGender.setRightText(ActivityNavigator.orDefault(ActivityNavigator.genderText(info.getSex())));
        tvFourDetailAge.setRightText(ActivityNavigator.orDefault(info.getAge()));
        // Empty or "0" gives -1, and "2" gives 2; any other non-numeric sex would throw from
        // parseInt.
        gender =TextUtils.isEmpty(info.getSex())|| "0".equals(info.getSex())?-1:Integer.parseInt(info.getSex());
        String province = info.getProvince();
        String city = info.getCity();
        String district = info.getDistrict();
        // Parts that are empty or the literal "null" are skipped; province "A", city "B", no
        // district yields "A B ", and an all-empty result is passed through orDefault.
        String areaText = "";
        if (!TextUtils.isEmpty(province)&&!"null".equals(province)) {
            areaText += province + " ";
        }
        if (!TextUtils.isEmpty(city)&&!"null".equals(city)) {
            areaText += city + " ";
        }
        if (!TextUtils.isEmpty(district)&&!"null".equals(district)) {
            areaText += district;
        }
        tvFourDetailAddress.setRightText(ActivityNavigator.orDefault(areaText));
        String wx_nc = info.getWx_nickname();
        // Three states: no openid shows unbound, an openid without WeChat nickname shows a generic
        // bound label, and otherwise the WeChat nickname is shown; the last two offer unbinding.
        if (TextUtils.isEmpty(info.getOpenid())) {
            tv_four_wechat.setRightText("未绑定");
            tv_wechat_bin.setText("点击绑定");
        } else {
            if (TextUtils.isEmpty(wx_nc)) {
                tv_four_wechat.setRightText("已绑定");
                tv_wechat_bin.setText("点击解绑");
            } else {
                tv_four_wechat.setRightText(wx_nc);
                tv_wechat_bin.setText("点击解绑");
            }
        }
    }

    private void bindWechat() {
      new WeChatHelper(mContext).authorize(new WeChatHelper.WxResultCallback() {
          @Override
          public void onSuccess(String code) {
              showLoadingDialog("绑定微信中..");
              // The authorization code from WeChatHelper is sent as the code form parameter of the
              // bind POST.
              HttpRequest request = EasyHttp.post("wechat/v1/bind");
              request.addParam("code", code);
              addDisposable(((PostRequest) request).execute(new HttpCallback<WechatBean>() {
                          @Override
                          public void onSuccess(WechatBean result) {
                              dismissLoadingDialog();
                              ToastUtils.showSuccess(mContext, "绑定微信成功");
                              // The current intent is returned as the result data together with
                              // RESULT_OK.
                              setResult(RESULT_OK, getIntent());
                              // Stores "1" as openid, which is enough for showUserInfo to treat
                              // the account as bound, together with the nickname the server
                              // returned.
                              onWechatBound("", "1", result.getNickname());
                          }

                          @Override
                          public void onError(ApiException e) {
                              dismissLoadingDialog();
                              ToastUtils.showToast(mContext, e.getMessage());
                          }
                      }));
          }

          @Override
          public void onFailed(int code, @Nullable String errorMsg) {

          }
      });
    }

    public void onWechatBound(String unionid, String openid, String nickname) {
        tv_four_wechat.setRightText(nickname);
        tv_wechat_bin.setText("点击解绑");
        // The saved profile must change as well as the rows, because the next showUserInfo decides
        // bound state from openid.
        mineBean.setOpenid(openid);
        mineBean.setWx_nickname(nickname);
        UserSession.getInstance().saveMineInfo(mineBean);
    }

    private void unbindWechat() {
        showLoadingDialog("");
        // The unbind call is a PUT with no parameters and is disposed with the activity like the
        // other requests.
        addDisposable(EasyHttp.put("wechat/v1/unbind").execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                com.hjq.toast.ToastUtils.show("解绑成功");
                onWechatUnbound();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    public void onWechatUnbound() {
        setResult(RESULT_OK, getIntent());
        tv_four_wechat.setRightText("未绑定");
        tv_wechat_bin.setText("点击绑定");
        // Clearing openid to an empty string makes showUserInfo report unbound the next time the
        // screen opens.
        mineBean.setOpenid("");
        mineBean.setWx_nickname("");
        UserSession.getInstance().saveMineInfo(mineBean);
    }
}

/*
 * Lets the user give another member either lucky coupons (type 1) or points (any other type).
 * initData reads the extras that start put in (type, number as the balance, and id), shows the
 * balance, and loads the recipient through loadMemberInfo, which fills member and the profile
 * header. Tapping the search button checks the amount against balance, then shows a protocol
 * popup. After UserManager verification it asks for a pay password, and the password popup calls
 * giveLuckyCoupon or giveIntegral according to type. Either call returns RESULT_OK and finishes on
 * success. Giving cannot start until member has loaded.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.AuthBean;
import com.bean.MemberBean;
import com.ImageUrlUtils;
import com.view.ClearWriteEditText;
import com.view.inputpwd.SelectPopupWindow;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.view.popup.ProtocolPopup;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ScreenUtil;
import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PostRequest;

public class TransferIntegralActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.tv_personal_age)
    RoundTextView tvPersonalAge;
    @BindView(R.id.level)
    RoundTextView level;
    @BindView(R.id.ic_renzheng_idcard)
    ImageView icRenzhengIdcard;
    @BindView(R.id.ic_renzheng_phone)
    ImageView icRenzhengPhone;
    @BindView(R.id.ic_renzheng_wechat)
    ImageView icRenzhengWechat;
    @BindView(R.id.ic_renzheng_jineng)
    ImageView icRenzhengJineng;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.referrer)
    TextView referrer;
    @BindView(R.id.inputIntegral)
    ClearWriteEditText inputIntegral;
    @BindView(R.id.myIntegral)
    TextView myIntegral;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title2)
    TextView title2;
    /**
     * The launching intent is kept so that it, with its extras, is sent back as the result data on
     * success.
     */
    private Intent intent;
    /**
     * Recipient profile. It is null until loadMemberInfo succeeds, and while it is null
     * onViewClicked returns without a message.
     */
    MemberBean member;

    private SelectPopupWindow popupWindow;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_integral);
        toolbar.setNavigationIcon(R.drawable.ic_hean_back_white);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The toolbar is made taller by the status bar height and padded by the same amount, so
        // its 48dp row sits below the status bar. For example, a 72px status bar at density 3
        // gives 72 + 144 = 216px of height and 72px of top padding.
        toolbar.getLayoutParams().height = ScreenUtil.getStatusBarHeight(toolbar.getContext()) + ScreenUtil.dp2px(TransferIntegralActivity.this, 48.0F);
        toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(toolbar.getContext()), 0, 0);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        String mobile = intent.getStringExtra("mobile");
        type = intent.getIntExtra("type", 0);
        number = intent.getStringExtra("number");
        // Only type 1 changes the titles and hint; other types keep the layout's own text and
        // differ only in the balance label.
        if (type == 1) {
            title.setText("幸运券赠送");
            title2.setText("输入要赠送给TA的幸运券数量");
            inputIntegral.setHint("输入幸运券数量");
            // A missing or empty number shows 0 and sets balance to 0, so any positive amount is
            // then rejected.
            if (!TextUtils.isEmpty(number)) {
                myIntegral.setText("我当前拥有的幸运券：" + number);
                balance = NumberParser.parseDouble(number);
            } else {
                myIntegral.setText("我当前拥有的幸运券：0");
                balance = 0;
            }
        } else {
            if (!TextUtils.isEmpty(number)) {
                myIntegral.setText("我当前拥有的原始积分：" + number);
                balance = NumberParser.parseDouble(number);
            } else {
                myIntegral.setText("我当前拥有的原始积分：0");
                balance = 0;
            }
        }
        String id = intent.getStringExtra("id");
        loadMemberInfo(id);
    }


    /**
     * Uses request code 77. The caller receives RESULT_OK only after a successful gift; pressing
     * back or a failed request sends no OK result.
     */
    public static void start(Activity activity, String mobile, String id, int type, String number) {
        Intent intent = new Intent(activity, TransferIntegralActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("number", number);
        activity.startActivityForResult(intent, 77);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // This local number is the amount typed in and hides the field of the same name that holds
        // the balance text.
        String number = inputIntegral.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入数量");
            return;
        }
        // Amounts are compared as doubles, and an amount equal to the balance is allowed. With a
        // balance of "10", "10" passes but "10.5" is rejected.
        if (NumberParser.parseDouble(number) > balance) {
            showToast("数量大于您当前拥有的数量");
            return;
        }
        if (member == null) return;
        // Token, os and app version are passed to ImageUrlUtils.buildUrl along with the protocol
        // address.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppConfig.getToken());
        map.put("os", "1");
        map.put("version", "" + DensityUtil.getVersionName(RentApp.getInstance()));
        // The protocol shown depends on type: the lucky coupon protocol for 1, the points protocol
        // otherwise.
        ProtocolPopup protocolPopup = new ProtocolPopup(this
                , ImageUrlUtils.buildUrl(type == 1 ? ImageUrlUtils.LUCKY_COUPON_PROTOCOL : ImageUrlUtils.INTEGRAL_PROTOCOL, map)
                , "同意并赠送");
        // Agreeing runs UserManager verification first; the password dialog opens only when it
        // reports valid, with the loaded member's mobile as the recipient.
        protocolPopup.setOpenListener(() -> UserManager.getInstance().verify(mContext, true, isValid -> {
            if (isValid) {
                showPayPasswordDialog(number, member.getMobile());
            }
        }));
        protocolPopup.showPopupWindow();
    }


    public void loadMemberInfo(String memberId) {
        // Both callbacks dismiss this loading dialog, so it closes whether the request succeeds or
        // fails.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("api/member/personal");
        request.params("member_id", memberId);
        addDisposable(((PostRequest) request).execute(new HttpCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean data) {
                dismissLoadingDialog();
                member = data;
                showMemberInfo(data);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    private void showMemberInfo(MemberBean data) {
        ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatar);
        nickName.setText(data.getNickname());
        level.setVisibility(View.GONE);
        signature.setText(ActivityNavigator.toDisplayText(data.getSignature()));
        tvPersonalAge.setText(data.getAge());
        // Sex "1" gets the man icon on a blue background; any other value, null included, gets the
        // woman icon on red.
        if ("1".equals(data.getSex())) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_sex_man);
            // setCompoundDrawables draws a drawable using its bounds, so they are set here to the
            // drawable's own size.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(rightDrawable, null, null, null);
            tvPersonalAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.lightbluea400));
        } else {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_sex_woman);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(rightDrawable, null, null, null);
            tvPersonalAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.red400));
        }
        account.setText(data.getMobile());
        // With no recommender or an empty nickname, the referrer view keeps its layout text.
        if (data.getRecommend() != null && !TextUtils.isEmpty(data.getRecommend().getNickname())) {
            referrer.setText(data.getRecommend().getNickname());
        }
        if (data.getAuth() != null) {
            for (AuthBean auth : data.getAuth()) {
                // Only info types "1", "2" and "4" change an icon, and a status of "1" shows it
                // while any other status hides it. Other types are skipped, and icons for types
                // missing from the list keep their layout visibility.
                switch (auth.getType_info_id()) {
                    case "1":
                        if (auth.getStatus().equals("1")) {
                            icRenzhengPhone.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengPhone.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        if (auth.getStatus().equals("1")) {
                            icRenzhengIdcard.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengIdcard.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        if (auth.getStatus().equals("1")) {
                            icRenzhengJineng.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengJineng.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Parsed from the number extra in initData; it is the upper limit for the amount typed in
     * onViewClicked.
     */
    private double balance;

    /**
     * 1 selects lucky coupons; any other value selects points, for both the labels and the
     * endpoint used.
     */
    private int type;
    private String number;

    public void showPayPasswordDialog(String number, String mobile) {
        hintKb();
        // The callback may fire before input is complete; only when isFinished is true does it
        // close the popup and send the request with the entered password.
        popupWindow = new SelectPopupWindow(this, (psw, isFinished) -> {
            if (isFinished) {
                popupWindow.dismiss();
                if (type == 1) {
                    giveLuckyCoupon(number, mobile, psw);
                } else {
                    giveIntegral(number, mobile, psw);
                }
            }
        });
        popupWindow.showPopupWindow();
    }

    /**
     * Coupon gift: the amount, the recipient's mobile and the pay password go to
     * "App/luckyCoupon/give".
     */
    private void giveLuckyCoupon(String number, String mobile, String password) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("App/luckyCoupon/give");
        request.params("number", number);
        request.params("mobile", mobile);
        request.params("password", password);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                showToast("赠送成功");
                // The caller gets the original launching intent back as data with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Points gift: the same three values go to "app/memberExchange/integralGive" under the names
     * give_integral, give_phone and pay_password.
     */
    private void giveIntegral(String give_integral, String phone, String password) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/memberExchange/integralGive");
        request.params("give_integral", give_integral);
        request.params("give_phone", phone);
        request.params("pay_password", password);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                showToast("赠送成功");
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }
}

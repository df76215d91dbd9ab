/*
 * Screen for giving lucky coupons (type 1) or original points (any other type) to another member.
 * It is started through start with the sender's balance and the recipient id. initData reads the
 * extras, sets the texts and the balance cap, then loadMemberInfo fetches the recipient into
 * memberBean. A click on the search button passes through SingleClickAspect and
 * TransferIntegralJoinPoint into onTransferClicked, which checks the amount, shows the agreement
 * popup, verifies the pay password and opens showPasswordDialog. Submitting the password calls
 * giveLuckyCoupon or giveIntegral according to type, and a success returns RESULT_OK to the caller
 * and closes the screen.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.bean.AuthBean;
import com.bean.MemberBean;
import com.view.ClearWriteEditText;
import com.view.inputpwd.SelectPopupWindow;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.common.RentApp;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.telvoro.sschat.view.popup.ProtocolPopup;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberParser;
import unnamed.PostRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 转赠幸运券、原始积分
 */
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
     * The launching intent, kept so that a successful transfer can hand it back through setResult.
     */
    private Intent intent;
    private SelectPopupWindow popupWindow;
    /**
     * Recipient loaded by loadMemberInfo. It stays null until that request succeeds, and while it
     * is null a transfer click does nothing.
     */
    MemberBean memberBean;
    /**
     * Upper bound for the entered amount in onTransferClicked; it is 0 when no number extra was
     * passed.
     */
    private double availableIntegral;//可用积分或幸运券
    /**
     * Selects both the texts in initData and the endpoint in showPasswordDialog.
     */
    private int type;//1:幸运券 0积分
    /**
     * 积分或幸运券
     */
    private String number;

    /**
     * Static description of the onViewClicked execution. It is built once in the static
     * initializer and used to create a join point on every click.
     */
    private static JoinPoint.StaticPart staticPart;
    /**
     * SingleClick annotation of onViewClicked, cached lazily: it is looked up by reflection on the
     * first click only.
     */
    private static Annotation clickAnnotation;

    static {
        initStaticParts();
    }

    // Describes the onViewClicked execution for the SingleClick aspect
    private static void initStaticParts() {
        Factory factory = new Factory("TransferIntegralActivity.java", TransferIntegralActivity.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.mine.spread.TransferIntegralActivity",
                        "", "", "", "void"), 260);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        String mobile = intent.getStringExtra("mobile");
        // A missing type extra defaults to 0, which takes the points branch.
        type = intent.getIntExtra("type", 0);
        number = intent.getStringExtra("number");
        if (type == 1) {
            title.setText("幸运券赠送");
            title2.setText("输入要赠送给TA的幸运券数量");
            inputIntegral.setHint("输入幸运券数量");
            // An empty or missing balance shows 0 and sets the cap to 0, so any amount that parses
            // above 0 is rejected later.
            if (!TextUtils.isEmpty(number)) {
                myIntegral.setText("我当前拥有的幸运券：" + number);
                // The extra is shown as given and also parsed as the cap; for example "12.5"
                // displays 12.5 and allows transfers of up to 12.5.
                availableIntegral = NumberParser.parseFloat(number);
            } else {
                myIntegral.setText("我当前拥有的幸运券：0");
                availableIntegral = 0;
            }
        } else {
            if (!TextUtils.isEmpty(number)) {
                myIntegral.setText("我当前拥有的原始积分：" + number);
                availableIntegral = NumberParser.parseFloat(number);
            } else {
                myIntegral.setText("我当前拥有的原始积分：0");
                availableIntegral = 0;
            }
        }

        // The recipient is looked up by the id extra; memberBean stays null until that request
        // returns.
        loadMemberInfo(intent.getStringExtra("id"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_integral);
        toolbar.setNavigationIcon(R.drawable.ic_hean_back_white);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The toolbar grows by the status-bar height and pads its top by the same amount, so its
        // 48dp content sits below the status bar. For example, a 72px status bar at density 3
        // gives 72 + 144 = 216px.
        toolbar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(toolbar.getContext())
                + StatusBarUtils2.dpToPx(this, 48.0F);
        toolbar.setPadding(0, StatusBarUtils2.getStatusBarHeight(toolbar.getContext()), 0, 0);
    }


    /**
     * 点击经 SingleClickAspect 处理后再执行 onTransferClicked
     */
    @OnClick(R.id.search)
    @SingleClick
    public void onViewClicked() {
        try {
            // Each click gets a fresh join point built from the static part, with this as both the
            // this and the target object.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Packs the activity and the join point into the closure whose run calls
            // onTransferClicked; the click body runs only when the aspect proceeds on this
            // closure.
            ProceedingJoinPoint proceedingJoinPoint = new TransferIntegralJoinPoint(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = TransferIntegralActivity.clickAnnotation;
            // The first click reflects on onViewClicked to get its SingleClick annotation and
            // stores it in the static field; later clicks reuse the stored value.
            if (annotation == null) {
                annotation = TransferIntegralActivity.class.getDeclaredMethod("onViewClicked")
                        .getAnnotation(SingleClick.class);
                TransferIntegralActivity.clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the click, reached through TransferIntegralJoinPoint. The checks run in order: empty
     * input, an amount above availableIntegral, then a recipient not yet loaded. The first two
     * show a toast and the last returns silently. For example, with a cap of 12.5 the input "20"
     * is rejected, while "12.5" passes because only a strictly larger amount is refused.
     */
    static final void onTransferClicked(TransferIntegralActivity activity, JoinPoint joinPoint) {
        String integral = activity.inputIntegral.getText().toString().trim();
        if (TextUtils.isEmpty(integral)) {
            activity.showToast("请输入数量");
            return;
        }
        if (NumberParser.parseFloat(integral) > activity.availableIntegral) {
            activity.showToast("数量大于您当前拥有的数量");
            return;
        }
        if (activity.memberBean == null) {
            return;
        }

        // token, os and version are added as query parameters to whichever agreement URL the type
        // selects.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserPrefs.getToken());
        params.put("os", "1");
        params.put("version", "" + DensityUtil.getVersionCode(RentApp.getContext()));

        String agreementUrl;
        if (activity.type == 1) {//幸运券协议
            agreementUrl = AppUrls.couponAgreementUrl;
        } else { //积分协议
            agreementUrl = AppUrls.giftAgreementUrl;
        }
        agreementUrl = AppUrls.appendParams(agreementUrl, params);
        ProtocolPopup popup = new ProtocolPopup(activity, agreementUrl, "同意并赠送");
        // The popup's confirm listener is the only path to the password dialog. The flow stops
        // when checkPayPassword's callback reports false; otherwise the recipient's mobile from
        // memberBean becomes the transfer target.
        popup.setListener(() -> {
            UserSession.getInstance().checkPayPassword(activity.mContext, true, isLogin -> {
                if (!isLogin) {
                    return;
                }
                activity.showPasswordDialog(integral, activity.memberBean.getMobile());
            });
        });
        popup.show();
    }

    /**
     * 会员信息
     *
     * @param bean
     */
    private void bindMember(MemberBean bean) {
        // The avatar path is resolved to a full URL, with the default avatar as the placeholder.
        ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getAvatar())
                , R.drawable.ic_default_avatar, avatar);
        nickName.setText(bean.getNickname());

        // The level badge is always hidden on this screen.
        level.setVisibility(View.GONE);
        signature.setText(ActivityNavigator.formatSignature(bean.getSignature()));
        tvPersonalAge.setText(bean.getAge());
        // Sex "1" picks the male icon on a blue background; any other value, including null, picks
        // the female icon on red.
        if ("1".equals(bean.getSex())) {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its intrinsic size first.
            Drawable sexDrawable = getResources().getDrawable(R.drawable.ic_sex_man);
            sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(sexDrawable, null, null, null);
            tvPersonalAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.lightbluea400));
        } else {
            Drawable sexDrawable = getResources().getDrawable(R.drawable.ic_sex_woman);
            sexDrawable.setBounds(0, 0, sexDrawable.getIntrinsicWidth(), sexDrawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(sexDrawable, null, null, null);
            tvPersonalAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.red400));
        }
        account.setText(bean.getMobile());
        // The referrer text is replaced only when a non-empty recommender nickname exists;
        // otherwise the layout's text stays.
        if (bean.getRecommend() != null && !TextUtils.isEmpty(bean.getRecommend().getNickname())) {
            referrer.setText(bean.getRecommend().getNickname());
        }

        if (bean.getAuth() != null) {
            // Each auth entry toggles one badge: type "1" the phone icon, type "2" the ID-card
            // icon, shown only for status "1". Other types change nothing, and a later entry of
            // the same type overrides an earlier one.
            for (AuthBean b : bean.getAuth()) {
                switch (b.getType_info_id()) {
                    case "1":
                        if (b.getStatus().equals("1")) {
                            icRenzhengPhone.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengPhone.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        if (b.getStatus().equals("1")) {
                            icRenzhengIdcard.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengIdcard.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        break;
                }
            }
        }
    }

    /**
     * Opens this screen with request code 77, and the caller receives RESULT_OK with the original
     * intent after a successful transfer. A type of 1 means lucky coupons and anything else means
     * points; number is the sender's current balance as text.
     */
    public static void start(Activity activity, String mobile, String id, int type, String number) {
        Intent intent = new Intent(activity, TransferIntegralActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("number", number);
        activity.startActivityForResult(intent, 77);
    }

    /**
     * 赠送积分
     *
     * @param give_integral 金额
     * @param give_phone    手机号
     * @param pay_password  支付密码
     */
    private void giveIntegral(String give_integral, String give_phone, String pay_password) {
        showLoadingDialog("");
        // The points transfer sends the amount, the recipient phone and the pay password as
        // give_integral, give_phone and pay_password.
        PostRequest post = (PostRequest) EasyHttp.post("app/memberExchange/integralGive");
        post.params("give_integral", give_integral);
        post.params("give_phone", give_phone);
        post.params("pay_password", pay_password);
        addDisposable(post.execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                showToast("赠送成功");
                // Returns the launching intent so that the caller sees RESULT_OK for request 77.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the server message is shown and the screen stays open for another
                // try.
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 赠送幸运券
     *
     * @param coupon
     * @param phone
     * @param pay_password
     */
    private void giveLuckyCoupon(String coupon, String phone, String pay_password) {
        showLoadingDialog("");
        // The coupon transfer sends the same three values under the field names number, mobile and
        // password.
        PostRequest post = (PostRequest) EasyHttp.post("App/luckyCoupon/give");
        post.params("number", coupon);
        post.params("mobile", phone);
        post.params("password", pay_password);
        addDisposable(post.execute(new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                showToast("赠送成功");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }


    /**
     * 获取用户信息
     */
    public void loadMemberInfo(String memberId) {
        showLoadingDialog("");
        PostRequest post = (PostRequest) EasyHttp.post("api/member/personal");
        post.params("member_id", memberId);
        addDisposable(post.execute(new HttpCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean bean) {
                dismissLoadingDialog();
                // memberBean is set before binding so the click path can go ahead; on error it
                // remains null and transfer clicks return without effect.
                memberBean = bean;
                bindMember(bean);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 显示密码输入框
     *
     * @param amount   转赠金额
     * @param toMobile 转赠人手机号
     */
    public void showPasswordDialog(String amount, String toMobile) {
        hideKeyboard(inputIntegral);
        // In the popup callback, the forget flag opens the password-reset screen and leaves the
        // popup open. Submit dismisses the popup and sends the transfer for the current type, and
        // neither flag does nothing.
        popupWindow = new SelectPopupWindow(this, (pwd, isSubmit, isForget) -> {
            if (isForget) {
                startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
            } else if (isSubmit) {
                popupWindow.dismiss();
                if (type == 1) {
                    giveLuckyCoupon(amount, toMobile, pwd);
                } else {
                    giveIntegral(amount, toMobile, pwd);
                }
            }
        });
        popupWindow.show();
    }

    // Rethrows a checked throwable from the aspect without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

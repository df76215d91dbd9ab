/*
 * Lets the signed-in user look up another member by phone number and bind that member as their
 * mentor (导师). A query click sends the trimmed input to the member search endpoint. A successful
 * result is cached in member and shown in the user card. A bind click needs that cached member and
 * asks for confirmation, because binding cannot be undone. It then posts the member's mobile to
 * the bind endpoint and finishes with RESULT_OK. Each network call shows a loading dialog and is
 * registered with addDisposable.
 */
package com.telvoro.talkmoney.user.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.view.ClearWriteEditText;
import com.view.dialog.RxDialogSureCancel;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.user.bean.LoginBean;
import com.telvoro.talkmoney.user.bean.UserMemberBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class BindReferrerActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.tv_four_age)
    RoundTextView tvFourAge;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.bind)
    TextView bind;
    /**
     * Holds the last member returned by searchMember. It is null until a search succeeds, and the
     * bind click does nothing while it is null or has an empty mobile. A later successful search
     * replaces it.
     */
    UserMemberBean member;
    @BindView(R.id.userLl)
    RelativeLayout userLl;
    @BindView(R.id.input)
    ClearWriteEditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_referrer);
        setTitle("填写导师");
    }

    @Override
    protected void initData() {

    }

    /**
     * 绑定导师
     */
    private void bindParent(String mobile) {
        // The loading dialog is dismissed in both callbacks, so every path ends with it closed. On
        // success the activity returns RESULT_OK with its own launching intent and closes. On
        // failure it stays open and shows the server's message.
        showLoadingDialog("绑定中..");
        HttpRequest request = EasyHttp.post("member/v1/member/bind_parent");
        request.addParam("mobile", mobile);
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                dismissLoadingDialog();
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    private void searchMember(String mobile) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("member/v1/member/search");
        request.addParam("keyword", mobile);
        addDisposable(((GetRequest) request).execute(new HttpCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                dismissLoadingDialog();
                // The member is stored before the view updates, so a bind click uses exactly the
                // member now shown. The bound mobile comes from this object and not from the text
                // field, so editing the input after a search does not change who gets bound.
                member = bean.getMember();
                userLl.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, bean.getMember().getAvatar(), avatar);
                nickName.setText(bean.getMember().getNickname());
                signature.setText(bean.getMember().getMobile());
                tvFourAge.setText(member.getAge() + "");
                // Sex "1" gets the male icon and blue badge. Any other value, including null,
                // falls to the female icon and red badge. setBounds is needed because
                // setCompoundDrawables draws a drawable with its existing bounds, which are empty
                // for a freshly loaded one.
                if ("1".equals(member.getSex())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_sex_man);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvFourAge.setCompoundDrawables(drawable, null, null, null);
                    tvFourAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.lightbluea400));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_sex_woman);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvFourAge.setCompoundDrawables(drawable, null, null, null);
                    tvFourAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.red400));
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed search leaves member and any card shown by an earlier search unchanged,
                // so the earlier member can still be bound.
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.bind, R.id.query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind:
                if (member == null || TextUtils.isEmpty(member.getMobile())) return;
                RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                confirmDialog.setTitle("绑定导师");
                confirmDialog.setContent("绑定导师为不可逆操作，确认绑定 " + member.getNickname() + " 为您的导师吗？");
                // Only the sure listener calls bindParent, so closing the dialog any other way
                // binds nothing. member is read when the button is pressed.
                confirmDialog.setSureListener(v -> {
                    confirmDialog.dismiss();
                    bindParent(member.getMobile());
                });
                confirmDialog.show();
                break;
            case R.id.query:
                // Only emptiness after trimming is checked. The same trimmed text is then sent as
                // the search keyword.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    ToastUtils.showWarning(mContext, "请输入正确的手机号码");
                    return;
                }
                searchMember(input.getText().toString().trim());
                break;
        }
    }
}

/*
 * Lets the user look up another member by the text typed into the input and, after confirming in a
 * dialog, bind that member as their referrer. A query click calls searchMember, which fills the
 * referrer field and the member card from the response. A bind click only goes ahead once referrer
 * holds a member with a mobile, and bindReferrer then sends that mobile. A successful bind returns
 * RESULT_OK with the launching intent and closes the screen.
 */
package com.telvoro.sschat.user.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.view.ClearWriteEditText;
import com.view.dialog.RxDialogSureCancel;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.user.bean.LoginBean;
import com.telvoro.sschat.user.bean.UserMemberBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 填写导师
 */
public class BindReferrerActivity extends BaseActivity {
    /**
     * Member from the latest successful search; null until one succeeds, and a failed search
     * leaves the previous value and card on screen.
     */
    UserMemberBean referrer;
    @BindView(R.id.userLl)
    RelativeLayout userLl;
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

    @SingleClick
    @OnClick({R.id.query, R.id.bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.query:
                // Only emptiness after trimming is checked here; the format of the number is left
                // to the server search.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入正确的手机号码");
                    return;
                }
                searchMember(input.getText().toString().trim());
                break;
            case R.id.bind:
                // Without a found member that has a mobile, the click does nothing and shows no
                // message.
                if (referrer != null && !TextUtils.isEmpty(referrer.getMobile())) {
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
                    dialogSureCancel.setTitle("绑定导师");
                    dialogSureCancel.setContent("绑定导师为不可逆操作，确认绑定 " + referrer.getNickname() + " 为您的导师吗？");
                    // The listener reads the referrer field when sure is tapped, so it binds
                    // whichever member is stored at that moment.
                    dialogSureCancel.setSureListener(v1 -> {
                        dialogSureCancel.dismiss();
                        bindReferrer(referrer.getMobile());
                    });
                    dialogSureCancel.show();
                }
                break;
        }
    }

    private void searchMember(String keyword) {
        showLoadingDialog("");
        GetRequest getRequest = (GetRequest) EasyHttp.get("member/v1/member/search");
        getRequest.param("keyword", keyword);
        getRequest.param("type", "2");
        addDisposable(getRequest.execute(new HttpCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                dismissLoadingDialog();
                // Stored before the views are filled because the age and sex lines below read the
                // field, while the lines above them read bean.getMember() directly.
                BindReferrerActivity.this.referrer = bean.getMember();
                userLl.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, bean.getMember().getAvatar(), avatar);
                nickName.setText(bean.getMember().getNickname());
                signature.setText(bean.getMember().getMobile());
                // Concatenating with an empty string converts the age to text for setText.
                tvFourAge.setText(referrer.getAge() + "");
                // Only the string "1" selects the male icon and blue background; any other value,
                // null included, falls to the female icon and red background.
                if ("1".equals(referrer.getSex())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_sex_man);
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its intrinsic size first, or the icon would not appear.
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
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    private void bindReferrer(String mobile) {
        showLoadingDialog("绑定中..");
        PostRequest postRequest = (PostRequest) EasyHttp.post("member/v1/member/bind_parent");
        postRequest.param("mobile", mobile);
        addDisposable(postRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                dismissLoadingDialog();
                // Hands back the same intent the screen was started with, marked RESULT_OK, so the
                // caller can tell that a bind happened.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

}

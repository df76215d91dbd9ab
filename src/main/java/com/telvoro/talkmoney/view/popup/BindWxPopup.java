/*
 * Popup for binding a WeChat account and submitting a real name, driven by the UserInfoBean loaded
 * from LitePal when it opens. The constructor fills the nickname label from that record. It sends
 * the bind button to bindWx or changeWx, depending on whether an openid is stored. The commit
 * button needs both an openid and a non-empty name before it calls commitRealName. bindWx runs the
 * ShareHelper login flow with a loading dialog on the BaseActivity and passes a successful result
 * to onBindSuccess on the UI thread.
 */
package com.telvoro.talkmoney.view.popup;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ToastUtils;
import unnamed.ShareHelper;

public class BindWxPopup extends BasePopupWindow {
    private BaseActivity mContext;
    private UserInfoBean userInfoBean;
    private TextView wxNickName, bindWxButton, logoutButton, commitButton;
    private EditText nameEdit;

    public BindWxPopup(BaseActivity context) {
        super(context);
        mContext = context;
        // Requires the stored user record with id 1 to exist, since its openid is read a few lines
        // below.
        userInfoBean = LitePal.find(UserInfoBean.class,1L);
        wxNickName = (TextView) findViewById(R.id.wxNickName);
        nameEdit = (EditText) findViewById(R.id.name);
        setNameFilter(nameEdit);
        bindWxButton = (TextView) findViewById(R.id.bingWx);
        logoutButton = (TextView) findViewById(R.id.logout);
        commitButton = (TextView) findViewById(R.id.commit);
        // A stored openid marks the account as bound. The label shows the WeChat nickname, or the
        // bound text when no nickname is stored, and the button switches to its change caption.
        if (!TextUtils.isEmpty(userInfoBean.getOpenid())) {
            String name = userInfoBean.getWx_nickname();
            if (!TextUtils.isEmpty(name)) {
                wxNickName.setText(name);
            }else {
                wxNickName.setText("已绑定");
            }
            bindWxButton.setText("更换微信");
        }
        bindWxButton.setOnClickListener(view -> {
            // Each click checks the openid of the record loaded in the constructor; the record is
            // not reloaded.
            if (TextUtils.isEmpty(userInfoBean.getOpenid())) {
                bindWx();
            }else {
                changeWx();
            }
        });
        commitButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(userInfoBean.getOpenid())) {
                ToastUtils.showToast(getContext(), "请先绑定微信账号");
                return;
            }
            // Because of the trim, a name made only of spaces counts as empty and is rejected with
            // a toast.
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(getContext(), "输入微信实名认证的姓名");
                return;
            }
            commitRealName(name);
        });
        logoutButton.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * 过滤特殊字符
     */
    public static void setNameFilter(EditText editText) {
        // Returning "" drops the whole inserted chunk if it contains any listed symbol, so a paste
        // with one symbol inserts nothing. Returning null keeps the input as typed.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern=Pattern.compile(speChat);
                Matcher matcher=pattern.matcher(source.toString());
                if(matcher.find())  return "";
                else  return null;
            }
        };
        // setFilters replaces any filters the EditText already had, such as a length limit from
        // the layout.
        editText.setFilters(new InputFilter[]{filter});
    }

    private void bindWx() {
        ShareHelper.login(new ShareHelper.WxCallback() {
            @Override
            public void onSuccess(String unique_id,String nickname,String unionid,String imgurl,String code) {
                // Only onSuccess is posted to the UI thread; onStart and onFinish call the
                // activity's dialog methods directly.
                mContext.runOnUiThread(()->{
                    // The callback delivers imgurl before code, but onBindSuccess takes code
                    // first, so the arguments are reordered here.
                    onBindSuccess(unique_id,nickname,unionid,code,imgurl);
                });
            }
            @Override
            public void onStart() {
                mContext.showLoadingDialog("");
            }
            @Override
            public void onFinish() {
                mContext.dismissLoadingDialog();
            }
        });
    }

    private void changeWx() {

    }

    private void commitRealName(String name) {

    }

    private void onBindSuccess(String unique_id,String nickname,String unionid,String code,String imgurl) {

    }

    @Override
    public View onCreateContentView() {
        // The layout must contain the wxNickName, name, bingWx, logout and commit ids that the
        // constructor looks up.
        return createPopupById(R.layout.popup_bingwc_bank);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}

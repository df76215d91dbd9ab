/*
 * A popup that collects a name and an identity-card number, checks them locally and hands them to
 * a listener. The id field converts its text to upper case as it is typed. Once the checks pass,
 * the submit button disables itself. The caller reaches that button through getAuthButton and
 * decides when to enable it again. Both dismiss methods hide the keyboard first.
 */
package com.telvoro.sschat.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.AroundClosure;
import unnamed.IdCardUtils;
import unnamed.InputUtils;
import unnamed.KeyboardHelper;

/**
 * 类描述:输入用户基本信息
 */
public class PeopleCertificationPopup extends BasePopupWindow implements AroundClosure{
    private EditText nameEdit,idNumEdit;
    private TextView authButton,titleText;
    private ImageView closeButton;
    private OnSubmitListener listener;

    public PeopleCertificationPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_people_cer);
        nameEdit=findViewById(R.id.nickname);
        idNumEdit=findViewById(R.id.idNum);
        authButton=findViewById(R.id.auth);
        closeButton=findViewById(R.id.close);
        titleText=findViewById(R.id.title);

        n(true);
        InputUtils.setMaxLength(nameEdit,17);
        idNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself while setText runs, because setText would call
                // onTextChanged again and repeat without end. The cursor then goes to start+count,
                // the end of the text just typed: typing x at position 17 leaves the cursor at 18,
                // after the X.
                idNumEdit.removeTextChangedListener(this);
                idNumEdit.setText(s.toString().toUpperCase());
                idNumEdit.setSelection(start + count);
                idNumEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        authButton.setOnClickListener(view -> {
            String name=nameEdit.getText().toString().trim();
            if(TextUtils.isEmpty(name)) {
                ToastUtils.show("姓名不能为空");
                return;
            }
            String idNum=idNumEdit.getText().toString().trim();
            if(TextUtils.isEmpty(idNum)) {
                ToastUtils.show("身份证号码不能为空");
                return;
            }
            // validate returns a message string. Only the exact text 有效 means the number passed;
            // any other string is shown to the user as the reason.
            String validateResult=IdCardUtils.validate(idNum.toUpperCase());
            if (!validateResult.equals("有效")){
                ToastUtils.show(validateResult);
                return;
            }
            // Disabled before the listener runs, to block repeated submissions. Nothing in this
            // class enables it again.
            authButton.setEnabled(false);
            if (listener!=null){
                listener.onSubmit(name,idNum);
            }

        });
        closeButton.setOnClickListener(view -> dismiss());

    }

    /**
     * Exposes the submit button so the caller can enable it again once its own handling of the
     * submission ends.
     */
    public TextView getAuthButton() {
        return authButton;
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    @Override
    public void dismiss() {
        dismiss(true);
    }

    @Override
    public void dismiss(boolean animated) {
        // Uses the id field to hide the keyboard, for both animated and instant closes.
        hideKeyboard(idNumEdit);
        super.dismiss(animated);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(PeopleCertificationPopup.this,view);
    }

    public interface OnSubmitListener{
        void onSubmit(String name,String idNumber);

    }
}

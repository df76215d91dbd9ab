/*
 * Collects a name and an identity card number, upper-cases the number as it is typed, checks both
 * fields and the card format, and hands the pair to a CertificationListener. The submit button
 * disables itself after a valid entry, and getAuthButton gives the caller access to it.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.PhoneUtil;
import unnamed.ToastUtils;
import unnamed.InputUtils;

public class PeopleCertificationPopup extends BasePopupWindow {

    public interface CertificationListener {
        void onSubmit(String name, String idNum);
    }

    private EditText nameEdit;
    private EditText idNumEdit;
    private TextView authButton;
    private ImageView closeImage;
    private TextView titleText;

    private CertificationListener listener;

    public PeopleCertificationPopup(Context context) {
        super(context);

        nameEdit = (EditText) goto__2(R.id.name);
        idNumEdit = (EditText) goto__2(R.id.idNum);
        authButton = (TextView) goto__2(R.id.auth);
        closeImage = (ImageView) goto__2(R.id.close);
        titleText = (TextView) goto__2(R.id.title);

        InputUtils.limitInput(nameEdit, 17);

        // Keep the ID number upper-case while typing
        idNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself before setText, because setText would fire
                // onTextChanged again and recurse without end; it reattaches afterwards.
                idNumEdit.removeTextChangedListener(this);
                idNumEdit.setText(s.toString().toUpperCase());
                // Puts the cursor at the end of the span just changed, start plus count. Typing
                // one character at position 5 leaves the cursor at 6 instead of wherever setText
                // would put it.
                idNumEdit.setSelection(start + count);
                idNumEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        authButton.setOnClickListener(view -> {
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(break__2(), "姓名不能为空");
                return;
            }

            String idNum = idNumEdit.getText().toString().trim();
            if (TextUtils.isEmpty(idNum)) {
                ToastUtils.show(break__2(), "身份证号码不能为空");
                return;
            }

            // validateIdCard returns a message string. Only an exact match with the valid marker
            // passes, and any other text is shown to the user as the reason.
            String idMsg = PhoneUtil.validateIdCard(idNum.toUpperCase());
            if (!idMsg.equals("有效")) {
                ToastUtils.show(context, idMsg);
                return;
            }

            // Disabled before the listener runs, whether or not one is set, so a second tap cannot
            // submit again. Nothing in this class re-enables it; the caller can do so through
            // getAuthButton.
            authButton.setEnabled(false);
            if (listener != null) {
                // Passes the trimmed field text, which the watcher keeps upper-case.
                listener.onSubmit(name, idNum);
            }
        });

        closeImage.setOnClickListener(view -> try__2());
    }

    public TextView getAuthButton() {
        return authButton;
    }

    public void setCertificationListener(CertificationListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return new__3(R.layout.popup_people_cer);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}

/*
 * Popup with one text input and a search button, configured by type. Type 2 sets its own title and
 * hint and hides the list row, and type 1 sets its own title and hides the row. Any other type
 * keeps the layout's title and makes the row open RecordActivity. The search button trims the
 * input, rejects empty text and the signed-in user's own mobile, and passes the value to the
 * OnSubmitListener if one is set.
 */
package com.telvoro.sschat.view.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.spread.RecordActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class IntegralPopup extends BasePopupWindow {

    private EditText mobileInput;
    private LinearLayout listLayout;
    private TextView searchButton;
    private ImageView closeButton;
    private TextView titleText;
    private IntegralPopup.OnSubmitListener listener;
    private Activity activity;
    public IntegralPopup(Activity context, int type) {
        super(context);
        this.setContentView(R.layout.popup_integral);
        activity = context;
        mobileInput = findViewById(R.id.mobile);
        listLayout = findViewById(R.id.listLl);
        searchButton = findViewById(R.id.search);
        closeButton = findViewById(R.id.close);
        titleText = findViewById(R.id.title);

        // Only type 2 changes the hint, and type 1 keeps the layout's hint.
        if (type == 2) {
            titleText.setText("填写导师");
            listLayout.setVisibility(View.GONE);
            mobileInput.setHint("输入导师邀请码");
        } else if (type == 1) {
            titleText.setText("转赠幸运券");
            listLayout.setVisibility(View.GONE);
        }else{
            // Only the default type gets a row listener, since the other types hide the row.
            this.listLayout.setOnClickListener(view -> {
                dismiss(false);
                // Closes the popup first, then opens RecordActivity with 0.
                RecordActivity.start(context, 0);
            });

        }
        searchButton.setOnClickListener(view -> {
            // Trimmed so that " 138 " and "138" compare equal in the self-check.
            String mobile = mobileInput.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show("手机号或ID不能为空");
                return;
            }

            // The self-check is skipped when there is no user info or the stored mobile is empty,
            // and it compares exact strings only.
            if (UserSession.getInstance().getUserInfo() != null
                    && !TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getMobile()) && mobile.equals(UserSession.getInstance().getUserInfo().getMobile())) {
                ToastUtils.show("不能赠送给自己");
                return;
            }

            // The popup stays open after submit, and without a listener the tap has no effect.
            if (listener != null) {
                listener.onSubmit(mobile);
            }
        });

        closeButton.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setOnSubmitListener(IntegralPopup.OnSubmitListener l) {
        listener = l;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getDismissAnimation();
    }

    /**
     * Receives trimmed, non-empty text that differs from the signed-in user's mobile.
     */
    public interface OnSubmitListener {
        void onSubmit(String mobile);
    }
}

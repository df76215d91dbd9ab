/*
 * Popup with one input field whose purpose depends on type. Type 2 asks for a mentor invite code,
 * type 1 is the lucky-coupon gift form, and any other value keeps the list row that opens
 * RecordActivity. The search button validates the trimmed input and hands it to OnSubmitListener,
 * and the close button dismisses the popup.
 */
package com.telvoro.talkmoney.view.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.ui.mine.spread.RecordActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ToastUtils;

public class IntegralPopup extends BasePopupWindow {
    private ImageView closeButton;
    private EditText mobileEdit;
    private TextView searchButton;
    private Activity activity;
    private TextView titleView;
    private LinearLayout listLayout;
    private OnSubmitListener transferListener;

    public IntegralPopup(Activity context, int type) {
        super(context);
        activity = context;
        mobileEdit = (EditText) findViewById(R.id.mobile);
        listLayout = (LinearLayout) findViewById(R.id.listLl);
        searchButton = (TextView) findViewById(R.id.search);
        closeButton = (ImageView) findViewById(R.id.close);
        titleView = (TextView) findViewById(R.id.title);
        // Types 1 and 2 hide the list row; only other types give it a click handler.
        if (type == 2) {
            titleView.setText("填写导师");
            listLayout.setVisibility(View.GONE);
            mobileEdit.setHint("输入导师邀请码");
        }else if (type == 1) {
            titleView.setText("转赠幸运券");
            listLayout.setVisibility(View.GONE);
        }else {
            listLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss(false);
                    // Closes the popup with dismiss(false), then opens RecordActivity with
                    // argument 0.
                    RecordActivity.start(context, 0);
                }
            });
        }
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mobileEdit.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and stops.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getContext(),"手机号或ID不能为空");
                    return;
                }
                // Sending to one's own mobile number is refused only when the current user and
                // their mobile are known. The comparison is exact, so an ID typed instead of a
                // number never matches.
                if (RentApp.getUserInfo() != null) {
                    if (!TextUtils.isEmpty(RentApp.getUserInfo().getMobile())) {
                        if (phone.equals(RentApp.getUserInfo().getMobile())) {
                            ToastUtils.showToast(getContext(),"不能赠送给自己");
                        return;
                        }
                    }
                }
                // Without a listener, the input is validated but not sent anywhere.
                if (transferListener != null) {
                    transferListener.onSubmit(phone);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setTransferListener(OnSubmitListener transferListener) {
        this.transferListener = transferListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String mobile);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_integral);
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

/*
 * Shows a centered dialog that previews a contact card, with avatar, name and a sender line, and a
 * message box. When the user confirms, it hands the typed message to the caller. The constructor
 * only stores the display values and the listener. onCreate inflates the layout, binds the views
 * through RecommendToFriendDialog_ViewBinding and then fills them in. Cancel only dismisses.
 */
package com.telvoro.talkmoney.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoro.talkmoney.R;

import unnamed.ClickUtils;
import unnamed.ImageLoader;

/** 分享单个名片到好友的输入留言弹框 */
public class RecommendToFriendDialog extends Dialog {

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_from_user_name)
    TextView tvFromUsername;
    @BindView(R.id.et_leave_message)
    EditText etLeaveMessage;
    private Context context;
    private OnLeaveMessageListener listener;
    /** 用户个人头像 */
    private String avatarUrl;
    /** 用户昵称 */
    private String userName;
    /** 名片发送者的名字 */
    private String cardName;


    /**
     * Views stay null until onCreate binds them, so the values wait in fields.
     */
    public RecommendToFriendDialog(Context context, String avatarUrl, String userName, String cardName,
                                   OnLeaveMessageListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.cardName = cardName;
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Trimming turns "  hi " into "hi", and a blank box arrives as an empty string.
                dismiss();
                listener.onLeaveMessage(etLeaveMessage.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_to_friend, null, false);
        setContentView(view);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        setCanceledOnTouchOutside(true);

        // Binding must come before showUserInfo, which writes into the bound fields.
        ButterKnife.bind(this, view);

        showUserInfo();
    }

    private void showUserInfo() {
        ImageLoader.load(context, avatarUrl, ivUserHead);
        tvUserName.setText(userName);
        // For example, cardName "abc" shows "[个人名片]abc"; a null cardName shows "[个人名片]null".
        tvFromUsername.setText("[个人名片]" + cardName);
    }

    /**
     * Called only from the confirm button; cancel or a touch outside closes the dialog without
     * calling it.
     */
    public interface OnLeaveMessageListener {
        void onLeaveMessage(String leaveMessage);
    }
}

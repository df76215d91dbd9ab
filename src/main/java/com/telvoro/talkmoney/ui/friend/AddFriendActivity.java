/*
 * Runs the add-friend screen. initData fills the chat-id label from the current user's ping_id.
 * onClick sends each bound view to going back, friend search, the QR card screen or the scanner.
 * The scanner starts only from the CAMERA permission callback, with request code 32442.
 * onActivityResult passes the returned Intent to ScanResultHandler when that code comes back with
 * RESULT_OK. The field and click wiring come from AddFriendActivity_ViewBinding, so tvChatId is
 * set before initData uses it.
 */
package com.telvoro.talkmoney.ui.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ScanActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.singleton.UserManager;

import unnamed.ClickUtils;
import unnamed.PermissionHelper;
import unnamed.ScanResultHandler;

/**
 * 添加
 **/
public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.tv_chat_id)
    TextView tvChatId;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter, so initPresenter returns null.
        return null;
    }

    @Override
    protected void initData() {
        String ping_id = UserManager.getInstance().getUser().getPing_id();
        // TextUtils.isEmpty is true for both null and "", so a user without a ping_id sees "未设置"
        // instead of a blank value or the text "null".
        if (TextUtils.isEmpty(ping_id)) {
            tvChatId.setText("分享我的赚钱号：未设置");
        } else {
            tvChatId.setText("分享我的赚钱号：" + ping_id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code must equal the one passed to startActivityForResult in the rl_scan case. A
        // cancelled scan comes back with another resultCode and is ignored.
        if (requestCode == 32442) {
            if (resultCode == Activity.RESULT_OK) {
                ScanResultHandler.handle(data);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_search, R.id.rl_share_my_qr_code, R.id.rl_build_group, R.id.rl_scan})
    public void onClick(View view) {
        // Clicks are dropped when ClickUtils refuses them. This check runs after ButterKnife's own
        // debouncing listener has already let the click through.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                readyGo(SearchFriendActivity.class);
                break;
            case R.id.rl_share_my_qr_code:
                readyGo(QrCodeCardActivity.class);
                break;
            case R.id.rl_scan:
                PermissionHelper.request(mContext, result -> {
                    // The display setup and the scanner launch both sit inside the permission
                    // callback, so they happen only after PermissionHelper reports back. They are
                    // not run on the click itself.
                    ZXingLibrary.initDisplayOpinion(mContext);
                    startActivityForResult(new Intent(mContext, ScanActivity.class), 32442);
                }, Manifest.permission.CAMERA);
                break;
            default:
                break;
        }
    }
}

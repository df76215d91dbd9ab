/*
 * Add-friend hub screen: initData shows the user's shareable ID, and onViewClicked sends the back,
 * search, QR-card and scan rows to their actions. Scanning requests camera permission, starts
 * ScanActivity for a result with request code 32442, and onActivityResult passes a successful
 * result to ScanResultHandler.
 */
package com.telvoro.sschat.ui.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ScanActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;

import unnamed.PermissionHelper;
import unnamed.ScanResultHandler;

/**
 * # Class
 *
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity {

    /**
     * Filled by AddFriendActivity_ViewBinding, which throws if the layout lacks tv_chat_id.
     */
    @BindView(R.id.tv_chat_id)
    TextView tvChatId;


    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // A pretty number, when set, is shown instead of the ping_id; the prefix reads "Share my
        // money-making ID:".
        String use_pretty_number_number = UserSession.getInstance().getUserInfo().getUse_pretty_number_number();
        if (TextUtils.isEmpty(use_pretty_number_number)) {
            tvChatId.setText("分享我的赚钱号：" + UserSession.getInstance().getUserInfo().getPing_id());
        } else {
            tvChatId.setText("分享我的赚钱号：" + use_pretty_number_number);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored.
        if (requestCode == 32442 && resultCode == RESULT_OK) {
            ScanResultHandler.handleResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
    }

    @OnClick({R.id.iv_back, R.id.ll_search, R.id.rl_share_my_qr_code, R.id.rl_build_group, R.id.rl_scan})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(SearchFriendActivity.class);
                break;
            case R.id.rl_share_my_qr_code:
                startActivity(QrCodeCardActivity.class);
                break;
            case R.id.rl_scan:
                // ZXing display setup and the scanner launch run inside the callback passed to
                // PermissionHelper, not directly on the click.
                PermissionHelper.request(mContext, granted -> {
                    ZXingLibrary.initDisplayOpinion(mContext);
                    startActivityForResult(new Intent(mContext, ScanActivity.class), 32442);
                }, Manifest.permission.CAMERA);
                break;
        }
    }
}

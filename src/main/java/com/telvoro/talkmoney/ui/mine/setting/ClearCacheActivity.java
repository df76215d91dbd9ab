/*
 * Shows the app's cache size and clears the cache after the user confirms. initData measures the
 * size once through CacheUtil. Tapping the clear button opens a confirm dialog. Choosing sure
 * clears the cache, sets the label to "0K", shows a toast and closes the dialog.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;

import unnamed.CacheUtil;
import unnamed.ClickUtils;
import unnamed.ToastUtils;

/**
 * 清理缓存
 */
public class ClearCacheActivity extends BaseActivity {
    @BindView(R.id.tv_system_cache_size)
    TextView tvSystemCacheSize;
    @BindView(R.id.tv_clear_system_cache)
    BLTextView tvClearSystemCache;


    @Override
    protected void initData() {
        // The size is measured only here, when the screen is set up.
        tvSystemCacheSize.setText(String.format("清除系统缓存 (%s)", CacheUtil.getCacheSize(mContext)));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        setTitle("清理缓存");
    }

    @OnClick(R.id.tv_clear_system_cache)
    public void onViewClicked() {
        // Returns without opening a dialog when isFastClick reports false.
        if (!ClickUtils.isFastClick()) return;
        RxDialogSureCancel cancelDialog = new RxDialogSureCancel(mContext);
        cancelDialog.setContent("是否清除缓存?");
        cancelDialog.setSureListener(v -> {
            CacheUtil.clearCache(mContext);
            // The label is set to the fixed text "0K" and is not measured again after clearing.
            tvSystemCacheSize.setText(String.format("清除系统缓存 (%s)", "0K"));
            ToastUtils.showSuccess(mContext, "缓存清除完毕");
            // Only the sure path dismisses explicitly; closing on cancel is left to
            // RxDialogSureCancel.
            cancelDialog.dismiss();
        });
        cancelDialog.show();
    }
}

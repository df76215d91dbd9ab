/*
 * Shows the cache size, and after the user confirms a sure/cancel dialog, empties the HTTP cache
 * and Glide's memory cache at once, then CacheUtil's and Glide's disk caches on a new thread.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.network.glide.GlideHelper;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;

import unnamed.CacheUtil;
import unnamed.ToastUtils;

public class ClearCacheActivity extends BaseActivity {
    @BindView(R.id.tv_system_cache_size)
    TextView tvSystemCacheSize;
    @BindView(R.id.tv_clear_system_cache)
    BLTextView tvClearSystemCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        setTitle("清理缓存");
    }

    @Override
    protected void initData() {
        // CacheUtil.getTotalCacheSize fills the %s slot; this label is only set again after
        // clearing.
        tvSystemCacheSize.setText(String.format("清除系统缓存 (%s)", CacheUtil.getTotalCacheSize(mContext)));
    }

    @SingleClick
    @OnClick({R.id.tv_clear_system_cache})
    public void onViewClicked() {
        RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
        dialogSureCancel.setContent("是否清除缓存?");
        dialogSureCancel.setSureListener(view -> {
            com.zhouyou.http.EasyHttp.clearCache();
            // Glide requires clearMemory on the main thread and clearDiskCache off it, which is
            // why the two calls are split between this thread and the worker.
            GlideHelper.getGlide(mContext).clearMemory();
            // disk caches are cleared off the main thread
            new Thread(() -> {
                CacheUtil.clearCache(mContext);
                GlideHelper.getGlide(mContext).clearDiskCache();
            }).start();
            // A fixed 0K is shown instead of re-measuring, so the label reads zero while the
            // worker may still be deleting files.
            tvSystemCacheSize.setText(String.format("清除系统缓存 (%s)", "0K"));
            ToastUtils.showToast(mContext,"缓存清除完毕");
            dialogSureCancel.dismiss();
        });
        dialogSureCancel.show();
    }
}

/*
 * Prompts for an app update and either sends the user to an app market or downloads and installs
 * an APK. The title string supplies the body text and an optional market target after the
 * separator "sp", while content is the download URL. A forced update hides the leave and close
 * controls. The download path checks or requests storage permission, builds a FileDownloader with
 * a custom OkHttp connection, shows progress in the bar, then dismisses the popup and starts
 * installation through a FileProvider. A download error dismisses the popup and shows either a
 * permission dialog or a toast.
 */
package com.milelia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.FileDownloader;
import com.view.dialog.RxDialogSureCancel;
import com.view.dialog.RxProgressBar;
import com.yuan.basemodule.R;

import java.io.File;
import java.math.BigDecimal;

import razerdp.basepopup.BasePopupWindow;

import unnamed.DensityUtil;
import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.PermissionHelper;
import unnamed.PermissionHelper;
import unnamed.SslUtils;

public class NewVersionPopup extends BasePopupWindow {

    TextView updateView, leaveView, titleView, contentView;
    ImageView closeView;
    RxProgressBar progressBar;

    public NewVersionPopup(Context context, String title, String content, boolean isForceUpdate) {
        super(context);
        setContentView(R.layout.popup_new_version);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        leaveView = (TextView) findViewById(R.id.tv_leave);
        closeView = (ImageView) findViewById(R.id.close);
        updateView = (TextView) findViewById(R.id.tv_update);
        progressBar = (RxProgressBar) findViewById(R.id.flikerbar);

        // A forced update leaves only the update button visible.
        if (isForceUpdate) {
            leaveView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            p(false);
            g(false);
        }

        // split treats "sp" as a regex and drops trailing empty parts. For example,
        // "Fixes\\nsp12345678" gives ["Fixes\\n", "12345678"], and text without "sp" gives a
        // single element.
        String[] array = title.split("sp");

        // This turns the two-character sequence backslash-n into a real line break.
        contentView.setText(array[0].replace("\\n", "\n"));

        leaveView.setOnClickListener(view -> dismiss());

        closeView.setOnClickListener(view -> dismiss());

        updateView.setOnClickListener(view -> {
            // The market branch runs only when a second part exists, is longer than 5 characters,
            // and the app with the package name given here is installed.
            if (array.length > 1 && array[1].length() > 5 && DensityUtil.isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                DensityUtil.openAppMarket(context, array[1]);
            } else {
                if (com.hjq.permissions.XXPermissions.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The update button is disabled before the download starts, so a second tap
                    // cannot start a parallel download.
                    updateView.setEnabled(false);
                    downloadApk(getContext(), progressBar, content);
                } else {
                    // The callback ignores its argument and starts the same download as the
                    // granted branch.
                    PermissionHelper.request(context, b -> {
                        updateView.setEnabled(false);
                        downloadApk(getContext(), progressBar, content);
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // These run right after the permission check or request, even while a request is
                // still pending.
                leaveView.setEnabled(false);
                p(false);
                g(false);
            }
        });
    }

    /**
     * This is called again for every downloadApk. It makes FileDownloader connect through OkHttp
     * with the socket factory from SslUtils and its SystemHostnameVerifier.
     */
    public static void initDownloader(Context context) {
        // 下载连接使用自定义的SSL配置
        OkHttp3Connection.Creator connectionCreator = new OkHttp3Connection.Creator();
        connectionCreator.customize().sslSocketFactory(SslUtils.getSocketFactory(null, null, null)).hostnameVerifier(new SslUtils.SystemHostnameVerifier());
        DownloadMgrInitialParams.InitCustomMaker builder = new DownloadMgrInitialParams.InitCustomMaker();
        builder.connectionCreator(connectionCreator);
        FileDownloader.init(context, builder);
    }


    /**
     * The dialog cannot be cancelled. Its confirm button closes it and opens the settings screen
     * through PermissionHelper.
     */
    public static void showPermissionDialog(Activity activity) {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(activity);
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.setContent(activity.getString(R.string.please_open_the_read_and_write_access));
        rxDialogSureCancel.setSureText(activity.getString(R.string.to_open));
        rxDialogSureCancel.setSureListener(v -> {
            rxDialogSureCancel.dismiss();
            PermissionHelper.openSettings(activity);
        });
        rxDialogSureCancel.show();
    }

    public void downloadApk(Activity context, RxProgressBar progressBar, String url) {
        initDownloader(context);

        String name = url.substring(url.lastIndexOf("/") + 1); //获取文件名
        String dir = context.getExternalFilesDir("apk") + File.separator + name;

        // 下载地址含中文处理
        url = Uri.encode(url, "-![.:/,%?&=]");
        com.liulishuo.filedownloader.BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(dir);
        task.setListener(new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0.0f);
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                //获取百分比
                BigDecimal bigDecimal = new BigDecimal((float) soFarBytes * 1.0f / totalBytes * 100f);
                // Example: 1000 of 3000 bytes gives 33.333…, which rounds half-up to 2 decimals as
                // 33.33.
                float progress = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                progressBar.setProgress(progress);
            }

            // Pause, warn and start events are received but not handled.
            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                // installApk gets the saved file path and the authority packageName +
                // ".FileProvider", which must match the FileProvider authority the app declares.
                progressBar.setProgress(100f);
                NewVersionPopup.this.dismiss();

                DensityUtil.installApk(NewVersionPopup.this.getContext(), dir, NewVersionPopup.this.getContext().getPackageName() + ".FileProvider");
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                NewVersionPopup.this.dismiss();

                // This exact string match on the exception's toString sends permission failures to
                // the settings dialog. Any other error shows a toast with the error text appended.
                if (e.toString().equals("java.io.IOException: Permission denied"))
                    showPermissionDialog(context);
                else
                    ToastUtils.show(context.getString(R.string.download_is_wrong) + ":" + e.toString());
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }

            @Override
            protected void started(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }
        });
        task.start();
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
}

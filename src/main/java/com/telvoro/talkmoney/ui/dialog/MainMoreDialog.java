/*
 * Shows a popup pinned to the top edge at full width, with three actions: add a friend, create a
 * group or scan with the camera. onCreate inflates dialog_main_more and binds it through
 * MainMoreDialog_ViewBinding, whose listeners call onClick. onClick closes the dialog and then
 * starts a screen or shows a toast. Group creation needs a positive level_id, and scanning needs
 * the camera permission.
 */
package com.telvoro.talkmoney.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ScanActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.AddFriendActivity;

import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 在主页点击更多之后弹出来的对话框
 * */
public class MainMoreDialog extends Dialog {

    private Context context;

    /**
     * context is set by the constructor; every branch and onCreate go through it, so it must refer
     * to an Activity: the handlers cast it to one.
     */
    @OnClick({R.id.ll_add_friend, R.id.ll_create_group, R.id.ll_scan})
    public void onClick(View view) {
        // Drops clicks that ClickUtils rejects, on top of the debouncing listener set up in the
        // binding.
        if (!ClickUtils.isFastClick()) return;

        // Closing first means the popup is gone whether the branch navigates, shows the non-member
        // toast or waits on the permission prompt.
        dismiss();

        switch (view.getId()) {
            case R.id.ll_add_friend://添加朋友
                context.startActivity(new Intent(context, AddFriendActivity.class));
                break;
            case R.id.ll_create_group://创建群聊
                // level_id is parsed to an int; for example "2" opens group creation and "0" shows
                // the toast instead.
                if (NumberParser.parseInt(UserManager.getInstance().getUserInfo().getLevel_id()) > 0) {
                    ActivityNavigator.startCreateGroup(null);
                } else {
                    ToastUtils.show((Activity) context, "你还不是会员，无法创建群聊");
                }
                break;
            case R.id.ll_scan:
                // With the camera already granted, the scanner starts at once; otherwise
                // PermissionHelper asks, and its callback runs the same launch. The scan result
                // goes to the Activity's onActivityResult under request code 32442, not to this
                // dialog.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ZXingLibrary.initDisplayOpinion((Activity) context);
                    ((Activity) context).startActivityForResult(new Intent(context, ScanActivity.class),
                            32442);
                } else PermissionHelper.request((Activity) context, aBoolean -> {
                    ZXingLibrary.initDisplayOpinion((Activity) context);
                    ((Activity) context).startActivityForResult(new Intent(context, ScanActivity.class),
                            32442);
                }, Manifest.permission.CAMERA);
                break;
        }
    }

    protected MainMoreDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a null parent, layout_ attributes on the layout's root are not applied, so the
        // window settings below decide the size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_more, null, false);

        setContentView(view);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sets the window to span the width and fit its content height, at the top edge.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        setCanceledOnTouchOutside(true);

        // Binding has to follow setContentView so the three clickable ids exist in the inflated
        // view.
        ButterKnife.bind(this, view);
    }
}

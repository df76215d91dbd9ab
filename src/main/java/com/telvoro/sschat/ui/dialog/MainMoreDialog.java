/*
 * Handles the three click targets of a top menu dialog: add friend, create group and scan.
 * ButterKnife calls onViewClicked, which builds a join point and closure and passes them, with the
 * cached SingleClick annotation, to SingleClickAspect; the branch logic itself sits in
 * dispatchClick. The static join-point part is made once at class load and shared by every
 * instance. Scan opens the scan activity at once when camera permission is held; otherwise it asks
 * for permission and routes the callback to onCameraPermissionGranted.
 */
package com.telvoro.sschat.ui.dialog;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ScanActivity;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.AddFriendActivity;

import java.lang.annotation.Annotation;

import unnamed.ActivityNavigator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;

/**
 * 主界面“更多”弹窗：添加好友、创建群聊、扫一扫
 * */

public class MainMoreDialog extends Dialog {

    /**
     * Set once by the static initializer; each click combines it with this dialog and the view
     * into a new join point.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;
    /**
     * Null until the first click looks it up by reflection, and later clicks reuse it.
     */
    private static Annotation singleClickAnnotation;
    /**
     * The create-group toast and both scan paths cast this to Activity, so those paths need an
     * Activity context.
     */
    private Context context;

    static {
        initJoinPoints();
    }

    protected MainMoreDialog(Context context) {
        super(context);
        this.context = context;
    }

    private static void initJoinPoints() {
        Factory factory;
        onViewClickedStaticPart = (factory = new Factory("MainMoreDialog.java", MainMoreDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.dialog.MainMoreDialog",
                "android.view.View", "v", "", "void"), 62);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Inflated with a null root, so the size comes from the window attributes set below.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_more, null, false);
            setContentView(view);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Top gravity, full width and content height place the menu as a strip across the top
            // of the screen.
            layoutParams.gravity = Gravity.TOP;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setCanceledOnTouchOutside(true);
            // Must follow setContentView, and this binding is what attaches the click listeners.
            ButterKnife.bind(this, view);
    }

    //点击处理，由 SingleClickAspect 防重复点击后调用
    static final void dispatchClick(MainMoreDialog dialog, View v, JoinPoint joinPoint) {
        // Dismisses first for every id, even one that no case matches.
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.ll_add_friend:
                dialog.context.startActivity(new Intent(dialog.context,AddFriendActivity.class));

                break;
            case R.id.ll_create_group:
                // Needs the parsed level above zero; for example, a level that parses to 0 shows
                // the toast, and one that parses to 2 opens group creation.
                if(NumberParser.parseInt(UserSession.getInstance().getUserInfo().getLevel_id()) > 0)
                    ActivityNavigator.openCreateGroup(null);
                else
                    ToastUtils.show((Activity) dialog.context, "你还不是会员，无法创建群聊");
                break;
            case R.id.ll_scan:
                //监测相机权限问题
                if (ContextCompat.checkSelfPermission(dialog.context,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED){
                    // Uses the same request code as onCameraPermissionGranted, so the activity's
                    // result handler sees one code from both paths.
                    com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion((Activity) dialog.context);
                    ((Activity) dialog.context).startActivityForResult(new Intent(dialog.context, ScanActivity.class), 32442);
                }else{
                    // The lambda keeps this dismissed dialog so it can reach the dialog's context
                    // when the callback fires.
                    PermissionHelper.request((Activity) dialog.context, result -> dialog.onCameraPermissionGranted(result), Manifest.permission.CAMERA);
                }
                break;
        }
    }

    @SingleClick
    @OnClick({ R.id.ll_add_friend, R.id.ll_create_group, R.id.ll_scan})
    public void onViewClicked(View v) {
        //经切面处理后再执行 dispatchClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // linkClosureAndJoinPoint returns the ProceedingJoinPoint whose proceed runs this
            // closure, and so runs dispatchClick.
            ProceedingJoinPoint proceedingJoinPoint = new MainMoreClickJoinPoint(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = MainMoreDialog.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones such as NoSuchMethodException included, is rethrown as
            // is and not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignores result and repeats the granted branch of dispatchClick.
     */
    public void onCameraPermissionGranted(Object result) {
        //权限请求回调
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion((Activity) context);
        ((Activity) context).startActivityForResult(new Intent(context, ScanActivity.class), 32442);
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause; the method
     * never returns, and the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows a centered card filled from the constructor's avatar URL, user name and recommender name,
 * with a message box, and passes the trimmed message to the listener on confirm. The values are
 * stored at construction and drawn in onCreate once ButterKnife has filled the view fields. Clicks
 * go through onViewClicked, which hands a closure and join point to SingleClickAspect on the way
 * to dispatchClick; cancel only dismisses.
 */
package com.telvoro.sschat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.telvoro.sschat.R;

import java.lang.annotation.Annotation;

import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 推荐好友对话框
 * */
public class RecommendToFriendDialog extends Dialog {

    /**
     * Set once by the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;
    /**
     * Null until the first click looks it up by reflection.
     */
    private static Annotation singleClickAnnotation;
    private Context context;
    /**
     * Filled by the view binding in onCreate; null before that and after unbind.
     */
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_from_user_name)
    TextView tvFromUsername;
    @BindView(R.id.et_leave_message)
    EditText etLeaveMessage;
    /**
     * Read only by populateCard during onCreate.
     */
    private String avatarUrl;
    private String userName;
    /**
     * Called on confirm without a null check, so it must be non-null.
     */
    private OnConfirmListener confirmListener;
    private String fromUsername;

    static {
        initJoinPoints();
    }

    public RecommendToFriendDialog(Context context,
                                   String avatarUrl,
                                   String userName,
                                   String fromUsername,
                                   OnConfirmListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.fromUsername = fromUsername;
        this.confirmListener = listener;
    }

    private static void initJoinPoints() {
        Factory factory;
        onViewClickedStaticPart = (factory = new Factory("RecommendToFriendDialog.java", RecommendToFriendDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.dialog.RecommendToFriendDialog",
                "android.view.View", "v", "", "void"), 78);
    }

    /**
     * 将联系人名片填充数据
     * */
    private void populateCard() {
        // The image view must already be bound when this runs.
        ImageLoader.load(context, avatarUrl, ivUserHead);
        //2.填充用户名称
        tvUserName.setText(userName);
        //3.填充介绍人
        tvFromUsername.setText("[个人名片]"+fromUsername);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_to_friend, null, false);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, view);
        // Must follow the bind, because it writes to the bound views.
        populateCard();
    }

    //点击处理，由 SingleClickAspect 防重复点击后调用
    static final void dispatchClick(RecommendToFriendDialog dialog, View v, JoinPoint joinPoint) {
        // Ids other than these two do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_confirm:
                dialog.dismiss();
                // The text is read after dismiss; for example, "  hi " reaches onConfirm as "hi",
                // and an empty box gives "".
                dialog.confirmListener.onConfirm(dialog.etLeaveMessage.getText().toString().trim());
                break;
        }
    }

    @SingleClick
    @OnClick({ R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View v) {
        //经切面处理后再执行 dispatchClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // Proceeding this join point runs the closure, and so runs dispatchClick.
            ProceedingJoinPoint proceedingJoinPoint = new RecommendToFriendClickJoinPoint(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = RecommendToFriendDialog.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked throwables, such as NoSuchMethodException from the lookup, are rethrown as
            // is.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause, and the method
        // never returns.
        throw (T) thrown;
    }

    //确定
    public interface OnConfirmListener {
        /**
         * content is the trimmed message text and may be empty.
         */
        void onConfirm(String content);
    }
}

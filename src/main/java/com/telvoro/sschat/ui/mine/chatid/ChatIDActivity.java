/*
 * Shows the user's current chat ID and links to the good-number screen and the chat ID setting
 * screen. refreshChatIdText reads the cached MineBean from UserSession and fills the label and
 * button text. It runs when the screen's data is set up and again whenever EventBus delivers the
 * string "UpdateUserInfoEvent", which ChatIDSettingActivity posts after a successful save. Clicks
 * are wrapped in an AspectJ join point and passed to SingleClickAspect before handleClick
 * dispatches them by view id. The static initializer builds clickStaticPart, which every onClick
 * call relies on.
 */
package com.telvoro.sschat.ui.mine.chatid;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.goodnum.GoodNumMainActivity;

import java.lang.annotation.Annotation;

import org.greenrobot.eventbus.Subscribe;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 赚钱号设置页面
 *
 */
public class ChatIDActivity extends BaseActivity {

    /**
     * Built once in the static initializer to describe execution of onClick; each click creates a
     * fresh join point from it.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private static Annotation clickAnnotation;

    private TextView chatIdText;
    private TextView settingButton;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatIDActivity.java", ChatIDActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.telvoro.sschat.ui.mine.chatid.ChatIDActivity", "android.view.View",
                        "view", "", "void"), 54);
    }

    /**
     * 更新UI事件
     */
    @Subscribe
    public void onUpdateUserInfoEvent(String event) {
        // Every String posted on the bus reaches this subscriber, so only this exact text triggers
        // a refresh and others are ignored.
        if (event.equals("UpdateUserInfoEvent")) {
            refreshChatIdText();
        }
    }

    private void refreshChatIdText() {
        // The MineBean is used without a null check, so the session must already hold user info
        // when this runs.
        MineBean mineBean = UserSession.getInstance().getMineInfo();
        // A pretty number takes precedence over ping_id: with pretty number "8888" and ping_id
        // "abc12", the label shows 8888 with the tag icon.
        if (!TextUtils.isEmpty(mineBean.getUse_pretty_number_number())) {
            chatIdText.setText("赚钱号：" + mineBean.getUse_pretty_number_number());
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.good_num_tag2);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set
            // explicitly to the 38 by 26 dp dimensions.
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_38), (int) getResources().getDimension(R.dimen.dp_26));
            chatIdText.setCompoundDrawables(null, null, drawable, null);
            settingButton.setText("修改赚钱号");
            // Returning here keeps the ping_id branch below from overwriting the pretty number
            // text.
            return;
        }
        if (!TextUtils.isEmpty(mineBean.getPing_id())) {
            chatIdText.setText("赚钱号：" + mineBean.getPing_id());
            settingButton.setText("修改赚钱号");
        } else {
            // When neither ID is set, the label shows the not-set text and the button offers to
            // create a custom ID.
            chatIdText.setText("赚钱号：" + "未设置");
            settingButton.setText("自定义赚钱号");
        }
    }


    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData looks up views in this layout, so the layout must be set before it runs.
        setContentView(R.layout.activity_chat_id);
    }

    @Override
    protected void initData() {
        chatIdText = findViewById(R.id.tv_chat_id);
        settingButton = findViewById(R.id.tv_set_chat_id);
        // Registration lets onUpdateUserInfoEvent receive the update posted by the setting screen.
        registerEventBus();
        // The back button id comes from the sobot library's R class, not this app's.
        setOnClickListener(new int[]{R.id.to_good_num, R.id.tv_set_chat_id, com.sobot.chat.R.id.iv_back});
        refreshChatIdText();

    }

    // Routes the click through SingleClickAspect, which then runs handleClick.
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order activity, view, join point matches the indexes ClickJoinPointInvoker.run
            // reads back.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClickJoinPointInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = ChatIDActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // getDeclaredMethod and aroundJoinPoint can throw checked exceptions, which
            // sneakyThrow rethrows unchanged instead of wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static so the closure can call it with the captured activity; ids other than the three
     * registered ones do nothing.
     */
    static final void handleClick(ChatIDActivity chatIDActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                chatIDActivity.finish();
                break;
            case R.id.to_good_num:
                chatIDActivity.startActivity(GoodNumMainActivity.class);
                break;
            case R.id.tv_set_chat_id:
                Intent intent = new Intent(chatIDActivity.mContext, ChatIDSettingActivity.class);
                chatIDActivity.startActivity(intent);
                break;
        }
    }

    /**
     * The cast to the type parameter is erased, so any Throwable, checked or not, propagates as
     * is; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

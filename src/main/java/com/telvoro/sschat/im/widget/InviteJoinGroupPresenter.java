/*
 * Presents group invite rows: it builds ChatRowInviteJoinGroup views, acknowledges received
 * messages and routes bubble clicks through the SingleClick aspect. onBubbleClick packs itself,
 * the message and a join point into a ClickInvoker for the aspect. The click body in
 * handleInviteClick rejects an expired invite. Otherwise it opens InviteJoinGroupActivity with the
 * group id, key, name and an admin flag, all read from the message's custom params.
 */
package com.telvoro.sschat.im.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.ui.group.InviteJoinGroupActivity;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberParser;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;

public class InviteJoinGroupPresenter extends EaseChatRowPresenter {
    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // An unacknowledged single-chat message gets a read ack; all others go to the ding ack
        // helper.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            EaseDingMessageHelper.get().sendAckMessage(message);
        }
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowInviteJoinGroup(cxt, message, position, adapter);
    }

    private static JoinPoint.StaticPart pointcutStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatRowInviteJoinGroupPresenter.java", InviteJoinGroupPresenter.class);
        pointcutStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBubbleClick", "com.telvoro.sschat.im.widget.class", "com.hyphenate.chat.EMMessage", "message", "", "void"), 0x23);
    }

    static final void handleInviteClick(InviteJoinGroupPresenter _this, EMMessage message, JoinPoint joinPoint) {
        // Base click handling runs first via the bridge method, because a static method cannot
        // call super.
        _this.super$onBubbleClick(message);
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        String group_id = params.get("group_id");
        String key = params.get("key");
        final String end = params.get("end");
        String admin = params.get("admin");
        // end is in seconds and the clock is in milliseconds, so end is scaled by 1000. For
        // example, end "100" becomes 100000, and the invite counts as expired once the clock
        // passes that.
        if (System.currentTimeMillis() > NumberParser.parseLong(end) * 1000L) {
            // The cast needs an Activity context. An expired invite stops here and opens nothing.
            ToastUtils.show((Activity) _this.getContext(), "该邀请已过期");
            return;
        }
        // A missing or empty admin counts as "1". The flag is therefore true for empty or "1", and
        // false for any other value, such as "0".
        _this.getContext().startActivity(InviteJoinGroupActivity.createIntent(_this.getContext(), group_id, key, params.get("name"),
                (TextUtils.isEmpty(admin) ? "1" : admin).equals("1")));
    }

    // The click body runs in handleInviteClick, guarded by the SingleClick aspect.
    @Override
    @SingleClick
    public void onBubbleClick(final EMMessage message) {
        try {
            // pointcutStaticPart comes from the static initializer, so it exists before the first
            // click.
            JoinPoint joinPoint = Factory.makeJP(pointcutStaticPart, this, this, message);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickInvoker(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onBubbleClickAnnotation;
            if (annotation == null) {
                // The annotation is read by reflection on the first click and cached for later
                // clicks.
                annotation = InviteJoinGroupPresenter.class.getDeclaredMethod("onBubbleClick", new Class[]{EMMessage.class}).getAnnotation(SingleClick.class);
                onBubbleClickAnnotation = annotation;
            }
            // The aspect decides whether to proceed into the invoker and on to handleInviteClick.
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // Any caught Throwable, checked or not, is rethrown unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static Annotation onBubbleClickAnnotation;

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onBubbleClick(EMMessage p0) {
        super.onBubbleClick(p0);
    }
}

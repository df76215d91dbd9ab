/*
 * Presents archive chat rows: it builds ChatRowArchive views, acknowledges received messages and
 * routes bubble clicks through the SingleClick aspect. onBubbleClick packs itself, the message and
 * a join point into an ArchiveClickInvoker for the aspect. When the aspect proceeds,
 * handleArchiveClick reads title_id from the custom body and requests the archive, and
 * ArchiveCallback chooses what to open. The static pointcut part is built at class load, so it
 * exists before the first click.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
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

import java.lang.annotation.Annotation;
import java.util.Map;

import unnamed.GetRequest;
import unnamed.HttpRequest;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

public class ArchivePresenter extends EaseChatRowPresenter {
    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // An unacknowledged one-to-one message gets a read ack. Every other message, including
        // group messages, goes through the ding ack helper instead.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                // A failed read ack is only logged, so receiving the message still completes.
                e.printStackTrace();
            }
        } else {
            EaseDingMessageHelper.get().sendAckMessage(message);
        }
    }

    static final void handleArchiveClick(ArchivePresenter _this, EMMessage message, JoinPoint joinPoint) {
        // Base click handling runs first, through the bridge method, because a static method
        // cannot call super directly.
        _this.super$onBubbleClick(message);
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        String title_id = params.get("title_id");
        // The request is asynchronous. Its result arrives later in ArchiveCallback, which keeps
        // this presenter to reach the context.
        HttpRequest request = com.zhouyou.http.EasyHttp.get("group/v1/getArchive");
        request.addParam("title_id", title_id);
        ((GetRequest) request).execute(new ArchiveCallback(_this));
    }

    private static JoinPoint.StaticPart pointcutStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatRowArchivePresenter.java", ArchivePresenter.class);
        pointcutStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBubbleClick", "com.telvoro.sschat.im.widget.do", "com.hyphenate.chat.EMMessage", "message", "", "void"), 0x28);
    }

    // The click body runs in handleArchiveClick, guarded by the SingleClick aspect.
    @Override
    @SingleClick
    public void onBubbleClick(final EMMessage message) {
        try {
            // makeJP reads pointcutStaticPart, which the static initializer set when the class
            // loaded.
            JoinPoint joinPoint = Factory.makeJP(pointcutStaticPart, this, this, message);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ArchiveClickInvoker(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onBubbleClickAnnotation;
            if (annotation == null) {
                // The SingleClick annotation is looked up by reflection on the first click and
                // cached in the static field for later clicks.
                annotation = ArchivePresenter.class.getDeclaredMethod("onBubbleClick", new Class[]{EMMessage.class}).getAnnotation(SingleClick.class);
                onBubbleClickAnnotation = annotation;
            }
            // The aspect decides whether to proceed into the invoker, which then runs
            // handleArchiveClick.
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ throws any caught Throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    private static Annotation onBubbleClickAnnotation;


    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowArchive(cxt, message, position, adapter);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onBubbleClick(EMMessage p0) {
        super.onBubbleClick(p0);
    }
}

/*
 * Presents article chat rows: it builds ChatRowArticle views, acknowledges received messages and
 * sends bubble clicks through the SingleClick aspect. onBubbleClick wraps itself, the message and
 * a join point in an ArticleClickInvoker. When the aspect proceeds, handleArticleClick reads the
 * article id, title and type. It then either opens the article detail screen or asks
 * ArticleActions to fetch a price.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.ui.home.learn.ArticleDetailActivity;

import java.lang.annotation.Annotation;
import java.util.Map;

import unnamed.ArticleActions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

public class ArticlePresenter extends EaseChatRowPresenter {
    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // An unacknowledged single-chat message gets a read ack; all other messages go to the ding
        // ack helper.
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
        return new ChatRowArticle(cxt, message, position, adapter);
    }

    static final void handleArticleClick(ArticlePresenter _this, EMMessage message, JoinPoint joinPoint) {

        // Base click handling runs first through the bridge method, since a static method cannot
        // call super.
        _this.super$onBubbleClick(message);
        Map<String, String> param = ((EMCustomMessageBody) message.getBody()).getParams();
        String args = param.get("id");
        String title = param.get("title");
        // When the body params carry no id, both id and title are taken from the message ext map,
        // replacing any title read from the params.
        if (TextUtils.isEmpty(args)) {
            args = message.ext().get("id").toString();
            title = message.ext().get("title").toString();
        }
        // type always comes from the body params, even when the id came from ext.
        String type = param.get("type");
        // Type "0" opens ArticleDetailActivity with the title and id. Type "1" calls fetchPrice
        // with 1, and any other value, null included, calls it with 2.
        if ("0".equals(type)) {
            _this.getContext().startActivity(ArticleDetailActivity.getStartIntent(_this.getContext(), title, args));
        } else if ("1".equals(type)) {
            // These casts need the presenter to sit in a BaseActivity context.
            ArticleActions.INSTANCE.fetchPrice((BaseActivity) _this.getContext(), 1, args);
        } else {
            ArticleActions.INSTANCE.fetchPrice((BaseActivity) _this.getContext(), 2, args);
        }

    }

    private static Annotation onBubbleClickAnnotation;

    private static JoinPoint.StaticPart pointcutStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatRowArticlePresenter.java", ArticlePresenter.class);
        pointcutStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBubbleClick", "com.telvoro.sschat.im.widget.new", "com.hyphenate.chat.EMMessage", "message", "", "void"), 0x22);
    }

    // The click body runs in handleArticleClick, guarded by the SingleClick aspect.
    @Override
    @SingleClick
    public void onBubbleClick(final EMMessage message) {
        try {
            // pointcutStaticPart is set by the static initializer, so it is ready before any
            // click.
            JoinPoint joinPoint = Factory.makeJP(pointcutStaticPart, this, this, message);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ArticleClickInvoker(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onBubbleClickAnnotation;
            if (annotation == null) {
                // The SingleClick annotation is found by reflection on the first click and cached
                // in the static field.
                annotation = ArticlePresenter.class.getDeclaredMethod("onBubbleClick", new Class[]{EMMessage.class}).getAnnotation(SingleClick.class);
                onBubbleClickAnnotation = annotation;
            }
            // The aspect decides whether to proceed into the invoker, which calls
            // handleArticleClick.
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any caught Throwable as it is, checked exceptions included.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onBubbleClick(EMMessage p0) {
        super.onBubbleClick(p0);
    }
}

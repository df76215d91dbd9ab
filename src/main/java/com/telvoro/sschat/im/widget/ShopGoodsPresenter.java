/*
 * Presents shop goods chat rows: it builds ChatRowShopGoods views, acknowledges received messages
 * and routes bubble clicks through the SingleClick aspect. onBubbleClick wraps itself, the message
 * and a join point in a ShopGoodsClickInvoker. When the aspect proceeds, handleShopClick reads
 * type and id from the custom body and opens the goods page for shop messages. The static pointcut
 * part is built at class load, before any click.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.AppUrls;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.c2c.ShoppingActivity;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

public class ShopGoodsPresenter extends EaseChatRowPresenter {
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
        return new ChatRowShopGoods(cxt, message, position, adapter);
    }

    private static JoinPoint.StaticPart pointcutStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatRowShopGoodsPresenter.java", ShopGoodsPresenter.class);
        pointcutStaticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBubbleClick", "com.telvoro.sschat.im.widget.native", "com.hyphenate.chat.EMMessage", "message", "", "void"), 0x20);
    }

    static final void handleShopClick(ShopGoodsPresenter _this, EMMessage message, JoinPoint joinPoint) {
        // Base click handling runs first via the bridge method, since a static method cannot call
        // super.
        _this.super$onBubbleClick(message);
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        String type = params.get("type");
        String str = params.get("id");
        // Only type "shop" opens ShoppingActivity, at the goods page URL with the id appended.
        // Every other type gets just the base handling.
        if (type.equals("shop")) {
            ShoppingActivity.start(_this.getContext(), AppUrls.goodsPageUrl + str);
        }

    }

    // The click body runs in handleShopClick, guarded by the SingleClick aspect.
    @Override
    @SingleClick
    public void onBubbleClick(final EMMessage message) {
        try {
            // pointcutStaticPart was set by the static initializer, so makeJP has it from the
            // first click on.
            JoinPoint joinPoint = Factory.makeJP(pointcutStaticPart, this, this, message);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ShopGoodsClickInvoker(new Object[]{this, message, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onBubbleClickAnnotation;
            if (annotation == null) {
                // The SingleClick annotation is looked up by reflection once and cached in the
                // static field.
                annotation = ShopGoodsPresenter.class.getDeclaredMethod("onBubbleClick", new Class[]{EMMessage.class}).getAnnotation(SingleClick.class);
                onBubbleClickAnnotation = annotation;
            }
            // The aspect decides whether to proceed into the invoker, which runs handleShopClick.
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ throws any caught Throwable unchanged, checked exceptions included.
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

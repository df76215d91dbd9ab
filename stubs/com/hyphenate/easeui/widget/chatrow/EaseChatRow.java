// Stand-in for EaseUI (com.hyphenate.easeui): the base of a message row. A subclass inflates its
// layout into the row; the views the layouts share (time, avatar, nickname, bubble, progress,
// failed mark, read count, select box) are found by id and may be absent.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public abstract class EaseChatRow extends LinearLayout {
    /** Multi-select mode of the chat screen (one for all rows). */
    private static boolean isSelect;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected CheckBox selectView;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        onInflateView();
        timeStampView = findViewById(R.id.timestamp);
        userAvatarView = findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = findViewById(R.id.tv_userid);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        selectView = findViewById(R.id.cb_select);
        onFindViewById();
    }

    public static void setIsSelect(boolean select) {
        isSelect = select;
    }

    public static boolean isIsSelect() {
        return isSelect;
    }

    public void setUpView(EMMessage msg, int position, EaseChatMessageList.MessageListItemClickListener listener) {
        this.message = msg;
        this.position = position;
        this.itemClickListener = listener;
        if (timeStampView != null) {
            Object previous = position > 0 && adapter != null ? adapter.getItem(position - 1) : null;
            boolean show = !(previous instanceof EMMessage) || !DateUtils.isCloseEnough(msg.getMsgTime(), ((EMMessage) previous).getMsgTime());
            timeStampView.setText(DateUtils.getTimestampString(new Date(msg.getMsgTime())));
            timeStampView.setVisibility(show ? VISIBLE : GONE);
        }
        String from = msg.getFrom();
        if (userAvatarView != null) {
            EaseUserUtils.setUserAvatar(context, from, userAvatarView);
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(from);
            });
            userAvatarView.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(from);
                return true;
            });
        }
        if (usernickView != null) {
            EaseUser user = EaseUserUtils.getUserInfo(from);
            usernickView.setText(user != null ? user.getNickname() : msg.getStringAttribute("name", from));
            usernickView.setVisibility(msg.getChatType() != EMMessage.ChatType.Chat && msg.direct() == EMMessage.Direct.RECEIVE ? VISIBLE : GONE);
        }
        if (selectView != null) {
            selectView.setVisibility(isSelect ? VISIBLE : GONE);
            selectView.setChecked(msg.getBooleanAttribute("select", false));
            selectView.setClickable(false);
        }
        View bubble = bubbleLayout != null ? bubbleLayout : this;
        bubble.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onBubbleClick(message);
        });
        bubble.setOnLongClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onBubbleLongClick(message);
            return true;
        });
        if (statusView != null) {
            statusView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onResendClick(message);
            });
        }
        onSetUpView();
        onViewUpdate(msg);
    }

    /** Shows the message's new state (from any thread). */
    public void updateView(final EMMessage msg) {
        // Nothing here listens to a message's send status, so a row redraws only when updateView
        // or setUpView is called, unlike EaseUI's row, which sets its own status callback on the
        // message.
        post(() -> onViewUpdate(msg));
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onViewUpdate(EMMessage msg);
}

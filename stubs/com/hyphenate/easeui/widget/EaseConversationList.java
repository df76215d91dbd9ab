// Stand-in for EaseUI (com.hyphenate.easeui): the list view of conversations (name, last message,
// time, unread count).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseMessageText;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EaseConversationList extends ListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            bind(row, getItem(position));
            return row;
        }
    };

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void init(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    public void refresh(List<EMConversation> list) {
        init(list);
    }

    private void bind(View row, EMConversation conversation) {
        String id = conversation.conversationId();
        TextView name = row.findViewById(R.id.name);
        ImageView avatar = row.findViewById(R.id.avatar);
        if (EaseConstant.isSysMsg(id)) {
            name.setText(EaseConstant.getSysMsgUser(id).name);
            avatar.setImageResource(EaseConstant.getSysMsgUser(id).icon);
        } else if (conversation.isGroup()) {
            EaseGroup group = EaseUserUtils.getGroupInfo(id);
            name.setText(group != null && group.getGroupName() != null ? group.getGroupName() : id);
            avatar.setImageResource(R.drawable.ease_default_avatar);
        } else {
            EaseUser user = EaseUserUtils.getUserInfo(id);
            name.setText(user != null ? user.getNickname() : id);
            EaseUserUtils.setUserAvatar(getContext(), id, avatar);
        }
        TextView unread = row.findViewById(R.id.unread_msg_number);
        int count = conversation.getUnreadMsgCount();
        unread.setVisibility(count > 0 ? VISIBLE : GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        EMMessage last = conversation.getLastMessage();
        ((TextView) row.findViewById(R.id.message)).setText(last == null ? "" : EaseMessageText.of(getContext(), last));
        ((TextView) row.findViewById(R.id.time)).setText(last == null ? "" : DateUtils.getTimestampString(new Date(last.getMsgTime())));
    }
}

// Stand-in for EaseUI (com.hyphenate.easeui), the IM SDK's UI kit, which no registry serves: the
// conversation list screen this app extends (search and system-message rows on top, a connection
// error bar, the list of the IM stand-in's conversations: pinned ones first, then the newest).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConnectionListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    protected final List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected View llSearch;
    protected View llOfficialAnnounce;
    protected View llSystemMessage;
    protected View llNoticeAssistant;
    protected View llAssetNotice;
    protected int conversationType;
    protected boolean isConflict;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            handler.post(() -> onConnectionConnected());
        }

        @Override
        public void onDisconnected(int errorCode) {
            handler.post(() -> onConnectionDisconnected());
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        View root = getView();
        conversationListView = root.findViewById(R.id.list);
        errorItemContainer = root.findViewById(R.id.fl_error_item);
        llSearch = root.findViewById(R.id.ll_search);
        llOfficialAnnounce = root.findViewById(R.id.ll_official_announce);
        llSystemMessage = root.findViewById(R.id.ll_system_message);
        llNoticeAssistant = root.findViewById(R.id.ll_notice_assistant);
        llAssetNotice = root.findViewById(R.id.ll_asset_notice);
    }

    protected void setUpView() {
        EMClient.getInstance().addConnectionListener(connectionListener);
        if (EMClient.getInstance().isConnected()) onConnectionConnected();
        else onConnectionDisconnected();
        refresh();
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public List<EMConversation> getConversationList() {
        return conversationList;
    }

    protected void onConnectionConnected() {
        if (errorItemContainer != null) errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        if (errorItemContainer != null) errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Reloads the conversations; may be called from any thread, before or after the view exists. */
    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::refresh);
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        if (conversationListView != null) conversationListView.init(conversationList);
    }

    /** Conversations that hold messages: pinned ones first, then by their last message, newest first. */
    protected List<EMConversation> loadConversationList() {
        String pinned = PreferenceManager.getInstance().getTopChatListJson();
        List<EMConversation> top = new ArrayList<>();
        List<EMConversation> rest = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (c.getAllMsgCount() == 0) continue;
            (pinned.contains("\"" + c.conversationId() + "\"") ? top : rest).add(c);
        }
        java.util.Comparator<EMConversation> newestFirst = (a, b) -> Long.compare(time(b), time(a));
        Collections.sort(top, newestFirst);
        Collections.sort(rest, newestFirst);
        top.addAll(rest);
        return top;
    }

    private static long time(EMConversation c) {
        EMMessage last = c.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }
}

// Stand-in for EaseUI (com.hyphenate.easeui): taps on the kit's own message kinds (voice plays,
// pictures, videos and files open with another app); a received single-chat message is acked read.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowDefault;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatDefaultPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowDefault(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        if (message.getBody() instanceof EMVoiceMessageBody) {
            EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(getContext());
            if (message.getMsgId().equals(player.getCurrentPlayingId())) player.stop();
            else player.play(message, null);
            message.setListened(true);
        } else if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            if (body.getLocalUri() != null) EaseCompat.openFile(getContext(), body.getLocalUri());
        }
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }
}

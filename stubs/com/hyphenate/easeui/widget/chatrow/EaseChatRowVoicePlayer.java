// Stand-in for EaseUI (com.hyphenate.easeui): plays one voice message at a time.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class EaseChatRowVoicePlayer {
    private static EaseChatRowVoicePlayer instance;
    private final Context context;
    private MediaPlayer player;
    private String playingId;
    private MediaPlayer.OnCompletionListener onCompletion;

    private EaseChatRowVoicePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) instance = new EaseChatRowVoicePlayer(context);
        return instance;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    public void play(EMMessage message, MediaPlayer.OnCompletionListener listener) {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) return;
        stop();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        playingId = message.getMsgId();
        onCompletion = listener;
        try {
            player = new MediaPlayer();
            if (body.getLocalUri() != null) player.setDataSource(context, body.getLocalUri());
            else player.setDataSource(body.getRemoteUrl());
            player.setOnCompletionListener(mp -> {
                stop();
                if (listener != null) listener.onCompletion(mp);
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
        player = null;
        playingId = null;
    }
}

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
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        play(body.getLocalUri() != null ? body.getLocalUri().toString() : body.getRemoteUrl(), message.getMsgId(), listener);
    }

    /** Plays the file or uri at path; id names what is playing. */
    public void play(String path, String id, MediaPlayer.OnCompletionListener listener) {
        stop();
        playingId = id;
        try {
            player = new MediaPlayer();
            player.setDataSource(context, android.net.Uri.parse(path.contains("://") ? path : "file://" + path));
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

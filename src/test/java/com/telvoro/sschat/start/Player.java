package com.telvoro.sschat.start;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's media player for the start (loaded for every run by robolectric.properties): Robolectric's player,
 * which also keeps the playback parameters the app sets and plays at their speed, so its position and its next
 * event (the end) move that much faster from the moment the speed is set.
 */
@Implements(MediaPlayer.class)
public class Player extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams().allowDefaults();
    /** When the playing last started, or went on at a new speed. */
    private long since;

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        // the position played so far stays as played at the old speed; the playing goes on from there at the new one
        boolean playing = isReallyPlaying();
        if (playing) doStop();
        this.params = params;
        if (playing) doStart();
    }

    @Override
    public void doStart() {
        since = SystemClock.uptimeMillis();
        super.doStart();
    }

    @Override
    public int getCurrentPositionRaw() {
        long played = SystemClock.uptimeMillis() - since;
        int position = super.getCurrentPositionRaw();
        return isReallyPlaying() ? position - (int) played + (int) (played * params.getSpeed()) : position;
    }

    @Override
    public void postEventDelayed(MediaEvent event, long delay) {
        // while playing, an event at a later position (the end) comes that much sooner
        super.postEventDelayed(event, isReallyPlaying() ? (long) Math.ceil(delay / params.getSpeed()) : delay);
    }
}

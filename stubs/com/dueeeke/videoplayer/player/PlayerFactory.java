// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer), which no registry here serves: the kind of
// player a VideoView plays with. Every factory here plays with Android's own MediaPlayer.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
    public abstract String name();
}

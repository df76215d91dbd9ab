// Stand-in for DKVideoPlayer's ijkplayer factory (com.dueeeke.videoplayer.ijk): ijkplayer is native
// code that can't be had, so this factory plays with Android's MediaPlayer like the others.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public String name() {
        return "MediaPlayer";
    }
}

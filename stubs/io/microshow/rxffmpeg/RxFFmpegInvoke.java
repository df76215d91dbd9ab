// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry here serves. There is no ffmpeg engine
// here: every command ends in an error, which the subscriber reports as a failed transcode.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Emits the progress in percent, then completes; here it fails at once, as no ffmpeg engine is present. */
    public Flowable<Integer> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("ffmpeg is not available"));
    }
}

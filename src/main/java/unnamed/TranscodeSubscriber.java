/*
 * Receives RxFFmpeg events for one command and forwards each to the TranscodeCallback on the main
 * thread by posting a Runnable to a main-looper Handler. Cancel and error become onFailure for the
 * input path, finish becomes onSkip with the output path, and progress is passed straight through.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

class TranscodeSubscriber extends RxFFmpegSubscriber {
    final MediaTranscoder.TranscodeCallback callback;
    final String outputPath;
    final String inputPath;


    TranscodeSubscriber(MediaTranscoder.TranscodeCallback callback, String outputPath, String inputPath) {
        this.callback = callback;
        this.outputPath = outputPath;
        this.inputPath = inputPath;
    }


    @Override
    public void onCancel() {
        new Handler(Looper.getMainLooper()).post(new CancelNotifier(this));
    }

    @Override
    public void onError(String message) {
        new Handler(Looper.getMainLooper()).post(new ErrorNotifier(this, message));

    }

    @Override
    public void onFinish() {
        new Handler(Looper.getMainLooper()).post(new FinishNotifier(this));
    }

    @Override
    public void onProgress(final int progress, long progressTime) {
        // The elapsed progressTime is dropped; only the progress value reaches the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
    }
}

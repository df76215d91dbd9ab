/*
 * A Runnable posted when transcoding finishes that gives the subscriber's output path to the
 * callback's onSkip, if a callback is set.
 */
package unnamed;

class FinishNotifier implements Runnable {
    final TranscodeSubscriber subscriber;

    FinishNotifier(TranscodeSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if (subscriber.callback != null) {
            subscriber.callback.onSkip(subscriber.outputPath);
        }
    }

}

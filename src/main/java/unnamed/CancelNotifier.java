/*
 * A Runnable posted on cancellation that reports a failure with a fixed message for the
 * subscriber's input path, and only when a callback is set.
 */
package unnamed;

class CancelNotifier implements Runnable {
    final TranscodeSubscriber subscriber;

    CancelNotifier(TranscodeSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if (subscriber.callback != null) {
            subscriber.callback.onFailure(subscriber.inputPath, "取消了");
        }
    }
}

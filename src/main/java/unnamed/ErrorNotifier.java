/*
 * A Runnable that passes an error message, captured when it is built, to the subscriber's callback
 * as a failure for its input path. It does nothing when there is no callback.
 */
package unnamed;

class ErrorNotifier implements Runnable {
    final TranscodeSubscriber subscriber;

    final String errorMessage;

    ErrorNotifier(TranscodeSubscriber subscriber, String errorMessage) {
        this.subscriber = subscriber;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (subscriber.callback != null) {
            subscriber.callback.onFailure(subscriber.inputPath, errorMessage);
        }
    }

}

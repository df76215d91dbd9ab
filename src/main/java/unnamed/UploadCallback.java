package unnamed;

import java.util.List;

/**
 * What an upload through FileCompressor reports, on the main thread: onStart before it begins, then onSuccess with
 * the first uploaded file's URL and the URLs of all of them, or onError with a message; onFinish and onComplete
 * come last either way.
 */
public abstract class UploadCallback {

    public void onStart() {
    }

    public abstract void onSuccess(String url, List<String> urls);

    public void onError(String msg) {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }
}

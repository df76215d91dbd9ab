/*
 * Callbacks for a DownloadTask: progress sizes, total size, exceptions with a retry query, and
 * finish.
 */
package unnamed;

public interface DownloadListener {

    void onProgress(DownloadTask task, long downloadSize, long completeSize);

    void onTotalSize(long size);

    void onFailed(Exception e);

    boolean shouldRetry(Exception e);

    void onError(Exception e);

    void onFinished();

}

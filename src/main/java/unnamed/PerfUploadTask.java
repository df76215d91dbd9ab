/*
 * A scheduler task with a fixed id. When run, it starts a perf data upload through the PerfManager
 * singleton if that manager's config enables it. It logs the start or any exception instead of
 * throwing.
 */
package unnamed;

import android.content.Context;

public class PerfUploadTask extends TaskScheduler.Task {

    private Context context;

    public PerfUploadTask(Context context) {
        this.context = context;
    }

    private boolean isPerfUploadEnabled() {
        // The config is read on every run, so a change takes effect at the next scheduled run.
        return PerfManager.getInstance(context).getConfig().isEnabled();
    }

    @Override
    public String getTaskId() {
        return "100887";
    }

    @Override
    public void run() {
        try {
            if (isPerfUploadEnabled()) {
                PerfManager.getInstance(context).startUpload();
                ExceptionUtils.logInfo(context.getPackageName() + " perf begin upload");
            }
        } catch(Exception e) {
            ExceptionUtils.logError("fail to send perf data. " + e);
        }
    }
}

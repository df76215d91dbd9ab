/*
 * A LogPackManager task. It writes logs of one type between two dates into a .logcache directory
 * under the app's external files folder. When told it is complete, it queues a PackTask for that
 * result file and asks the manager to schedule the next task at once. logFile is the link between
 * packLogs, which sets it, and onPackComplete, which reads it.
 */
package unnamed;

import java.io.File;
import java.util.Date;

/**
 * 日志打包任务
 *
 */
class LogPackTask extends LogPackManager.Task {
    /**
     * 日志的类型
     */
    final int logType;

    /**
     * 打包日志的起始时间
     */
    final Date startDate;

    /**
     * 打包日志的截止时间
     */
    final Date endDate;

    /**
     * 日志的标签
     */
    final String tag;

    /**
     * 日志的名字
     */
    final String logName;

    /**
     * 打包完成后，是否需要压缩日志文件
     */
    final boolean compress;

    /**
     * 日志打包的结果文件
     */
    File logFile;

    private final LogPackManager owner;

    LogPackTask(LogPackManager lpm, int logType, Date startDate, Date endDate, String tag, String name, boolean compress) {
        // Task is an inner class of LogPackManager, so it needs this enclosing instance.
        lpm.super();
        owner = lpm;
        this.logType = logType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tag = tag;
        this.logName = name;
        this.compress = compress;
    }

    @Override
    public void onPackComplete() {
        // A PackTask is queued only when a result file exists. After any failure in packLogs,
        // scheduling still goes on with zero delay.
        if ((this.logFile != null) && (this.logFile.exists())) {
            owner.pendingTasks.add(owner.new PackTask(tag, logName, logFile, compress));
        }
        owner.scheduleNext(0L);
    }

    @Override
    public void packLogs() {
        if (!FileUtils.isExternalStorageMounted()) {
            return;
        }

        LogFileWriter lfw;
        try {
            File cacheLoc = new File(owner.context.getExternalFilesDir(null) + "/.logcache");
            cacheLoc.mkdirs();
            // Whether mkdirs succeeded is not checked. This test covers both a directory that
            // already existed and one that could not be made.
            if (!cacheLoc.isDirectory()) {
                return;
            }

            lfw = new LogFileWriter();
            lfw.setLogType(logType);
            logFile = lfw.write(owner.context, this.startDate, this.endDate, cacheLoc);
        } catch (NullPointerException e) {
            return;
        }
    }
}

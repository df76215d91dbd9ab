package unnamed;

/**
 * A failure that is only reported to the crash log (CrashReport.postCatchedException), never thrown.
 */
public class ReportedException extends RuntimeException {

    public ReportedException(String message) {
        super(message);
    }
}

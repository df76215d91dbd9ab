/*
 * Declares logging of plain messages and of messages with an attached throwable.
 */
package unnamed;

public interface ErrorLogger {
    void logError(String message, Throwable error);

    void log(String message);
}

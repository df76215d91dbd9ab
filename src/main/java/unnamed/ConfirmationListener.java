/*
 * Callback with two outcomes, confirm or cancel, for a confirmation prompt.
 */
package unnamed;

public interface ConfirmationListener {
    void cancel();

    void confirm();
}

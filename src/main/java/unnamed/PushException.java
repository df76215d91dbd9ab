/*
 * Checked exception carrying a message; the one-argument form passes code 10000, and the code is
 * not kept.
 */
package unnamed;

public class PushException extends Exception {
    public PushException(String str) {
        this(10000, str);
    }

    public PushException(int i, String str) {
        super(str);
    }
}

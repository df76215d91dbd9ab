/*
 * A single no-argument callback; implementers supply the action onClick runs.
 */
package unnamed;

public interface ClickListener {
    void onClick();
}

package unnamed;

/**
 * A screen part that shows or hides the soft keyboard for its input fields.
 */
public interface KeyboardAware {
}

package unnamed;

/**
 * Receiver for state changes; enabled carries the state after the change.
 */
public interface ToggleListener
{
	/**
	 * Called when the state is toggled.
	 *
	 * @param enabled The new state.
	 */
	void onToggled(boolean enabled);
}

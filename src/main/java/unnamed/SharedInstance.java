package unnamed;

public final class SharedInstance extends SharedBase {
	/**
	 * Created eagerly at class load, and the private constructor allows no other instance.
	 */
	private static final SharedInstance instance = new SharedInstance();

	private SharedInstance() {

	}

	/**
	 * Acquire unique {@link SharedInstance } instance
	 *
	 * @return {@link SharedInstance }
	 */
	public static SharedInstance getInstance() {
		return instance;
	}

}

package unnamed;

import java.io.Serializable;

/**
 * Converts a request into a result.
 */
public interface Transformer extends Serializable {
	/**
	 * Implementations must keep their non-transient fields serializable to be serialized.
	 */
	public Result2 convert (Request3 request);
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Param provider that returns an empty map for any uri.
 *
 * @see ParamProvider
 */
public class StringMapFactory implements ParamProvider {
	@Override
	public Map<String, String> getParams(String uri) {
		// Each call returns a new map, so callers may add entries without affecting each other.
		return new HashMap<>();
	}
}

/*
 * Supplies a map of string parameters for a given app id.
 */
package unnamed;

import java.util.Map;

public interface ParamProvider {
    Map<String, String> getParams(String appId);
}

/*
 * A one-method contract that turns a Request2 into a Response2 and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamProcessor {
    Response2 process(Request2 request) throws IOException;
}

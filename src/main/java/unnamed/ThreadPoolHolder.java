/*
 * Loading the class builds a one-thread executor with an unbounded queue. init has an empty body,
 * so calling it only makes sure the class is loaded.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHolder {
    static {
        new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
    }

    public static void init(Context context) {
    }
}

package unnamed;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Server time for signing requests: as an interceptor it reads the Date header of every answer and keeps the
 * difference to the device clock, which currentMillis adds.
 */
public class TimeUtils implements Interceptor {
    private static volatile long offset;

    public static long currentMillis() {
        return System.currentTimeMillis() + offset;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Date date = response.headers().getDate("Date");
        if (date != null) {
            offset = date.getTime() - System.currentTimeMillis();
        }
        return response;
    }
}

// Stand-in for RxEasyHttp's ApiException (com.zhouyou.http.exception, named unnamed.ApiException in this code), which
// no registry here serves: a failed request, with the server's `recode` and `msg`, or the HTTP status, or one of the
// codes below when the request never got an answer it could read.
package unnamed;

public class ApiException extends Exception {
    /** Anything else that went wrong (a bad URL, say). */
    public static final int UNKNOWN = 1000;
    /** The network failed (no connection, timeout, refused). */
    public static final int NETWORK_ERROR = 1002;
    /** The answer could not be read as the envelope and bean the callback names. */
    public static final int PARSE_ERROR = 1001;
    /** Nothing stored for a request that reads only the cache. */
    public static final int NO_CACHE = 1010;

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

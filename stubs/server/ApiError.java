// Part of the backend stand-in (see BackendServer): a business error, answered as {"recode": code, "msg": msg}.
package server;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

package unnamed;

/**
 * How a payment ended: onPayResult with the channel (or a hand-off such as "alipayH5" or "xcx") and
 * its detail, or onPayError with a code and message.
 */
public interface PayCallback {
    void onPayResult(String code, String msg);

    void onPayError(String code, String msg);
}

package unnamed;

import java.math.BigDecimal;

/**
 * A percentage as the progress label shows it: at most two decimals, trailing zeros dropped
 * (45.0 gives "45", 33.333 gives "33.33").
 */
public class ProgressFormatter {
    public static String format(float percent) {
        return new BigDecimal(Float.toString(percent)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}

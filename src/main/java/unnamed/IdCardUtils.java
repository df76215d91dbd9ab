package unnamed;

/**
 * Checks a mainland identity card number.
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /** "有效" for a valid number, otherwise the reason it is not. */
    public static String validate(String id) {
        if (id == null || (id.length() != 15 && id.length() != 18)) return "身份证号码长度应该为15位或18位";
        if (!id.matches(id.length() == 15 ? "\\d{15}" : "\\d{17}[\\dX]")) return "身份证号码格式错误";
        if (id.length() == 15) return "有效";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return CHECKS.charAt(sum % 11) == id.charAt(17) ? "有效" : "身份证号码校验码错误";
    }
}

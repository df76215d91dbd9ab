package unnamed;

/** Checks a bank card number: 15 to 19 digits passing the Luhn check. */
public class CardValidator {
    public static boolean isValidBankCard(String card) {
        if (card == null || !card.matches("\\d{15,19}")) return false;
        int sum = 0;
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}

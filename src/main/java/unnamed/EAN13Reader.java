package unnamed;

/**
 * <p>Decodes EAN-13 barcodes.
 */
public final class EAN13Reader extends UpcEanReader {

  // For an EAN-13 barcode, the first digit is represented by the parities used
  // to encode the next six digits, according to the table below. For example,
  // if the barcode is 5 123456 789012 then the value of the first digit is
  // signified by using odd for '1', even for '2', even for '3', odd for '4',
  // odd for '5', and even ('E') for '6'.
  //
  //                Parity of next 6 digits
  //    Digit   0     1     2     3     4     5
  //       0    Odd   Odd   Odd   Odd   Odd   Odd
  //       1    Odd   Odd  Even  Odd  Even  Even
  //       2    Odd   Odd  Even Even  Odd  Even
  //       3    Odd   Odd  Even Even Even  Odd
  //       4    Odd  Even  Odd  Odd  Even  Even
  //       5    Odd  Even Even  Odd  Odd  Even
  //       6    Odd  Even Even Even  Odd  Odd
  //       7    Odd  Even  Odd  Even Odd  Even
  //       8    Odd  Even  Odd  Even Even  Odd
  //       9    Odd  Even  Odd  Odd  Even  Odd
  //
  // The encoding is represented by the following array, which is a bit pattern
  // using Odd = 0 and Even = 1. For example, 5 is represented by:
  //
  //              Odd Even Even Odd Odd Even
  // in binary:
  //                0   1    1   0   0   1   == 0x19
  //
  static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  /**
   * Scratch array reused on every call, so one reader must not decode two rows at the same time.
   */
  private final int[] decodeMiddleCounters;

  public EAN13Reader() {
    decodeMiddleCounters = new int[4];
  }

  /**
   * @param row row of black/white values to search
   * @param startRange start/end offset of start guard pattern
   * @param resultString {@link StringBuilder} to append decoded chars to
   * @return horizontal offset of first pixel after the second half that was decoded
   * @throws NotFoundException2 if decoding could not complete successfully
   */
  @Override
  protected int decodeHalf(BitArray row, int[] startRange, StringBuilder resultString)
      throws NotFoundException2 {
    int[] counters = decodeMiddleCounters;
    // Cleared so counts from an earlier row do not carry over.
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // Also stops at the row end, so fewer than six digits may be appended.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      // Values of 10 and above are G patterns. For example, 13 gives digit 3 and sets that
      // position's bit.
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit position takes the highest bit. G digits at x = 1, 2 and 5 give 0x10 |
        // 0x08 | 0x01 = 0x19, which is first digit 5.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // Inserted at the front, so the first digit leads the six already appended.
    determineFirstDigit(resultString, lgPatternFound);

    // The middle guard is searched from where the sixth digit ended, and decoding resumes after
    // it.
    int[] middleRange = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
    rowOffset = middleRange[1];

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_PATTERNS);
      resultString.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }

  @Override
  BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_13;
  }

  /**
   * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
   * digits in a barcode, determines the implicitly encoded first digit and adds it to the
   * result string.
   *
   * @param resultString string to insert decoded first digit into
   * @param lgPatternFound int whose bits indicates the pattern of odd/even L/G patterns used to
   *  encode digits
   * @throws NotFoundException2 if first digit cannot be determined
   */
  private static void determineFirstDigit(StringBuilder resultString, int lgPatternFound)
      throws NotFoundException2 {
    // A bit pattern with no entry in the table, such as 0x01, throws.
    for (int d = 0; d < 10; d++) {
      if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
        resultString.insert(0, (char) ('0' + d));
        return;
      }
    }
    throw NotFoundException2.getInstance();
  }

}

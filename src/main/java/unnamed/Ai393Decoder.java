/*
 * Turns at least 48 bits into text: the base class appends digits first, then the 2 bits at 48
 * complete a "(393x)" prefix, the 10-bit number at 50 is padded to three digits, and the general
 * block from bit 60 ends the string.
 */
package unnamed;

final class Ai393Decoder extends AbstractDecoder {

  Ai393Decoder(BitArray information) {
    super(information);
  }

  @Override
  public String getResultString() throws NotFoundException2, NotFoundException {
    if (getInformation().getSize() < 48) {
      throw NotFoundException2.getInstance();
    }

    StringBuilder buf = new StringBuilder();
    appendDigits(buf, 8);

    int lastAIdigit = getGeneralDecoder().decodeNumeric(48, 2);
    buf.append("(393");
    buf.append(lastAIdigit);
    buf.append(')');

    int firstThreeDigits = getGeneralDecoder().decodeNumeric(50, 10);
    // Pads to three digits: 7 gives "007", 42 gives "042", and 350 stays "350".
    if (firstThreeDigits / 100 == 0) {
      buf.append('0');
    }
    if (firstThreeDigits / 10 == 0) {
      buf.append('0');
    }
    buf.append(firstThreeDigits);

    return buf.append(getGeneralDecoder().decodeGeneralBlock(60, null).getNewString()).toString();
  }

}

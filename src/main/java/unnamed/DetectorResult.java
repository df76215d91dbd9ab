package unnamed;

/**
 * Keeps the given array itself, so later changes to it show through getPoints.
 */
public class DetectorResult {

  private final BinaryBitmap bits;
  private final ResultPoint[] points;

  public DetectorResult(BinaryBitmap bits, ResultPoint[] points) {
    this.bits = bits;
    this.points = points;
  }

  public final BinaryBitmap getBits() {
    return bits;
  }

  public final ResultPoint[] getPoints() {
    return points;
  }

}

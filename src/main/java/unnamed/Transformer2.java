package unnamed;

/**
 * <p>Implementations of this class can, given locations of finder patterns for a code in an
 * image, sample the right points in the image to reconstruct the code, accounting for
 * perspective distortion.</p>
 *
 * <p>The default implementation is returned by {@link #getInstance()}.</p>
 */
public abstract class Transformer2 {

  /**
   * Transform.
   *
   * @param image            image from which to sample specific {@link BinaryBitmap} points
   * @param dimensionX       width of {@link BinaryBitmap} to sample from image
   * @param dimensionY       height of {@link BinaryBitmap} to sample from image
   * @param p1ToX            The first finder pattern X.
   * @param p1ToY            The first finder pattern Y.
   * @param p2ToX            The second finder pattern X.
   * @param p2ToY            The second finder pattern Y.
   * @param p3ToX            The third finder pattern X.
   * @param p3ToY            The third finder pattern Y.
   * @param alignToX         The alignment pattern X.
   * @param alignToY         The alignment pattern Y.
   * @param p1FromX          The first finder pattern X.
   * @param p1FromY          The first finder pattern Y.
   * @param p2FromX          The second finder pattern X.
   * @param p2FromY          The second finder pattern Y.
   * @param p3FromX          The third finder pattern X.
   * @param p3FromY          The third finder pattern Y.
   * @param alignFromX       The alignment pattern X.
   * @param alignFromY       The alignment pattern Y.
   * @return {@link BinaryBitmap} representing a grid of points sampled from the image within a region
   *   defined by the "from" parameters
   * @throws NotFoundException2 if image can't be sampled
   */
  public abstract BinaryBitmap transform(BinaryBitmap image,
                                  int dimensionX,
                                  int dimensionY,
                                  float p1ToX,
                                  float p1ToY,
                                  float p2ToX,
                                  float p2ToY,
                                  float p3ToX,
                                  float p3ToY,
                                  float alignToX,
                                  float alignToY,
                                  float p1FromX,
                                  float p1FromY,
                                  float p2FromX,
                                  float p2FromY,
                                  float p3FromX,
                                  float p3FromY,
                                  float alignFromX,
                                  float alignFromY) throws NotFoundException2;

  /**
   * @param image image to sample
   * @param dimensionX width of {@link BinaryBitmap} to sample from image
   * @param dimensionY height of {@link BinaryBitmap} to sample from image
   * @param transform transformation to apply to points
   * @return {@link BinaryBitmap} representing a grid of points sampled from the image
   * @throws NotFoundException2 if image can't be sampled
   */
  public abstract BinaryBitmap transformWith(BinaryBitmap image, int dimensionX, int dimensionY,
                                      PerspectiveTransform transform) throws NotFoundException2;

  /**
   * aPoints holds x,y pairs. A point more than one pixel outside the image throws. A point exactly
   * one step outside is moved onto the edge.
   */
  protected static void clampPoints(BinaryBitmap image, float[] aPoints) throws NotFoundException2 {
    int maxWidth = image.getWidth();
    int maxHeight = image.getHeight();
    // Moves points lying one step outside the image onto its edge, from the start
    // until a point needs no change
    boolean aPointMoved = true;
      // Stops at the first pair that needed no change, so only runs of edge points at the start of
      // the array are checked.
      for (int offset = 0; offset < aPoints.length && aPointMoved; offset += 2) {
        // Truncation toward zero treats -0.5 as 0, which counts as inside. With width 100, an x of
        // 100.7 becomes 100 and is set to 99.
        int x = (int) aPoints[offset];
        int y = (int) aPoints[offset + 1];
        if (x < -1 || x > maxWidth || y < -1 || y > maxHeight) {
          throw NotFoundException2.getInstance();
        }
        aPointMoved = false;
        if (x == -1) {
          aPoints[offset] = 0.0f;
          aPointMoved = true;
        } else if (x == maxWidth) {
          aPoints[offset] = maxWidth - 1;
          aPointMoved = true;
        }
        if (y == -1) {
          aPoints[offset + 1] = 0.0f;
          aPointMoved = true;
        } else if (y == maxHeight) {
          aPoints[offset + 1] = maxHeight - 1;
          aPointMoved = true;
        }
      }

    // The same, from the end
      aPointMoved = true;
      // The second pass covers edge points at the end of the array, starting from the last pair.
      for (int offset = aPoints.length - 2; offset >= 0 && aPointMoved; offset -= 2) {
        int x = (int) aPoints[offset];
        int y = (int) aPoints[offset + 1];
        if (x < -1 || x > maxWidth || y < -1 || y > maxHeight) {
          throw NotFoundException2.getInstance();
        }
        aPointMoved = false;
        if (x == -1) {
          aPoints[offset] = 0.0f;
          aPointMoved = true;
        } else if (x == maxWidth) {
          aPoints[offset] = maxWidth - 1;
          aPointMoved = true;
        }
        if (y == -1) {
          aPoints[offset + 1] = 0.0f;
          aPointMoved = true;
        } else if (y == maxHeight) {
          aPoints[offset + 1] = maxHeight - 1;
          aPointMoved = true;
        }
      }
  }

  /**
   * Created once when the class loads. Every caller of getInstance shares it.
   */
  private static Transformer2 instance = new DefaultTransformer2();

  /**
   * @return default implementation of {@link Transformer2}
   */
  public static Transformer2 getInstance() {
    return instance;
  }
}

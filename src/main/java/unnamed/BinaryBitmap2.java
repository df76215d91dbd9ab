package unnamed;

/**
 * Wraps a binarizer; width, height and rows come straight from it, and only the full matrix is
 * cached.
 */
public final class BinaryBitmap2 {

  private final Binarizer binarizer;
  private BinaryBitmap matrix;
  
  /**
   * Creates a new object with the given {@link Binarizer}.
   *
   * @param binarizer The binarizer to use.
   */
  public BinaryBitmap2(Binarizer binarizer) {
    if (binarizer == null) {
      throw new IllegalArgumentException("Binarizer must be non-null.");
    }
    this.binarizer = binarizer;
  }

  /**
   * @return The width of the bitmap.
   */
  public int getWidth() {
    return binarizer.getWidth();
  }

  /**
   * @return The height of the bitmap.
   */
  public int getHeight() {
    return binarizer.getHeight();
  }

  public boolean isRotateSupported() {
    return binarizer.getLuminanceSource().isRotateSupported();
  }
  
  public BinaryBitmap2 crop()
  {
    binarizer.getLuminanceSource().crop();
    // Never returns normally.
    throw null;
    
  }

  /**
   * Fetches one row of 1 bit data from the binarizer.
   *
   * @param y The row to fetch
   * @param row An optional preallocated array, passed on to the binarizer.
   * @return The array of bits for this row.
   * @throws NotFoundException2 if row can't be binarized
   */
  public BitArray getBlackRow(int y, BitArray row) throws NotFoundException2 {
    // Not cached; every call asks the binarizer again.
    return binarizer.getBlackRow(y, row);
  }

  /**
   * @return The 2D array of bits for the image.
   * @throws NotFoundException2 if image can't be binarized to make a matrix
   */
  public BinaryBitmap getBlackMatrix() throws NotFoundException2 {
    // The matrix is created on demand the first time it is requested, then cached.
    if (matrix == null) {
      // If the binarizer throws, matrix stays null and the next call retries.
      matrix = binarizer.getBlackMatrix();
    }
    return matrix;
  }

  /**
   * @return The string representation of the constructed bitmap.
   */
  @Override
  public String toString() {
    try {
      // Gives an empty string when the image cannot be binarized.
      return getBlackMatrix().toString();
    } catch (NotFoundException2 e) {
      return "";
    }
  }
}

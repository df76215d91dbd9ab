package unnamed;

/**
 * Edge a popup slides from when shown, or to when dismissed. The BOTTOM names are one edge, TOP the other.
 */
public enum SlideDirection {
    TO_BOTTOM(1f), FROM_BOTTOM(1f), BOTTOM(1f), TOP(-1f);

    /** Offset of the edge in heights of the view: 1 below it, -1 above it. */
    final float offset;

    SlideDirection(float offset) {
        this.offset = offset;
    }
}

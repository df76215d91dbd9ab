package unnamed;

/**
 * Kind of show/dismiss animation a popup plays. DEFAULT scales and fades from the centre, CENTER only
 * scales, FADE and ALPHA only fade, BOTTOM slides in from (and out to) the bottom edge.
 */
public enum AnimationType {
    DEFAULT, FADE, BOTTOM, CENTER, ALPHA
}

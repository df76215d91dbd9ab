package unnamed;

/**
 * Settings of a popup animation, as AnimationFactory.create() hands them out. Each setter returns the
 * builder so the animations can be read right after.
 */
public interface AnimationConfig {

    AnimationFactory.Builder setType(AnimationType type);

    AnimationFactory.Builder setDirection(SlideDirection direction);

    AnimationFactory.Builder setInterpolator(InterpolatorType interpolator);
}

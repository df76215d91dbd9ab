package unnamed;

/**
 * A class whose methods run through the app's aspects (click guard, network check).
 */
public interface AroundClosure {
}

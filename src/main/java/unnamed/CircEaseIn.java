/*
 * Circular ease-in curve: returns v1 when v is 0, reaching v1 + v2 when v equals v3.
 */
package unnamed;

public class CircEaseIn extends com.daimajia.easing.BaseEasingMethod {
    public CircEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float v, float v1, float v2, float v3) {
        // t is elapsed time normalised to 0..1, so the result rises slowly at first and steeply
        // near the end, like a quarter circle.
        float t = v / v3;
        return -v2 * ((float) Math.sqrt(1 - t * t) - 1) + v1;
    }
}

/*
 * Quadratic ease-in curve that starts slowly and accelerates toward the end.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInQuad extends BaseEasingMethod {
    public EaseInQuad(float duration) {
        super(duration);
    }

    // Quadratic ease-in: c * (t / d)^2 + b
    @Override
    public Float calculate(float t, float b, float c, float d) {
        // With t=1, d=2, c=10, b=0 this yields 2.5.
        t /= d;
        return Float.valueOf((t * (t * c)) + b);
    }
}

/*
 * Circular ease-in-out: calculate maps time t within duration d onto b..b+c along two
 * quarter-circle arcs meeting at d/2.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircEaseInOut extends BaseEasingMethod{
    public CircEaseInOut(float duration) {
        super(duration);
    }


    @Override
    public Float calculate(float t, float b, float c, float d) {
        t /= d / 2;
        if (t < 1)
            return -c / 2 * ((float) Math.sqrt(1 - t * t) - 1) + b;
        t -= 2;
        return c / 2 * ((float) Math.sqrt(1 - t * t) + 1) + b;
    }

}

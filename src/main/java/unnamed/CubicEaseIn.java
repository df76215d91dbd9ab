/*
 * Cubic ease-in, where the output grows with the cube of elapsed time over duration.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CubicEaseIn extends BaseEasingMethod
{
    public CubicEaseIn(float duration) {
        super(duration);
    }

	@Override
	public Float calculate(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
        // Halfway through, the fraction is 0.5, so the third argument is scaled by 0.125 and added
        // to the second.
        return  paramFloat3 * (paramFloat1 /= paramFloat4) * paramFloat1 * paramFloat1 + paramFloat2;
	}
}

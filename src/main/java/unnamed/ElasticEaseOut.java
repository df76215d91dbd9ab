/*
 * Elastic ease-out curve: starting at b, the value overshoots b + c and swings around it with
 * shrinking amplitude, ending exactly at b + c when t reaches d.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ElasticEaseOut extends BaseEasingMethod {
    public ElasticEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float t, float b, float c, float d) {
        if (t == 0.0f) {
            return Float.valueOf(b);
        }
        float progress = t / d;
        // Returning b + c directly gives the curve an exact end value.
        if (progress == 1.0f) {
            return b + c;
        }
        // The period is 0.3 of the duration, and shifting by a quarter period makes the sine start
        // at -1, so the curve starts from b.
        float period = d * 0.3f;
        float shift = period / 4.0f;
        // Progress lies in (0, 1), so 2^(-10 * progress) falls from 1 toward 2^-10.
        // 6.2831855f is 2 * PI
        float value = (c * (float) Math.pow(2.0d, -10.0f * progress)
                * (float) Math.sin((progress * d - shift) * 6.2831855f / period))
                + c + b;
        return Float.valueOf(value);
    }
}

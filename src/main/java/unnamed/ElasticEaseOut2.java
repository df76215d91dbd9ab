/*
 * Easing curve for the library's BaseEasingMethod that maps elapsed time to a value between start
 * and start + change.
 */
package unnamed;

    public class ElasticEaseOut2 extends com.daimajia.easing.BaseEasingMethod {
    public ElasticEaseOut2(float duration) {
        super(duration);
    }

    // exponential ease-in over the first half, exponential ease-out over the second
    @Override
    public Float calculate(float time, float start, float change, float duration){
        // Both ends are returned exactly because the exponential formula gives start +
        // change/2048, not start, at time 0.
        if (time == 0) return start;
        if (time == duration) return start + change;
        // At time = duration/2 the scaled time is 1, so the second branch gives start + change/2.
        if ((time /= duration / 2) < 1)
            return start + change / 2 * (float)Math.pow(2, 10 * (time - 1));
        return start + change / 2 * (-(float)Math.pow(2, -10 * --time) + 2);
    }
}

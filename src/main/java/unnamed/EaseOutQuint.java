/*
 * A quintic ease-out curve for the easing library: fast at first, slowing to rest.
 */
package unnamed;

public class EaseOutQuint extends com.daimajia.easing.BaseEasingMethod {
    public EaseOutQuint(float duration) {
        super(duration);
    }


    @Override
    public Float calculate(float time, float beginning, float change, float duration) {
        // With p = time/duration, p=0 yields beginning, p=0.5 yields beginning plus
        // 0.96875*change, and p=1 yields beginning plus change.
        float v2 =( time / duration - 1) * (time / duration - 1)*(time / duration - 1)*(time / duration - 1)*(time / duration - 1);
        return change *(v2+1)+beginning;
    }
}

/*
 * Drives one fling of the wheel view as a repeatedly run timer task. Each run shifts the view's
 * totalScrollY by an amount proportional to the current velocity, lowers the speed by 20 toward
 * zero, and posts message 1000 to the view's handler. When the view is not looping, the offset is
 * clamped at the first and last item and the direction reverses at speed 40. Once the speed is 20
 * or less, the task cancels the view's pending future and posts message 2000.
 */
package unnamed;

import cn.addapp.pickers.widget.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    final WheelView wheelView;
    final float initialVelocity;
    float velocity;

    public FlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks that the first run has not yet taken the initial velocity. The
        // velocity can never hold that value afterwards, because it is clamped to plus or minus
        // 2000.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // First run: clamp the initial velocity to +/-2000
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                if (this.initialVelocity > 0.0f) {
                    this.velocity = 2000.0f;
                } else {
                    this.velocity = -2000.0f;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // The cast truncates. A velocity of 2000 moves 20 units per run, and any speed below 100
        // moves 0, so the last runs before stopping only decay the velocity. A positive velocity
        // lowers totalScrollY.
        int step = (int) (10 * this.velocity / 1000);
        this.wheelView.totalScrollY = this.wheelView.totalScrollY - step;

        if (!this.wheelView.isLoop) {
            float itemHeight = this.wheelView.itemHeight;
            // These are the offsets of the first and last item relative to initPosition. With
            // initPosition 2, itemHeight 50 and 10 items, top is -100 and bottom is 350.
            float top = (-this.wheelView.initPosition) * itemHeight;
            float itemsCount = (this.wheelView.getItemsCount() - 1) - this.wheelView.initPosition;
            float bottom = itemsCount * itemHeight;
            // Within a quarter of itemHeight beyond a limit, that limit becomes the offset before
            // this step, so the check below pins the offset there.
            if (this.wheelView.totalScrollY - itemHeight * 0.25d < top) {
                top = this.wheelView.totalScrollY + step;
            } else if (this.wheelView.totalScrollY + itemHeight * 0.25d > bottom) {
                bottom = this.wheelView.totalScrollY + step;
            }
            // Bounce back when scrolled past the first or last item
            if (this.wheelView.totalScrollY <= top) {
                // A bounce sets speed 40, and the decay below cuts it to 20 in this same run, so
                // the next run ends the fling.
                this.velocity = 40.0f;
                this.wheelView.totalScrollY = (int) top;
            } else if (this.wheelView.totalScrollY >= bottom) {
                this.wheelView.totalScrollY = (int) bottom;
                this.velocity = -40.0f;
            }
        }
        // Each run moves the velocity 20 closer to zero, so a clamped 2000 reaches the stop
        // threshold of 20 after 99 runs.
        if (this.velocity < 0.0f) {
            this.velocity += 20.0f;
        } else {
            this.velocity -= 20.0f;
        }
        this.wheelView.handler.sendEmptyMessage(1000);
    }
}

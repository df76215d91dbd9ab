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
        // Marker meaning the velocity is not yet set; the first run() replaces it with the clamped
        // initial velocity.
        this.velocity = 2.14748365E9f;
    }

    @Override
    public final void run() {
        // First run: clamp the initial velocity to +/-2000
        if (this.velocity == 2.14748365E9f) {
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
        // Step is velocity/100 truncated toward zero: 2000 gives 20, -850 gives -8, and 99 or less
        // gives 0.
        int i = (int) (((float) 10) * this.velocity / ((float) 1000));
        WheelView wheel = this.wheelView;
        float f = (float) i;
        wheel.totalScrollY = wheel.totalScrollY - ((float) i);

        if (!wheel.isLoop) {
            float f2 = this.wheelView.itemHeight;
            float f3 = ((float) (-this.wheelView.initPosition)) * f2;
            float itemsCount = ((float) (this.wheelView.getItemsCount() - 1)) - ((float) this.wheelView.initPosition);
            WheelView wheel2 = this.wheelView;
            float f4 = itemsCount * wheel2.itemHeight;
            // Within a quarter of itemHeight beyond a limit, that limit becomes the offset before
            // this step, so the check below pins the offset there.
            if (((double) this.wheelView.totalScrollY) - (((double) f2) * 0.25d) < ((double) f3)) {
                f3 = this.wheelView.totalScrollY + f;
            } else if (((double) this.wheelView.totalScrollY) + (((double) f2) * 0.25d) > ((double) f4)) {
                f4 = this.wheelView.totalScrollY + f;
            }
            // Bounce back when scrolled past the first or last item
            if (this.wheelView.totalScrollY <= f3) {
                // After the decay below this becomes 20, which ends the fling on the next run.
                this.velocity = 40.0f;
                this.wheelView.totalScrollY = (float) ((int) f3);
            } else if (this.wheelView.totalScrollY >= f4) {
                this.wheelView.totalScrollY = (float) ((int) f4);
                this.velocity = -40.0f;
            }
        }
        // Decays 20 per run toward zero; a clamped 2000 reaches the stop range after 99 runs.
        if (this.velocity < 0.0f) {
            this.velocity += 20.0f;
        } else {
            this.velocity -= 20.0f;
        }
        this.wheelView.handler.sendEmptyMessage(1000);
    }
}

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
            this.wheelView.do__4();
            this.wheelView.try__2.sendEmptyMessage(2000);
            return;
        }
        // Step is velocity/100 truncated toward zero: 2000 gives 20, -850 gives -8, and 99 or less
        // gives 0.
        int i = (int) (((float) 10) * this.velocity / ((float) 1000));
        WheelView wheel = this.wheelView;
        float f = (float) i;
        wheel.private__2 = wheel.private__2 - ((float) i);

        if (!wheel.default__2) {
            float f2 = this.wheelView.native__2;
            float f3 = ((float) (-this.wheelView.abstract__2)) * f2;
            float itemsCount = ((float) (this.wheelView.getItemsCount() - 1)) - ((float) this.wheelView.abstract__2);
            WheelView wheel2 = this.wheelView;
            float f4 = itemsCount * wheel2.native__2;
            // Within a quarter of native__2 beyond a limit, that limit becomes the offset before
            // this step, so the check below pins the offset there.
            if (((double) this.wheelView.private__2) - (((double) f2) * 0.25d) < ((double) f3)) {
                f3 = this.wheelView.private__2 + f;
            } else if (((double) this.wheelView.private__2) + (((double) f2) * 0.25d) > ((double) f4)) {
                f4 = this.wheelView.private__2 + f;
            }
            // Bounce back when scrolled past the first or last item
            if (this.wheelView.private__2 <= f3) {
                // After the decay below this becomes 20, which ends the fling on the next run.
                this.velocity = 40.0f;
                this.wheelView.private__2 = (float) ((int) f3);
            } else if (this.wheelView.private__2 >= f4) {
                this.wheelView.private__2 = (float) ((int) f4);
                this.velocity = -40.0f;
            }
        }
        // Decays 20 per run toward zero; a clamped 2000 reaches the stop range after 99 runs.
        if (this.velocity < 0.0f) {
            this.velocity += 20.0f;
        } else {
            this.velocity -= 20.0f;
        }
        this.wheelView.try__2.sendEmptyMessage(1000);
    }
}

package unnamed;

import android.os.CountDownTimer;

/**
 * Counts down to a moment, telling the listener every second the days, hours, minutes and seconds
 * left, and when it is over.
 */
public class CountDownManager {
    private CountDownTimer timer;

    public abstract static class CountDownListener {
        public abstract void onTick(int day, int hour, int minute, int second);

        public void onFinish() {
        }
    }

    /** Starts again with the time left in milliseconds; a running count is replaced. */
    public void start(long millis, CountDownListener listener) {
        cancel();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                long s = left / 1000;
                listener.onTick((int) (s / 86400), (int) (s % 86400 / 3600), (int) (s % 3600 / 60), (int) (s % 60));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}

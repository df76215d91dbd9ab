package unnamed;

import android.os.CountDownTimer;

/**
 * Counts down to a moment, telling the listener every second the days, hours, minutes and seconds
 * left, and when it is over.
 */
public class CountDownManager {
    private CountDownTimer timer;
    private long endAt;

    public abstract static class CountDownListener {
        public abstract void onTick(int day, int hour, int minute, int second);

        public void onFinish() {
        }
    }

    /** Starts again with the time left in milliseconds; a running count is replaced. */
    public void start(long millis, CountDownListener listener) {
        cancel();
        setRemainingTime(millis);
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

    /** Milliseconds left of the count (0 once over); setting it moves the end without restarting. */
    public long getRemainingTime() {
        return Math.max(0, endAt - System.currentTimeMillis());
    }

    public void setRemainingTime(long millis) {
        endAt = System.currentTimeMillis() + millis;
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}

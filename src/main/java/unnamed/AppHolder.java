package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, newest last, so that code outside a screen can reach the
 * current one, start a screen from it or close screens. RentApp registers it.
 */
public class AppHolder implements Application.ActivityLifecycleCallbacks {
    private static final AppHolder INSTANCE = new AppHolder();
    private final List<Activity> activities = new ArrayList<>();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public static AppHolder get() {
        return INSTANCE;
    }

    public static AppHolder instance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void startActivity(Class<? extends Activity> target) {
        Activity current = getCurrentActivity();
        if (current != null) current.startActivity(new Intent(current, target));
    }

    /** Closes every screen that is not of the target class, which the caller has started. */
    public void navigateTo(Class<? extends Activity> target) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!target.isInstance(activity)) activity.finish();
        }
    }

    public void finishActivity(Class<? extends Activity> target) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (target.isInstance(activity)) activity.finish();
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    public void clear() {
        finishAll();
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

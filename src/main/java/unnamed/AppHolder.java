package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
    private Application application;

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

    /** The open screens, oldest first (a copy). */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /** The application's context, once the first screen has been created. */
    public Context getContext() {
        return application;
    }

    /** The text size scale the user chose; 0 follows the system's. Applies to screens created after. */
    public float getFontScale() {
        return application == null ? 0 : application.getSharedPreferences("app_holder", Context.MODE_PRIVATE).getFloat("font_scale", 0);
    }

    public void setFontScale(float scale) {
        if (application != null) application.getSharedPreferences("app_holder", Context.MODE_PRIVATE).edit().putFloat("font_scale", scale).apply();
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

    public void finishAllExcept(Class<? extends Activity> target) {
        navigateTo(target);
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
        if (application == null) application = activity.getApplication();
        activities.add(activity);
        float scale = getFontScale();
        if (scale > 0) {
            Configuration configuration = activity.getResources().getConfiguration();
            configuration.fontScale = scale;
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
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

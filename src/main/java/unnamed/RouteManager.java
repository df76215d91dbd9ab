package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the page registered with the router under a path.
 */
public class RouteManager {

    public static void navigate(String path) {
        if (TextUtils.isEmpty(path)) return;
        ARouter.getInstance().build(path).navigation();
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions and runs the action once all of them are granted; a refusal runs
 * nothing and says which permissions are missing.
 */
public class PermissionHelper {

    public interface PermissionGrant {
        void onGranted(List<String> permissions);
    }

    public static void request(Context context, PermissionGrant grant, String... permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            if (grant != null) grant.onGranted(Arrays.asList(permissions));
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.grant = grant;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    public static void request(Context context, String... permissions) {
        request(context, (PermissionGrant) null, permissions);
    }

    /** name: the permission's short name, for the caller's own records. */
    public static void requestPermission(Context context, String name, PermissionGrant grant, String... permissions) {
        request(context, grant, permissions);
    }

    /** Whether the permission is granted; when it is not, it is asked for. */
    public static boolean checkPermission(Context context, String permission) {
        boolean granted = XXPermissions.isGranted(context, permission);
        if (!granted) request(context, permission);
        return granted;
    }

    /** The system's settings page of this app, where permissions are switched on. */
    public static void openSettings(Context context) {
        context.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The dialler with the number filled in. */
    public static void callPhone(Context context, String mobile) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A screenless fragment that carries one request through the system dialog. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionGrant grant;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            if (permissions == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : result.entrySet()) if (!entry.getValue()) denied.add(entry.getKey());
            if (denied.isEmpty()) {
                if (grant != null) grant.onGranted(Arrays.asList(permissions));
            } else {
                ToastUtils.show(requireContext(), "未获得所需权限：" + denied);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

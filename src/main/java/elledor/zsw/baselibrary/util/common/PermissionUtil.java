package elledor.zsw.baselibrary.util.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查: each check returns true when everything is granted, otherwise asks for what is
 * missing (the answer arrives in the activity's onRequestPermissionsResult) and returns false.
 */
public class PermissionUtil {

    /** Request code of checkCamera. */
    public static final int codeCamera = 1;
    /** Request code of checkExternalAndCamera; its permissions are read, write storage, camera. */
    public static final int codeExternalAndCamera = 21;

    public static boolean checkCamera(Activity activity) {
        return check(activity, codeCamera, Manifest.permission.CAMERA);
    }

    public static boolean checkExternalAndCamera(Activity activity) {
        return check(activity, codeExternalAndCamera, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The whole set is asked for, so grantResults keeps the order documented above.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }
}

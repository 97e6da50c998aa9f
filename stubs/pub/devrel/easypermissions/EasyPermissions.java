/* Stand-in for EasyPermissions: asks through Activity.requestPermissions and hands the answer on. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        return Arrays.stream(perms).allMatch(perm -> context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Ignores the rationale and always asks; EasyPermissions skips the request when every
     * permission is held and may show the rationale first.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        activity.requestPermissions(perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks callbacks) {
                // Both callbacks run even with an empty list; EasyPermissions calls each only when
                // its list is non-empty.
                callbacks.onPermissionsGranted(requestCode, granted);
                callbacks.onPermissionsDenied(requestCode, denied);
            }
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                AfterPermissionGranted after = method.getAnnotation(AfterPermissionGranted.class);
                if (!granted.isEmpty() && denied.isEmpty() && after != null && after.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}

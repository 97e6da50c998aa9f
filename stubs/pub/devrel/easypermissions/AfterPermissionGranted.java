/* Stand-in for EasyPermissions' AfterPermissionGranted: a method to run again once its request is granted. */
package pub.devrel.easypermissions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {
    int value();
}

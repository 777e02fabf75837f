// Stand-in for the support library's permission helper: request asks the permissions with request code 10.
package support;

import android.app.Activity;

public final class Permissions {
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 10);
    }
}

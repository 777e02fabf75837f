// Stand-in for the support library's permission helper: l asks the permissions with request code 10.
package g0;

import android.app.Activity;

public final class k_2 {
    public static void l(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 10);
    }
}

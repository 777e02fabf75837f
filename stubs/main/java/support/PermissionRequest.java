// Stand-in for the support library's posted permission request: run() asks the permissions with the given code.
package support;

import android.app.Activity;

public final class PermissionRequest implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequest(String[] permissions, Activity activity, int requestCode, int d) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        activity.requestPermissions(permissions, requestCode);
    }
}

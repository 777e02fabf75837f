// Stand-in for the consent SDK's lifecycle watch on the shown form: the form's dialog closes with its activity.
package n2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class h_2 implements Application.ActivityLifecycleCallbacks {
    public final j_2 a;
    public final Activity b;

    public h_2(j_2 a, Activity b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == b && a.f != null) {
            a.f.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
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
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}

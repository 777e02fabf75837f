// Stand-in for the ad SDK's activity wrapper (a binder passed to the ad).
package ads;

import android.app.Activity;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ActivityWrapper extends Binder implements IInterface {
    public final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

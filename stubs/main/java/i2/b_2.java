// Stand-in for the ad SDK's activity wrapper (a binder passed to the ad).
package i2;

import android.app.Activity;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class b_2 extends Binder implements IInterface {
    public final Activity a;

    public b_2(Activity a) {
        this.a = a;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

// Stand-in for the ad SDK's show-callback holder (a binder passed to the ad): a is the show callback.
package k2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class g_2 extends Binder implements IInterface {
    public h2.a_2 a;

    @Override
    public IBinder asBinder() {
        return this;
    }
}

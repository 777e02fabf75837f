// Stand-in for the ad SDK's show-callback holder (a binder passed to the ad).
package ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ShowCallbackHolder extends Binder implements IInterface {
    public FullScreenContentCallback callback;

    @Override
    public IBinder asBinder() {
        return this;
    }
}

// Stand-in for the ad SDK's app-open ad proxy: obtainParcel() makes the call parcel, transact(parcel, 4) shows the ad.
package ads;

import android.os.Parcel;
import android.os.RemoteException;

public final class AppOpenAdProxy {
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    // Code 4 = show, with the activity wrapper and the show-callback holder in the parcel: the blank
    // ad is shown and closed at once, so the callback hears it shown and then dismissed.
    public void transact(Parcel data, int code) throws RemoteException {
        if (code != 4) {
            data.recycle();
            throw new RemoteException("Unknown call " + code);
        }
        data.setDataPosition(0);
        data.readStrongBinder();
        ShowCallbackHolder holder = (ShowCallbackHolder) data.readStrongBinder();
        data.recycle();
        if (holder != null && holder.callback != null) {
            holder.callback.onAdShowedFullScreenContent();
            holder.callback.onAdDismissedFullScreenContent();
        }
    }
}

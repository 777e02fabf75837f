// Stand-in for the ad SDK's app-open ad proxy: W() makes the call parcel, Y(parcel, 4) shows the ad.
package k2;

import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 {
    public Parcel W() {
        return Parcel.obtain();
    }

    // Code 4 = show, with the activity wrapper and the show-callback holder in the parcel: the blank
    // ad is shown and closed at once, so the callback hears v() (shown) and then t() (dismissed).
    public void Y(Parcel data, int code) throws RemoteException {
        if (code != 4) {
            data.recycle();
            throw new RemoteException("Unknown call " + code);
        }
        data.setDataPosition(0);
        data.readStrongBinder();
        g_2 holder = (g_2) data.readStrongBinder();
        data.recycle();
        if (holder != null && holder.a != null) {
            holder.a.v();
            holder.a.t();
        }
    }
}

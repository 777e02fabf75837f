// Stand-in for the ad SDK's parcel helper: e writes an interface's binder to the parcel.
package k2;

import android.os.IInterface;
import android.os.Parcel;

public final class c_2 {
    public static void e(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

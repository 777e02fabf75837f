// Stand-in for the ad SDK's parcel helper: writes an interface's binder to the parcel.
package ads;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

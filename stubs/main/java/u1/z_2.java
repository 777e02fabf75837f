// Stand-in for the ad SDK's loaded banner ad: G() destroy, o() pause, I() resume.
package u1;

import android.os.RemoteException;

public final class z_2 {
    public boolean paused;
    public boolean destroyed;

    public void G() throws RemoteException {
        destroyed = true;
    }

    public void o() throws RemoteException {
        paused = true;
    }

    public void I() throws RemoteException {
        paused = false;
    }
}

// Stand-in for the ad SDK's loaded banner ad.
package ads;

import android.os.RemoteException;

public final class BannerAd {
    public boolean paused;
    public boolean destroyed;

    public void destroy() throws RemoteException {
        destroyed = true;
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }
}

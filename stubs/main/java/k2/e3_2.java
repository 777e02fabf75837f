// Stand-in for the ad SDK's error logger.
package k2;

import android.util.Log;

public final class e3_2 {
    public static void g(Throwable t) {
        Log.w("Ads", "Ad call failed", t);
    }
}

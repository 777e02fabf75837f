// Stand-in for the ad SDK's error logger.
package ads;

import android.util.Log;

public final class AdErrorLogger {
    public static void log(Throwable t) {
        Log.w("Ads", "Ad call failed", t);
    }
}

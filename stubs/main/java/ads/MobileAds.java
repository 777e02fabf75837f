// Stand-in for the ad SDK's entry point: initialise, and the main-thread check before a load.
package ads;

import android.content.Context;

public final class MobileAds {
    // Initialising the SDK: nothing to set up in the stand-in.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    // Nothing to check in the stand-in.
    public static void checkMainThread() {
    }
}

// Stand-in for the ad SDK's flag registry: initialize(context) readies it; both background flags are off, so
// app-open loads run in place.
package ads;

import android.content.Context;

public final class Flags {
    public static final Flag appOpenBackgroundLoad = new Flag(Boolean.FALSE);
    public static final Flag backgroundLoad = new Flag(Boolean.FALSE);

    // The stand-in's flags are constants: nothing to read from the context.
    public static void initialize(Context context) {
    }
}

// Stand-in for the ad SDK's flag registry: a(context) readies it, g is the background-load flag.
package k2;

import android.content.Context;

public final class o_2 {
    public static final k_2 g = new k_2(Boolean.FALSE);

    // The stand-in's flags are constants: nothing to read from the context.
    public static void a(Context context) {
    }
}

// Stand-in for the ad SDK's entry point (p: initialise) and full-screen show callback base (t dismissed, u failed, v shown).
package h2;

import android.content.Context;

public class a_2 {
    public a_2(int i) {
    }

    // Initialising the SDK: nothing to set up in the stand-in.
    public static void p(Context context, t1.b_2 listener) {
    }

    public void t() {
    }

    public void u(androidx.activity.result.d_2 error) {
    }

    public void v() {
    }
}

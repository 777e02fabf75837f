// Stand-in for the ad SDK's banner view: b(request) loads a blank ad.
package o1;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }

    public void b(e_2 request) {
        d.i = new u1.z_2();
    }
}

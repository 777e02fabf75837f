// Stand-in for the ad SDK's load callback base (p failed, q loaded), also used as the font callback (r failed, s ready).
package j2;

import android.graphics.Typeface;

public abstract class f_2 {
    public void p(o1.j_2 error) {
    }

    public void q(Object ad) {
    }

    public void r(int reason) {
    }

    public void s(Typeface typeface, boolean now) {
    }
}

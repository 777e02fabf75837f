// Stand-in for the ad SDK's app-open ad load: a() answers on the callback at once, with a blank ad or an error.
package k2;

import android.content.Context;

public final class j_2 {
    public final Context b;
    public final String c;
    public final l1.f_2 d;
    public final int e;
    public final j2.f_2 f;

    public j_2(Context b, String c, l1.f_2 d, int e, j2.f_2 f) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public void a() {
        if (b == null) {
            f.p(new o1.j_2("Context cannot be null."));
        } else if (c == null) {
            f.p(new o1.j_2("Ad unit id cannot be null."));
        } else {
            f.q(new f_2());
        }
    }
}

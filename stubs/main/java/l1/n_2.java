// Stand-in for the consent SDK's consent info update: status 2 (required) until answered (3), then "info updated".
package l1;

import android.app.Activity;
import android.content.SharedPreferences;

public final class n_2 implements Runnable {
    public final c1.k_2 a;
    public final Activity b;
    public final j3.a_2 c;
    public final j3.c_2 d;
    public final j3.b_2 e;

    public n_2(c1.k_2 a, Activity b, j3.a_2 c, j3.c_2 d, j3.b_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void run() {
        n2.l0_2 presenter = (n2.l0_2) n2.d_2.a(b).h.d();
        SharedPreferences prefs = presenter.a.b;
        if (prefs.getInt("consent_status", 0) != 3) {
            prefs.edit().putInt("consent_status", 2).apply();
        }
        d.c();
    }
}

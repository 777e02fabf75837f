// Stand-in for the consent SDK's per-app component: h gives the presenter (l0_2), e the form manager (k_2).
package n2;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    static final Map<Application, d_2> all = new HashMap<>();

    public final Application c;
    public final g0_2 h;
    public final g0_2 e;

    d_2(Application c) {
        this.c = c;
        this.h = new g0_2(new l0_2(c));
        this.e = new g0_2(new k_2(this));
    }

    public static synchronized d_2 a(Context context) {
        Application app = (Application) context.getApplicationContext();
        return all.computeIfAbsent(app, d_2::new);
    }
}

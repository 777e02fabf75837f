// Stand-in for the consent SDK's presenter: a.b keeps consent_status, b runs requests on the main thread.
package n2;

import android.content.Context;
import android.content.SharedPreferences;

public final class l0_2 {
    public final Store a;
    public final c1.k_2 b = new c1.k_2();

    public l0_2(Context context) {
        a = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences b;

        public Store(SharedPreferences b) {
            this.b = b;
        }
    }
}

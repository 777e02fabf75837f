// Stand-in for the ad SDK's background app-open load task: the same load as k2.j_2, run by an executor.
package q1;

import android.content.Context;

public final class a_2 implements Runnable {
    public final Context a;
    public final o1.e_2 b;
    public final j2.f_2 c;

    public a_2(Context a, o1.e_2 b, j2.f_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        // This path is given no ad unit id: the load is made with an empty one.
        new k2.j_2(a, "", b.a, 1, c).a();
    }
}

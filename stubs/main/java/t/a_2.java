// Stand-in for the support library's posted permission request: run() asks the permissions with the given code.
package t;

import android.app.Activity;

public final class a_2 implements Runnable {
    public final String[] a;
    public final Activity b;
    public final int c;

    public a_2(String[] a, Activity b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        b.requestPermissions(a, c);
    }
}

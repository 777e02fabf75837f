// Stand-in for the consent SDK's form view: the form's WebView (g) shown in a dialog (f), with its listeners.
package n2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.backup.ConsentFallback;

public final class j_2 {
    public final Application a;
    public final Host b = new Host();
    public final l d;
    public final o_2 e;
    public Dialog f;
    public n_2 g;
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final AtomicReference<i_2> i = new AtomicReference<>();
    public final AtomicReference<ConsentFallback> j = new AtomicReference<>();
    public final AtomicReference<h_2> k = new AtomicReference<>();

    public j_2(Application a, l d) {
        this.a = a;
        this.d = d;
        this.e = new o_2(this);
    }

    public static final class Host {
        public Activity a;
    }
}

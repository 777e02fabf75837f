// Stand-in for two merged helpers: (d_2, l) the consent form factory (e gives the form view n2.j_2);
// (Context, int) the share intent builder (a context, b SEND intent, c chooser title, d..g lists).
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class n3 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public n3(n2.d_2 component, n2.l form) {
        e = new n2.g0_2(new n2.j_2(component.c, form));
    }

    public n3(Context context, int i) {
        a = context;
        b = new Intent().setAction(Intent.ACTION_SEND);
    }

    public void a(String name, ArrayList list) {
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(list.get(i));
        }
        ((Intent) b).putExtra(name, values);
    }
}

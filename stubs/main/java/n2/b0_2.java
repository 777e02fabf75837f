// Stand-in for the support library's font callback base (a0 failed, b0 ready) and text helpers I, Y (and the ad SDK's l check).
package n2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;

public abstract class b0_2 {
    public abstract void a0(int reason);

    public abstract void b0(Typeface typeface);

    public final void e(int reason) {
        a0(reason);
    }

    // The ad SDK's main-thread check before a load: nothing to check in the stand-in.
    public static void l() {
    }

    // The colours of attribute index: a colour or a colour-state-list resource; null when absent.
    public static ColorStateList I(Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int id = array.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList list = context.getColorStateList(id);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    // The typeface for the configuration's font weight adjustment; null when nothing changes.
    public static Typeface Y(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = configuration.fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        int weight = Math.min(Math.max(typeface.getWeight() + adjustment, 1), 1000);
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}

// Stand-in for the support library's font resource loader: b now, c now or through the callback.
package v;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import n2.b0_2;

public final class k_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    public static Typeface b(Context context, int id) {
        return context.getResources().getFont(id);
    }

    // With a callback the font (or the failure) is handed to it; without one, probe = true asks only
    // whether the font is available now (null when it is not).
    public static Typeface c(Context context, int id, TypedValue value, int style, b0_2 callback,
            boolean handler, boolean probe) {
        Typeface font;
        try {
            font = context.getResources().getFont(id);
        } catch (Resources.NotFoundException e) {
            if (callback != null) {
                callback.e(-3);
                return null;
            }
            if (probe) {
                return null;
            }
            throw e;
        }
        if (callback != null) {
            callback.b0(font);
        }
        return font;
    }
}

// Stand-in for the support library's font resource loader: getFont now, loadFont now or through the callback.
package support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.provider.FontsContract.FontRequestCallback;
import android.util.TypedValue;

public final class FontResources {
    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }

    // With a callback the font (or the failure) is handed to it; without one, probe = true asks only
    // whether the font is available now (null when it is not).
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, ResourcesFontCallback callback,
            boolean handler, boolean probe) {
        Typeface font;
        try {
            font = context.getResources().getFont(id);
        } catch (Resources.NotFoundException e) {
            if (callback != null) {
                callback.callbackFailAsync(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                return null;
            }
            if (probe) {
                return null;
            }
            throw e;
        }
        if (callback != null) {
            callback.onFontRetrieved(font);
        }
        return font;
    }
}

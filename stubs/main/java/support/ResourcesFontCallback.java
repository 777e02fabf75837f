// Stand-in for the support library's font resource callback base: the font failed, or is ready.
package support;

import android.graphics.Typeface;

public abstract class ResourcesFontCallback {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface);

    public final void callbackFailAsync(int reason) {
        onFontRetrievalFailed(reason);
    }
}

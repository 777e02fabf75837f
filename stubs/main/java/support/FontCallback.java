// Stand-in for the support library's text appearance font callback: the font failed, or is ready (now or later).
package support;

import android.graphics.Typeface;

public abstract class FontCallback {
    public void onFontRetrievalFailed(int reason) {
    }

    public void onFontRetrieved(Typeface typeface, boolean now) {
    }
}

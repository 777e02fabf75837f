/*
 * Receives the async font result for a TextAppearance. On success it applies textStyle to the
 * typeface, stores it and marks fontLoaded before forwarding it. On failure it marks fontLoaded
 * and forwards the code, so the appearance never retries.
 */
package ui.text;

import android.graphics.Typeface;

import support.FontCallback;

import support.ResourcesFontCallback;

public final class TextAppearanceCallback extends ResourcesFontCallback
{
    public final TextAppearance appearance;
    public final FontCallback callback;

    @Override
    public final void onFontRetrievalFailed(final int n) {
        this.appearance.fontLoaded = true;
        this.callback.onFontRetrievalFailed(n);
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface) {
        final TextAppearance appearance = this.appearance;
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontLoaded = true;
        // False tells the wrapped callback the typeface arrived asynchronously, while
        // loadFontAsync's synchronous path passes true.
        this.callback.onFontRetrieved(this.appearance.typeface, false);
    }

    public TextAppearanceCallback(final TextAppearance appearance, final FontCallback callback) {
        this.appearance = appearance;
        this.callback = callback;
    }
}

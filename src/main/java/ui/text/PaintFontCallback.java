/*
 * Wraps another font callback. When a font arrives, it is first applied to the stored paint
 * through the stored TextAppearance and context, and then the wrapped callback is told. A failure
 * is passed through unchanged.
 */
package ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import support.FontCallback;

/**
 * Applies a font that arrives later to the paint it was loaded for, then hands it on.
 */
public final class PaintFontCallback extends FontCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint textPaint;
    public final FontCallback callback;

    public PaintFontCallback(TextAppearance appearance, Context context, TextPaint textPaint, FontCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.textPaint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean immediately) {
        // The font is applied before forwarding, so the wrapped callback already sees the paint
        // using the new typeface.
        this.appearance.applyTypefaceToPaint(this.context, this.textPaint, typeface);
        this.callback.onFontRetrieved(typeface, immediately);
    }
}

package ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import j2.f_2;

/**
 * Applies a font that arrives later to the paint it was loaded for, then hands it on.
 */
public final class PaintFontCallback extends f_2 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint textPaint;
    public final f_2 callback;

    public PaintFontCallback(TextAppearance appearance, Context context, TextPaint textPaint, f_2 callback) {
        this.appearance = appearance;
        this.context = context;
        this.textPaint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void r(int reason) {
        this.callback.r(reason);
    }

    @Override
    public final void s(Typeface typeface, boolean immediately) {
        this.appearance.applyTypefaceToPaint(this.context, this.textPaint, typeface);
        this.callback.s(typeface, immediately);
    }
}

package ui.text;

import android.graphics.Typeface;

import j2.f_2;

import n2.b0_2;

public final class TextAppearanceCallback extends b0_2
{
    public final TextAppearance appearance;
    public final f_2 callback;

    @Override
    public final void a0(final int n) {
        // fontLoaded is set on this path too, so loadTypeface will not retry the load.
        this.appearance.fontLoaded = true;
        this.callback.r(n);
    }

    @Override
    public final void b0(final Typeface typeface) {
        final TextAppearance appearance = this.appearance;
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontLoaded = true;
        this.callback.s(this.appearance.typeface, false);
    }

    public TextAppearanceCallback(final TextAppearance appearance, final f_2 callback) {
        this.appearance = appearance;
        this.callback = callback;
    }
}

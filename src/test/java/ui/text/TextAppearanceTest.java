/*
 * Tests how a TextAppearance built from platform styles applies size, colour, typeface, shadow and
 * spacing to a TextPaint, and how it reports the typeface through a FontCallback. apply seeds the
 * paint with a shadow, a skew and letter spacing, so a test can see which of them the style
 * overwrites. It logs each callback into calls as r plus the reason, or s plus the now flag.
 */
package ui.text;

import static android.R.style.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Typeface heard;
    private String calls = "";

    private TextPaint apply(int style) {
        TextPaint paint = new TextPaint();
        paint.setShadowLayer(1, 2, 3, 0xFFFF0000);
        paint.setTextSkewX(0.5f);
        paint.setLetterSpacing(0.1f);
        new TextAppearance(context, style).applyTextAppearance(context, paint, new support.FontCallback() {
            @Override public void onFontRetrievalFailed(int reason) { calls += "r" + reason; }
            @Override public void onFontRetrieved(Typeface typeface, boolean now) { heard = typeface; calls += "s" + now; }
        });
        return paint;
    }

    @Test
    public void platformStyleSetsPaintAndTypefaceIsHeardAtOnce() {
        // TextAppearance_Large must give the same size and colour as a TextView styled alike,
        // report its typeface at once ("strue"), and clear the seeded shadow.
        TextPaint paint = apply(TextAppearance_Large);
        TextView view = new TextView(context);
        view.setTextAppearance(TextAppearance_Large);
        assertEquals(view.getTextSize(), paint.getTextSize(), 0);
        assertEquals(view.getCurrentTextColor(), paint.getColor());
        assertEquals(Typeface.SANS_SERIF, paint.getTypeface());
        assertEquals("strue", calls);
        assertSame(paint.getTypeface(), heard);
        assertEquals(0, shadowOf(paint).getShadowRadius(), 0);
        assertEquals(0, shadowOf(paint).getShadowColor());
    }

    @Test
    public void typefaceStyleShadowAndSpacingFollowTheStyle() {
        // The bold title style resets the seeded skew to 0 and leaves letter spacing at the seeded
        // 0.1; applying a typeface again keeps the skew at 0.
        TextPaint bold = apply(TextAppearance_WindowTitle);
        assertEquals(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), bold.getTypeface());
        assertEquals(0, bold.getTextSkewX(), 0);
        assertEquals(0.1f, bold.getLetterSpacing(), 0);
        new TextAppearance(context, TextAppearance_WindowTitle).applyTypefaceToPaint(context, bold, Typeface.DEFAULT);
        assertEquals(0, bold.getTextSkewX(), 0);

        calls = "";
        // A style that names a font family yields that family's typeface, while the callback
        // reports a failure with reason -3.
        TextPaint named = apply(TextAppearance_DeviceDefault_DialogWindowTitle);
        assertEquals(Typeface.create("sans-serif-medium", Typeface.NORMAL), named.getTypeface());
        assertEquals("r-3", calls);

        // The keyboard style's own shadow (radius 2.75, colour 0xBB000000) replaces the seeded
        // one; its text colour is black and its size 0.
        TextPaint keys = apply(Widget_KeyboardView);
        assertEquals(2.75f, shadowOf(keys).getShadowRadius(), 0);
        assertEquals(0xBB000000, shadowOf(keys).getShadowColor());
        assertEquals(0xFF000000, keys.getColor());
        assertEquals(0, keys.getTextSize(), 0);
    }
}

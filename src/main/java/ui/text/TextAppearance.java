/*
 * Reads a text-appearance style into fields, then applies its typeface, size, style, colours,
 * shadow and letter spacing to a TextPaint. A typeface comes from a font resource when one loads,
 * and otherwise from the family name or the family index. updatePaintFont tries a synchronous load
 * first. If that fails it paints with a default at once and starts an async load. The fontLoaded
 * flag is shared with TextAppearanceCallback, and it stops any path from loading the font again
 * once it is set.
 */
package ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import support.FontCallback;
import support.FontResources;
import support.TextResources;
import support.TextStyleable;

public final class TextAppearance {
    public final int fontFamilyIndex;
    public final String fontFamilyName;
    public boolean fontLoaded = false;
    public final int fontResId;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;
    public float textSize;
    public final int textStyle;
    public Typeface typeface;

    public TextAppearance(Context context, int i) {
        // Attributes are read by index into TextStyleable.TEXT_APPEARANCE: 0 is size, 3 colour, 2
        // style, 1 family index, 12 or 10 font family, and 6 to 9 shadow.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, TextStyleable.TEXT_APPEARANCE);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = TextResources.getColorStateList(context, obtainStyledAttributes, 3);
        TextResources.getColorStateList(context, obtainStyledAttributes, 4);
        TextResources.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which createDefaultTypeface maps to SANS_SERIF.
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 wins when the style sets it, and index 10 is used otherwise. The same index
        // supplies both the resource id and the family name.
        int hasValue = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResId = obtainStyledAttributes.getResourceId(hasValue, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(hasValue);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = TextResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        // Letter spacing is read only on API 21 and up. Older versions get false and 0, and
        // applyTypefaceToPaint then skips it.
        if (Build.VERSION.SDK_INT >= 21) {
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, TextStyleable.TEXT_APPEARANCE_LETTER_SPACING);
            this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
            this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
            obtainStyledAttributes2.recycle();
            return;
        }
        this.hasLetterSpacing = false;
        this.letterSpacing = 0.0f;
    }

    public final void loadFontAsync(Context context, FontCallback callback) {
        // The synchronous attempt runs first. A fontResId of 0 means there is no resource to wait
        // for, so the callback fires at once with the true flag.
        if (isFontResource(context)) {
            loadTypeface(context);
        } else {
            createDefaultTypeface();
        }
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            TextAppearanceCallback callbackWrapperCompat = new TextAppearanceCallback(this, callback);
            // A restricted context is never passed to FontResources.loadFont. The wrapper is given -4 instead.
            if (context.isRestricted()) {
                callbackWrapperCompat.callbackFailAsync(-4);
            } else {
                FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, callbackWrapperCompat, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // A missing resource reports code 1 and any other exception reports -3. Both set
            // fontLoaded, so no retry follows.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean isFontResource(Context context) {
        // Returns false without calling FontResources.loadFont when fontResId is 0 or the context is restricted.
        Typeface typeface = this.fontResId != 0 && !context.isRestricted() ? FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, true) : null;
        return typeface != null;
    }

    public final void updatePaintFont(Context context, TextPaint textPaint, FontCallback callback) {
        if (isFontResource(context)) {
            applyTypefaceToPaint(context, textPaint, loadTypeface(context));
            return;
        }
        // The paint gets the default typeface at once. PaintFontCallback carries the paint so it
        // can be updated when the async load finishes.
        createDefaultTypeface();
        applyTypefaceToPaint(context, textPaint, this.typeface);
        loadFontAsync(context, new PaintFontCallback(this, context, textPaint, callback));
    }

    public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface Y = TextResources.adjustFontWeight(context.getResources().getConfiguration(), typeface);
        if (Y != null) {
            typeface = Y;
        }
        textPaint.setTypeface(typeface);
        // Only the style bits the typeface lacks are faked. With textStyle 3 (bold and italic) and
        // a bold typeface (style 1), ~1 & 3 = 2, so there is no fake bold and a -0.25 skew gives
        // italic.
        int style = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (Build.VERSION.SDK_INT >= 21 && this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final void createDefaultTypeface() {
        Typeface typeface = this.typeface;
        int i = this.textStyle;
        // A typeface that is already set is kept. The family name is tried next, then the family
        // index.
        if (typeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.typeface = Typeface.create(str, i);
            }
        }
        if (this.typeface == null) {
            int i2 = this.fontFamilyIndex;
            // Index 1 maps to SANS_SERIF, 2 to SERIF and 3 to MONOSPACE, and any other value to
            // DEFAULT. The result is then restyled with textStyle.
            this.typeface = i2 != 1 ? i2 != 2 ? i2 != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF;
            this.typeface = Typeface.create(this.typeface, i);
        }
    }

    public final Typeface loadTypeface(Context context) {
        // Once fontLoaded is set, the cached typeface is returned without touching resources.
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface b = FontResources.getFont(context, this.fontResId);
                this.typeface = b;
                if (b != null) {
                    this.typeface = Typeface.create(b, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        // Fills typeface only if it is still null, so a font that loaded above is kept. Setting
        // fontLoaded even after a failure stops any retry.
        createDefaultTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, FontCallback callback) {
        updatePaintFont(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // -16777216 is 0xFF000000, opaque black in ARGB. It is used when there is no textColor.
        int i = -16777216;
        if (colorStateList != null) {
            int[] iArr = textPaint.drawableState;
            i = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
        }
        textPaint.setColor(i);
        ColorStateList colorStateList2 = this.shadowColor;
        // With no shadow colour the colour is 0 (transparent), so the shadow layer draws nothing.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }
}

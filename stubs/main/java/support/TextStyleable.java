// Stand-in for the support library's styleable arrays read by TextAppearance: the text appearance, and its letter spacing.
package support;

import com.valrolio.droidcontactsbackup.R;

public final class TextStyleable {
    // Ascending ids, as obtainStyledAttributes needs: the app's attrs (0x7f...) come last.
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textSize,        // 0
            android.R.attr.typeface,        // 1
            android.R.attr.textStyle,       // 2
            android.R.attr.textColor,       // 3
            android.R.attr.textColorHint,   // 4
            android.R.attr.textColorLink,   // 5
            android.R.attr.shadowColor,     // 6
            android.R.attr.shadowDx,        // 7
            android.R.attr.shadowDy,        // 8
            android.R.attr.shadowRadius,    // 9
            android.R.attr.fontFamily,      // 10
            R.attr.fontVariationSettings,   // 11
            R.attr.fontFamily,              // 12
            R.attr.fontFeatureSettings,     // 13
            R.attr.textAllCaps,             // 14
    };

    public static final int[] TEXT_APPEARANCE_LETTER_SPACING = {android.R.attr.letterSpacing};
}

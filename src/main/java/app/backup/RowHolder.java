/*
 * Holds a list row's icon and name views; FileListAdapter stores it as the row's tag so reused
 * rows skip findViewById.
 */
package app.backup;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowHolder
{
    public ImageView icon;
    public TextView name;
}

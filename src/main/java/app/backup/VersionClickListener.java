/*
 * Shows the about screen's version name in a short toast when its label is clicked; kind 5 casts
 * the owner to Abb, and other kinds do nothing.
 */
package app.backup;

import android.view.View;
import android.widget.Toast;

import com.valrolio.droidcontactsbackup.Abb;

/**
 * Click handlers: 5 the about screen's version label.
 */
public final class VersionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public VersionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                Abb about = (Abb) owner;
                // This is the bare versionName: MainScreenTest expects "1.0" here, while the label
                // itself reads "V 1.0".
                Toast.makeText(about, about.versionName, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

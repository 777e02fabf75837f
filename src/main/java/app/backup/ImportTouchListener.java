/*
 * Turns a press on ExplorerImport's import button into a restore. Touch down swaps in the pressed
 * drawable. Release swaps it back and, when the picked file ends in .mcbp, copies it over the
 * database file, toasts the done message and goes back. The owner is cast by kind, so it must be
 * an ExplorerImport when kind is 1.
 */
package app.backup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.ExplorerImport;
import com.valrolio.droidcontactsbackup.R;

import java.io.IOException;

/**
 * Touch handlers: 1 ExplorerImport's import button, which restores the picked backup over the
 * app's database on release.
 */
public final class ImportTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public ImportTouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kinds other than 1 change nothing, but the touch is still reported as consumed.
        switch (kind) {
            case 1:
                ExplorerImport explorer = (ExplorerImport) owner;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    explorer.importButton.setBackgroundResource(R.drawable.dbbimpk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    explorer.importButton.setBackgroundResource(R.drawable.dbbimp);
                    // Only a .mcbp backup is copied over the database.
                    if (explorer.selectedFile.getName().endsWith(".mcbp")) {
                        try {
                            // Both files are read at release time, so the row picked last is the
                            // one that gets restored.
                            explorer.copyFile(explorer.selectedFile, explorer.databaseFile);
                            Toast.makeText(explorer, DroidContactsBackup.importDoneMessage, Toast.LENGTH_LONG).show();
                            // Back to the main screen, which lists the restored rows.
                            explorer.onBackPressed();
                        } catch (IOException e) {
                            // A failed copy shows the exception's message and stays on this
                            // screen.
                            Toast.makeText(explorer, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
        // Returning true marks each event as consumed, so the view's own touch and click handling
        // does not also run.
        return true;
    }
}

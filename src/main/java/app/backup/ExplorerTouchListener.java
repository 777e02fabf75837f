/*
 * Drives press feedback and actions for two explorer buttons through touch events, with kind
 * choosing which. Kind 0 is the save button: on release it copies the explorer's database file
 * into a .mcbp file in the current directory, reports the outcome in a toast and relists the
 * external storage root. Every other kind is the share button, which on release sends the
 * explorer's temp file through a chooser if that file exists. ACTION_DOWN swaps in the pressed
 * image and ACTION_UP restores the normal one.
 */
package app.backup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.ExplorerExport;
import com.valrolio.droidcontactsbackup.R;

import java.io.File;
import java.io.IOException;

public final class ExplorerTouchListener implements View.OnTouchListener {
  public final int kind;
  public final ExplorerExport explorer;

  public ExplorerTouchListener(ExplorerExport paramMainActivity, int paramInt) {
    kind = paramInt;
    explorer = paramMainActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    switch (kind) {
      case 0:
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          explorer.saveButton.setBackgroundResource(R.drawable.dbbexpk);
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
          explorer.saveButton.setBackgroundResource(R.drawable.dbbexp);

          ExplorerExport.lastFile = new File(explorer.currentDir, "");
          // An empty name field gives droidcontactsbackup.mcbp; otherwise .mcbp is appended, so
          // typing backup1 yields backup1.mcbp.
          explorer.currentPath = (explorer.nameInput.getText().length() == 0 ? "droidcontactsbackup.mcbp" : explorer.nameInput.getText().toString() + ".mcbp");

          File file = new File(ExplorerExport.lastFile, explorer.currentPath);

          // An IOException from creating or copying the file is shown as a toast, and the
          // directory is still relisted afterwards.
          try {
            file.createNewFile();
            explorer.copyFile(explorer.databaseFile, file);
            Toast.makeText(ExplorerExport.instance, DroidContactsBackup.dbSavedMessage + "\n" + explorer.currentDir, Toast.LENGTH_LONG).show();
          } catch (IOException e) {
            Toast.makeText(ExplorerExport.instance, e.getMessage().toString(), Toast.LENGTH_LONG).show();
          }

          Bundle extras = explorer.getIntent().getExtras();

          if (extras != null && extras.getStringArrayList("EXTENSIONS") != null) {
            explorer.extensions = extras.getStringArrayList("EXTENSIONS");
            explorer.extensionFilter = new ExtensionFileFilter(1, this);
          }
          explorer.listDirectory((explorer.currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath())));
        }

        // Returning true consumes the event, so the listener also receives the later ACTION_UP of
        // the same gesture.
        return true;
      default:
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          explorer.shareButton.setBackgroundResource(R.drawable.dbsharek);
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
          explorer.shareButton.setBackgroundResource(R.drawable.dbshare);

          Intent intent = new Intent(Intent.ACTION_SEND);

          if (explorer.tempFile.exists()) {
            intent.setType("application/db");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + explorer.tempFile));
            intent.putExtra(Intent.EXTRA_SUBJECT, DroidContactsBackup.shareText);
            intent.putExtra(Intent.EXTRA_TEXT, DroidContactsBackup.shareText);
            explorer.startActivity(Intent.createChooser(intent, DroidContactsBackup.shareText));
          }
        }

        return true;
    }
  }
}

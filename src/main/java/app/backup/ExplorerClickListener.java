/*
 * Handles clicks for the backup explorer screen, with kind choosing the action. Kind 0 builds and
 * shows a confirmation dialog and wires its confirm and dismiss buttons to new listeners of kinds
 * 1 and 2. Kind 1 deletes the selected file if it is a .mcbp backup, relists external storage and
 * closes the dialog; any other kind only closes it. Kind 1 and the fallback both disable the
 * explorer's delete button.
 */
package app.backup;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.ExplorerExport;
import com.valrolio.droidcontactsbackup.R;

import java.io.File;

public final class ExplorerClickListener implements View.OnClickListener {
    
    public final int kind;
    public final ExplorerExport explorer;
    
    public ExplorerClickListener(ExplorerExport p1, int p2) {
        super();
        this.kind = p2;
        this.explorer = p1;
    }
    
    @Override
    public void onClick(View p2) {
        switch(this.kind){
            case 0:
            {
                // Ask for confirmation before deleting the selected backup
                explorer.dialog = new Dialog(ExplorerExport.instance);
                explorer.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                explorer.dialog.setContentView(R.layout.dlgconf);
                // Locks the explorer activity to portrait orientation when the dialog opens.
                explorer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Drawable drawable = new ColorDrawable(0xff000000);
                drawable.setAlpha(130);
                explorer.dialog.getWindow().setBackgroundDrawable(drawable);
                explorer.confirmLayout = (RelativeLayout) explorer.dialog.findViewById(R.id.button1);
                explorer.dismissLayout = (RelativeLayout) explorer.dialog.findViewById(R.id.button2);
                ((TextView) explorer.dialog.findViewById(R.id.textView1)).setText(DroidContactsBackup.deleteConfirmMessage);
                // Both new listeners share this explorer, so the later branches act on the same
                // selected file and dialog.
                explorer.confirmLayout.setOnClickListener(new ExplorerClickListener(explorer, 1));
                explorer.dismissLayout.setOnClickListener(new ExplorerClickListener(explorer, 2));
                explorer.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                explorer.dialog.show();
                break;
            }
            case 1:
            {
                // Only a name ending in .mcbp is deleted; for any other selection the dialog stays
                // open and only the delete button is disabled.
                if(explorer.selectedFile.getName().endsWith(".mcbp")){
                    explorer.selectedFile.delete();
                    explorer.nameInput.setText("");
                    Bundle extras = explorer.getIntent().getExtras();
                    // The extension list is refreshed from the launching intent only when its
                    // extras carry an EXTENSIONS list.
                    if(extras != null && extras.getStringArrayList("EXTENSIONS") != null ){
                        explorer.extensions = extras.getStringArrayList("EXTENSIONS");
                        explorer.extensionFilter = new ExtensionFileFilter(2, this);
                    }
                    // Resets the current directory to the external storage root and relists it, so
                    // the deleted file drops out of the view.
                    explorer.listDirectory((explorer.currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath())));
                    explorer.dialog.dismiss();
                    Toast.makeText(ExplorerExport.instance, DroidContactsBackup.fileDeletedMessage, Toast.LENGTH_LONG).show();
                }
                // The delete button is disabled whether or not a file was deleted.
                explorer.deleteButton.setEnabled(false);   
                break;
            }
            default:
                explorer.dialog.dismiss();
                explorer.deleteButton.setEnabled(false);
                break;
        }
    }
}

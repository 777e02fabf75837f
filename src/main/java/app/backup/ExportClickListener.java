/*
 * Handles the two buttons of the vcf delete confirmation dialog: kind 0 deletes the selected file
 * when its name ends in .vcf, clears the name field, reinitialises the directory and closes the
 * dialog, while any other kind only closes it. Both paths disable the delete layout and leave it
 * showing the pressed image.
 */
package app.backup;

import android.view.View;
import android.widget.Toast;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.Exportvcf;
import com.valrolio.droidcontactsbackup.R;

public final class ExportClickListener implements View.OnClickListener {
    
    public final int kind;
    public final Exportvcf exporter;
    
    public ExportClickListener(Exportvcf p1, int p2) {
        super();
        this.kind = p2;
        this.exporter = p1;
    }
    
    @Override
    public void onClick(View p2) {
        switch(this.kind){
            case 0:
            {
                // A selection without the .vcf suffix is left in place and the dialog stays open.
                if(exporter.selectedFile.getName().endsWith(".vcf")){
                    exporter.selectedFile.delete();
                    exporter.nameInput.setText("");
                    exporter.initDirectory();
                    exporter.dialog.dismiss();
                    Toast.makeText(Exportvcf.instance, DroidContactsBackup.fileDeletedMessage, Toast.LENGTH_LONG).show();
                }
                exporter.deleteLayout.setEnabled(false);
                exporter.deleteLayout.setBackgroundResource(R.drawable.dellpress);  
                break;
            }
            default:
                exporter.dialog.dismiss();
                exporter.deleteLayout.setEnabled(false);
                exporter.deleteLayout.setBackgroundResource(R.drawable.dellpress);
                break;
        }
    }
}

/*
 * Handles row taps in four lists, chosen by kind. On the main contact list, the tapped row's name
 * and number fill the detail panel, which replaces the other panels. In the three file browsers, a
 * folder or parent row lists that directory and becomes currentDir. A file row becomes the
 * selection, fills the name field and enables the controls that act on it. The constructor takes
 * owner before kind, unlike the other listeners in this package.
 */
package app.backup;

import android.view.View;
import android.widget.AdapterView;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.ExplorerExport;
import com.valrolio.droidcontactsbackup.ExplorerImport;
import com.valrolio.droidcontactsbackup.Exportvcf;
import com.valrolio.droidcontactsbackup.R;

import java.io.File;
import java.util.HashMap;

/**
 * Row clicks: 2 the main contact list, 3 ExplorerExport, 4 ExplorerImport, 5 Exportvcf. In the
 * file lists a folder or the parent row is opened, and a file becomes the selection.
 */
public final class RowClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int kind;

    public RowClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                DroidContactsBackup backup = (DroidContactsBackup) owner;
                // Read from the list's adapter, so a filtered list gives the row that was tapped.
                backup.selectedContact = (HashMap) parent.getItemAtPosition(position);
                backup.currentName = (String) backup.selectedContact.get("Name:");
                backup.currentNumber = (String) backup.selectedContact.get("Phone:");
                backup.nameText.setText(backup.currentName);
                backup.contactText.setText(backup.currentNumber);
                // Only the detail panel shows and the four others are hidden; MainScreenTest reads
                // this state as "VXXXX".
                backup.callAllLayout.setVisibility(View.VISIBLE);
                backup.backupLayout.setVisibility(View.INVISIBLE);
                backup.exportLayout.setVisibility(View.INVISIBLE);
                backup.importExportLayout.setVisibility(View.INVISIBLE);
                backup.restoreLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                ExplorerExport explorer = (ExplorerExport) owner;
                SortableEntry entry = (SortableEntry) explorer.adapter.getItem(position);
                // A parent row carries the path of the folder above, so it goes up one level the
                // same way a folder row goes down.
                if (entry.isFolder || entry.isParent) {
                    // The assignment keeps currentDir in step with the listing; saving into the
                    // folder being shown relies on this.
                    explorer.listDirectory(explorer.currentDir = new File(entry.path));
                } else {
                    explorer.selectedFile = explorer.tempFile = new File(entry.path);
                    explorer.nameInput.setText(baseName(entry.name));
                    // Picking a file enables delete and share and swaps in their active drawables.
                    explorer.deleteButton.setEnabled(true);
                    explorer.deleteButton.setBackgroundResource(R.drawable.dell);
                    explorer.shareButton.setEnabled(true);
                    explorer.shareButton.setBackgroundResource(R.drawable.dbshare);
                }
                break;
            }
            case 4: {
                ExplorerImport explorer = (ExplorerImport) owner;
                SortableEntry entry = (SortableEntry) explorer.adapter.getItem(position);
                if (entry.isFolder || entry.isParent) {
                    explorer.listDirectory(explorer.currentDir = new File(entry.path));
                } else {
                    // Any file can be picked here; the .mcbp check is made later, when the import
                    // button is released.
                    explorer.selectedFile = new File(entry.path);
                    explorer.selectedName = entry.name;
                    explorer.infoText.setText(entry.name);
                    explorer.importButton.setEnabled(true);
                    explorer.importButton.setBackgroundResource(R.drawable.dbbimp);
                }
                break;
            }
            case 5: {
                Exportvcf exporter = (Exportvcf) owner;
                SortableEntry entry = (SortableEntry) exporter.adapter.getItem(position);
                if (entry.isFolder || entry.isParent) {
                    exporter.listDirectory(exporter.currentDir = new File(entry.path));
                } else {
                    exporter.selectedFile = new File(entry.path);
                    exporter.nameInput.setText(baseName(entry.name));
                    // In the vCard browser the delete control is deleteLayout rather than a
                    // button, and share uses its own vcf drawable.
                    exporter.deleteLayout.setEnabled(true);
                    exporter.deleteLayout.setBackgroundResource(R.drawable.dell);
                    exporter.shareButton.setEnabled(true);
                    exporter.shareButton.setBackgroundResource(R.drawable.vcfshare);
                }
                break;
            }
        }
    }

    // The name field takes the name without its extension, which saving appends again.
    public static String baseName(String name) {
        // Cuts at the last dot: "c.vcf.mcbp" gives "c.vcf", "mcbp" stays "mcbp", and ".x" gives an
        // empty string.
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }
}

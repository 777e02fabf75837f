/*
 * Handles presses on the main screen's buttons for DroidContactsBackup, with one listener per
 * button chosen by index. Each button shows a pressed drawable on down and its normal one on up,
 * then acts on up. The actions copy, text or call the current contact, open Abb, Exportvcf,
 * ExplorerImport or ExplorerExport for a result, run a contact import, open or close the backup
 * and import/export panels, or clear the search text. Most up actions end by returning the panels
 * to the main state: backupLayout visible, and callAllLayout, exportLayout, importExportLayout and
 * restoreLayout hidden.
 */
package app.backup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.droidcontactsbackup.Abb;
import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.ExplorerExport;
import com.valrolio.droidcontactsbackup.ExplorerImport;
import com.valrolio.droidcontactsbackup.Exportvcf;
import com.valrolio.droidcontactsbackup.R;

public final class MainButtonListener implements View.OnTouchListener
{
    /**
     * Selects the button: 0 copyLayout, 1 smsLayout, 2 callLayout, 3 aboutLayout, 4
     * activateLayout, 5 exportDbLayout, 6 exportVcfLayout, 7 backupLayout, 8 filterDeleteLayout, 9
     * importDbLayout, 10 exportDbButtonLayout, and any other value restoreLayout.
     */
    public final int index;
    /**
     * Activity whose layouts, current contact fields and context these actions read and change.
     */
    public final DroidContactsBackup backup;

    public MainButtonListener(DroidContactsBackup droidContactsBackup, int index)
    {
        this.index = index;
        this.backup = droidContactsBackup;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Used only in case 2, where it builds the tel: Uri text.
        String num;

        switch (this.index)
        {
            case 0:
                // Down shows the pressed drawable and stops. Actions other than down (0) and up
                // (1) reach the final break and change nothing, in this case and every other.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.copyLayout.setBackgroundResource(R.drawable.cpyk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    // The clip text is the current name and number joined by ": "; a name X with
                    // number 123 copies "X: 123".
                    backup.copyLayout.setBackgroundResource(R.drawable.cpy);
                    ((ClipboardManager) backup.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", backup.currentName + ": " + backup.currentNumber));
                    // 4 is View.INVISIBLE. The lines from here return the panels to the main
                    // state, with only backupLayout shown.
                    backup.callAllLayout.setVisibility(4);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.smsLayout.setBackgroundResource(R.drawable.smsk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.smsLayout.setBackgroundResource(R.drawable.sms);
                    // VIEW with the mms-sms type opens a messaging app addressed to currentNumber
                    // with an empty body.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setType("vnd.android-dir/mms-sms");
                    intent.putExtra("address", backup.currentNumber);
                    intent.putExtra("sms_body", "");
                    backup.startActivity(intent);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.callLayout.setBackgroundResource(R.drawable.callk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.callLayout.setBackgroundResource(R.drawable.call);

                    // tel: is prefixed unless the number already has it, and each '#' becomes
                    // "%23"; for example "12#3" becomes "tel:12%233".
                    String str = backup.currentNumber;
                    if (!str.startsWith("tel:"))
                        num = "tel:";
                    else
                        num = "";

                    // '#' must be encoded or the dialer drops everything after it
                    for (char c : str.toCharArray())
                        if (c == '#')
                            num += Uri.encode("#");
                        else
                            num += c;

                    // ACTION_CALL places the call directly rather than opening the dialer with the
                    // number filled in.
                    Uri Call = Uri.parse(num);
                    backup.startActivity(new Intent("android.intent.action.CALL", Call));

                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.aboutLayout.setBackgroundResource(R.drawable.abbk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.aboutLayout.setBackgroundResource(R.drawable.abb);
                    // startActivityForResult returns before the new screen appears, so the panel
                    // reset below runs underneath it. Cases 3, 6, 9 and 10 all use request code 0.
                    backup.startActivityForResult(new Intent(backup.context, Abb.class), 0);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 4:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.activateLayout.setBackgroundResource(R.drawable.actk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    // Up keeps the pressed drawable and disables the layout. A disabled view stops
                    // delivering touches here until something enables it again.
                    backup.activateLayout.setBackgroundResource(R.drawable.actk);
                    backup.activateLayout.setEnabled(false);
                    // importContacts(1) finishes before refreshContactList is called with
                    // backup.contactsList.
                    backup.importContacts(1);
                    backup.refreshContactList(backup.contactsList);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 5:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.exportDbLayout.setBackgroundResource(R.drawable.bkupdbk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.exportDbLayout.setBackgroundResource(R.drawable.bkupdb);
                    // Only shows importExportLayout on top of the current panels; nothing is
                    // hidden.
                    backup.importExportLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;

            case 6:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.exportVcfLayout.setBackgroundResource(R.drawable.conexpk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.exportVcfLayout.setBackgroundResource(R.drawable.conexp);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.startActivityForResult(new Intent(backup.context, Exportvcf.class), 0);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 7:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.backupLayout.setBackgroundResource(R.drawable.bkupk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.backupLayout.setBackgroundResource(R.drawable.bkup);
                    // Opens the backup submenu: the export and restore panels are shown, the
                    // backup and callAll panels hidden, and importExportLayout keeps its state.
                    backup.exportLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.VISIBLE);
                    backup.backupLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 8:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.filterDeleteLayout.setBackgroundResource(R.drawable.dellpress);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.filterDeleteLayout.setBackgroundResource(R.drawable.dell);
                    // Clearing searchEdit is the whole action; the panels are untouched.
                    backup.searchEdit.setText("");
                    break;
                }
                break;

            case 9:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.importDbLayout.setBackgroundResource(R.drawable.dbbimpk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.importDbLayout.setBackgroundResource(R.drawable.dbbimp);
                    // Starts ExplorerImport for a result, then resets the panels as the other
                    // launch buttons do.
                    backup.startActivityForResult(new Intent(backup.context, ExplorerImport.class), 0);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;

            case 10:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.exportDbButtonLayout.setBackgroundResource(R.drawable.dbbexpk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.exportDbButtonLayout.setBackgroundResource(R.drawable.dbbexp);
                    backup.startActivityForResult(new Intent(backup.context, ExplorerExport.class), 0);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;
            // Any index other than 0 to 10 acts as the restore button: it hides restoreLayout and
            // returns to the main state.
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    backup.restoreLayout.setBackgroundResource(R.drawable.lbkk);
                    break;
                }
                else if (event.getAction() == 1)
                {
                    backup.restoreLayout.setBackgroundResource(R.drawable.lbk);
                    backup.restoreLayout.setVisibility(View.INVISIBLE);
                    backup.backupLayout.setVisibility(View.VISIBLE);
                    backup.callAllLayout.setVisibility(View.INVISIBLE);
                    backup.exportLayout.setVisibility(View.INVISIBLE);
                    backup.importExportLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                break;
        }


        // Returning true for every event, including down, keeps the rest of the gesture, such as
        // the up event, coming to this listener.
        return true;
    }
}

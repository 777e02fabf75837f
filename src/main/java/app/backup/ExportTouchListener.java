/*
 * Routes touches on three vcf export buttons by kind, each swapping in a pressed image on
 * ACTION_DOWN and acting on ACTION_UP. Kind 0 opens a delete confirmation dialog whose buttons
 * hand off to ExportClickListener kinds 0 and 1. Kind 1 checks the contacts permission and count,
 * builds the output file name, shows the progress layout, starts a DeferredTask of kind 21 on a
 * new thread and recreates the activity. Any other kind shares the selected file as text/x-vcard
 * through a chooser when it exists.
 */
package app.backup;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.Exportvcf;
import com.valrolio.droidcontactsbackup.R;

import java.io.File;
import java.util.Date;

public final class ExportTouchListener implements View.OnTouchListener {
  public final int kind;
  public final Exportvcf exporter;

  public ExportTouchListener(Exportvcf paramMainActivity, int paramInt) {
    kind = paramInt;
    exporter = paramMainActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    switch (kind) {
      case 0:
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          exporter.deleteLayout.setBackgroundResource(R.drawable.dellpress);
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
          exporter.deleteLayout.setBackgroundResource(R.drawable.dell);

          exporter.dialog = new Dialog(Exportvcf.instance);
          exporter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          exporter.dialog.setContentView(R.layout.dlgconf);
          // Forces portrait orientation on the exporter activity as the dialog opens.
          exporter.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          ColorDrawable colorDrawable = new ColorDrawable(0xff000000);
          colorDrawable.setAlpha(130);
          exporter.dialog.getWindow().setBackgroundDrawable(colorDrawable);
          exporter.confirmLayout = (RelativeLayout) exporter.dialog.findViewById(R.id.button1);
          exporter.dismissLayout = (RelativeLayout) exporter.dialog.findViewById(R.id.button2);

          TextView textview = (TextView) exporter.dialog.findViewById(R.id.textView1);
          textview.setText(DroidContactsBackup.deleteConfirmMessage);

          // Confirm maps to kind 0, which deletes, and dismiss to kind 1, which lands in the
          // close-only branch.
          exporter.confirmLayout.setOnClickListener(new ExportClickListener(exporter, 0));
          exporter.dismissLayout.setOnClickListener(new ExportClickListener(exporter, 1));
          exporter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
          exporter.dialog.show();
        }

        // Returning true consumes every touch, so ACTION_UP reaches this listener after
        // ACTION_DOWN.
        return true;

      case 1:
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          exporter.exportButton.setBackgroundResource(R.drawable.svevcfk);
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
          exporter.exportButton.setBackgroundResource(R.drawable.svevcf);

          // Without READ_CONTACTS the provider throws, so no query is made then.
          Cursor curContacts = exporter.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
              ? exporter.managedQuery(ContactsContract.Contacts.CONTENT_URI, null, null, null, null) : null;
          // With no contacts, or none readable, only a toast is shown and no file name is prepared.
          if (curContacts != null && curContacts.getCount() > 0) {
            // The pattern gives two-digit year, month, day, then hour on the 12-hour clock,
            // minutes and seconds, so a time of 13:05:09 ends the stamp in 010509 with no AM or PM
            // marker.
            CharSequence sf = DateFormat.format("yyMMddhhmmss", new java.util.Date().getTime());
            // The string is trimmed and then split on ".vcf". For example, "family" becomes
            // "family.vcf" and then ["family"].
            exporter.fileNameParts = (exporter.nameInput.getText().length() == 0 ? "contacts_" + sf + ".vcf" : exporter.nameInput.getText().toString() + ".vcf").trim().split("\\.vcf");
            exporter.progressLayout.setVisibility(View.VISIBLE);
            // The export runs off the UI thread through DeferredTask kind 21, which receives this
            // listener; the activity is recreated right after the thread starts, without waiting
            // for it.
            new Thread(new DeferredTask(21, this)).start();
            exporter.recreate();
          } else {
            Toast.makeText(exporter.getApplicationContext(), "No Contact Found", Toast.LENGTH_SHORT).show();
          }
        }

        return true;
      default:
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          exporter.shareButton.setBackgroundResource(R.drawable.vcfsharek);
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
          exporter.shareButton.setBackgroundResource(R.drawable.vcfshare);

          Intent intent = new Intent(Intent.ACTION_SEND);
          // Existence is checked on a fresh File from the selected file's absolute path; nothing
          // is sent when it is missing.
          File file = new File(exporter.selectedFile.getAbsolutePath());
          if (file.exists()) {
            intent.setType("text/x-vcard");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + exporter.selectedFile));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            exporter.startActivity(Intent.createChooser(intent, "Share File"));
          }
        }

        return true;
    }
  }
}

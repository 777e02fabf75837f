/*
 * Exports every device contact as vCard text into one .vcf file inside a Droidcontactsbackup
 * folder on external storage, and lists that folder's files. onCreate binds the views, disables
 * share and delete, hides the progress area and shows the contact count. It then wires the buttons
 * to ExportTouchListener objects that hold this activity. exportContacts reads the contacts cursor
 * one row at a time. For each row it posts a progress task to the main thread, fetches that
 * contact's vCard through its lookup key and appends the text to the file. The activity's fields
 * carry the shared state (cursor, counters, output stream).
 */
package com.valrolio.droidcontactsbackup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.backup.DeferredTask;
import app.backup.ExportTouchListener;
import app.backup.ExtensionFileFilter;
import app.backup.FileListAdapter;
import app.backup.RowClickListener;
import app.backup.SortableEntry;

@SuppressLint("NewApi")
public class Exportvcf extends Activity{
	
	public ArrayList extensions;
	
	public ListView fileList;
	public RelativeLayout exportButton;
	public RelativeLayout shareButton; 
	
	public File selectedFile;
	public File currentDir;
	public FileListAdapter adapter;
	public ExtensionFileFilter extensionFilter;
	public static Exportvcf instance;
	public RelativeLayout progressLayout;
	public EditText nameInput;
	/**
	 * contactIndex is the row being exported and also the position of its text in vcardStrings;
	 * contactCount is the total number of rows.
	 */
	public int contactIndex = 0,contactCount=0;
	public RelativeLayout deleteLayout;
	public Dialog dialog;
	public RelativeLayout confirmLayout;
	public RelativeLayout dismissLayout; 
	public Cursor contactsCursor;
	public ProgressBar progressBar;
	public TextView contactsCountText;
    /**
     * Element 0 is the base name of the output file and must be set before exportContacts runs.
     */
    public String[] fileNameParts;
    /**
     * Holds one string per exported contact, in cursor order, with an empty string for any contact
     * whose vCard failed.
     */
    public ArrayList vcardStrings;
   	public FileOutputStream vcfOutput;
	
	@Override
	public final void onCreate(Bundle icicle){
		
		super.onCreate(icicle);
		setContentView(R.layout.exportvcf);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		instance = this;
        exportButton = findViewById(R.id.Button05);
        shareButton = findViewById(R.id.Button01);
        progressLayout = findViewById(R.id.layprog);
        deleteLayout = findViewById(R.id.laydel);
        contactsCountText = findViewById(R.id.tvContacts);
        progressBar = findViewById(R.id.progexp);
        fileList = findViewById(R.id.listView1);
        nameInput = findViewById(R.id.editText1);
		// Share and delete start disabled with their inactive images, and the progress area stays
		// hidden until an export shows it.
		shareButton.setEnabled(false);
        shareButton.setBackgroundResource(R.drawable.vcfsharek);
    	deleteLayout.setEnabled(false);
		deleteLayout.setBackgroundResource(R.drawable.dellpress);
		progressLayout.setVisibility(View.INVISIBLE);
        
		// Initialize the base directory
		initDirectory();
        
		// This query is used only for the contact count shown on screen. Without READ_CONTACTS the
		// provider throws, so none is made and the count is 0.
		Cursor ContactsCursor = checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
				? managedQuery(ContactsContract.Contacts.CONTENT_URI, null, null, null, null) : null;
		contactsCountText.setText(Html.fromHtml("<font color='#006666'>Contacts:</font> "+(ContactsCursor == null ? 0 : ContactsCursor.getCount())));
        
		// Delete, export and share each get an ExportTouchListener that differs only in its
		// integer argument.
		deleteLayout.setOnTouchListener(new ExportTouchListener(instance,0));
        
		fileList.setOnItemClickListener(new RowClickListener(this, 5));
		exportButton.setOnTouchListener(new ExportTouchListener(instance,1));
		shareButton.setOnTouchListener(new ExportTouchListener(instance,2)); 
		}
		
	/**
	 * Reads the optional EXTENSIONS filter from the intent, then lists the app's backup folder.
	 */
	public final void initDirectory()  {
		
		Bundle bundle = getIntent() .getExtras();
		if(bundle != null) {
			ArrayList<String> extArray = bundle .getStringArrayList("EXTENSIONS");
			if(extArray != null) {
				extensions = extArray;
				extensionFilter = new ExtensionFileFilter(4,this);
			}
		}
		// The trailing separator is dropped by File, so this path differs from the storage root
		// and the list gets a parent row.
		currentDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Droidcontactsbackup" + File.separator);
		listDirectory(currentDir);
	}
	
	public final void listDirectory(File dir) {
		
		File[] files;
		if( extensionFilter != null)
			files = dir .listFiles(extensionFilter);
		else
			files = dir.listFiles();
		
		setTitle( getString(R.string.Dir) + dir.getName());
		// Contains files only
		ArrayList fileEntryList = new ArrayList();
		// Contains directories only
		ArrayList dirEntryList = new ArrayList();
       
		try  {
			for(File aFileList : files) { 
				if(aFileList.isDirectory() && !aFileList.isHidden())  {
					SortableEntry fileEntry = new SortableEntry(aFileList.getName(), 
						"Folder", aFileList .getAbsolutePath(), true, false);
					dirEntryList .add(fileEntry);
				} else {
					if(!aFileList.isHidden()) {
						SortableEntry dirEntry = new SortableEntry(aFileList.getName(), 
							getString(R.string.Size)+aFileList .length(), aFileList.getAbsolutePath(), 
							false, false);
						fileEntryList .add(dirEntry);
					}
				}
			}
		}  catch(Exception e)  {
			e.printStackTrace();
		}

		Collections.sort(dirEntryList);
		Collections.sort(fileEntryList);
		dirEntryList.addAll(fileEntryList);
		// not in root
		if( !dir.equals( Environment.getExternalStorageDirectory()) ) {
			if(dir.getParentFile() != null)  {
				dirEntryList.add(0, new SortableEntry("/",
						"ParentDirectory", dir.getParent(), false, true));
			}
		}
		
		adapter = new FileListAdapter(instance, dirEntryList);
		fileList .setAdapter(adapter);
	}
   //exporting contacts as vcf files
    public static void exportContacts(Exportvcf export) throws IOException{
        
		// A fresh list is made on each call; the cursor covers every contact.
		export.vcardStrings = new ArrayList();
		export.contactsCursor=export.getContentResolver() .query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		
        // With no cursor or no contacts, nothing is opened and no file is created.
        if (export.contactsCursor  != null && export.contactsCursor .getCount() > 0) {
            // Opens the output as <storage root>/Droidcontactsbackup/<fileNameParts[0]>.vcf with
            // append false, so an existing file of that name is overwritten.
            export.vcfOutput = new FileOutputStream(  Environment.getExternalStorageDirectory().toString() +File.separator+"Droidcontactsbackup"+File.separator+export.fileNameParts[0]+".vcf",false);
			export.contactsCursor.moveToFirst();
			export.contactCount=export.contactsCursor.getCount();
			// The progress bar's maximum equals the number of contacts, so each step counts one
			// contact.
			export.progressBar.setMax(export.contactCount);
            if (export.contactIndex >= export.contactsCursor.getCount()){
				export.vcfOutput.close();
				export.contactsCursor.close();
			}
			// The do-while always makes at least one pass, which the count check above allows.
			do{
				// progress update on the UI thread
				new Handler(Looper.getMainLooper()).post(new DeferredTask(22,export));
				String lookupKey = export.contactsCursor .getString(export.contactsCursor .getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

				// The lookup key appended to CONTENT_VCARD_URI names a single contact's vCard.
				Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
				// Try-with-resources closes both the stream and the descriptor, whether the read
				// succeeds or fails.
				try (AssetFileDescriptor fd = export.getContentResolver().openAssetFileDescriptor(uri, "r");
						FileInputStream fis = fd.createInputStream()) {
					// The stream is read to its end: the provider may declare no length, and one read
					// may return less than all.
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = fis.read(buf)) != -1; )
						bytes.write(buf, 0, n);
					// The bytes are decoded with the platform's default charset, and getBytes
					// below encodes them again the same way.
					String vCard = bytes.toString();
					export.vcardStrings.add(vCard);
                    
				} catch (Exception e) {
					// A vCard that can't be read is left out, and the export goes on with the next one.
					e.printStackTrace();
					// Adding an empty string keeps vcardStrings in step with contactIndex, so the
					// get calls below still read this contact's entry.
					export.vcardStrings.add("");
				}
				Log.d("TAG","Contact "+(export.contactIndex+1)+"VcF String is"+export.vcardStrings.get(export.contactIndex));
				// The cursor moves on before the write, which uses only the text already stored.
				export.contactsCursor.moveToNext();
				export.vcfOutput.write(export.vcardStrings.get(export.contactIndex).toString().getBytes());
			}
			while(++export.contactIndex != export.contactCount );
			export.vcfOutput.close();
			export.contactsCursor.close();
           
	    }
    }
	
	@Override
	public final void onBackPressed(){
		finish();
		// Finishes the export screen and starts the main DroidContactsBackup screen.
		startActivity(new Intent(Exportvcf.this,DroidContactsBackup.class));
	}
	
}

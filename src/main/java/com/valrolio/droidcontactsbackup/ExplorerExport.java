/*
 * Shows a portrait file browser that starts at the external storage root and offers save, delete
 * and share buttons. onCreate binds the views, builds an optional extension filter from the
 * launching intent, lists the root, and then passes row clicks and button presses to listener
 * objects built with this activity. listDirectory rebuilds the list for any folder. copyFile
 * copies one file over another, and Back returns to the DroidContactsBackup screen.
 */
package com.valrolio.droidcontactsbackup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

import app.backup.ExplorerClickListener;
import app.backup.ExplorerTouchListener;
import app.backup.ExtensionFileFilter;
import app.backup.FileListAdapter;
import app.backup.RowClickListener;
import app.backup.SortableEntry;

public class ExplorerExport extends Activity{
	
	public ArrayList extensions;
	
	public ListView fileList;
	public RelativeLayout saveButton;
	public RelativeLayout deleteButton;
	public RelativeLayout shareButton;

	public File selectedFile;
	public File currentDir;
	public FileListAdapter adapter;
	public FileFilter extensionFilter;
	/**
	 * Static reference to the latest instance; it is assigned in onCreate before any listener is
	 * built from it.
	 */
	public static ExplorerExport instance;
	public String currentPath;
	public Dialog dialog;
	public static File lastFile;
	public RelativeLayout confirmLayout;
	public RelativeLayout dismissLayout;
	public File tempFile;
	public EditText nameInput;

	// Database path
	public final File databaseFile = new File(Environment.getDataDirectory()
			+ "/data/com.valrolio.droidcontactsbackup/databases/droidcontactsbackup.db");
	
	@Override
	public final void onCreate(Bundle icicle){
		
		super.onCreate(icicle);
		setContentView(R.layout.explorerexpo);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		instance = this;
        saveButton = findViewById(R.id.Button05);
        deleteButton = findViewById(R.id.button1);
        shareButton = findViewById(R.id.Button01);
        fileList = findViewById(R.id.listView1);
        nameInput = findViewById(R.id.editText1);
		// Delete and share start disabled, and nothing in onCreate enables them.
		deleteButton.setEnabled(false);
		shareButton.setEnabled(false);
        
		// A filter is made only when the launching intent carries an EXTENSIONS string list, and
		// extensions is set before it; otherwise every non-hidden entry is listed.
		Bundle bundle = getIntent() .getExtras();
		if(bundle != null) {
			ArrayList<String> extArray = bundle .getStringArrayList("EXTENSIONS");
			if(extArray != null) {
				extensions = extArray;
				extensionFilter = new ExtensionFileFilter(0,
					this);
			}
		}
		
		// Browsing starts at the storage root, the one folder that is listed without a parent row.
		currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		listDirectory(currentDir);
		
		fileList.setOnItemClickListener(new RowClickListener(this, 3));
		
		deleteButton.setOnClickListener(new ExplorerClickListener(instance,0));
		saveButton.setOnTouchListener(new ExplorerTouchListener(instance,0));
		shareButton.setOnTouchListener(new ExplorerTouchListener(instance,1)); 
		}
		
	public final void listDirectory(File dir) {
		
		File[] files;
		if(extensionFilter != null)
			files = dir .listFiles(extensionFilter);
		else 
			files = dir .listFiles();
		
		setTitle( getString(R.string.Dir) + dir.getName());
		// Contains files only
		ArrayList fileEntryList = new ArrayList();
		// Contains directories only
		ArrayList dirEntryList = new ArrayList();
       
		// If listFiles returned null for an unreadable folder, the loop throws at once and the
		// catch leaves both lists empty, so only the parent row can appear.
		try  {
			for(File aFileList : files) { 
				// A hidden folder fails this test and then fails the hidden check below, so hidden
				// entries of either kind are skipped.
				if(aFileList.isDirectory() && !aFileList.isHidden())  {
					SortableEntry fileEntry = new SortableEntry(aFileList.getName(), 
						"Folder", aFileList .getAbsolutePath(), true, false);
					dirEntryList .add(fileEntry);
				} else {
					if(!aFileList.isHidden()) {
						SortableEntry dirEntry = new SortableEntry(aFileList.getName(), 
							getString(R.string.Size)+aFileList .length(), aFileList .getAbsolutePath(), 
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
		// Folders come first and files after them, each group ordered by SortableEntry's own
		// comparison.
		dirEntryList.addAll(fileEntryList);
		// not in root
		if( !dir.equals( Environment.getExternalStorageDirectory()) ) {
			if(dir.getParentFile() != null)  {
				dirEntryList.add(0, new SortableEntry("/",
						"ParentDirectory", dir.getParent(), false, true));
			}
		}
		
		adapter = new FileListAdapter(instance, dirEntryList);
		fileList.setAdapter(adapter);
	}
   
	/**
	 * Copies all of src over dst, truncating dst if it exists; the finally block closes the
	 * channels that were opened even when the transfer throws, and the IOException reaches the
	 * caller.
	 */
	public final void copyFile(File src, File dst) throws IOException  {
		
		FileChannel inFC = null;
		FileChannel outFC = null;
		try {
			inFC = new FileInputStream(src) .getChannel();
			outFC = new FileOutputStream(dst) .getChannel();
			inFC .transferTo(0, inFC .size(),outFC);

		} finally {
			if(inFC != null) {
				inFC .close();
			}
			if(outFC != null) {
				outFC .close();
			}
		}
	} 
	
	@Override
	public final void onBackPressed(){
		// Finishes this screen and starts the main DroidContactsBackup screen as a new activity,
		// instead of the default back behaviour.
		finish();
		startActivity(new Intent(ExplorerExport.this,DroidContactsBackup.class));
	}
}

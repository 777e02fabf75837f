/*
 * Shows a portrait file browser from which the user picks a backup file to import, starting at the
 * external storage root. onCreate binds the views, keeps import disabled, builds an extension
 * filter when the intent supplies one, and lists the root. Row clicks and the import button go to
 * listener objects that are given this activity. listDirectory redraws the list for each folder
 * visited.
 */
package com.valrolio.droidcontactsbackup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

import app.backup.ExtensionFileFilter;
import app.backup.FileListAdapter;
import app.backup.ImportTouchListener;
import app.backup.RowClickListener;
import app.backup.SortableEntry;

public class ExplorerImport extends Activity{
	
	public ArrayList extensions;
	
	public ListView fileList;
	public RelativeLayout importButton;

	public File selectedFile;
	public File currentDir;
	public FileListAdapter adapter;
	public ExtensionFileFilter extensionFilter;
	/**
	 * Latest created instance, set before the listeners that receive it are constructed.
	 */
	public static ExplorerImport instance;
	public String currentPath;
    public String selectedName;
	public TextView infoText;
	public ImageView iconView;

	// Database path
	public final File databaseFile = new File(Environment.getDataDirectory()
			+ "/data/com.valrolio.droidcontactsbackup/databases/droidcontactsbackup.db");
	
	@Override
	public final void onCreate(Bundle icicle){
		
		super.onCreate(icicle);
		setContentView(R.layout.explorerimpo);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		instance = this;
        importButton = findViewById(R.id.Button05);
        infoText = findViewById(R.id.textView2);
        fileList = findViewById(R.id.listView1);
        iconView = findViewById(R.id.imageView2);
		// Import starts disabled, and nothing in onCreate enables it.
		importButton.setEnabled(false);
        
		Bundle bundle = getIntent() .getExtras();
		if(bundle != null) {
			// Without an EXTENSIONS list in the intent extras, extensionFilter stays null and
			// listDirectory shows all non-hidden entries.
			ArrayList<String> extArray = bundle .getStringArrayList("EXTENSIONS");
			if(extArray != null) {
				extensions = extArray;
				extensionFilter = new ExtensionFileFilter(3,
					this);
			}
		}
		
		currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		listDirectory(currentDir);
        
		fileList.setOnItemClickListener(new RowClickListener(this, 4));
		
		importButton.setOnTouchListener(new ImportTouchListener(1,instance));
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
       
		// An unreadable folder yields a null array from listFiles; iterating it throws, the catch
		// swallows the error, and the list comes out empty.
		try  {
			for(File aFileList : files) { 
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
		// The merged list holds sorted folders ahead of sorted files.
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
	 * Copies the whole of src into dst, replacing dst's content. Channels that were opened are
	 * closed in finally, and failures reach the caller as IOException.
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
		// Back closes this screen and opens the main DroidContactsBackup screen.
		finish();
		startActivity(new Intent(ExplorerImport.this,DroidContactsBackup.class));
	}
	
}

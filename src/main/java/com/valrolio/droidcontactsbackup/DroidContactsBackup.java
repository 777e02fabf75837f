/*
 * Runs the main screen: a name-sorted list of contacts stored in a local SQLite table TabGsm, plus
 * buttons wired to MainButtonListener by index. On first run it checks three permissions and
 * requests any that are missing. When request code 10 returns, it copies device contacts into
 * TabGsm, reloads the list and creates a backup folder on external storage. onCreate also starts a
 * consent-information update and a deferred banner-ad setup, and the lifecycle methods pause,
 * resume and destroy the banner. The same ContactDatabase instance is shared by refreshContactList
 * and importContacts.
 */
package com.valrolio.droidcontactsbackup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import ads.AdErrorLogger;
import ads.AdView;
import ads.BannerAd;
import ads.MobileAds;

import app.backup.ConsentFormListener;
import app.backup.MapNameComparator;
import app.backup.ContactDatabase;
import app.backup.DeferredTask;
import app.backup.FilterTextWatcher;
import app.backup.MainButtonListener;
import app.backup.NoOpCallback;
import app.backup.RowClickListener;
import app.model.Contact;

import consent.ConsentComponent;
import consent.ConsentError;
import consent.ConsentForm;
import consent.ConsentInfoUpdate;
import consent.ConsentPresenter;
import consent.ConsentRequestParameters;
import consent.FormContent;
import consent.FormFactory;
import consent.FormLoadListeners;
import consent.FormLoader;
import consent.FormManager;
import consent.FormWebView;
import consent.FormWebViewClient;
import consent.MainThread;
import consent.RequestHandler;

import support.OnRequestPermissionsResultCallback;
import support.PermissionRequest;
import support.Permissions;

@SuppressLint("NewApi")
public class DroidContactsBackup extends Activity {
    /**
     * These strings are static, so they hold the values loaded by the most recent onCreate of any
     * instance, and other code can read them without an activity reference.
     */
    public static String importDoneMessage;
    public static String dbSavedMessage;
    public static String fileDeletedMessage;
    public static String deleteConfirmMessage;
    public static String shareText;
    public RelativeLayout backupLayout;
    public RelativeLayout importDbLayout;
    public RelativeLayout exportDbButtonLayout;
    public RelativeLayout exportVcfLayout;
    public RelativeLayout exportDbLayout;
    public RelativeLayout exportLayout;
    public RelativeLayout activateLayout;
    public RelativeLayout aboutLayout;
    public RelativeLayout callAllLayout;
    public RelativeLayout filterDeleteLayout;
    public RelativeLayout copyLayout;
    public RelativeLayout smsLayout;
    public RelativeLayout callLayout;
    public RelativeLayout restoreLayout;
    public RelativeLayout importExportLayout;
    public TextView nameText;
    public TextView contactText;
    public EditText searchEdit;
    public ListView contactsList;
    public HashMap selectedContact;
    public String currentName;
    public String currentNumber;
    public Contact currentContact;
    public DroidContactsBackup context;
    /**
     * Built during field initialization with this activity, before onCreate runs. Its helper,
     * database, items and cache fields are reused by every refresh and import.
     */
    public final ContactDatabase dbHelper = new ContactDatabase(this);
    /**
     * Checked in this order on first run. Only the entries not yet granted are requested.
     */
    public final String[] requiredPermissions = {"android.permission.READ_CONTACTS",
            "android.permission.CALL_PHONE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public Boolean firstRun = true;
    public SharedPreferences.Editor prefsEditor;
    /**
     * After the first refresh this is the same list object as dbHelper.items. The next refresh
     * clears and refills it in place, and the adapter reads from it.
     */
    public ArrayList contacts = new ArrayList();
    public FrameLayout adContainer;
    public AdView adView;
    public ConsentPresenter presenter;
    public String searchQuery = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form1);
        this.context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Finds the elements on the screen
        searchEdit = findViewById(R.id.editText1);
        // Plain text input that starts each sentence with a capital letter. It feeds the
        // FilterTextWatcher attached below.
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        contactsList = findViewById(R.id.lsvperso);

        backupLayout = findViewById(R.id.laybkup);
        exportVcfLayout = findViewById(R.id.lyexpvcf);
        exportDbLayout = findViewById(R.id.lyexpdb);
        exportLayout = findViewById(R.id.layexp);
        activateLayout = findViewById(R.id.layact);
        aboutLayout = findViewById(R.id.layabb);
        callAllLayout = findViewById(R.id.laycalall);
        filterDeleteLayout = findViewById(R.id.layfltrdell);
        copyLayout = findViewById(R.id.laycpy);
        smsLayout = findViewById(R.id.laysms);
        callLayout = findViewById(R.id.laycall);
        restoreLayout = findViewById(R.id.laybk);
        importDbLayout = findViewById(R.id.lyimpdbb);
        exportDbButtonLayout = findViewById(R.id.lyexpdbb);
        importExportLayout = findViewById(R.id.layimpexpdb);

        nameText = findViewById(R.id.txtname);
        contactText = findViewById(R.id.txtcon);

        //Checks if the app is launching for the first time
        SharedPreferences prefs = this.context.
                getSharedPreferences("com.valrolio.droidcontactsbackup", Context.MODE_PRIVATE);
        // A missing key counts as a first run. The flag is written false only when every
        // permission was already granted at launch.
        firstRun = prefs.getBoolean("frstrun", true);

        //Gets the string resources
        importDoneMessage = getString(R.string.strdbimprt);
        dbSavedMessage = getString(R.string.strdbsavet);
        String indock = getString(R.string.strdbupdated);
        fileDeletedMessage = getString(R.string.filedell);
        deleteConfirmMessage = getString(R.string.delconfmsj);
        shareText = getResources().getString(R.string.strshare);

        //If the app is running for the first time, reqiests the permissions
        if (firstRun) {
            // Stays true only when no permission is missing. If any is missing, the first-run flag
            // is not cleared, so this check runs again on the next launch.
            boolean isActivated = true;
            ArrayList<String> requestableList = new ArrayList<>();

            for (String requestablePermission : requiredPermissions) {
                if (requestablePermission == null) {
                    throw new NullPointerException("permission must be non-null");
                }
                // Checks against this process's own pid and uid. Any result other than
                // PERMISSION_GRANTED queues the permission for the request.
                if (checkPermission(requestablePermission, android.os.Process.myPid(),
                        android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    requestableList.add(requestablePermission);
                }
            }

            if (!requestableList.isEmpty()) {
                isActivated = false;
                String[] permissions = requestableList.toArray
                        (new String[0]);

                for (String permission : permissions) {
                    // A null or empty name stops the request with IllegalArgumentException before
                    // anything is asked of the user.
                    if (TextUtils.isEmpty(permission)) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                }

                // From API 23 the request goes through Permissions.request. On older versions it is posted to
                // the main looper with request code 10, and only if this activity is an
                // OnRequestPermissionsResultCallback.
                if (Build.VERSION.SDK_INT >= 23) {
                    Permissions.request(this, permissions);
                } else if (this instanceof OnRequestPermissionsResultCallback) {
                    new Handler(Looper.getMainLooper()).post(new PermissionRequest(permissions, this, 10, 0));
                }
            }

            if (isActivated) {
                //If everything checks ok, marks the app as run
                prefsEditor = this.context.
                        getSharedPreferences("com.valrolio.droidcontactsbackup", Context.MODE_PRIVATE)
                        .edit();

                prefsEditor.putBoolean("frstrun", false);
                // commit writes synchronously, so the flag is on disk before the rest of onCreate
                // continues.
                prefsEditor.commit();
            }
        }

        //Sets the programatic behavior for the buttons
        exportLayout.setVisibility(View.INVISIBLE);
        callAllLayout.setVisibility(View.INVISIBLE);
        restoreLayout.setVisibility(View.INVISIBLE);
        importExportLayout.setVisibility(View.INVISIBLE);
        filterDeleteLayout.setVisibility(View.INVISIBLE);

        //Builds the consent request parameters
        ConsentRequestParameters paramsBuilder = new ConsentRequestParameters();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);

        //Requests a consent information update
        presenter = ConsentComponent.get(this).presenterProvider.get();
        ConsentFormListener successListener = new ConsentFormListener(this);
        ConsentFormListener failureListener = new ConsentFormListener(this);
        RequestHandler requestHandler = presenter.requestHandler;
        requestHandler.executor.execute(
                new ConsentInfoUpdate(requestHandler, this, params, successListener, failureListener));

        // Passes NoOpCallback 1 here, while the application class uses NoOpCallback 0 for its own
        // initialize call.
        MobileAds.initialize(this, new NoOpCallback(1));

        adContainer = findViewById(R.id.ad_view_container);
        // Posting through the container defers DeferredTask 20 to a later pass of the UI thread's
        // message queue, after onCreate has returned.
        adContainer.post(new DeferredTask(20, this));

        // Each button gets a MainButtonListener with this activity and its own index, 0 to 11. The
        // list rows use RowClickListener with index 2.
        filterDeleteLayout.setOnTouchListener(new MainButtonListener(this, 8));
        searchEdit.addTextChangedListener(new FilterTextWatcher(3, this));
        importDbLayout.setOnTouchListener(new MainButtonListener(this, 9));
        exportDbButtonLayout.setOnTouchListener(new MainButtonListener(this, 10));
        restoreLayout.setOnTouchListener(new MainButtonListener(this, 11));
        copyLayout.setOnTouchListener(new MainButtonListener(this, 0));
        smsLayout.setOnTouchListener(new MainButtonListener(this, 1));
        callLayout.setOnTouchListener(new MainButtonListener(this, 2));
        contactsList.setOnItemClickListener(new RowClickListener(this, 2));
        aboutLayout.setOnTouchListener(new MainButtonListener(this, 3));
        activateLayout.setOnTouchListener(new MainButtonListener(this, 4));
        exportDbLayout.setOnTouchListener(new MainButtonListener(this, 5));
        exportVcfLayout.setOnTouchListener(new MainButtonListener(this, 6));
        backupLayout.setOnTouchListener(new MainButtonListener(this, 7));
    }

    //Refreshes the contact list on startup so it shows all itens
    @Override
    public final void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so changes made while another screen was on
        // top appear in the list.
        refreshContactList(contactsList);
    }

    //Refreshes the contact lists with all nitens in the table
    public final void refreshContactList(ListView contactsList) {
        //Opens the internal database and clears the list on screen
        ContactDatabase contactDatabase = dbHelper;
        contactDatabase.database = contactDatabase.helper.getWritableDatabase();
        // Detaching the adapter first keeps the list from drawing from the shared list while it is
        // cleared and refilled below.
        contactsList.setAdapter(null);

        //Reads the table and loads all itens
        contactDatabase.database = contactDatabase.helper.getReadableDatabase();
        ArrayList items = contactDatabase.items;
        items.clear();
        // Columns are read by position: 0 is the id, 1 the name and 2 the number.
        Cursor cursor = contactDatabase.database.rawQuery("SELECT  * FROM TabGsm", null);

        if (cursor.moveToFirst()) {
            do {
                // Each row gets a fresh map keyed "Id:", "Name:", "Ltr:" and "Phone:". Assigning
                // it through cache leaves cache holding the last row once the loop ends.
                contactDatabase.cache = new HashMap<>();

                contactDatabase.cache.put("Id:", cursor.getString(0));
                contactDatabase.cache.put("Name:", cursor.getString(1));

                // The first character of the name becomes the letter column, so "Anna" gives "A".
                // An empty name would make charAt throw StringIndexOutOfBoundsException.
                String letters = Character.toString(cursor.getString(1).charAt(0));

                contactDatabase.cache.put("Ltr:", letters);

                contactDatabase.cache.put("Phone:", cursor.getString(2));
                items.add(contactDatabase.cache);
            } while (cursor.moveToNext());
        }

        // All rows are now in memory, so the cursor and database can close before sorting and
        // display.
        cursor.close();
        contactDatabase.database.close();

        //Sorts the table itens by name
        Collections.sort(items,
                new MapNameComparator(0));

        //Updates the contact list on screen
        selectedContact = contactDatabase.cache;
        contacts = items;

        // Keys map to views by position: "Ltr:" goes to txtvstrl, "Name:" to txtvname and "Phone:"
        // to txtvphone in the row layout mlsv.
        SimpleAdapter adapter = new SimpleAdapter(context,
                contacts, R.layout.mlsv, new String[]{"Ltr:",
                "Name:", "Phone:"}, new int[]{R.id.txtvstrl,
                R.id.txtvname, R.id.txtvphone});
        contactsList.setAdapter(adapter);
    }

    //Displays the consent form
    public final void showConsentForm() {
        ConsentFormListener manager = new ConsentFormListener(this);
        ConsentFormListener consentFormListener = new ConsentFormListener(this);
        FormManager formManager = ConsentComponent.get(this).formManagerProvider.get();

        // Throws IllegalStateException off the main thread, before any form work starts.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else {
            FormContent form = formManager.availableForm.get();
            // With no form available, a ConsentError with code 3 is reported instead
            // of showing anything.
            if (form == null) {
                (new ConsentError("No available form can be built.", 3)).report();
            } else {
                FormLoader formLoader = formManager.loaderProvider.get();
                formLoader.form = form;
                ConsentForm formView = new FormFactory(formLoader.component, form).formProvider.get();
                FormWebView webView = formView.webViewProvider.get();
                formView.webView = webView;
                // Colour 0 makes the web view transparent. JavaScript is turned on because the
                // form content is HTML loaded below.
                webView.setBackgroundColor(0);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new FormWebViewClient(webView));
                formView.loadListeners.set(new FormLoadListeners(manager, consentFormListener));
                WebView formWebView = formView.webView;
                FormContent formContent = formView.content;
                // The HTML is loaded as text/html in UTF-8, relative to the form's baseUrl, with
                // no history URL.
                formWebView.loadDataWithBaseURL(formContent.baseUrl, formContent.html, "text/html", "UTF-8", null);
                // Runs DeferredTask 15 on formView 10000 ms (10 s) later.
                MainThread.handler.postDelayed(new DeferredTask(15, formView), 10000L);
            }
        }
    }

    //Import contacts routine
    public final void importContacts (int modenum) {
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor,cursor1;
        // Without READ_CONTACTS the provider throws, so an empty cursor stands in for its answer.
        cursor = checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                ? resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
                : new MatrixCursor(new String[0]);

        ContactDatabase contactDatabase = dbHelper;
        contactDatabase.database = contactDatabase.helper.getWritableDatabase();

        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("_id"));

                // has_phone_number is parsed as an integer, and only positive values go on to the
                // phone query.
                if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0) {
                    cursor1 = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            "contact_id = ?", new String[]{id}, null);

                    // Only the first phone row of each contact is read. Any further numbers for
                    // that contact are ignored.
                    if (cursor1.moveToNext()) {
                        String name =  cursor1.getString(cursor1.getColumnIndex("display_name"));
                        // Each run of non-word characters becomes one space, so "Ann-Marie O'Neil"
                        // becomes "Ann Marie O Neil". Java's default \W also matches non-ASCII
                        // letters, so "José" becomes "Jos ".
                        name = name.replaceAll("\\W+", " ");

                        this.currentName = name;

                        String number = cursor1.getString(cursor1.getColumnIndex("data1"));
                        // Every non-digit is dropped, so "+1 (555) 010-2000" becomes
                        // "15550102000".
                        number = number.replaceAll("[^\\d]", "");

                        this.currentNumber = number;

                        this.currentContact = new Contact(name,number);

                        Contact contact = this.currentContact;

                        SQLiteDatabase db = contactDatabase.database;
                        // Existing rows are matched by cleaned name with LIKE. SQLite's LIKE
                        // ignores case for ASCII letters, so "ann" matches "Ann".
                        Cursor cursor2 = db.query("TabGsm", new String[]{"ID", "Name", "Number"}, "Name LIKE \"" + name + "\"", null, null, null, null);

                        Object result;
                        if (cursor2.getCount() == 0) {
                            result = null;
                            cursor2.close();
                        } else {
                            cursor2.moveToFirst();
                            Contact item = new Contact();
                            item.id = cursor2.getString(0);
                            item.name = cursor2.getString(1);
                            item.number = cursor2.getString(2);
                            cursor2.close();
                            result = item;
                        }

                        // A contact is inserted only when no row has a matching name. Re-importing
                        // therefore adds no duplicates by name, even when the number differs.
                        if (result == null) {
                            ContentValues values = new ContentValues();
                            values.put("Name", contact.name);
                            values.put("Number", contact.number);
                            db.insert("TabGsm", null, values);
                        }
                    }

                    cursor1.close();
                }
            } while(cursor.moveToNext());
        }
        cursor.close();

        //In mode 1, enables the activate button and hides the export layout
        if (modenum == 1) {
            activateLayout.setBackgroundResource(R.drawable.act);
            activateLayout.setEnabled(true);
            exportLayout.setVisibility(View.INVISIBLE);
        }
    }

    //onDestroy
    @Override
    public final void onDestroy() {
        // adView is null until it is assigned elsewhere, and until then no ad call is made.
        // RemoteException is handed to AdErrorLogger.log rather than rethrown.
        if (adView != null) {
            try {
                // The banner is reached through adView.client.ad. It can still be null after
                // adView is set, so it is checked separately.
                BannerAd banner = adView.client.ad;
                if (banner != null) {
                    banner.destroy();
                }
            } catch (RemoteException e) {
                AdErrorLogger.log(e);
            }
        }

        super.onDestroy();
    }

    //onPause
    @Override
    public final void onPause() {
        // The ad is paused before super.onPause, and resumed after super.onResume below.
        if (adView != null) {
            try {
                BannerAd banner = adView.client.ad;
                if (banner != null) {
                    banner.pause();
                }
            } catch (RemoteException e) {
                AdErrorLogger.log(e);
            }
        }

        super.onPause();
    }

    //onResume
    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            try {
                BannerAd banner = adView.client.ad;
                if (banner != null) {
                    banner.resume();
                }
            } catch (RemoteException e) {
                AdErrorLogger.log(e);
            }
        }
    }

    //onBackPressed
    @Override
    public final void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the activity and its
        // list stay alive.
        this.moveTaskToBack(true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 10 is acted on. That is the code posted by PermissionRequest on
        // versions before API 23.
        switch(requestCode) {
            case 10:
                // An empty result array, as when the request is cancelled, skips the import and
                // the folder creation.
                if (grantResults.length > 0) {
                    String permissionsList = "";

                    for (int i = 0; i < permissions.length; i++) {
                        // Denied permissions are collected one per line, each prefixed by a
                        // newline.
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionsList = permissionsList + "\n" + permissions[i];
                        }
                    }

                    // Runs even when some permissions were denied. Without READ_CONTACTS the
                    // import sees an empty cursor and adds nothing.
                    importContacts(0);
                    refreshContactList(contactsList);

                    // mkdirs creates any missing parent folders along with the
                    // "Droidcontactsbackup" folder at the external storage root.
                    File destinationFolder = new File(Environment.
                            getExternalStorageDirectory(), "Droidcontactsbackup");

                    if (!destinationFolder.exists()) {
                        destinationFolder.mkdirs();
                    }
                }
                break;

            default:
                break;
        }
    }
}

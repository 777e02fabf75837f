/*
 * Robolectric tests for the main and about screens. Before each test, a temporary folder is laid
 * as shared storage and fake phone contacts are installed. start() adds name and number pairs,
 * grants the three permissions, sets up the main screen and taps activate to copy the contacts
 * into TabGsm. Assertions read the table straight from the database file, the list rows as drawn,
 * a five-letter visibility code for the panels, and the intents each screen starts.
 */
package com.valrolio.droidcontactsbackup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.backup.BackupDatabaseHelper;
import device.PhoneContacts;
import device.PhoneStorage;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PKG = "com.valrolio.droidcontactsbackup";
    /**
     * Same order as the permission request asserted in the first test.
     */
    private static final String[] PERMS = {"android.permission.READ_CONTACTS",
            "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private PhoneContacts phone;
    private File shared;

    @Before
    public void lay() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shared = tmp.newFolder("sd");
        PhoneStorage.lay(app, shared);
        phone = PhoneContacts.install();
    }

    @Test // A contact without a number skipped, nothing read while contacts are denied
    public void firstStartAsksThenCopiesPhoneContacts() {
        phone.add("Ann-Marie  Smith", "+1 (555) 010-0199").add("Ann.Marie Smith", "999").add("Bob", "");
        DroidContactsBackup main = Robolectric.buildActivity(DroidContactsBackup.class).setup().get();
        PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // The first start asks for all three permissions at once, under request code 10.
        assertEquals(10, ask.requestCode);
        assertArrayEquals(PERMS, ask.requestedPermissions);
        // An empty result array, as for a cancelled request, copies nothing and creates no folder.
        main.onRequestPermissionsResult(10, PERMS, new int[0]);
        assertEquals("", table());
        File folder = new File(shared, "Droidcontactsbackup");
        assertFalse(folder.exists());
        // With all three denied, tapping activate still copies nothing and leaves the button
        // enabled.
        main.onRequestPermissionsResult(10, PERMS, new int[]{-1, -1, -1});
        Finger.tap(main.activateLayout);
        assertEquals("", table());
        assertTrue(main.activateLayout.isEnabled());
        shadowOf(app).grantPermissions(PERMS);
        main.onRequestPermissionsResult(10, PERMS, new int[]{0, 0, 0});
        // Only the first contact is stored: its hyphen and double space become single spaces and
        // its number keeps only digits; the second Ann and the numberless Bob are not copied.
        assertEquals("Ann Marie Smith 15550100199;", table());
        // Each drawn row shows the name's first letter, the name and the number.
        assertEquals("A Ann Marie Smith 15550100199;", shown(main.contactsList));
        assertTrue(folder.isDirectory());
        DroidContactsBackup again = Robolectric.buildActivity(DroidContactsBackup.class).setup().get();
        // A second start asks nothing, because the frstrun preference is now false.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertFalse(app.getSharedPreferences(PKG, 0).getBoolean("frstrun", true));
    }

    @Test
    public void activateAddsNewPhoneContactsToSortedList() {
        DroidContactsBackup main = start("Zoe", "3", "Ann", "2", "Bea", "1");
        // The list is sorted by name, while the table keeps phone order (Zoe, Ann, Bea).
        assertEquals("A Ann 2;B Bea 1;Z Zoe 3;", shown(main.contactsList));
        phone.add("Cid", "4");
        Finger.tap(main.activateLayout);
        assertEquals("A Ann 2;B Bea 1;C Cid 4;Z Zoe 3;", shown(main.contactsList));
        // Only the new phone contact is appended; the three already stored are not added twice.
        assertEquals("Zoe 3;Ann 2;Bea 1;Cid 4;", table());
        assertTrue(main.activateLayout.isEnabled());
        assertEquals(R.drawable.act, shadowOf(main.activateLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void filterNarrowsAndClearRestores() throws Exception {
        DroidContactsBackup main = start("Ann", "1", "Bob", "2", "Bea", "3");
        ListView list = main.contactsList;
        assertEquals(View.INVISIBLE, main.filterDeleteLayout.getVisibility());
        main.searchEdit.setText("be");
        // Filtering completes off the main thread, so settle waits until the count moves away from
        // 3; "be" matches Bea but not Bob.
        settle(list, 3);
        assertEquals("B Bea 3;", shown(list));
        assertEquals(View.VISIBLE, main.filterDeleteLayout.getVisibility());
        Finger.tap(main.filterDeleteLayout);
        settle(list, 1);
        assertEquals("", main.searchEdit.getText().toString());
        // Clearing restores every row in sorted order, so Bea comes before Bob.
        assertEquals("A Ann 1;B Bea 3;B Bob 2;", shown(list));
        assertEquals(View.INVISIBLE, main.filterDeleteLayout.getVisibility());
    }

    @Test
    public void pickOnNarrowedListThenCopy() throws Exception {
        DroidContactsBackup main = start("Ann", "1", "Bob", "2");
        main.searchEdit.setText("bo");
        settle(main.contactsList, 2);
        // Row 0 of the narrowed list is Bob, not the first row of the table.
        pick(main.contactsList, 0);
        assertEquals("Bob", main.nameText.getText().toString());
        assertEquals("2", main.contactText.getText().toString());
        // The code letters stand for callAll, backup, export, importExport and restore, in that
        // order; V is visible and X is not.
        assertEquals("VXXXX", vis(main));
        Finger.tap(main.copyLayout);
        ClipboardManager clip = app.getSystemService(ClipboardManager.class);
        assertEquals("Bob: 2", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts "name: number" on the clipboard and returns to the start state, where only
        // backupLayout shows.
        assertEquals("XVXXX", vis(main));
    }

    @Test
    public void smsAndCallUsePickedNumber() {
        try (SQLiteDatabase db = new BackupDatabaseHelper(app).getWritableDatabase()) {
            // A number with * and # shows that SMS passes it unchanged, while the call URI encodes
            // # as %23.
            db.execSQL("INSERT INTO TabGsm(Name, Number) VALUES('Mail', '*123#')");
        }
        DroidContactsBackup main = start();
        pick(main.contactsList, 0);
        Finger.tap(main.smsLayout);
        Intent sms = next(main);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("*123#", sms.getStringExtra("address"));
        assertEquals("XVXXX", vis(main));
        pick(main.contactsList, 0);
        Finger.tap(main.callLayout);
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*123%23", call.getDataString());
        assertEquals("XVXXX", vis(main));
    }

    @Test
    public void backupDatabaseAndClosePanels() {
        DroidContactsBackup main = start();
        assertEquals("XVXXX", vis(main));
        Finger.tap(main.backupLayout);
        // Backup shows the export and restore panels; exportDb then adds importExport, and restore
        // returns to the start state.
        assertEquals("XXVXV", vis(main));
        Finger.tap(main.exportDbLayout);
        assertEquals("XXVVV", vis(main));
        Finger.tap(main.restoreLayout);
        assertEquals("XVXXX", vis(main));
    }

    @Test
    public void aboutShowsVersionAndOpensEachLink() {
        DroidContactsBackup main = start();
        Finger.tap(main.aboutLayout);
        Abb about = Robolectric.buildActivity(Abb.class, next(main)).setup().get();
        // The label adds a "V " prefix, while the toast checked at the end shows the bare version.
        assertEquals("V 1.0", about.versionText.getText().toString());
        Finger.tap(about.shareLayout);
        Intent share = next(about);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG,
                inner(share).getStringExtra(Intent.EXTRA_TEXT));
        Finger.tap(about.adsLayout);
        // The ads row opens a market link to another package.
        assertEquals("market://details?id=com.example.droidcontactsbackuppro", next(about).getDataString());
        Finger.tap(about.mailLayout);
        // Mail goes through a chooser, and the address is the scheme-specific part of the inner
        // intent's data.
        assertEquals("postmaster@mail.example", inner(next(about)).getData().getSchemeSpecificPart());
        View[] rows = {about.facebookLayout, about.twitterLayout, about.youtubeLayout, about.paintLayout};
        int[] urls = {R.string.kidsurl, R.string.strtwit, R.string.strtub, R.string.strpaint};
        // rows and urls are matched by index: each link row opens a VIEW intent on its string
        // resource.
        for (int i = 0; i < rows.length; i++) {
            Finger.tap(rows[i]);
            Intent view = next(about);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app.getString(urls[i]), view.getDataString());
        }
        Finger.tap(about.versionText);
        assertEquals("1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesMainAndReturnsFromAbout() {
        DroidContactsBackup main = start();
        back(main);
        // Back on the main screen moves the task behind others instead of finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        Abb about = Robolectric.buildActivity(Abb.class).setup().get();
        back(about);
        assertTrue(about.isFinishing());
        // Back on the about screen finishes it and starts the main screen.
        assertEquals(DroidContactsBackup.class.getName(), next(about).getComponent().getClassName());
    }

    private DroidContactsBackup start(String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            phone.add(pairs[i], pairs[i + 1]);
        }
        shadowOf(app).grantPermissions(PERMS);
        DroidContactsBackup main = Robolectric.buildActivity(DroidContactsBackup.class).setup().get();
        // Activate is tapped only when pairs were given; with none, the list shows whatever the
        // table already holds, such as the row smsAndCallUsePickedNumber inserts directly.
        if (pairs.length > 0) {
            Finger.tap(main.activateLayout);
        }
        idle();
        return main;
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 300 ms, so posted and delayed UI work
        // completes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void settle(ListView list, int was) throws InterruptedException {
        // Filter results are published later, so this waits up to 100 rounds of 20 ms for the
        // count to move off was; if it never moves, the following assertions decide.
        for (int i = 0; i < 100 && list.getCount() == was; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    private static void pick(ListView list, int row) {
        // getChildAt indexes laid-out rows, so row means a visible position. The touch is sent
        // through the list at the child's vertical centre, so the list's own tap handling fires
        // the item click.
        View child = list.getChildAt(row);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, action, child.getWidth() / 2f,
                    child.getTop() + child.getHeight() / 2f, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static void back(Activity activity) {
        // Back is sent as a key down and then a key up through the activity, as a hardware key
        // would send it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent inner(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    private static String vis(DroidContactsBackup m) {
        String s = "";
        for (View v : new View[]{m.callAllLayout, m.backupLayout, m.exportLayout, m.importExportLayout,
                m.restoreLayout}) {
            s += v.getVisibility() == View.VISIBLE ? "V" : "X";
        }
        return s;
    }

    private static String shown(ListView list) {
        idle();
        String s = "";
        // Only drawn children are read, not adapter items, so filtered-out rows never appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            s += text(r, R.id.txtvstrl) + " " + text(r, R.id.txtvname) + " " + text(r, R.id.txtvphone) + ";";
        }
        return s;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String table() {
        String s = "";
        // Opens the database file read-only and orders by ID, so the result shows insertion order
        // rather than the list's sort by name.
        try (Cursor c = SQLiteDatabase.openDatabase(app.getDatabasePath("droidcontactsbackup.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT Name, Number FROM TabGsm ORDER BY ID", null)) {
            while (c.moveToNext()) {
                s += c.getString(0) + " " + c.getString(1) + ";";
            }
        }
        return s;
    }
}

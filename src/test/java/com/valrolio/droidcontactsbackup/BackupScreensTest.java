/*
 * Robolectric tests for the backup screens. Before each test, the main screen is set up over a
 * storage root under the cache dir and fake phone contacts, with three permissions granted. Each
 * test then drives Exportvcf, ExplorerExport or ExplorerImport through taps and row picks. It
 * checks the files, toasts, shared intents and list contents that result. Helpers start screens
 * with an optional extension list, lay files and folders, fill TabGsm, read list names and wait
 * for background exports.
 */
package com.valrolio.droidcontactsbackup;

import static android.Manifest.permission.*;
import static android.os.Looper.getMainLooper;
import static java.nio.file.Files.readAllBytes;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.ListView;
import app.backup.BackupDatabaseHelper;
import app.backup.SortableEntry;
import device.PhoneContacts;
import device.PhoneStorage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    private Application app;
    private File sd;
    private PhoneContacts phone;

    @Before
    public void openMainScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sd = new File(app.getCacheDir(), "sd");
        // Every path the tests lay or check lives under sd, so each listing shows only what that
        // test put there.
        PhoneStorage.lay(app, sd);
        phone = PhoneContacts.install();
        shadowOf(app).grantPermissions(READ_CONTACTS, CALL_PHONE, WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(DroidContactsBackup.class).setup();
    }

    @Test
    public void exportWritesOneVCardPerPhoneContact() throws Exception {
        File dir = new File(sd, "Droidcontactsbackup");
        dir.mkdirs();
        Finger.tap(start(Exportvcf.class).exportButton);
        // With no phone contacts, export toasts "No Contact Found" and writes nothing into the
        // folder.
        assertEquals("No Contact Found", getTextOfLatestToast());
        assertEquals(0, dir.list().length);
        phone.add("Ann", "111").add("Bob", "222");
        shadowOf(app).denyPermissions(READ_CONTACTS);
        Finger.tap(start(Exportvcf.class).exportButton);
        // Contacts exist but READ_CONTACTS is denied, so the screen counts none.
        assertEquals("Contacts: 0", Exportvcf.instance.contactsCountText.getText().toString());
        shadowOf(app).grantPermissions(READ_CONTACTS);
        Exportvcf x = start(Exportvcf.class);
        assertEquals("Contacts: 2", x.contactsCountText.getText().toString());
        x.nameInput.setText("myvcf");
        Finger.tap(x.exportButton);
        String cards = card("Ann", "111") + card("Bob", "222");
        // The export runs off the UI thread, so await polls for the named file until it holds as
        // many bytes as both expected cards; the dot is escaped because the name is a regex.
        assertEquals(cards, text(await(dir, "myvcf\\.vcf", cards.length())));
        // Every descriptor the fake contacts handed out must be closed once the export is done.
        for (ParcelFileDescriptor read : phone.served) assertFalse(read.getFileDescriptor().valid());
        Exportvcf.instance.nameInput.setText("");
        Finger.tap(Exportvcf.instance.exportButton);
        // An empty name falls back to "contacts_" followed by twelve digits.
        assertEquals(cards, text(await(dir, "contacts_\\d{12}\\.vcf", cards.length())));
    }

    @Test
    public void pickedVcfIsSharedAndDeletedOnlyAfterYes() throws Exception {
        File f = put("Droidcontactsbackup/a.vcf");
        Exportvcf x = start(Exportvcf.class);
        pick(x.fileList, "a.vcf");
        Finger.tap(x.shareButton);
        // Sharing starts a chooser whose inner intent carries the picked file's URI as
        // EXTRA_STREAM.
        assertEquals(Uri.fromFile(f), shared(x));
        Finger.tap(x.deleteLayout);
        // button2 is the dialog's "no" answer, so the file survives; button1, used below, is
        // "yes".
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button2));
        assertTrue(f.exists());
        pick(x.fileList, "a.vcf");
        Finger.tap(x.deleteLayout);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        assertFalse(f.exists());
        assertEquals(app.getString(R.string.filedell), getTextOfLatestToast());
    }

    @Test
    public void saveCopiesTheDatabaseIntoTheCurrentFolder() throws Exception {
        put("Sub/");
        byte[] db = readAllBytes(app.getDatabasePath("droidcontactsbackup.db").toPath());
        ExplorerExport e = start(ExplorerExport.class);
        Finger.tap(e.saveButton);
        // With no name typed, saving writes droidcontactsbackup.mcbp into the folder being listed,
        // here the root, byte for byte equal to the database.
        assertArrayEquals(db, readAllBytes(new File(sd, "droidcontactsbackup.mcbp").toPath()));
        pick(e.fileList, "Sub");
        // Inside an empty folder, the list holds just the parent row, named "/".
        assertEquals(asList("/"), names(e.fileList));
        pick(e.fileList, "/");
        // Picking "/" goes back up, and the saved file is now listed after the folder.
        assertEquals(asList("Sub", "droidcontactsbackup.mcbp"), names(e.fileList));
        pick(e.fileList, "Sub");
        e.nameInput.setText("home");
        Finger.tap(e.saveButton);
        // After moving into Sub, the typed name home gets .mcbp appended and the file lands in
        // Sub.
        assertArrayEquals(db, readAllBytes(new File(sd, "Sub/home.mcbp").toPath()));
    }

    @Test
    public void pickedMcbpIsSharedAndDeletedAfterYesOtherFilesKept() throws Exception {
        File m = put("b.mcbp"), t = put("b.txt");
        ExplorerExport e = start(ExplorerExport.class);
        pick(e.fileList, "b.mcbp");
        Finger.tap(e.shareButton);
        assertEquals(Uri.fromFile(m), shared(e));
        Finger.tap(e.deleteButton);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        assertFalse(m.exists());
        assertEquals(app.getString(R.string.filedell), getTextOfLatestToast());
        pick(e.fileList, "b.txt");
        Finger.tap(e.deleteButton);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        // A picked .txt is kept even after answering yes, unlike the .mcbp above.
        assertTrue(t.exists());
    }

    @Test
    public void restoreBringsBackTheBackedUpRows() throws Exception {
        table("Bob", "Ann");
        Finger.tap(start(ExplorerExport.class).saveButton);
        // The table is overwritten after the backup, so a restore is visible as Zed disappearing.
        table("Zed");
        ExplorerImport i = start(ExplorerImport.class);
        pick(i.fileList, "droidcontactsbackup.mcbp");
        Finger.tap(i.importButton);
        assertEquals(app.getString(R.string.strdbimprt), getTextOfLatestToast());
        // Going back after the restore started the main screen; building it from that intent lists
        // the restored table.
        Intent next = shadowOf(i).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(DroidContactsBackup.class, next).setup().get().contactsList;
        List<Object> rows = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) rows.add(((Map) list.getItemAtPosition(p)).get("Name:"));
        // The restored rows come back sorted by name, Ann before Bob, although Bob was inserted
        // first.
        assertEquals(asList("Ann", "Bob"), rows);
    }

    @Test
    public void listingShowsSortedFoldersThenFilesWithoutHiddenAndParentOnlyBelowRoot() throws Exception {
        // A trailing slash lays a folder, and a leading dot makes a hidden entry.
        for (String p : asList("b/", "C/", ".h/", "a.txt", "D.txt", ".x")) put(p);
        ExplorerImport i = start(ExplorerImport.class);
        // Folders come first, and each group is sorted without regard to case (b before C, a.txt
        // before D.txt). Hidden entries are dropped, and the root has no parent row.
        assertEquals(asList("b", "C", "a.txt", "D.txt"), names(i.fileList));
        pick(i.fileList, "b");
        assertEquals(asList("/"), names(i.fileList));
    }

    @Test
    public void extensionFilterPassesFoldersAndExactLastExtension() throws Exception {
        for (String p : asList("dir/", "a.mcbp", "b.MCBP", "c.vcf.mcbp", "mcbp", "d.mcbp.txt")) put(p);
        // Folders always pass the filter; a file passes only when its name ends with the exact
        // extension, case included, so b.MCBP, the bare mcbp and d.mcbp.txt are left out.
        assertEquals(asList("dir", "a.mcbp", "c.vcf.mcbp"), names(start(ExplorerExport.class, ".mcbp").fileList));
        // c.vcf.mcbp does not end in .vcf, so only the folder is left.
        assertEquals(asList("dir"), names(start(ExplorerImport.class, ".vcf").fileList));
    }

    @Test
    public void rowIconsFollowTheEntryKind() throws Exception {
        for (String p : asList("f/g/", "f/a.MCBP", "f/b.vcf", "f/c.txt")) put(p);
        ExplorerExport e = start(ExplorerExport.class);
        pick(e.fileList, "f");
        // Expected icons in list order: the parent row, folder g, then a.MCBP, b.vcf and c.txt.
        // The database icon matches the upper-case name, unlike the extension filter.
        int[] icons = {R.drawable._back, R.drawable.folder, R.drawable.db, R.drawable.vcf, R.drawable.other};
        for (int p = 0; p < icons.length; p++) {
            // getView is called straight on the adapter, so each row's icon is built whether or
            // not the list has laid it out.
            ImageView icon = e.adapter.getView(p, null, e.fileList).findViewById(android.R.id.icon);
            assertEquals(icons[p], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private static <T extends Activity> T start(Class<T> screen, String... extensions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extensions travel as the "EXTENSIONS" string-list extra; with none given, the intent
        // carries no such extra.
        if (extensions.length > 0) intent.putStringArrayListExtra("EXTENSIONS", new ArrayList<>(asList(extensions)));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private File put(String path) throws Exception {
        File f = new File(sd, path);
        boolean dir = path.endsWith("/");
        (dir ? f : f.getParentFile()).mkdirs();
        // A folder path is made with its parents. A file gets its parent folders and its own path
        // as content, so it is never empty and differs from every other file.
        if (!dir) Files.write(f.toPath(), path.getBytes());
        return f;
    }

    private void table(String... names) {
        // Goes through the app's own helper: all TabGsm rows are deleted, then each name is
        // inserted in order with number "1" before the database is closed.
        SQLiteDatabase db = new BackupDatabaseHelper(app).getWritableDatabase();
        db.delete("TabGsm", null, null);
        for (String n : names) {
            ContentValues row = new ContentValues();
            row.put("Name", n);
            row.put("Number", "1");
            db.insert("TabGsm", null, row);
        }
        db.close();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) names.add(((SortableEntry) list.getItemAtPosition(p)).name);
        return names;
    }

    private static void pick(ListView list, String name) {
        int p = names(list).indexOf(name);
        // The click goes through the list's own item-click path, and the looper is idled so that
        // any directory relisting has run before the caller asserts.
        list.performItemClick(null, p, p);
        shadowOf(getMainLooper()).idle();
    }

    private static Object shared(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Fails unless the next activity started by the screen is a chooser; the file URI sits in
        // the stream extra of the intent inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static String card(String name, String number) {
        // One vCard 3.0 entry with CRLF line ends: the name goes in the second N field and in FN,
        // and the number is typed as a cell number.
        return "BEGIN:VCARD\r\nVERSION:3.0\r\nN:;" + name + ";;;\r\nFN:" + name + "\r\nTEL;TYPE=CELL:" + number + "\r\nEND:VCARD\r\n";
    }

    private static String text(File f) throws Exception {
        return new String(readAllBytes(f.toPath()));
    }

    private static File await(File dir, String name, int length) throws Exception {
        // Up to 250 rounds of a 20 ms sleep plus a looper idle, about five seconds. A matching
        // file shorter than length is taken as still being written.
        for (int i = 0; i < 250; i++) {
            for (File f : dir.listFiles()) if (f.getName().matches(name) && f.length() >= length) return f;
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        throw new AssertionError("no " + name);
    }
}

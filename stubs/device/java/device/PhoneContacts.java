// Stand-in for the phone's contacts provider (authority com.android.contacts): it holds the
// contacts it is given and answers the app's queries and vCard reads from them, to an app that
// holds READ_CONTACTS only, as the phone's own provider does.
package device;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

public final class PhoneContacts extends ContentProvider {
    /** The phone's contacts, a {name, number} pair each; the id is the place in the list plus one. */
    public final List<String[]> contacts = new ArrayList<>();
    /** Every vCard descriptor handed out, so that a reader that leaves one open can be told. */
    public final List<ParcelFileDescriptor> served = new ArrayList<>();

    /** Registers a provider for the contacts authority, as the phone has one. */
    public static PhoneContacts install() {
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    public PhoneContacts add(String name, String number) {
        contacts.add(new String[]{name, number});
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, "contacts");
        if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
            for (int id = 1; id <= contacts.size(); id++) {
                String[] contact = contacts.get(id - 1);
                boolean wanted = args == null || args[0].equals(String.valueOf(id));
                if (wanted && !contact[1].isEmpty()) {
                    phones.addRow(new Object[]{id, contact[0], contact[1]});
                }
            }
            return phones;
        }
        MatrixCursor people = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number", "lookup"});
        for (int id = 1; id <= contacts.size(); id++) {
            String[] contact = contacts.get(id - 1);
            people.addRow(new Object[]{id, contact[0], contact[1].isEmpty() ? 0 : 1, lookupKey(id)});
        }
        return people;
    }

    /** The contact's vCard 3.0, read from a file; like the phone's own provider, it declares no length. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, "contacts");
        String key = uri.getLastPathSegment();
        for (int id = 1; id <= contacts.size(); id++) {
            if (lookupKey(id).equals(key)) {
                String[] contact = contacts.get(id - 1);
                String vCard = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:;" + contact[0] + ";;;\r\nFN:" + contact[0]
                        + "\r\nTEL;TYPE=CELL:" + contact[1] + "\r\nEND:VCARD\r\n";
                try {
                    File file = File.createTempFile("vcard", ".vcf", getContext().getCacheDir());
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(vCard.getBytes(StandardCharsets.UTF_8));
                    }
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    served.add(fd);
                    return new AssetFileDescriptor(fd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                } catch (IOException e) {
                    throw new FileNotFoundException(e.getMessage());
                }
            }
        }
        throw new FileNotFoundException("no contact " + key);
    }

    private static String lookupKey(int id) {
        return "key" + id;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

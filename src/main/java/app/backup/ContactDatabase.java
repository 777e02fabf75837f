/*
 * Groups the backup database helper with an untyped item list, plus a database handle and cache
 * map that stay null until assigned.
 */
package app.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class ContactDatabase {
    public final ArrayList items = new ArrayList();
    public final BackupDatabaseHelper helper;
    public SQLiteDatabase database;
    public HashMap cache;

    public ContactDatabase(Context context) {
        helper = new BackupDatabaseHelper(context);
    }
}

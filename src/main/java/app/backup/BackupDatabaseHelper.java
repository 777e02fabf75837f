/*
 * Opens the SQLite file droidcontactsbackup.db at schema version 1 and creates a TabGsm table of
 * auto-numbered Name and Number rows; any version change drops that table and recreates it empty.
 */
package app.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BackupDatabaseHelper extends SQLiteOpenHelper {
    public BackupDatabaseHelper(Context context) {
        super(context, "droidcontactsbackup.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TabGsm(ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Number TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE TabGsm;");
        db.execSQL("CREATE TABLE TabGsm(ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Number TEXT);");
    }
}

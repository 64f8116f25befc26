/*
 * Opens aadhaar.db at schema version 1 and, on first open, creates the cards table with an
 * autoincrement id and ten text columns.
 */
package adsl.com.aadhaarcard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved Aadhaar cards, one row a card.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_CARDS = "cards";

    public DatabaseHelper(Context context) {
        super(context, "aadhaar.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: FetchData reads by index, 0 for id up to 10 for postal_code, so a
        // new column must not be inserted in the middle.
        db.execSQL("CREATE TABLE " + TABLE_CARDS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, name TEXT,"
                + " gender TEXT, yob TEXT, care_of TEXT, village TEXT, post TEXT, dist TEXT, state TEXT, postal_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

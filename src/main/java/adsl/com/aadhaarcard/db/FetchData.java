/*
 * Reads and deletes saved cards through the database that AadhaarCardApp holds, turning each row
 * into a Card by column position.
 */
package adsl.com.aadhaarcard.db;

import adsl.com.aadhaarcard.app.AadhaarCardApp;
import adsl.com.aadhaarcard.model.Card;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class FetchData {

    /**
     * Resolved when FetchData is constructed, so AadhaarCardApp.onCreate must already have run.
     */
    private final SQLiteDatabase mDb = AadhaarCardApp.getDatabase().getWritableDatabase();

    public ArrayList<Card> getCards() {
        ArrayList<Card> cards = new ArrayList<>();
        // Null columns select all of them in table order, which the index reads below rely on;
        // ordering by the autoincrement id lists cards in insertion order.
        Cursor cursor = mDb.query(DatabaseHelper.TABLE_CARDS, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            cards.add(new Card(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10)));
        }
        cursor.close();
        return cards;
    }

    public void deleteCard(int id) {
        // An id with no row deletes nothing and raises no error.
        mDb.delete(DatabaseHelper.TABLE_CARDS, "id = ?", new String[]{String.valueOf(id)});
    }
}

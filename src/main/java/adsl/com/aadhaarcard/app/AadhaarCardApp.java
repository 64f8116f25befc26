package adsl.com.aadhaarcard.app;

import adsl.com.aadhaarcard.db.DatabaseHelper;

import android.app.Application;

/**
 * Holds the app's database, which FetchData reads without a Context.
 */
public class AadhaarCardApp extends Application {

    private static DatabaseHelper sDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        sDatabase = new DatabaseHelper(this);
    }

    public static DatabaseHelper getDatabase() {
        return sDatabase;
    }
}

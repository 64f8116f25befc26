/*
 * Robolectric tests that drive the app from the launcher through the dashboard into the card
 * screen. Before each test two cards go straight into the database, so the list holds Ravi Kumar
 * first, by id order, and then Sita Devi. The tests check the launcher entry and the button
 * targets, the detail fields shown for the first card and the PDF and Excel files its menu writes.
 * They also check that deleting the first card returns RESULT_OK and leaves only the second after
 * the dashboard reloads.
 */
package adsl.com.aadhaarcard.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.app.AadhaarCardApp;
import adsl.com.aadhaarcard.db.DatabaseHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    @Before
    public void saveTwoCards() {
        // Names match the cards table columns; id is left out so the database assigns it, which
        // gives the first card the lower id.
        String[] columns = {"uid", "name", "gender", "yob", "care_of", "village", "post", "dist", "state", "postal_code"};
        String[][] cards = {
                {"123456789012", "Ravi Kumar", "M", "1980", "S/O Mohan", "Rampur", "Rampur PO", "Agra", "Uttar Pradesh", "282001"},
                {"234567890123", "Sita Devi", "F", "1985", "W/O Ram", "Sitapur", "Sitapur PO", "Lucknow", "Uttar Pradesh", "226001"}};
        for (String[] card : cards) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                values.put(columns[i], card[i]);
            }
            // Goes through AadhaarCardApp's helper, the same one FetchData reads, so the dashboard
            // sees these rows.
            AadhaarCardApp.getDatabase().getWritableDatabase().insert(DatabaseHelper.TABLE_CARDS, null, values);
        }
    }

    private static RecyclerView cards(Activity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.list);
        // Robolectric doesn't lay the list out by itself; a 480 by 2000 frame is tall enough for
        // both rows to be bound as children, so getChildCount counts cards.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the first saved card from the dashboard as a user would. */
    private static SavedAadhaarCardActivity openFirstCard(DashboardScreen dashboard) {
        // Clicking row 0 reaches onItemClicked through the adapter; the started intent carries
        // that Card as an extra, so the activity built from it shows the card.
        cards(dashboard).getChildAt(0).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(SavedAadhaarCardActivity.class, intent).setup().get();
    }

    @Test
    public void launcherOpensEachEntry() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("adsl.com.aadhaarcard");
        // The package's launcher entry must be DashboardScreen.
        assertEquals(DashboardScreen.class.getName(), launcher.getComponent().getClassName());
        DashboardScreen dashboard = Robolectric.buildActivity(DashboardScreen.class, launcher).setup().get();

        dashboard.findViewById(R.id.btn_status_check).performClick();
        assertEquals(StatusCheckActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        int[] services = {R.id.btn_services_0, R.id.btn_services_1, R.id.btn_services_2};
        // Each services button must carry the tag "0", "1" or "2" matching its place in this
        // array, since EXTRA_INDEX is checked against the loop index.
        for (int group = 0; group < 3; group++) {
            dashboard.findViewById(services[group]).performClick();
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(ServicesListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(group, intent.getIntExtra("EXTRA_INDEX", -1));
        }
    }

    @Test
    public void savedCardsListAndDetail() {
        DashboardScreen dashboard = Robolectric.setupActivity(DashboardScreen.class);
        // One row per card inserted in saveTwoCards.
        assertEquals(2, cards(dashboard).getChildCount());
        SavedAadhaarCardActivity card = openFirstCard(dashboard);
        assertEquals("123456789012", text(card, R.id.tv_sd_uid));
        assertEquals("Ravi Kumar", text(card, R.id.tv_sd_name));
        assertEquals("S/O Mohan", text(card, R.id.tv_sd_co));
        assertEquals("Rampur", text(card, R.id.tv_sd_vtc));
        assertEquals("282001", text(card, R.id.tv_sd_pc));
    }

    @Test
    public void exportsPdfAndExcel() throws Exception {
        SavedAadhaarCardActivity card = openFirstCard(Robolectric.setupActivity(DashboardScreen.class));
        card.onOptionsItemSelected(new RoboMenuItem(R.id.menu_export_pdf));
        card.onOptionsItemSelected(new RoboMenuItem(R.id.menu_export_excel));

        File dir = card.getExternalFilesDir(null);
        // Exports are named after the card holder, so the first card gives "Ravi Kumar.pdf", whose
        // first page must hold the UID and the state.
        String pdf = new PdfTextExtractor(new PdfReader(new File(dir, "Ravi Kumar.pdf").getPath())).getTextFromPage(1);
        assertTrue(pdf, pdf.contains("123456789012") && pdf.contains("Uttar Pradesh"));
        Workbook xls = Workbook.getWorkbook(new File(dir, "Ravi Kumar.xls"));
        // getCell takes column then row: column 1 holds values, and row 7 is District in rows()
        // order, so the first card gives "Agra".
        assertEquals("Agra", xls.getSheet(0).getCell(1, 7).getContents());
    }

    @Test
    public void deleteRemovesTheCardFromTheList() {
        DashboardScreen dashboard = Robolectric.setupActivity(DashboardScreen.class);
        SavedAadhaarCardActivity card = openFirstCard(dashboard);
        // Menu item id 1 on the card screen opens a confirmation dialog, whose positive button is
        // button1.
        card.onOptionsItemSelected(new RoboMenuItem(1));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Runs pending main-thread work so the delete and finish are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        // Hands the result back as if the card screen had returned, which makes onActivityResult
        // reload the list.
        shadowOf(dashboard).receiveResult(card.getIntent(), Activity.RESULT_OK, null);
        RecyclerView list = cards(dashboard);
        assertEquals(1, list.getChildCount());
        // The one row left is the second card, which shows the list was reloaded from the
        // database.
        assertEquals("Sita Devi", ((TextView) list.getChildAt(0).findViewById(R.id.txt_sname)).getText().toString());
    }
}

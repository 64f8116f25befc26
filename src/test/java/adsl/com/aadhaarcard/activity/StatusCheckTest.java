/*
 * Robolectric tests of the Aadhaar status lookup against a local HTTP server that is started once
 * for the class and answers from the record files. AsyncTasks run inline, and each check fills the
 * three number fields, clicks check and drains the main looper. Each test then reads the next
 * started activity, the latest dialog, or static fields of StatusCheckActivity that the lookup
 * filled.
 */
package adsl.com.aadhaarcard.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adsl.com.aadhaarcard.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class StatusCheckTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The records path is relative to the working directory the tests run in.
        server = StatusServer.start(8765, new File("stubs/server/records"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void runTasksAtOnce() {
        // Running each AsyncTask on the calling thread makes the network call finish inside
        // performClick. The idle at 142 then runs whatever it posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * parts needs at least three entries or indexing throws. check("1234", "5678", "9012") enters
     * 123456789012, as the info screen later shows.
     */
    private StatusCheckActivity check(String... parts) {
        StatusCheckActivity activity = Robolectric.setupActivity(StatusCheckActivity.class);
        int[] ids = {R.id.et_aadhaar_1, R.id.et_aadhaar_2, R.id.et_aadhaar_3};
        for (int i = 0; i < 3; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(parts[i]);
        }
        activity.findViewById(R.id.btn_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * This reads the message view of the most recently shown dialog. It throws if no dialog was
     * shown.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedNumberShowsItsStatus() throws Exception {
        Intent next = shadowOf(check("1234", "5678", "9012")).getNextStartedActivity();
        assertEquals(ShowInfoActivity.class.getName(), next.getComponent().getClassName());
        // sorted by name, the second IOCL row is not selected
        assertEquals("BPCL", StatusCheckActivity.mCompanyList.get(0).getCompanyName());
        assertTrue(StatusCheckActivity.mCompanyList.get(1).isSelected());
        assertFalse(StatusCheckActivity.mCompanyList.get(2).isSelected());

        ShowInfoActivity info = Robolectric.buildActivity(ShowInfoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456789012", text(info, R.id.info_aadhaarno));
        assertEquals("State Bank of India", text(info, R.id.info_bankname));
        assertEquals("Active", text(info, R.id.info_status));
        assertEquals("Please update your mobile number with the bank", text(info, R.id.txt_remarks_main));
        // A non-null drawable shows that the status image was set. The server serves that image by
        // GET from the records folder.
        assertNotNull(((ImageView) info.findViewById(R.id.info_status_img)).getDrawable());

        ExpandableListView list = info.findViewById(R.id.info_list);
        // Group 2's row is built straight from the adapter without expanding anything, and its
        // company name is expected to be blank.
        TextView laterRowName = list.getExpandableListAdapter().getGroupView(2, false, null, list)
                .findViewById(R.id.txt_company_name);
        assertEquals("", laterRowName.getText().toString());
        // Expanding group 0, an inactive company, is expected to have no effect, while group 1
        // does expand.
        list.expandGroup(0);
        assertFalse("inactive company", list.isGroupExpanded(0));
        list.expandGroup(1);
        assertTrue(list.isGroupExpanded(1));

        // The capture item is expected to start a chooser that wraps a PNG share. The file named
        // by the URI's last segment must be non-empty in the app's external files folder.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.menu_capture));
        Intent share = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(info.getExternalFilesDir(null), uri.getLastPathSegment()).length() > 0);

        // a later lookup that gets no response does not show this result again
        server.stop(0);
        // With the server stopped the request fails. The server is restarted at once so that later
        // tests and stopServer have one running.
        StatusCheckActivity again = check("1234", "5678", "9012");
        server = StatusServer.start(8765, new File("stubs/server/records"));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Something unexpected happen, Please try later.", dialogMessage());
    }

    @Test
    public void serverBusyShowsItsLine() {
        Intent next = shadowOf(check("2345", "6789", "0123")).getNextStartedActivity();
        ShowInfoActivity info = Robolectric.buildActivity(ShowInfoActivity.class, next).setup().get();
        assertEquals("NPCI server is busy, please try later", text(info, R.id.txt_server_busy));

        // The shared DAO is changed and the same intent is reused, so the rebuilt screen is
        // expected to read the busy line from the DAO.
        StatusCheckActivity.mBankDao.setServerBusy("");
        info = Robolectric.buildActivity(ShowInfoActivity.class, next).setup().get();
        assertEquals("Aadhaar number is not linked with any OMG!", text(info, R.id.txt_server_busy));
    }

    @Test
    public void unknownNumberIsNotFound() {
        // 111122223333 has no record file, so the server answers with bank "NA" and no companies,
        // and that answer should bring up the not-found dialog.
        StatusCheckActivity activity = check("1111", "2222", "3333");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Such Aadhaar Number Found in NPCI and OMC's Database!", dialogMessage());
    }

    @Test
    public void shortNumberAsksForTheNumber() {
        // An empty third field leaves only 8 digits.
        check("1234", "5678", "");
        assertEquals("Please enter your 12 digit Aadhaar Number.", dialogMessage());
        // aadhaarNumber keeps the joined fields even when the lookup is refused.
        assertEquals("12345678", StatusCheckActivity.aadhaarNumber);
    }

    @Test
    public void testActivityLogsTheResponse() {
        // TestActivity is expected to log the lookup response under the "devtest" tag. get(0)
        // throws if nothing was logged.
        Robolectric.setupActivity(TestActivity.class);
        assertTrue(ShadowLog.getLogsForTag("devtest").get(0).msg.contains("State Bank of India"));
    }
}

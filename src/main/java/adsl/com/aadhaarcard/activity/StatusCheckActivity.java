/*
 * Joins three input fields into aadhaarNumber and, only when the result is exactly twelve digits,
 * starts GetStatusTask; otherwise it shows a dialog asking for the number. The public static
 * fields are state shared with that task and with HttpClient, which sets requestTimeout on a
 * socket timeout. Being static, they outlive this screen and hold whatever the last lookup left in
 * them. getAccessToken builds a token from a key that changes each calendar day.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.app.AadhaarCardActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dao.BankDao;
import com.dao.CompanyDao;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Takes an Aadhaar number in three parts of four digits and looks its status up with GetStatusTask,
 * which keeps the answer in the static fields here.
 */
public class StatusCheckActivity extends AadhaarCardActivity {

    /**
     * HttpClient sets this to true on a socket timeout, so a caller can tell a timeout from other
     * failed requests.
     */
    public static boolean requestTimeout = false;
    public static BankDao mBankDao;
    public static final ArrayList<CompanyDao> mCompanyList = new ArrayList<>();
    public static final ArrayList<String> mCompanyNameList = new ArrayList<>();
    public static String aadhaarNumber = "";

    EditText mEtAadhaar1, mEtAadhaar2, mEtAadhaar3;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_check);
        mEtAadhaar1 = (EditText) findViewById(R.id.et_aadhaar_1);
        mEtAadhaar2 = (EditText) findViewById(R.id.et_aadhaar_2);
        mEtAadhaar3 = (EditText) findViewById(R.id.et_aadhaar_3);
        mProgressDialog = new ProgressDialog(this);
        initAds();
    }

    public void onCheck(View view) {
        // Each getText() is an Editable that string concatenation turns into its text, so "1234" +
        // "5678" + "9012" gives "123456789012".
        aadhaarNumber = mEtAadhaar1.getText().toString() + mEtAadhaar2.getText() + mEtAadhaar3.getText();
        // \d matches only ASCII digits by default, so spaces, dashes or a field holding three
        // digits (eleven in all) fail and show the dialog.
        if (aadhaarNumber.matches("\\d{12}")) {
            new GetStatusTask(this).execute();
        } else {
            showMessageDialog(this, "Please enter your 12 digit Aadhaar Number.");
        }
    }

    public void showMessageDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Every index of list whose entry equals name. */
    public ArrayList<Integer> findIndexes(ArrayList<String> list, String name) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // equals makes the match exact and case sensitive; an empty list or no match gives an
            // empty list, never null.
            if (list.get(i).equals(name)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /** The status server's token: a SHA-256 digest of the key and today's date, in hex. */
    public static String getAccessToken(String key) {
        try {
            // For key K the hashed text is K followed by eight digits of today's date in the
            // device's time zone, so the token changes at local midnight.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (key + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %064x pads with leading zeros, so the token
            // is always 64 hex characters even when the digest begins with zero bytes.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Every Java platform must support SHA-256 and UTF-8, so this only wraps an unexpected
            // failure as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Shows one saved Aadhaar card passed in the intent and offers PDF or spreadsheet export, a screen
 * capture and deletion from the options menu. onCreate fills ten text views from the Card, and the
 * menu handlers then reuse the same mCard. Deleting removes the stored record through FetchData,
 * returns RESULT_OK and finishes the screen.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.app.AadhaarCardActivity;
import adsl.com.aadhaarcard.db.FetchData;
import adsl.com.aadhaarcard.export.GenerateExcel;
import adsl.com.aadhaarcard.export.GeneratePdf;
import adsl.com.aadhaarcard.model.Card;
import adsl.com.aadhaarcard.model.PdfDao;
import adsl.com.aadhaarcard.utils.ShareScreenShoot;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class SavedAadhaarCardActivity extends AadhaarCardActivity{

    /**
     * Intent extra key; the caller must put a Serializable Card under it, otherwise mCard is null
     * and the setText calls in setData throw.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    private Card mCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadharcard_list);
        setData();
        initAds();
    }

    private void setData() {
        final TextView tv_sd_uid = (TextView) findViewById(R.id.tv_sd_uid);
        final TextView tv_sd_name = (TextView) findViewById(R.id.tv_sd_name);
        final TextView tv_sd_gender = (TextView) findViewById(R.id.tv_sd_gender);
        final TextView tv_sd_yob = (TextView) findViewById(R.id.tv_sd_yob);
        final TextView tv_sd_co = (TextView) findViewById(R.id.tv_sd_co);
        final TextView tv_sd_vtc = (TextView) findViewById(R.id.tv_sd_vtc);
        final TextView tv_sd_po = (TextView) findViewById(R.id.tv_sd_po);
        final TextView tv_sd_dist = (TextView) findViewById(R.id.tv_sd_dist);
        final TextView tv_sd_state = (TextView) findViewById(R.id.tv_sd_state);
        final TextView tv_sd_pc = (TextView) findViewById(R.id.tv_sd_pc);

        mCard = (Card) getIntent().getSerializableExtra(EXTRA_DATA);

        tv_sd_uid.setText(mCard.getUID());
        tv_sd_name.setText(mCard.getName());
        tv_sd_gender.setText(mCard.getGender());
        tv_sd_yob.setText(mCard.getYOB());
        tv_sd_co.setText(mCard.getCareOf());
        tv_sd_vtc.setText(mCard.getVillage());
        tv_sd_po.setText(mCard.getPost());
        tv_sd_dist.setText(mCard.getDist());
        tv_sd_state.setText(mCard.getState());
        tv_sd_pc.setText(mCard.getPostalCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_export, menu);
        // The Delete item is added only on API 11 and later, where show-as-action exists; its id 1
        // is handled by case 1 below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            menu.add(1, 1, 1, "Delete").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_export_pdf:
                export(0);
                break;
            case R.id.menu_export_excel:
                export(1);
                break;
            case R.id.menu_capture:
                // Passes this activity and the UID text view to ShareScreenShoot.
                new ShareScreenShoot(this, findViewById(R.id.tv_sd_uid)).tackShot();
                break;
            case 1:
                showDeleteAlert();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the item as handled, so the superclass is consulted only in the
        // default case.
        return true;
    }

    private void showDeleteAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you want to remove this Aadhaar Card detail?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Deletion runs only after the user confirms; Cancel just closes the
                        // dialog.
                        deleteCard();
                    }
                })
                .create().show();
    }

    private void deleteCard() {
        new FetchData().deleteCard(mCard.getID());
        // Reports the deletion to the activity that started this one, if it was started for a
        // result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * mode 0 exports a PDF and mode 1 a spreadsheet, and any other value does nothing. Both
     * exporters get the same PdfDao, with only its first field set to the card holder's name.
     */
    private void export(int mode) {
        PdfDao pdfDao = new PdfDao();
        pdfDao.setFirst(mCard.getName());
        switch (mode) {
            case 0:
                GeneratePdf generatePdf =  new GeneratePdf(getApplicationContext(), pdfDao, mCard, 6);
                generatePdf.pdf(this);
                break;

            case 1:
                GenerateExcel generateExcel = new GenerateExcel(getApplicationContext(), pdfDao, mCard, 6);
                generateExcel.excel(this);
                break;

            default:
                break;
        }

    }
}

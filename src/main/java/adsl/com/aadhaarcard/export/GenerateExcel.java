/*
 * Builds a one-sheet workbook from GeneratePdf.rows, one row per field, with the label in column 0
 * and the value in column 1. It writes the workbook to the app's external files folder under the
 * name from PdfDao. Column widths are measured while cells are added and set once all rows are
 * known. Success or failure is reported only as a toast on the given activity.
 */
package adsl.com.aadhaarcard.export;

import adsl.com.aadhaarcard.model.Card;
import adsl.com.aadhaarcard.model.PdfDao;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes a card's fields to <name>.xls in the app's files: a label column and a value column,
 * each as wide as its longest text plus the given characters.
 */
public class GenerateExcel {

    private final Context mContext;
    private final PdfDao mPdfDao;
    private final Card mCard;
    private final int mPadding;

    public GenerateExcel(Context context, PdfDao pdfDao, Card card, int padding) {
        mContext = context;
        mPdfDao = pdfDao;
        mCard = card;
        mPadding = padding;
    }

    public void excel(Activity activity) {
        // The name is used as given, so "Ravi Kumar" becomes "Ravi Kumar.xls", and a null name
        // gives "null.xls".
        File file = new File(mContext.getExternalFilesDir(null), mPdfDao.getFirst() + ".xls");
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet("Aadhaar Card", 0);
            String[][] rows = GeneratePdf.rows(mCard);
            int[] widths = new int[2];
            for (int i = 0; i < rows.length; i++) {
                for (int column = 0; column < 2; column++) {
                    sheet.addCell(new Label(column, i, rows[i][column]));
                    // String.valueOf counts a null value as four characters instead of throwing.
                    // For labels the longest is "Year of Birth" at 13, so with padding 2 column 0
                    // gets width 15.
                    widths[column] = Math.max(widths[column], String.valueOf(rows[i][column]).length());
                }
            }
            for (int column = 0; column < 2; column++) {
                sheet.setColumnView(column, widths[column] + mPadding);
            }
            // write must come before close, or the workbook is never saved.
            workbook.write();
            workbook.close();
            Toast.makeText(activity, "Excel saved to " + file, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Could not write the Excel file", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Writes a PDF with the card holder's name as a heading above a two-column table built from
 * rows(). The file goes to the app's external files folder under the name from PdfDao.
 * GenerateExcel uses the same rows(), so both exports share labels and order. Success or failure
 * is shown only as a toast.
 */
package adsl.com.aadhaarcard.export;

import adsl.com.aadhaarcard.model.Card;
import adsl.com.aadhaarcard.model.PdfDao;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a card's fields to <name>.pdf in the app's files: a table of label and value, its cells
 * padded by the given points.
 */
public class GeneratePdf {

    private final Context mContext;
    private final PdfDao mPdfDao;
    private final Card mCard;
    private final int mPadding;

    public GeneratePdf(Context context, PdfDao pdfDao, Card card, int padding) {
        mContext = context;
        mPdfDao = pdfDao;
        mCard = card;
        mPadding = padding;
    }

    public void pdf(Activity activity) {
        File file = new File(mContext.getExternalFilesDir(null), mPdfDao.getFirst() + ".pdf");
        Document document = new Document();
        try {
            // The writer must be attached before open, or the document has no output.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            document.add(new Paragraph(mPdfDao.getFirst()));
            // With two columns, cells fill left to right, so each label and value pair forms one
            // table row.
            PdfPTable table = new PdfPTable(2);
            // The default cell's padding applies to cells added as plain strings, which is how
            // every cell below is added.
            table.getDefaultCell().setPadding(mPadding);
            for (String[] row : rows(mCard)) {
                table.addCell(row[0]);
                table.addCell(row[1]);
            }
            document.add(table);
            // close finishes the PDF and closes its file stream.
            document.close();
            Toast.makeText(activity, "PDF saved to " + file, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Could not write the PDF", Toast.LENGTH_LONG).show();
        }
    }

    /** The card's ten fields as label and value. */
    static String[][] rows(Card card) {
        // This order also fixes the Excel rows: UID is row 0 and District is row 7.
        return new String[][]{
                {"UID", card.getUID()}, {"Name", card.getName()}, {"Gender", card.getGender()},
                {"Year of Birth", card.getYOB()}, {"Care of", card.getCareOf()}, {"Village/Town", card.getVillage()},
                {"Post Office", card.getPost()}, {"District", card.getDist()}, {"State", card.getState()},
                {"Postal Code", card.getPostalCode()}};
    }
}

package adsl.com.aadhaarcard.model;

/**
 * What an export is named after: first is the card's name.
 */
public class PdfDao {

    private String first;

    public String getFirst() { return first; }
    public void setFirst(String first) { this.first = first; }
}

package adsl.com.aadhaarcard.activity;

import com.dao.CompanyDao;

import java.util.Comparator;

/**
 * Orders company rows by company name, so rows of one company lie together.
 */
public class CompanyNameComparator implements Comparator<CompanyDao> {

    public CompanyNameComparator(StatusCheckActivity context) {
    }

    @Override
    public int compare(CompanyDao first, CompanyDao second) {
        return first.getCompanyName().compareTo(second.getCompanyName());
    }
}

/*
 * Lists a fixed group of web links picked by the index in the intent and opens a tapped link
 * through ACTION_VIEW. newInstance is the entry point. onCreate builds mLinks for the index and
 * binds them to a one-column RecyclerView through ServicesAdapter, which reports taps back through
 * onItemClicked.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.adapter.ServicesAdapter;
import adsl.com.aadhaarcard.app.AadhaarCardActivity;
import adsl.com.aadhaarcard.model.Link;
import adsl.com.aadhaarcard.utils.VerticalSpaceItemDecoration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class ServicesListActivity extends AadhaarCardActivity implements ServicesAdapter.OnServiceListListener {

    private RecyclerView recyclerView;
    private ServicesAdapter mAdapter;
    private ArrayList<Link> mLinks;

    /**
     * Private, so only newInstance puts this extra into an intent.
     */
    private static final String EXTRA_INDEX = "EXTRA_INDEX";

    /**
     * index selects the group and must be 0, 1 or 2. Any other value shows an empty list.
     */
    public static void newInstance(Context context, int index) {
        final Intent intent = new Intent(context, ServicesListActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setData();
        setListAdapter();
        initAds();
    }

    private void setData() {
        mLinks = new ArrayList<>();
        // A missing extra reads as 0, so starting this activity without newInstance shows the
        // first group.
        final int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Group 0 has five links: enrolment centre search, status check, download, number on
        // mobile and lost ID retrieval.
        if (index == 0) {
            Link link = new Link();
            link.setName("Locate Enrolment Center  ?");
            link.setLink("http://appointments.uidai.gov.in/easearch.aspx");
            mLinks.add(link);
            // link is reassigned to a new Link before each entry, so every list element is a
            // separate object.
            link = new Link();
            link.setName("Check Aadhaar Status  ?");
            link.setLink("http://resident.uidai.net.in/check-aadhaar-status");
            mLinks.add(link);
            link = new Link();
            link.setName("Download Aadhaar  ?");
            link.setLink("http://eaadhaar.uidai.gov.in/");
            mLinks.add(link);
            link = new Link();
            link.setName("Get Aadhaar Number on Mobile  ?");
            link.setLink("http://resident.uidai.net.in/web/resident/get-aadhaar-no");
            mLinks.add(link);
            link = new Link();
            link.setName("Retrieve Lost UID/EID  ?");
            link.setLink("http://resident.uidai.net.in/find-uid-eid");
            mLinks.add(link);
        } else if (index == 1) {
            Link link = new Link();
            link.setName("Update Aadhaar Details (Online)  ?");
            link.setLink("http://ssup.uidai.gov.in/web/guest/ssup-home");
            mLinks.add(link);
            link = new Link();
            link.setName("Update Request by Post  ?");
            link.setLink("http://uidai.gov.in/images/UpdateRequestFormV2.pdf");
            mLinks.add(link);
            link = new Link();
            link.setName("Update at Enrolment Center  ?");
            link.setLink("http://appointments.uidai.gov.in/easearch.aspx");
            mLinks.add(link);
            link = new Link();
            link.setName("Check Update Status");
            link.setLink("http://ssup.uidai.gov.in/web/guest/check-status");
            mLinks.add(link);
        } else if (index == 2) {
            Link link = new Link();
            link.setName("Verify Aadhaar Number  ?");
            link.setLink("http://resident.uidai.net.in/aadhaarverification");
            mLinks.add(link);
            link = new Link();
            link.setName("Verify Email/Mobile Number  ?");
            link.setLink("http://resident.uidai.net.in/verify-email-mobile");
            mLinks.add(link);
            link = new Link();
            link.setName("Lock/Unlock Biometrics  ?");
            link.setLink("http://resident.uidai.net.in/biometric-lock");
            mLinks.add(link);
            link = new Link();
            link.setName("Check Aadhaar & Bank Account Linking Status");
            link.setLink("http://resident.uidai.net.in/check-aadhaar-linking-status");
            mLinks.add(link);
        }
    }

    private void setListAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.list);

        // A grid with a span count of 1 lays items out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // The list contents are set once in setData and never change afterwards.
        recyclerView.setHasFixedSize(true);

        VerticalSpaceItemDecoration dividerItemDecoration = new VerticalSpaceItemDecoration(2);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The activity passes itself as the adapter's click listener, so taps come back to
        // onItemClicked.
        mAdapter = new ServicesAdapter(this, mLinks);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(Link item) {
        // The stored link string is parsed as-is; startActivity throws ActivityNotFoundException
        // if no installed app can view it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
    }
}

/*
 * Shows the saved cards from FetchData in a list and routes taps. The status check button opens
 * StatusCheckActivity, every other button that calls onClick opens ServicesListActivity with the
 * group number from its tag, and a card row opens SavedAadhaarCardActivity for a result. When that
 * screen returns RESULT_OK, loadCards builds a fresh adapter from the database, so the deleted
 * card is gone from the list.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.adapter.AadhaarAdapter;
import adsl.com.aadhaarcard.app.AadhaarCardActivity;
import adsl.com.aadhaarcard.db.FetchData;
import adsl.com.aadhaarcard.model.Card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The start: the status check, the three services groups and the saved cards.
 */
public class DashboardScreen extends AadhaarCardActivity implements AadhaarAdapter.OnAadhaarListListener {

    /**
     * Request code that ties onActivityResult to the card-detail launch in onItemClicked; other
     * results are ignored.
     */
    private static final int REQUEST_CARD = 1;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadCards();
        initAds();
    }

    private void loadCards() {
        // Reads every card in id order and replaces the adapter outright; nothing keeps the old
        // list, so calling this again is how the screen refreshes.
        mRecyclerView.setAdapter(new AadhaarAdapter(this, new FetchData().getCards()));
    }

    /** The status check button, or a services button whose tag is its group. */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_status_check) {
            startActivity(new Intent(this, StatusCheckActivity.class));
        } else {
            // The tag must be a numeric string, e.g. "2" opens group 2; a button that reaches this
            // branch without such a tag throws NumberFormatException.
            ServicesListActivity.newInstance(this, Integer.parseInt((String) view.getTag()));
        }
    }

    @Override
    public void onItemClicked(Card dao) {
        startActivityForResult(new Intent(this, SavedAadhaarCardActivity.class)
                .putExtra(SavedAadhaarCardActivity.EXTRA_DATA, dao), REQUEST_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the card was deleted.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK) {
            loadCards();
        }
    }
}

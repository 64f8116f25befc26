package adsl.com.aadhaarcard.app;

import adsl.com.aadhaarcard.R;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of the app's screens. Each screen's layout holds the banner R.id.adView.
 */
public class AadhaarCardActivity extends AppCompatActivity {

    protected void initAds() {
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

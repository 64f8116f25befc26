/*
 * Sends one POST request to the api_url resource on a background AsyncTask and logs the response.
 * The request uses a fixed Aadhaar number written into StatusCheckActivity's static field and an
 * access token from StatusCheckActivity.getAccessToken.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpMethod;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The network call runs off the main thread, and client.execute returns the response
        // string to sendRequest once it finishes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                sendRequest();
                return null;
            }
        }.execute();
    }

    private void sendRequest() {
        // The number is written to the shared static field, so the request parameter and the log
        // below read the same value.
        StatusCheckActivity.aadhaarNumber = "123456789012";
        HttpClient client = new HttpClient( getResources().getString(R.string.api_url));
        String accessToken = StatusCheckActivity.getAccessToken("INDAADHAARSECURESTATUS");
        client.addParameter("access_token", accessToken);
        client.addParameter("aadhaarno", StatusCheckActivity.aadhaarNumber);
        Log.e("access_token", "token generated");
        Log.e("aadhaarno", "" + StatusCheckActivity.aadhaarNumber);
        client.setMethod( HttpMethod.POST );
        String resp = client.execute();

        Log.e("devtest", "resp=" + resp);
    }

}

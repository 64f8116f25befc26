/*
 * Displays a pushed message, passed in the intent extra named by PUSH_MESSAGE, in a vertical
 * marquee text view. The marquee follows the lifecycle: it is paused at creation, resumed in
 * onResume when paused, paused in onPause and stopped in onDestroy. Back opens DashboardScreen
 * instead of returning to the previous screen.
 */
package adsl.com.aadhaarcard.activity.notification;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.activity.DashboardScreen;
import adsl.com.aadhaarcard.app.AadhaarCardActivity;
import adsl.com.aadhaarcard.utils.VerticalMarqueeTextView;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

public class NotificationActivity extends AadhaarCardActivity {

    public static String PUSH_MESSAGE = "PUSH_MESSAGE";
    private VerticalMarqueeTextView mMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mMessageView = (VerticalMarqueeTextView) findViewById(R.id.textView);
        // The intent must carry extras; getExtras returns null without them, and this line then
        // throws.
        String message = getIntent().getExtras().getString( PUSH_MESSAGE );
        mMessageView.setText(message);
        mMessageView.setMovementMethod(new ScrollingMovementMethod());
        // The marquee is paused here so that onResume, which follows onCreate, is what starts the
        // scrolling.
        mMessageView.pauseMarquee();

        initAds();
    }

    @Override
    protected void onResume() {
        if (mMessageView.isPaused())
            mMessageView.resumeMarquee();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMessageView.pauseMarquee();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMessageView.stopMarquee();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing DashboardScreen in the
        // task before it is shown, and finish closes this screen.
        Intent intent = new Intent(this, DashboardScreen.class);
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity(intent);
        finish();
    }
}

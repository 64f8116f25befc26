/*
 * Robolectric tests that drive the app's screens with no device. The first test clicks the
 * dashboard's first services button and builds the services list from the intent it recorded. It
 * then checks the four row labels and that tapping a row fires a view intent for a form. The
 * second test delivers a push message straight to the messaging service and opens the notification
 * screen from the posted notification's content intent. It then checks the marquee text, its
 * scrolling, and how it pauses across lifecycle changes and the back press.
 */
package adsl.com.aadhaarcard.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.activity.notification.NotificationActivity;
import adsl.com.aadhaarcard.activity.notification.PushMessageService;
import adsl.com.aadhaarcard.utils.VerticalMarqueeTextView;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServicesAndPushTest {

    @Test
    public void servicesGroupListsItsLinksAndOpensThem() {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before the click.
        DashboardScreen dashboard = Robolectric.setupActivity(DashboardScreen.class);
        dashboard.findViewById(R.id.btn_services_1).performClick();
        // Robolectric only records started intents and launches nothing, so the test builds the
        // next screen from this intent itself.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        ServicesListActivity activity = Robolectric.buildActivity(ServicesListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.list);
        // RecyclerView makes child rows only after measure and layout. A 480 by 2000 pixel area is
        // tall enough to lay out all four rows, so getChildCount sees every one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        String[] names = {"Update Aadhaar Details (Online)  ?", "Update Request by Post  ?",
                "Update at Enrolment Center  ?", "Check Update Status"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.txt_sname)).getText().toString());
        }
        // Index 1 is the second row, "Update Request by Post".
        list.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://uidai.gov.in/images/UpdateRequestFormV2.pdf", view.getDataString());
    }

    @Test
    public void pushMessageOpensNotificationScreen() {
        // onMessageReceived is called directly because no push server delivers messages here.
        Robolectric.setupService(PushMessageService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Aadhaar camp on Sunday")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow of the notification's PendingIntent keeps the intent it wraps. Reusing that
        // intent opens the screen the way a tap on the notification would.
        Intent intent = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class, intent).setup();
        VerticalMarqueeTextView marquee = controller.get().findViewById(R.id.textView);
        assertEquals("Aadhaar camp on Sunday", marquee.getText().toString());
        assertFalse(marquee.isPaused());
        // The main looper is paused, so moving it on by 500 ms runs the marquee's scheduled steps,
        // and scrollY must have left 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals("scrolled", 0, marquee.getScrollY());
        // Pausing the activity is expected to pause the marquee, and resuming it is expected to
        // restart the scroll.
        controller.pause();
        assertTrue(marquee.isPaused());
        controller.resume();
        assertFalse(marquee.isPaused());

        // Back is expected to start the dashboard rather than just finish this screen.
        controller.get().onBackPressed();
        assertEquals(DashboardScreen.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // After a full teardown the marquee must stay paused.
        controller.pause().stop().destroy();
        assertTrue(marquee.isPaused());
    }
}

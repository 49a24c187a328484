/*
 * Calls UEMessagingService.onMessageReceived directly with data-only messages and reads what
 * Robolectric's NotificationManager shadow recorded under tag "Marca" and the message's id. push
 * checks the notification's title and text, then returns the Intent saved in its content
 * PendingIntent, and the tests check that Intent's target activity and extras. They cover a news
 * push (type "1"), a live push (type "2"), a push with no type or link, and two pushes to one
 * service instance, to check that the second carries no event id left from the first.
 */
package com.telnoto.marca.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** Posts one data message to the FCM service and gives the intent its notification opens. */
    private static Intent push(String id, String mensaje, String... keysAndValues) {
        // A new service is set up for each call, so nothing carries over from an earlier push.
        return push(Robolectric.setupService(UEMessagingService.class), id, mensaje, keysAndValues);
    }

    private static Intent push(UEMessagingService service, String id, String mensaje, String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("x")
                .addData(UEMessagingService.NOTIFICATION_ID, id).addData(UEMessagingService.NOTIFICATION_MESSAGE, mensaje);
        // Extra data comes in key and value pairs; an odd count makes the last index run past the
        // end and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(builder.build());
        Context context = RuntimeEnvironment.getApplication();
        // The id has to be a numeric string because it is parsed as the notification id; a
        // non-numeric id throws, and if nothing was posted the lookup gives null and the next line
        // fails.
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("Marca", Integer.parseInt(id));
        // The title is always the app's name; the message text goes in the body.
        assertEquals(context.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(mensaje, posted.extras.getString(Notification.EXTRA_TEXT));
        // The shadow keeps the Intent the PendingIntent was built with, which is what a tap on the
        // notification would start.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    /** A news push shows its text and, tapped, opens the article it names. */
    @Test
    public void aNewsPushOpensItsArticle() {
        Intent tap = push("7", "Gol en el derbi", UEMessagingService.NOTIFICATION_TYPE, "1",
                UEMessagingService.NOTIFICATION_URL, "marca.com/futbol/derbi.html");
        assertEquals(CMSSingleDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://marca.com/futbol/derbi.html", tap.getStringExtra(CMSSingleDetailActivity.ARG_URL_CMS_ITEM));
        assertEquals("noticia", tap.getStringExtra(CMSSingleDetailActivity.ARG_TIPO_CMS_ITEM));
    }

    /** A live push takes its link from the other-data field and opens the event; one with no link opens the app. */
    @Test
    public void aLivePushOpensItsEventAndOneWithoutLinkTheApp() {
        // A live push with its link in the URL_DIRECTO field and an eid query parameter.
        Intent live = push("8", "Empieza el partido", UEMessagingService.NOTIFICATION_TYPE, "2",
                UEMessagingService.NOTIFICATION_URL_DIRECTO, "https://marca.com/directo.html?eid=42");
        assertEquals(CMSSingleDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://marca.com/directo.html?eid=42", live.getStringExtra(CMSSingleDetailActivity.ARG_URL_CMS_ITEM));
        assertEquals("cronica", live.getStringExtra(CMSSingleDetailActivity.ARG_TIPO_CMS_ITEM));
        // The event id is the eid value from the link's query, 42.
        assertEquals("42", live.getStringExtra(CMSSingleDetailActivity.ARG_SPORT_EVENT_ID_API));
        // No type and no link: the tap opens the main activity.
        assertEquals(MainContainerActivity.class.getName(), push("9", "Sin enlace").getComponent().getClassName());
    }

    /** A live push without event id, after one with an id, opens its chronicle without the earlier event. */
    @Test
    public void aLaterPushWithoutEventIdCarriesNone() {
        // One instance for both pushes, so any state the service kept between messages would show
        // up in the second Intent.
        UEMessagingService service = Robolectric.setupService(UEMessagingService.class);
        // The first push sets event id 42 through the plain URL field.
        push(service, "10", "Empieza el partido", UEMessagingService.NOTIFICATION_TYPE, "2",
                UEMessagingService.NOTIFICATION_URL, "https://marca.com/directo.html?eid=42");
        Intent later = push(service, "11", "Crónica del derbi", UEMessagingService.NOTIFICATION_TYPE, "2",
                UEMessagingService.NOTIFICATION_URL, "https://marca.com/cronica.html");
        assertEquals("https://marca.com/cronica.html", later.getStringExtra(CMSSingleDetailActivity.ARG_URL_CMS_ITEM));
        // The second link has no eid, so the extra has to be absent rather than the earlier 42.
        assertNull(later.getStringExtra(CMSSingleDetailActivity.ARG_SPORT_EVENT_ID_API));
    }
}

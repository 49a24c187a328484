/*
 * Drives the audio service under Robolectric. One test only creates the service and reads its
 * foreground notification. The other starts it with a stream and then changes the call state
 * through ShadowTelephonyManager. Playback state is read from the AudioManagerRM singleton rather
 * than from the service object, so that shared instance links the service's reaction to the
 * assertions.
 */
package com.telnoto.marca.radiomarca.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/**
 * Radio Marca's MediaPlayer service: its foreground notification has a small icon, and a call
 * pauses the stream and its end resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    /**
     * Registered with ShadowMediaPlayer before the service starts; the shadow player never fetches
     * it.
     */
    private static final String STREAM = "https://radio.example/marca.mp3";

    @Test
    public void theForegroundNotificationHasASmallIcon() {
        AudioService service = Robolectric.buildService(AudioService.class).create().get();
        // Creating the service is enough for it to have posted a foreground notification, and that
        // notification must carry a small icon.
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
    }

    @Test
    public void anAnsweredCallPausesTheStreamAndItsEndResumesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Without MediaInfo registered for this data source, the shadow MediaPlayer rejects it and
        // playback cannot start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo());
        // The action string and the three ARGUMENTS extras are what the started service receives
        // in its start command.
        Intent start = new Intent(app, AudioService.class)
                .setAction("com.ue.projects.radiomarca.action.startforeground")
                .putExtra(AudioService.ARGUMENTS.PLAYER_URL, STREAM)
                .putExtra(AudioService.ARGUMENTS.PLAYER_TITLE, "Radio MARCA")
                .putExtra(AudioService.ARGUMENTS.PLAYER_TEXT, "En directo");
        // Flags 0 and start id 1, as for the first start request the service gets.
        Robolectric.buildService(AudioService.class, start).create().startCommand(0, 1);
        // Idling the main looper runs the shadow player's posted callbacks, after which the state
        // has to read PLAYING.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioState.PLAYING, AudioManagerRM.getInstance().getCurrentState());

        // The call rings, is answered and ends
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        // No looper idle follows, so the PAUSED check relies on the call-state listener being
        // invoked while setCallState runs.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(AudioState.PAUSED, AudioManagerRM.getInstance().getCurrentState());
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Off-hook and then idle; the state is checked only once the call has ended, and it must
        // be PLAYING again.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(AudioState.PLAYING, AudioManagerRM.getInstance().getCurrentState());
    }
}

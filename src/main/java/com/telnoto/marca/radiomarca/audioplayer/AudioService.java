/*
 * Streams one audio url through a MediaPlayer inside a foreground service and shows a notification
 * with play/pause and close controls. Commands arrive as intent actions in onStartCommand.
 * Starting, toggling and stopping go through startMediaPlayer, which rebuilds the player, or
 * handleStopForeground, which releases it. Playback state lives in the shared AudioManagerRM
 * singleton, and each change is pushed to the UI through sendUpdatePlayerBroadcast. Player
 * callbacks, audio focus, call state and connectivity pause, resume or restart the stream; the
 * last three are hooked up in onPrepared.
 */
package com.telnoto.marca.radiomarca.audioplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.BaseActivityWithRadioPlayer;
import com.telnoto.marca.activities.MainContainerActivity;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;

public class AudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Returned by createNotificationChannel and used as the channel of every notification built on
     * Android 8 and later.
     */
    private static final String CHANNEL_ID = "radio_marca_player_service";
    /**
     * Int extra of the update action, read as a position in milliseconds and passed to seekTo; the
     * default of -1 means no seek.
     */
    public static final String UPDATE_CURRENT_KEY = "updatecurrentkey";
    private static final int MEDIA_INFO_UNKNOW = 910;
    /**
     * Matched in onInfo: a buffering start arms the restart watchdog and a buffering end disarms
     * it.
     */
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;
    private static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    private static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    /**
     * Together with MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_SERVER_DIED, selects the branches of
     * onError.
     */
    private static final int MEDIA_ENOSYS = -38;
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_SERVER_DIED = 100;
    private static final int MEDIA_INFO_TIMED_TEXT_ERROR = 973;
    /**
     * Null whenever no stream is loaded; startMediaPlayer replaces it with a fresh instance
     * instead of resetting it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Together with text and url, holds the last values given to startMediaPlayer, so every
     * restart path can rebuild the same stream.
     */
    private String title;
    private String text;
    private String url;
    private Timer timer = null;
    /**
     * Kept so onDestroy can stop the call-state listener registered in onPrepared.
     */
    private TelephonyManager mgr;
    private String section = null;
    /**
     * This and the two play/cancel intents below are built by setIntents after the first prepare;
     * until then they are null.
     */
    private PendingIntent pendingIntent;
    private PendingIntent pPlayIntent;
    private PendingIntent pCancelIntent;
    /**
     * One-shot flag set by the connectivity receiver before a rebuild; onPrepared then leaves the
     * stream paused and clears the flag.
     */
    private boolean prepareNotStarted = false;
    /**
     * Buffering watchdog: a handler and the restart runnable it has pending, both managed by
     * onInfo.
     */
    private Handler errorHandler;
    private Runnable errorRunnable;

    /**
     * Extra keys read from command intents; PLAYER_SECTION is read only by the play/pause toggle.
     */
    public interface ARGUMENTS {
        String PLAYER_URL = "arg_player_url";
        String PLAYER_TITLE = "arg_player_title";
        String PLAYER_TEXT = "arg_player_text";
        String PLAYER_SECTION = "arg_player_section";
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients control the service only through startService
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service at once with notification id 3000; every later startForeground call
        // reuses that id, so it replaces the same notification.
        startForeground(3000, getNotification(false));
    }

    @Override
    public void onDestroy() {
        super.onCreate();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, which is the case when onPrepared never ran; the empty catch absorbs it.
            unregisterReceiver(connectivityChangeReceiver);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            handleStopForeground();
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or unknown action does nothing; only the four actions below are
        // dispatched.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "com.ue.projects.radiomarca.action.startforeground":
                    handleStartForegroundAction(intent);
                    break;
                case "com.ue.projects.radiomarca.action.switchplaypausestate":
                    handleSwitchPlayPauseAction(intent);
                    break;
                case "com.ue.projects.radiomarca.action.stopforeground":
                    handleStopForeground();
                    break;
                case "com.ue.projects.radiomarca.action.updateplayer":
                    handleUpdatePlayerAction(intent);
                    break;
            }
        }
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    private void handleStartForegroundAction(Intent intent) {
        startMediaPlayer(intent.getStringExtra(ARGUMENTS.PLAYER_URL),
                intent.getStringExtra(ARGUMENTS.PLAYER_TITLE),
                intent.getStringExtra(ARGUMENTS.PLAYER_TEXT));
    }

    /**
     * Releases the player, clears the buffering watchdog, drops the notification and ends the
     * service; stopSelf leads to onDestroy.
     */
    private void handleStopForeground() {
        AudioManagerRM.getInstance().setCurrentState(AudioState.STOPPED);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (errorHandler != null) {
            errorHandler.removeCallbacks(errorRunnable);
            errorHandler = null;
        }
        AudioManagerRM.getInstance().setCurrentState(AudioState.STOPPED);
        // Blank strings instead of null give the final broadcast non-null title and text.
        if (title == null) {
            title = "";
        }
        if (text == null) {
            text = "";
        }
        stopForeground(true);
        // mediaPlayer is null here, so the broadcast carries a position and duration of -1 and the
        // STOPPED state.
        sendUpdatePlayerBroadcast(false);
        stopSelf();
    }

    /**
     * Does nothing unless AudioManagerRM.isConnectOrConnecting reports true for the application
     * context.
     */
    private void handleSwitchPlayPauseAction(Intent intent) {
        section = intent.getStringExtra(ARGUMENTS.PLAYER_SECTION);
        if (AudioManagerRM.isConnectOrConnecting(getApplicationContext())) {
            if (mediaPlayer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The notification is refreshed with the isPlaying value from before the
                    // toggle below.
                    startForeground(3000, getNotification(mediaPlayer.isPlaying()));
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                } else {
                    AudioState state = AudioManagerRM.getInstance().getCurrentState();
                    // A player that is not playing falls into one of three cases: STOPPED rebuilds
                    // from the stored url, PAUSED resumes, and any other state, such as LOADING
                    // while prepareAsync is pending, changes nothing and only broadcasts.
                    if (state == AudioState.STOPPED) {
                        startMediaPlayer(url, title, text);
                    } else if (state == AudioState.PAUSED) {
                        mediaPlayer.start();
                        AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
                    }
                }
                // After a rebuild the player is new and unprepared, so this reports false.
                sendUpdatePlayerBroadcast(mediaPlayer.isPlaying());
            } else {
                // With no player, STOPPED starts the stored stream; any other state disagrees with
                // the missing player, so the service stops and shows an error snackbar.
                if (AudioManagerRM.getInstance().getCurrentState() == AudioState.STOPPED) {
                    startMediaPlayer(url, title, text);
                } else {
                    handleStopForeground();
                    sendSnackbarBroadcast(getString(R.string.player_error_unknown));
                }
            }
        }
    }

    /**
     * Also serves as a status request: the broadcast goes out even without a seek, as long as a
     * player exists.
     */
    private void handleUpdatePlayerAction(Intent intent) {
        if (mediaPlayer != null) {
            if (intent.getIntExtra(UPDATE_CURRENT_KEY, -1) != -1) {
                mediaPlayer.seekTo(intent.getIntExtra(UPDATE_CURRENT_KEY, -1));
            }
            sendUpdatePlayerBroadcast(mediaPlayer.isPlaying());
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a permanent loss is handled; gaining focus back or a transient loss changes
        // nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // setCurrentState returns the manager, so the call chains. The interrupted
                    // flag lets the call-idle branch or the connectivity receiver resume playback
                    // later.
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED).setInterrupted(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The player was just paused, so isPlaying is false and true is passed
                        // here.
                        startForeground(3000, getNotification(!mediaPlayer.isPlaying()));
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // An unknown error rebuilds the stream from the stored url, server death or ENOSYS stops
        // the service with a snackbar, and other codes are ignored.
        switch (what) {
            case MEDIA_ERROR_UNKNOWN:
                startMediaPlayer(url, title, text);
                break;
            case MEDIA_ERROR_SERVER_DIED:
            case MEDIA_ENOSYS:
                handleStopForeground();
                sendSnackbarBroadcast(getString(R.string.player_error_unknown));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MEDIA_INFO_BUFFERING_START:
                // Restart the stream if buffering has not ended within 10 seconds
                if (errorHandler != null) {
                    // Cancels any earlier pending restart so at most one is queued.
                    errorHandler.removeCallbacks(errorRunnable);
                }
                errorRunnable = () -> startMediaPlayer(url, title, text);
                // new Handler() binds to the looper of the thread that delivers this callback. For
                // example, if buffering starts at t=0 and no end arrives by t=10 s, the stream is
                // rebuilt; an end at t=4 s cancels the restart.
                errorHandler = new Handler();
                errorHandler.postDelayed(errorRunnable, 10000);
                break;
            case MEDIA_INFO_BUFFERING_END:
                if (errorHandler != null) {
                    errorHandler.removeCallbacks(errorRunnable);
                }
                // A null handler marks that no watchdog is armed; handleStopForeground checks for
                // this.
                errorHandler = null;
                break;
        }
        return false;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // The usual path starts playback at once; the flagged path set by the connectivity
        // receiver prepares without playing.
        if (!prepareNotStarted) {
            mediaPlayer.start();
            AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
        } else {
            AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
            prepareNotStarted = false;
        }
        // The notification intents are built only after a successful prepare, so the notification
        // refreshed below can use them.
        setIntents();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(3000, getNotification(false));
        }
        IntentFilter connectionIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each prepare, so connectivity changes are watched only after the stream
        // has come up once.
        registerReceiver(connectivityChangeReceiver, connectionIntentFilter);

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Focus changes are delivered to onAudioFocusChange.
            am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // Call-state changes are delivered to phoneStateListener.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        sendUpdatePlayerBroadcast(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When a stream ends, it reconnects to the same url with the same title and text.
        startMediaPlayer(url, title, text);
    }

    /**
     * Releases any current player before building a new one, so only one instance exists. State
     * becomes LOADING and a not-playing broadcast goes out before preparing. On a caught exception
     * the field keeps the unprepared instance and the state stays LOADING.
     */
    private void startMediaPlayer(String intentUrl, String intentTitle, String intentText) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            title = intentTitle;
            text = intentText;
            url = intentUrl;
            AudioManagerRM.getInstance().setCurrentState(AudioState.LOADING);
            sendUpdatePlayerBroadcast(false);
            // The player is built unprepared from the stored url and prepared asynchronously after
            // the listeners are set, so the main thread never waits on the network.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three use request code 0; their different actions keep them from matching each other,
     * since intent equality compares the action.
     */
    private void setIntents() {
        Intent notificationIntent = new Intent(AudioService.this, MainContainerActivity.class);
        notificationIntent.setAction("com.ue.projects.radiomarca.action.main");
        // Tapping the notification starts the main activity in a fresh task, clearing any existing
        // one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // From Android 12 a pending intent must state its mutability, so FLAG_IMMUTABLE is added
        // there; older versions get 0.
        int FLAG_IMMUTABLE = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? 0 : PendingIntent.FLAG_IMMUTABLE;
        pendingIntent = PendingIntent.getActivity(AudioService.this, 0,
                notificationIntent, FLAG_IMMUTABLE);

        Intent playIntent = new Intent(AudioService.this, AudioService.class);
        playIntent.setAction("com.ue.projects.radiomarca.action.switchplaypausestate");
        pPlayIntent = PendingIntent.getService(AudioService.this, 0,
                playIntent, FLAG_IMMUTABLE);

        Intent cancelIntent = new Intent(AudioService.this, AudioService.class);
        cancelIntent.setAction("com.ue.projects.radiomarca.action.stopforeground");
        pCancelIntent = PendingIntent.getService(AudioService.this, 0,
                cancelIntent, FLAG_IMMUTABLE);
    }

    /**
     * The flag only selects the icon: true shows the play drawable and false the pause drawable.
     * From Android 8 the flag is not used.
     */
    private Notification getNotification(boolean playing) {
        NotificationCompat.Builder builder;
        // Before Android 8 the channel id is left empty; NotificationCompat ignores channels
        // there.
        String id = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id = createNotificationChannel();
        }
        builder = new NotificationCompat.Builder(AudioService.this, id);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_notification_big);

        if (section == null) {
            section = "notificacion";
        }

        // Uses the RemoteViews layout only on Android 5.0 or 5.1 when the lowercased manufacturer
        // string contains the value checked below; all other older devices get the standard style.
        int useCustomLayout = 0;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
            if (manufacturer.contains("huawei")) {
                useCustomLayout = 1;
            }
        }

        int resourceDrawablePlayPause = playing ? R.drawable.ic_notification_play : R.drawable.ic_notification_pause;
        // On Android 8 and later a plain notification with only the small icon, a title and text
        // is returned on the channel; the actions and custom layout below are built only for older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(this, id)
                    .setSmallIcon(R.drawable.ic_stat_ic_action04)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text)
                    .setAutoCancel(true)
                    .build();
        }
        // Compact view shows action 0, the play/pause button. The second action has no icon and
        // opens the app, and the third stops the service.
        if (useCustomLayout == 0) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setTicker(getString(R.string.ticker))
                    .setSmallIcon(R.drawable.ic_stat_ic_action04)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(largeIcon)
                    .addAction(new NotificationCompat.Action.Builder(
                            resourceDrawablePlayPause,
                            "", pPlayIntent).build())
                    .addAction(new NotificationCompat.Action.Builder(
                            0,
                            "", pendingIntent).build())
                    .addAction(new NotificationCompat.Action.Builder(
                            R.drawable.ic_notification_remove,
                            "", pCancelIntent).build())
                    .build();
        } else {
            // The custom layout wires play_not to the toggle and close_not to stop, and swaps the
            // play_not image to match the flag.
            RemoteViews remoteViews = new RemoteViews(
                    getPackageName(),
                    R.layout.notification_radiomarca);
            remoteViews.setTextViewText(R.id.title_not, title);
            remoteViews.setTextViewText(R.id.text_not, text);
            remoteViews.setViewVisibility(R.id.play_not, View.VISIBLE);
            remoteViews.setOnClickPendingIntent(R.id.play_not,
                    pPlayIntent);
            remoteViews.setOnClickPendingIntent(R.id.close_not,
                    pCancelIntent);
            remoteViews.setImageViewResource(R.id.play_not,
                    resourceDrawablePlayPause);
            // The notification returned is the one produced by the final build call after this
            // branch.
            builder.setTicker(getString(R.string.ticker))
                    .setSmallIcon(R.drawable.ic_stat_ic_action04)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContent(remoteViews)
                    .build();
        }
        return builder.build();
    }

    private void sendUpdatePlayerBroadcast(boolean playing) {
        // Sends the enum ordinal, falling back to STOPPED when no state is set. For example, right
        // after handleStopForeground it sends the STOPPED ordinal with current and duration both
        // -1.
        int state = AudioManagerRM.getInstance().getCurrentState() != null ? AudioManagerRM.getInstance().getCurrentState().ordinal() : AudioState.STOPPED.ordinal();
        int current = -1;
        int duration = -1;
        if (mediaPlayer != null) {
            current = mediaPlayer.getCurrentPosition();
            duration = mediaPlayer.getDuration();
        }
        BaseActivityWithRadioPlayer.sendUpdatePlayerSignal(getApplicationContext(), playing, title, url, text, state, current, duration);
    }

    private void sendSnackbarBroadcast(String snackMessage) {
        BaseActivityWithRadioPlayer.sendSnackbarMessage(getApplicationContext(), snackMessage);
    }

    /**
     * Runs on every notification build; creating a channel whose id already exists does not change
     * its importance. IMPORTANCE_NONE keeps the channel silent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String channelName = "radio_marca_service";
        NotificationChannel chan = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        NotificationManager notificationManager = (NotificationManager) AudioService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(chan);
        }
        return CHANNEL_ID;
    }

    /**
     * Ringing and off-hook pause a playing stream and set the interrupted flag; idle resumes it if
     * that flag is set. For example, a playing stream is paused when a call rings; answering finds
     * it already paused and does nothing; hanging up restarts it and sets PLAYING.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            boolean isInterrupted;
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    isInterrupted = mediaPlayer.isPlaying();
                    // While ringing, the flag is also cleared when nothing is playing, so a ring
                    // can drop an earlier interruption.
                    AudioManagerRM.getInstance().setInterrupted(isInterrupted);
                    if (isInterrupted) {
                        mediaPlayer.pause();
                        AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (mediaPlayer != null) {
                        if (AudioManagerRM.getInstance().isInterrupted()) {
                            mediaPlayer.start();
                            AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
                            AudioManagerRM.getInstance().setInterrupted(false);
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isInterrupted = mediaPlayer.isPlaying();
                    if (isInterrupted) {
                        AudioManagerRM.getInstance().setInterrupted(true);
                        mediaPlayer.pause();
                        AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                    }
                    break;
            }
            // After any call-state change, the UI and, from Android 8, the notification are
            // refreshed from the real player state.
            if (mediaPlayer != null) {
                sendUpdatePlayerBroadcast(mediaPlayer.isPlaying());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(3000, getNotification(!mediaPlayer.isPlaying()));
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Regaining a connection after an interruption clears the flag and then resumes the paused
     * player, or rebuilds it if it is gone. Losing the connection while playing sets the flag and
     * pauses.
     */
    private BroadcastReceiver connectivityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                if (AudioManagerRM.getInstance().isInterrupted()) {
                    AudioManagerRM.getInstance().setInterrupted(false);
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    } else if (mediaPlayer == null) {
                        startMediaPlayer(url, title, text);
                    }
                } else {
                    // Not interrupted and no player: rebuild in the paused-prepare mode. PLAYING
                    // overrides the LOADING state set by startMediaPlayer until onPrepared sets
                    // PAUSED.
                    if (mediaPlayer == null) {
                        prepareNotStarted = true;
                        startMediaPlayer(url, title, text);
                        AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
                    }
                }
            } else {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    AudioManagerRM.getInstance().setInterrupted(true);
                    mediaPlayer.pause();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                }
            }
            // Like the call listener, refreshes the broadcast and the Android 8 notification only
            // while a player exists.
            if (mediaPlayer != null) {
                sendUpdatePlayerBroadcast(mediaPlayer.isPlaying());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(3000, getNotification(!mediaPlayer.isPlaying()));
                }
            }
        }
    };
}

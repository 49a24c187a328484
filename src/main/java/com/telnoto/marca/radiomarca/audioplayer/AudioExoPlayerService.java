/*
 * Plays an audio stream with ExoPlayer inside a started Android service, steered by action intents
 * that onStartCommand dispatches: start, stop, toggle play/pause and update. startMediaPlayer
 * builds a fresh player for a URL and sets the shared state to LOADING. When the player reports
 * READY in that state, onPrepared starts playback, posts the foreground notification and registers
 * the connectivity, audio-focus and call-state listeners. Those listeners pause playback and set
 * the interrupted flag in the AudioManagerRM singleton, then resume when the call ends or the
 * network returns. Each change reaches the activities through sendUpdatePlayerBroadcast, and
 * handleStopForeground releases the player and stops the service.
 */
package com.telnoto.marca.radiomarca.audioplayer;

import android.app.ActivityManager;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.BaseActivityWithRadioPlayer;
import com.telnoto.marca.activities.MainContainerActivity;
import com.telnoto.marca.receivers.PhoneStateServiceReceiver;

import java.util.Locale;
import java.util.Timer;

/**
 * Servicio para la gestion de audio en segundo plano
 */
public class AudioExoPlayerService extends Service
        implements AudioManager.OnAudioFocusChangeListener, AudioRendererEventListener, Player.Listener {
    public static final String TAG = "AudioExoPlayer";
    private static final String CHANNEL_ID = "MarcaExoPlayer";
    /**
     * Intent extra read by handleUpdatePlayerAction as a seek position in milliseconds; a missing
     * extra or -1 means no seek.
     */
    public static final String UPDATE_CURRENT_KEY = "updatecurrentkey";

    /**
     * Extra keys read from incoming intents; the HLS flag is read under the literal key "HLS"
     * instead.
     */
    public interface ARGUMENTS {
        String PLAYER_URL = "arg_player_url";
        String PLAYER_TITLE = "arg_player_title";
        String PLAYER_TEXT = "arg_player_text";
        String PLAYER_SECTION = "arg_player_section";
    }

    /**
     * Null before the first start and after a stop or error, so every use checks for null;
     * startMediaPlayer replaces it with a new instance each time.
     */
    private ExoPlayer mExoPlayer = null;
    private Timer timer = null;
    /**
     * These are null until onPrepared calls setIntents, so a notification built in onCreate
     * carries actions without targets.
     */
    private PendingIntent pendingIntent;
    private PendingIntent pCancelIntent;
    private PendingIntent pPlayIntent;
    /**
     * title, text and url hold the last started stream so that reconnection, toggling and
     * completion can restart it with startMediaPlayer(url, title, text, mIsHLS).
     */
    private String title;
    private String text;
    private String section = null;
    private String url;
    /**
     * When true, the next onPrepared skips play(), so the new player keeps its default of not
     * playing; onPrepared then sets the state to PAUSED and clears the flag.
     */
    private boolean prepareNotStarted = false;
    private boolean mIsHLS;

    /**
     * Obtained in onPrepared; below Android 12 (S) it registers phoneStateListener, and onDestroy
     * unregisters it.
     */
    private TelephonyManager mgr;
    private PhoneStateServiceReceiver mPhoneStateServiceReceiver;
    /**
     * Shared call-state handler; below S the TelephonyManager calls it, and from S on the receiver
     * callback in initPhoneState forwards the state with an empty number.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            boolean isPlaying;
            // Ringing stores whether playback was on as the interrupted flag. A ring while paused
            // therefore writes false and clears a stale flag.
            if (state == TelephonyManager.CALL_STATE_RINGING) {

                isPlaying = mExoPlayer != null && mExoPlayer.getPlayWhenReady();
                AudioManagerRM.getInstance().setInterrupted(isPlaying);
                if (isPlaying) {
                    pause();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {

                // Resumes only if a ring or an off-hook state recorded playback, then clears the
                // flag so a second idle event does not resume again.
                if ((mExoPlayer != null) && AudioManagerRM.getInstance().isInterrupted()) {
                    play();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
                    AudioManagerRM.getInstance().setInterrupted(false);
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {

                // If ringing already paused playback, isPlaying is false here, so the flag set
                // while ringing is left as it is.
                isPlaying = mExoPlayer != null && mExoPlayer.getPlayWhenReady();
                if (isPlaying) {
                    AudioManagerRM.getInstance().setInterrupted(true);
                    pause();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                }
            }
            // After any call state, pushes the player state to the UI and rebuilds the
            // notification; passing true (not playing) shows the play icon.
            if (mExoPlayer != null) {
                sendUpdatePlayerBroadcast(mExoPlayer.getPlayWhenReady());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(3000, getNotification(mExoPlayer == null || !mExoPlayer.getPlayWhenReady()));
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Registered in onPrepared. CONNECTIVITY_ACTION is a sticky broadcast, so it also fires once
     * with the current network state as soon as it is registered.
     */
    private final BroadcastReceiver connectivityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connectivityManager != null) {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
            }

            // On a live network, a recorded interruption is cleared and playback resumes on the
            // current player, or on a new one built from the last url if none exists.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                if (AudioManagerRM.getInstance().isInterrupted()) {
                    AudioManagerRM.getInstance().setInterrupted(false);
                    if (mExoPlayer != null && !mExoPlayer.getPlayWhenReady()) {
                        play();
                    } else if (mExoPlayer == null) {
                        startMediaPlayer(url, title, text, mIsHLS);
                    }
                } else if (mExoPlayer == null) {
                    // With no interruption but no player, rebuilds from the last url and sets
                    // prepareNotStarted so the new player is not started by onPrepared.
                    prepareNotStarted = true;
                    startMediaPlayer(url, title, text, mIsHLS);
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
                }

            } else {
                // Losing the network while playing pauses and marks the interruption, so the next
                // connected broadcast resumes playback.
                if (mExoPlayer != null && mExoPlayer.getPlayWhenReady()) {
                    AudioManagerRM.getInstance().setInterrupted(true);
                    pause();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                }
            }
            if (mExoPlayer != null) {
                sendUpdatePlayerBroadcast(mExoPlayer.getPlayWhenReady());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(3000, getNotification(mExoPlayer == null || !mExoPlayer.getPlayWhenReady()));
                }
            }
        }
    };

    /**
     * Scans the running services for this class name; Integer.MAX_VALUE asks for the whole list.
     * It is static so callers can check without a service instance.
     */
    public static boolean isRunning(final Context ctx) {

        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : manager
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (AudioExoPlayerService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a service started in the foreground must call startForeground
            // promptly; the notification shows the pause icon and has no click targets yet.
            startForeground(3000, getNotification(false));
        }
        initPhoneState();
    }

    private void initPhoneState() {
        // From S on, call state arrives through a receiver for ACTION_PHONE_STATE_CHANGED whose
        // callback feeds phoneStateListener; below S, onPrepared uses TelephonyManager.listen
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPhoneStateServiceReceiver = new PhoneStateServiceReceiver();
            mPhoneStateServiceReceiver.setCallback(
                    new PhoneStateServiceReceiver.CustomTelephonyCallback(integer -> {
                        phoneStateListener.onCallStateChanged(integer, "");
                        return null;
                    })
            );
            IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(mPhoneStateServiceReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All cleanup runs in one try block. An exception from any step, such as unregistering a
        // receiver that was never registered because onPrepared never ran, ends the block and is
        // ignored.
        try {
            unregisterReceiver(connectivityChangeReceiver);
            if (mPhoneStateServiceReceiver != null) {
                unregisterReceiver(mPhoneStateServiceReceiver);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            handleStopForeground();
        } catch (final Exception e) {
            //no op
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.d(TAG,
                "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        // A null intent, which START_STICKY delivers when the system recreates the service, or an
        // unknown action leaves the service untouched.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.ue.projects.radiomarca.action.startforeground":
                    handleStartForegroundAction(intent);
                    break;
                case "com.ue.projects.radiomarca.action.stopforeground":
                    handleStopForeground();
                    break;
                case "com.ue.projects.radiomarca.action.switchplaypausestate":
                    handleSwitchPlayPauseAction(intent);
                    break;
                case "com.ue.projects.radiomarca.action.updateplayer":
                    handleUpdatePlayerAction(intent);
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void handleStartForegroundAction(final Intent intent) {
        // A missing URL extra becomes null, and startMediaPlayer then builds a player but prepares
        // no source.
        startMediaPlayer(intent.getStringExtra(AudioExoPlayerService.ARGUMENTS.PLAYER_URL),
                intent.getStringExtra(ARGUMENTS.PLAYER_TITLE),
                intent.getStringExtra(ARGUMENTS.PLAYER_TEXT),
                intent.getBooleanExtra("HLS", false));
    }

    /**
     * Detener el servicio.
     */
    private void handleStopForeground() {
        // The state is set to STOPPED before and after releasing the player. Listeners fired
        // during stop therefore see STOPPED, and so does the broadcast below.
        AudioManagerRM.getInstance().setCurrentState(AudioState.STOPPED);

        if (mExoPlayer != null) {
            mExoPlayer.stop();
            mExoPlayer.release();
            mExoPlayer = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        AudioManagerRM.getInstance().setCurrentState(AudioState.STOPPED);

        // Null title and text become empty strings so the final broadcast carries no nulls.
        if (title == null) {
            title = "";
        }
        if (text == null) {
            text = "";
        }

        // stopForeground(true) also removes the notification; stopSelf then lets the system
        // destroy the service, which runs onDestroy.
        stopForeground(true);
        sendUpdatePlayerBroadcast(false);
        stopSelf();
    }

    private void handleSwitchPlayPauseAction(final Intent intent) {
        Log.d(TAG, "handleSwitchPlayPauseAction() called with: intent = [" + intent + "]");
        // The section extra is stored only for getNotification, which falls back to a default when
        // it is null.
        section = intent.getStringExtra(ARGUMENTS.PLAYER_SECTION);
        // Without a network the toggle does nothing at all, not even a broadcast.
        if (AudioManagerRM.isConnectOrConnecting(getApplicationContext())) {
            if (mExoPlayer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The notification is built from the state before the toggle. For example, if
                    // playWhenReady is true now, showPlayButton is true, which matches the paused
                    // state that follows.
                    startForeground(3000, getNotification(mExoPlayer.getPlayWhenReady()));
                }
                if (mExoPlayer.getPlayWhenReady()) {
                    Log.d(TAG, "handleSwitchPlayPauseAction() setPlayWhenReady(false)");
                    pause();
                    AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
                } else {
                    // With the player not playing, STOPPED restarts the last stream and PAUSED
                    // resumes; LOADING or PLAYING changes nothing.
                    AudioState localAudioState = AudioManagerRM.getInstance().getCurrentState();
                    if (localAudioState == AudioState.STOPPED) {
                        startMediaPlayer(url, title, text, mIsHLS);
                    } else if (localAudioState == AudioState.PAUSED) {
                        play();
                        AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);
                    }
                }
                sendUpdatePlayerBroadcast(mExoPlayer.getPlayWhenReady());
            } else if (AudioManagerRM.getInstance().getCurrentState() == AudioState.STOPPED) {
                startMediaPlayer(url, title, text, mIsHLS);
            } else {
                handleStopForeground();
                sendSnackbarBroadcast(getString(R.string.player_error_unknown));
            }
        }
    }

    /**
     * Se realiza el seek en el player si es algo mas que default y se manda broadcast con el estado del player
     */
    private void handleUpdatePlayerAction(final Intent intent) {
        if (mExoPlayer != null) {
            // The extra is read twice; -1 doubles as the "absent" default, so seeking to -1 ms
            // cannot be requested.
            if (intent.getIntExtra(UPDATE_CURRENT_KEY, -1) != -1) {
                mExoPlayer.seekTo(intent.getIntExtra(UPDATE_CURRENT_KEY, -1));
            }
            sendUpdatePlayerBroadcast(mExoPlayer.getPlayWhenReady());
        }
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // Only a permanent focus loss is handled; transient losses and regaining focus are
        // ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (mExoPlayer != null && mExoPlayer.getPlayWhenReady()) {
                pause();
                // The interrupted flag lets a later idle call state or network reconnect resume
                // playback.
                AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED)
                        .setInterrupted(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(3000, getNotification(!mExoPlayer.getPlayWhenReady()));
                }
            }
        }
    }

    /**
     * Called from onPlaybackStateChanged only when the player becomes READY while the state is
     * LOADING, so rebuffering during playback does not run it again.
     */
    public void onPrepared() {
        Log.d(TAG, "onPrepared");

        if (!prepareNotStarted) {
            play();
            AudioManagerRM.getInstance().setCurrentState(AudioState.PLAYING);

        } else {
            AudioManagerRM.getInstance().setCurrentState(AudioState.PAUSED);
            prepareNotStarted = false;
        }

        // The PendingIntents must exist before the notification below is built, or its buttons
        // would have no targets.
        setIntents();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(3000, getNotification(false));
        }

        // Listeners are registered only once a stream has been prepared, so network and call
        // events do not act before a player exists.
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangeReceiver, filter);
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            // This service is the focus listener, so a later permanent loss reaches
            // onAudioFocusChange.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            // Call-state listening may throw SecurityException without phone-state permission;
            // catching it lets preparation finish and the broadcast below go out.
            mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            if (mgr != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        sendUpdatePlayerBroadcast(true);
    }

    /**
     * A stream that reaches its end is started again from the same URL, title and text.
     */
    public void onCompletion() {
        Log.d(TAG, "onCompletion");
        startMediaPlayer(url, title, text, mIsHLS);
    }

    /**
     * Crea el reproductor y prepara el audio de la url indicada.
     */

    @SuppressWarnings("deprecation")

    private void startMediaPlayer(String intentUrl, String intentTitle, String intentText, boolean isHLS) {

        Log.d(TAG, "startMediaPlayer: " + intentUrl);
        /** si existe mediaplayer se libera*/
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            mExoPlayer.release();
            mExoPlayer = null;
        }
        try {

            this.title = intentTitle;
            this.text = intentText;
            this.url = intentUrl;
            mIsHLS = isHLS;
            // LOADING is required here: onPlaybackStateChanged runs onPrepared only when READY
            // arrives in this state.
            AudioManagerRM.getInstance().setCurrentState(AudioState.LOADING);
            sendUpdatePlayerBroadcast(false);
            if (mExoPlayer != null) {
                mExoPlayer.removeListener(this);
            }
            mExoPlayer = new ExoPlayer.Builder(this).build();
            // The service receives its own player events, which drive onPrepared, onCompletion and
            // onPlayerError.
            mExoPlayer.addListener(this);
            if (this.url != null) {
                final MediaSource mediaSource = buildMediaSource(Uri.parse(url), isHLS);
                // The second argument resets the position, so each start plays from the beginning
                // of the source.
                mExoPlayer.setMediaSource(mediaSource, true);
                mExoPlayer.prepare();
            }
        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private MediaSource buildMediaSource(Uri uri, boolean isHLS) {
        // The user agent is built from the app name string resource and sent with every stream
        // request.
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        final MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .build();
        // The type comes from the URI, mainly its extension. For example, a path ending in .m3u8
        // gives HLS and .mpd gives DASH, and anything unrecognized falls back to a progressive
        // source with the default extractors.
        @C.ContentType int type = Util.inferContentType(uri);
        DataSource.Factory dataSourceFactory = buildDataSourceFactory(userAgent);
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.CONTENT_TYPE_OTHER:
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
        }
    }

    private DataSource.Factory buildDataSourceFactory(String userAgent) {
        // Each source created is a DefaultDataSource with the given user agent and cross-protocol
        // redirects allowed, so an HTTP URL that redirects to HTTPS still plays.
        return new DefaultDataSource.Factory(
                getApplicationContext(),
                () -> new DefaultDataSource(getApplicationContext(), userAgent, true));
    }

    /**
     * Pendingintent para la reproduccion en background.
     */
    private void setIntents() {

        // The content intent reopens the main activity in a fresh task. NEW_TASK is needed to
        // launch it from a notification, and CLEAR_TASK drops any existing task.
        final Intent mainIntent = new Intent(this, MainContainerActivity.class);
        mainIntent.setAction("com.ue.projects.radiomarca.action.main");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // From S on, PendingIntents must declare mutability; these never need filling in, so they
        // are immutable.
        int flags = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? 0 : PendingIntent.FLAG_IMMUTABLE;
        pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, flags);

        final Intent playIntent = new Intent(this, AudioExoPlayerService.class);
        playIntent.setAction("com.ue.projects.radiomarca.action.switchplaypausestate");
        // All three use request code 0 but differ by target or action, so none replaces another.
        pPlayIntent = PendingIntent.getService(this, 0, playIntent, flags);

        final Intent cancelIntent = new Intent(this, AudioExoPlayerService.class);
        cancelIntent.setAction("com.ue.projects.radiomarca.action.stopforeground");
        pCancelIntent = PendingIntent.getService(this, 0, cancelIntent, flags);
    }

    /**
     * Construye la notificacion de reproduccion en background.
     */

    @SuppressWarnings("deprecation")
    private Notification getNotification(boolean showPlayButton) {


        String channelId = "";
        // Notification channels exist only from O on; below that the id passed to the builder is
        // not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel();
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_big);

        // The default is stored back into the field, so later notifications keep it until a toggle
        // intent supplies another section.
        if (section == null) {
            section = "notificacion";
        }

        // True only on API 21 or 22 devices whose manufacturer string contains the checked name;
        // those devices get the custom layout below instead of MediaStyle.
        boolean pauseButtonHidden = (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
                && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei");

        // showPlayButton true means playback is paused, so the button offers play; otherwise it
        // offers pause.
        final int iconPlayButton = showPlayButton ? R.drawable.ic_notification_play : R.drawable.ic_notification_pause;


        if (!pauseButtonHidden) {
            // The compact view shows only action 0, the play/pause toggle. The second action
            // reopens the app without an icon, and the third stops the service.
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setTicker(getString(R.string.ticker))
                    .setSmallIcon(R.drawable.ic_stat_ic_action04)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(icon)
                    .addAction(new NotificationCompat.Action.Builder(iconPlayButton, "", pPlayIntent).build())
                    .addAction(new NotificationCompat.Action.Builder(0, "", pendingIntent).build())
                    .addAction(new NotificationCompat.Action.Builder(R.drawable.ic_notification_remove, "", pCancelIntent).build())
                    .build();

        } else {
            // Huawei con Lollipop: vista propia para la notificacion
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_radiomarca);
            remoteViews.setTextViewText(R.id.title_not, title);
            remoteViews.setTextViewText(R.id.text_not, text);
            // The custom layout has only toggle and close buttons; tapping the notification body
            // still opens the app through the content intent.
            remoteViews.setViewVisibility(R.id.play_not, View.VISIBLE);
            remoteViews.setOnClickPendingIntent(R.id.play_not, pPlayIntent);
            remoteViews.setOnClickPendingIntent(R.id.close_not, pCancelIntent);
            remoteViews.setImageViewResource(R.id.play_not, iconPlayButton);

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

    private void sendUpdatePlayerBroadcast(boolean isPlaying) {
        Log.d(TAG, "sendUpdatePlayerBroadcast() called with: playing = [" + isPlaying + "]");
        // A null state is reported as STOPPED. The state travels as its ordinal, so reordering
        // AudioState changes what receivers decode.
        final AudioState localAudioState = AudioManagerRM.getInstance().getCurrentState() != null ? AudioManagerRM.getInstance().getCurrentState() : AudioState.STOPPED;
        int stateToSend = localAudioState.ordinal();

        int duration = -1;
        // Without a player, position and duration are both -1; otherwise the millisecond values
        // are narrowed to int.
        int current = -1;
        if (mExoPlayer != null) {
            current = (int) mExoPlayer.getCurrentPosition();
            duration = (int) mExoPlayer.getDuration();
        }
        BaseActivityWithRadioPlayer.sendUpdatePlayerSignal(getApplicationContext(), isPlaying, title, url, text, stateToSend, current,
                duration);
    }

    private void sendSnackbarBroadcast(String snackMessage) {
        // Shows an error or info message in whichever activity handles the snackbar signal.
        BaseActivityWithRadioPlayer.sendSnackbarMessage(getApplicationContext(), snackMessage);
    }

    /**
     * Audio renderer events are ignored.
     */
    @Override
    public void onAudioEnabled(DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onAudioDisabled(DecoderCounters decoderCounters) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Delegates to the default listener implementation, which does nothing extra.
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d(TAG, "onPlaybackStateChanged - playbackState: " + playbackState);

        // READY counts as the first preparation only in LOADING; READY after rebuffering is
        // ignored here.
        if (playbackState == Player.STATE_READY) {
            if (AudioManagerRM.getInstance().getCurrentState() == AudioState.LOADING) {
                onPrepared();
            }
        } else if (playbackState == Player.STATE_ENDED) {
            // ENDED restarts the same stream through onCompletion.
            onCompletion();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayerError(PlaybackException pe) {

        // Any playback error stops and releases everything and shows a generic message; no retry
        // is attempted.
        Log.d(TAG, "onPlayerError: " + pe.getMessage());
        handleStopForeground();
        sendSnackbarBroadcast(getString(R.string.player_error_unknown));
    }

    /**
     * Only flips playWhenReady, so the player keeps its buffer and position; a null player makes
     * it a no-op.
     */
    private void play() {
        if (mExoPlayer != null) {
            Log.d(TAG, "play()");
            mExoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Pausing keeps the player alive, so play() can resume without preparing again.
     */
    private void pause() {
        if (mExoPlayer != null) {
            Log.d(TAG, "pause()");
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        // IMPORTANCE_NONE keeps the channel silent. Creating a channel whose id already exists
        // leaves it in place, so calling this for every notification is harmless.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "radio_marca_service", NotificationManager.IMPORTANCE_NONE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        if (service != null) {
            service.createNotificationChannel(channel);
        }
        return CHANNEL_ID;
    }
}

package com.telnoto.marca.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;
import com.telnoto.marca.radiomarca.audioplayer.AudioManagerRM;
import com.telnoto.marca.radiomarca.audioplayer.AudioPlayer;

public abstract class BaseActivityWithRadioPlayer extends BaseActivity {

    //Datos para el jugador de radio
    public static final String SEND_SNACKBAR_ACTION = "com.ue.projects.radiomarca.action.sendsnackbar";
    public static final String SEND_SNACKBAR_MESSAGE = "sendsnackbarmessage";
    public static final String UPDATE_PLAYERS_ACTION = "com.ue.projects.radiomarca.action.updateactivityplayers";
    public static final String UPDATE_PLAYER_PLAYING = "updateplayig";
    public static final String UPDATE_PLAYER_TEXT = "updatetext";
    public static final String UPDATE_PLAYER_STATE = "updatestate";
    public static final String UPDATE_PLAYER_CURRENT = "updatecurrent";
    public static final String UPDATE_PLAYER_DURATION = "updateduration";
    public static final String UPDATE_PLAYER_URL = "updateurl";
    public static final String UPDATE_PLAYER_TITLE = "updatetitle";

    private static final int REQUEST_PRERROLL = 0;

    //Datos para el jugador de radio
    protected ToggleButton play;
    protected TextView text;
    protected TextView title;
    protected String name;
    protected String date;

    @Override
    protected abstract int getMainLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(SEND_SNACKBAR_ACTION);
        filter.addAction(UPDATE_PLAYERS_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mPlayerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPlayerReceiver, filter);
        }
    }

    /**
     * The audio services' broadcasts: a message for a snackbar, or the player's state for the
     * AudioPlayer view of the layout.
     */
    private final BroadcastReceiver mPlayerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SEND_SNACKBAR_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(SEND_SNACKBAR_MESSAGE);
                if (message != null) {
                    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
                }
            } else if (UPDATE_PLAYERS_ACTION.equals(intent.getAction())) {
                AudioPlayer.updatePlayer(findViewById(R.id.audio_player), intent.getBooleanExtra(UPDATE_PLAYER_PLAYING, false),
                        intent.getStringExtra(UPDATE_PLAYER_URL), intent.getStringExtra(UPDATE_PLAYER_TITLE),
                        intent.getStringExtra(UPDATE_PLAYER_TEXT), null, intent.getIntExtra(UPDATE_PLAYER_CURRENT, 0),
                        intent.getIntExtra(UPDATE_PLAYER_DURATION, 0), intent.getIntExtra(UPDATE_PLAYER_STATE, 0));
            }
        }
    };

    /**
     * Plays a stream in the audio service, as the AudioPlayer view asks: the title and presenter
     * go to the service's notification.
     */
    public void playElement(String url, String title, String presenter) {
        AudioManagerRM.getInstance().play(this, url, title, presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mPlayerReceiver);
        super.onDestroy();
    }

    /**
     * Envía un mensaje de broadcast para que lo recoja la vista del jugador y muestre el mensaje en un snackbar
     * @param message Mensaje que se va a mostrar en el snackbar
     */
    public static void sendSnackbarMessage(Context context, String message) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(SEND_SNACKBAR_ACTION);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(SEND_SNACKBAR_MESSAGE, message);
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Envía un mensaje de broadcast para que lo recoja la vista del jugador y actualice sus valores de información
     */
    public static void sendUpdatePlayerSignal(Context context, boolean isPlaying, String title, String url, String text, int state, int current, int duration) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(UPDATE_PLAYERS_ACTION);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(UPDATE_PLAYER_PLAYING, isPlaying);
        broadcastIntent.putExtra(UPDATE_PLAYER_TITLE, title);
        broadcastIntent.putExtra(UPDATE_PLAYER_URL, url);
        broadcastIntent.putExtra(UPDATE_PLAYER_TEXT, text);
        broadcastIntent.putExtra(UPDATE_PLAYER_STATE, state);
        broadcastIntent.putExtra(UPDATE_PLAYER_CURRENT, current);
        broadcastIntent.putExtra(UPDATE_PLAYER_DURATION, duration);
        context.sendBroadcast(broadcastIntent);
    }



}

package tv.obs.ovp.android.AMXGEN.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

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

        // The filter for snackbar and player-update broadcasts is built here but never registered,
        // so this activity receives none of them.
        IntentFilter filter = new IntentFilter(SEND_SNACKBAR_ACTION);
        filter.addAction(UPDATE_PLAYERS_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);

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

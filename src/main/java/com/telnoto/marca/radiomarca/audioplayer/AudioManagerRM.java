/*
 * Starts and controls audio playback by sending start intents to one of two player services,
 * picked per URL. play checks connectivity, then either strips a "mediaplayer=true" marker and
 * starts AudioService, or customizes the URL and sends an asynchronous HEAD request. The
 * response's Content-Type decides the HLS flag for AudioExoPlayerService. The single shared
 * instance also holds playback state, URL and an interrupted flag, which only outside callers
 * change through its setters.
 */
package com.telnoto.marca.radiomarca.audioplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ue.projects.framework.ueconnectivity.Connections;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AudioManagerRM extends BroadcastReceiver {

  private AudioState mCurrentState;
  private String mCurrentUrl;
  private boolean mInterrupted;

  /**
   * Eagerly created singleton, so every caller of getInstance shares the same state fields.
   */
  private static final AudioManagerRM INSTANCE = new AudioManagerRM();

  public static AudioManagerRM getInstance() {
    return INSTANCE;
  }

  /**
   * Returns false when the ConnectivityManager is unavailable or there is no active network; a
   * network that is still connecting counts as true.
   */
  public static boolean isConnectOrConnecting(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = null;
    if (cm != null) {
      activeNetwork = cm.getActiveNetworkInfo();
    }
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getApplicationContext().startForegroundService(intent);
    } else {
      context.getApplicationContext().startService(intent);
    }
  }

  /**
   * When offline nothing is started and the caller gets no signal.
   */
  public void play(final Context context, final String url, final String markerName, final String markerCategory) {
    if (isConnectOrConnecting(context)) {
      playService(context, url, markerName, markerCategory);
    }
  }

  private void playService(final Context context, final String url, final String markerName, final String markerCategory) {
    if (url != null) {
      if (url.contains("mediaplayer=true")) {
        final String customizedMediaPlayerUrl = url.replace("&mediaplayer=true", "")
                                                   .replace("?mediaplayer=true", "");
        startPlayingAudio(context, customizedMediaPlayerUrl, markerName, markerCategory, false, false);
      } else {
        final String customizedUrl = Connections.customizeUrl(url);
        startCheckingFormat(context, customizedUrl, markerName, markerCategory);
      }
    }
  }

  private void startCheckingFormat(final Context context, final String url, final String markerName, final String markerCategory) {
    // A HEAD request fetches only headers, enough to read Content-Type without downloading the
    // stream.
    final OkHttpClient client = new OkHttpClient();
    final Request request;
    try {
      request = new Request.Builder()
          .url(url)
          .head()
          .build();
    } catch (IllegalArgumentException ignore) {
      startPlayingAudio(context, url, markerName, markerCategory, false);
      return;
    }
    // The callback runs on an OkHttp background thread once the request finishes, so playback
    // starts asynchronously after play returns.
    FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
      @Override
      public void onFailure(final Call call, final IOException e) {
        // Network errors fall back the same way: ExoPlayer, not HLS.
        startPlayingAudio(context, url, markerName, markerCategory, false);
      }

      @Override
      public void onResponse(final Call call, final Response response) throws IOException {
        boolean isHlsRequest = false;
        final String contentType = response.header("Content-Type");
        // Any of four case-insensitive playlist or transport-stream types marks the stream as HLS;
        // a missing header means non-HLS.
        if (contentType != null && (contentType.equalsIgnoreCase("application/x-mpegURL") || contentType.equalsIgnoreCase("application/vnd.apple.mpegURL") || contentType.toLowerCase().contains("vnd.apple.mpegurl") || contentType.equalsIgnoreCase("video/MP2T"))) {
          isHlsRequest = true;
        }
        // The response's request URL is the one after any redirects OkHttp followed, so the player
        // starts from the final location; the original URL is used only if that is empty.
        if (!TextUtils.isEmpty(response.request().url().toString())) {
          startPlayingAudio(context, response.request().url().toString(), markerName, markerCategory, isHlsRequest);
        } else {
          startPlayingAudio(context, url, markerName, markerCategory, isHlsRequest);
        }
      }
    });
  }

  /**
   * Every path through this overload uses AudioExoPlayerService.
   */
  private void startPlayingAudio(final Context context, final String url, final String markerName, final String markerCategory, final boolean isHLS) {
    startPlayingAudio(context, url, markerName, markerCategory, true, isHLS);
  }

  private void startPlayingAudio(final Context context, final String url, final String markerName, final String markerCategory, final boolean useExoPlayer, final boolean isHLS) {
    final Intent intent = new Intent(context.getApplicationContext(), useExoPlayer ? AudioExoPlayerService.class : AudioService.class);
    intent.setAction(ACTION.STARTFOREGROUND_ACTION);
    intent.putExtra("arg_player_url", url);
    intent.putExtra("arg_player_title", markerName);
    intent.putExtra("arg_player_text", markerCategory);
    // These extra keys are what the started service reads for URL, title, text and HLS mode.
    intent.putExtra("HLS", isHLS);
    Log.d("StartPlayingAudio", "Starting Audio: " + (isHLS ? "(HLS) " : " ") + url);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getApplicationContext().startForegroundService(intent);
    } else {
      context.getApplicationContext().startService(intent);
    }
  }

  public void switchPlayPauseState(final Context context, final String nameSection) {
    // The toggle goes to the ExoPlayer service if it is running, otherwise to AudioService, so it
    // reaches whichever player play started.
    final Intent intent = new Intent(context.getApplicationContext(), AudioExoPlayerService.isRunning(context) ? AudioExoPlayerService.class : AudioService.class);
    intent.setAction(ACTION.SWITCH_PLAY_PAUSE_ACTION);
    intent.putExtra("arg_player_section", nameSection);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getApplicationContext().startForegroundService(intent);
    } else {
      context.getApplicationContext().startService(intent);
    }
  }

  public interface ACTION {
    String UPDATE_PLAYER = "com.ue.projects.radiomarca.action.updateplayer";
    String MAIN_ACTION = "com.ue.projects.radiomarca.action.main";
    String STARTFOREGROUND_ACTION = "com.ue.projects.radiomarca.action.startforeground";
    String STOPFOREGROUND_ACTION = "com.ue.projects.radiomarca.action.stopforeground";
    String SWITCH_PLAY_PAUSE_ACTION = "com.ue.projects.radiomarca.action.switchplaypausestate";
  }

  public AudioState getCurrentState() {
    return mCurrentState;
  }

  /**
   * Returns this so callers can chain further calls.
   */
  public AudioManagerRM setCurrentState(final AudioState currentState) {
    mCurrentState = currentState;
    return this;
  }

  public String getCurrentUrl() {
    return mCurrentUrl;
  }

  public void setCurrentUrl(String currentUrl) {
    this.mCurrentUrl = currentUrl;
  }

  public boolean isInterrupted() {
    return mInterrupted;
  }

  public void setInterrupted(boolean mInterrupted) {
    this.mInterrupted = mInterrupted;
  }

  public interface NOTIFICATION_ID {
    int FOREGROUND_SERVICE = 3000;
  }

}

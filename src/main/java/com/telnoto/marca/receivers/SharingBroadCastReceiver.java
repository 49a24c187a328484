/*
 * Builds a share chooser and records in UEAnalitica which app the user shared to. On Android 5.1
 * and later, createChooser attaches a PendingIntent aimed at this receiver. The system fires it
 * once the user picks an app, and onReceive reads the chosen component's package name.
 */
package com.telnoto.marca.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ue.projects.framework.ueanalitica.analitica.UEAnalitica;

public class SharingBroadCastReceiver extends BroadcastReceiver {

  /**
   * The share sheet for target, which tells this receiver the app the user picked (API 22 on;
   * before, the plain chooser).
   */
  public static Intent createChooser(Context context, Intent target, CharSequence title) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
      return Intent.createChooser(target, title);
    }
    // Request code 0 and FLAG_UPDATE_CURRENT make repeated calls reuse one PendingIntent.
    // FLAG_MUTABLE lets the system add EXTRA_CHOSEN_COMPONENT to it.
    PendingIntent receiver = PendingIntent.getBroadcast(context, 0, new Intent(context, SharingBroadCastReceiver.class),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    return Intent.createChooser(target, title, receiver.getIntentSender());
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String shareApp = null;
    // The extra may be absent, which leaves shareApp null.
    ComponentName name = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    if(name != null) {
      shareApp = name.getPackageName();
    }
    Log.d("SharingBroadCast", "onReceive: "+ shareApp);
    // A missing or empty package is reported as "native". Otherwise it is lowercased, so
    // "com.example.Share" becomes "com.example.share".
    UEAnalitica.trackSharingAction(context, (shareApp != null && !TextUtils.isEmpty(shareApp)) ? shareApp.toLowerCase() : "native");
  }

}

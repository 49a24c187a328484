package com.telnoto.marca.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ue.projects.framework.ueanalitica.analitica.UEAnalitica;

public class SharingBroadCastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String shareApp = null;
    // The chosen component is present only when the chooser reports which target the user picked;
    // otherwise the share is tracked as "native".
    ComponentName name = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    if(name != null) {
      shareApp = name.getPackageName();
    }
    Log.d("SharingBroadCast", "onReceive: "+ shareApp);
    // Package names are lower-cased so the same app is always reported under one analytics value.
    UEAnalitica.trackSharingAction(context, (shareApp != null && !TextUtils.isEmpty(shareApp)) ? shareApp.toLowerCase() : "native");
  }

}

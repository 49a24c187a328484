/*
 * Builds the app menu from a JSON string on a background thread after a version-control check and
 * a push-token refresh. doInBackground stores any matching access rule in mRule and then parses
 * the menu, filtered by the whitelist, the no-selectable list and the app's custom keys. For
 * subscribed users it also drops the items marked as hidden for subscribers. onPostExecute reports
 * the rule first, and then, unless that rule is blocking, copies the menu's conf into the global
 * Configuration and hands the menu to the listener. Any exception while parsing yields null, so
 * then only the rule callback can fire.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telnoto.marca.R;
import com.telnoto.marca.configuration.Configuration;
import com.telnoto.marca.notifications.FCMServer;
import com.telnoto.marca.notifications.PrivateServer;
import com.telnoto.marca.utils.MobileServicesUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.parser.MenuParser;
import com.ue.projects.framework.ueversioncontrol.UEVersionControlManager;
import com.ue.projects.framework.ueversioncontrol.datatypes.UEAccessRule;

import java.util.ArrayList;

public class ParseMenuTask extends AsyncTask<Context, Void, MenuConfiguration> {

    private static final String TAG = ParseMenuTask.class.getSimpleName();

    private final String mJsonMenu;
    private final ArrayList<String> mWhiteList;
    private final ArrayList<String> mNoSelectableList;
    private final OnGetMenuTaskListener mListener;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs afterwards;
     * it stays null when no rule matched or the check threw.
     */
    private UEAccessRule mRule;
    private final boolean isSubscribed;

    public interface OnGetMenuTaskListener {
        void onMenuTaskPreExecute();

        void onMenuTaskPostExecute(MenuConfiguration item);

        void onVersionControlMatch(UEAccessRule rule);
    }

    public ParseMenuTask(String nuevoMenu, ArrayList<String> menuWhitelist, ArrayList<String> menuNoSelectableList, boolean isSubscribed, OnGetMenuTaskListener listener) {
        mJsonMenu = nuevoMenu;
        mWhiteList = menuWhitelist;
        mNoSelectableList = menuNoSelectableList;
        mListener = listener;
        this.isSubscribed = isSubscribed;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onMenuTaskPreExecute();
        }
    }

    @Override
    protected MenuConfiguration doInBackground(Context... params) {
        try {
            Context context = params[0];
            int versionCode = Utils.getAppVersionCode(context);
            // Runs before parsing so that mRule is settled before onPostExecute reads it. Its own
            // exceptions are caught inside, so the menu is still parsed when the check fails.
            checkControlVersion(context, versionCode);

            MenuConfiguration menuItems =
                    MenuParser.getMenuFromJSON(mJsonMenu, mWhiteList, mNoSelectableList, context.getResources().getStringArray(R.array.menu_item_custom_keys));
            if (isSubscribed){
                return getMenuItemsForSubscribed(menuItems);
            }else {
                return menuItems;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(MenuConfiguration menuConfiguration) {
        if (mListener != null) {
            // The rule is reported even when the menu is null, so the listener can act on it
            // without a menu.
            if (mRule != null) {
                mListener.onVersionControlMatch(mRule);
            }
            // A blocking rule suppresses both the Configuration update and the menu delivery.
            if (menuConfiguration != null && Configuration.getInstance() != null
                    && (mRule == null || !mRule.isBloqued())) {
                Configuration.getInstance().setParams(menuConfiguration.getConf());
                mListener.onMenuTaskPostExecute(menuConfiguration);
            }
        }
    }

    /**
     * Removes the items whose extras map "oculto" to "suscriptor"; items with no extras or any
     * other value stay, in their original order. For example, three items with one marked this way
     * leave two. A null or empty item list is returned unchanged.
     */
    private MenuConfiguration getMenuItemsForSubscribed(MenuConfiguration menuConfiguration){
        if (menuConfiguration != null && menuConfiguration.getItems() != null && !menuConfiguration.getItems().isEmpty()){
            ArrayList<MenuItem> menuItems = new ArrayList();
            for (MenuItem menuItem : menuConfiguration.getItems()){
                boolean hidden = false;
                if (menuItem.getExtras() != null) {
                    String hiddenValue = menuItem.getExtras().getString("oculto", "");
                    if (TextUtils.equals(hiddenValue, "suscriptor")){
                        hidden = true;
                    }
                }

                if (!hidden) menuItems.add(menuItem);
            }

            menuConfiguration.setItems(menuItems);
        }

        return menuConfiguration;
    }

    private void checkControlVersion(Context context, int versionCode) {
        try {
            String versionControlUrl;
            boolean gmsAvailable = Utils.isGmsAvailable(context);
            boolean hmsAvailable = Utils.isHmsAvailable(context);
            // The HMS-specific version file is used only when GMS is absent and HMS is present;
            // having both services, or neither, uses the Android file.
            if (!gmsAvailable && hmsAvailable) {
                versionControlUrl = "https://versions.example/control-versiones/huawei/com.telnoto.marca/version.json";
            } else {
                versionControlUrl = "https://versions.example/control-versiones/android/tv.obs.ovp.android.AMXGEN/version.json";
            }
            String device = Build.MANUFACTURER;
            int sdkVersion = Build.VERSION.SDK_INT;
            mRule = UEVersionControlManager.getInstance().performSyncCheck(versionCode, sdkVersion, device, versionControlUrl, false);

            // Runs only after performSyncCheck returns, because any exception before this point
            // skips the token refresh.
            getMessageToken(context, gmsAvailable, hmsAvailable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored registration id is re-sent as an update. Without one, GMS devices ask
     * MobileServicesUtils for a token and fall back to FirebaseMessaging if that call throws,
     * while HMS-only devices use MobileServicesUtils alone. With neither service, nothing happens.
     */
    private void getMessageToken(Context context, boolean gmsAvailable, boolean hmsAvailable) {
        if (gmsAvailable || hmsAvailable) {
            String token = PrivateServer.getRegistrationId(context);
            if (!TextUtils.isEmpty(token)) {
                // The same stored token is passed for both arguments of the update.
                FCMServer.fcmUpdate(context, token, token);
            } else if (gmsAvailable) {
                try {
                    MobileServicesUtils.Companion.getMessagingToken(context, null);
                } catch (Exception ex) {
                    Log.d(TAG, "Fetching FCM token: " + ex);
                    token = FirebaseMessaging.getInstance().getToken().getResult();
                    if (!TextUtils.isEmpty(token)) {
                        FCMServer.fcmRegister(context, token);
                    }
                }
            } else {
                MobileServicesUtils.Companion.getMessagingToken(context, null);
            }
        }
    }
}

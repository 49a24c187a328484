/*
 * Registers the device's push token with a private server and keeps the accepted token stored
 * locally, doing nothing useful until UEMaster is initialized. fcmRegister calls
 * PrivateServer.register and, on success, stores the token and then requests the news
 * subscription. fcmUpdate sends the old and new tokens to PrivateServer.update and falls back to a
 * fresh registration when the server reports the old token unknown. getRegistrationId reads back
 * the stored token, returning "" when none is saved.
 */
package com.telnoto.marca.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

import com.telnoto.marca.utils.LogUtils;

public class FCMServer {

    /** Nombre del campo donde se almacena la "Registration ID"*/
    public static final String PROPERTY_REG_ID = "registration_id";

    private static final String TAG = "UE";

    /**
     * Obtiene la "Registration ID" almacenada en SharedPreferences
     */
    public static String getRegistrationId(Context context) {
        // A missing key yields the "" default, so a missing value and a stored empty value both
        // end in the "" return below.
        String registrationId = PrivateServer.getFCMPreferences(context).getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(registrationId)) {
            LogUtils.debug(TAG, "Registration not found.");
            return "";
        }

        LogUtils.debug(TAG, "Registration found: " + registrationId);
        return registrationId;
    }

    public static void fcmRegister(final Context applicationContext, final String registrationToken) {
        fcmRegister(applicationContext, registrationToken, null);
    }

    public static void fcmRegister(final Context applicationContext, final String registrationToken, final PrivateServer.PrivateServerCallBack callBack) {
        // Before master init nothing is sent or stored, and a supplied callback gets onError at
        // once.
        if (!UEMaster.isInitialized()) {
            Log.d(TAG, "No se ha podido registrar aun en servidor Privado - Master no esta inicializado ...");
            if (callBack != null) {
                callBack.onError();
            }
            return;
        }
        PrivateServer.register(applicationContext, registrationToken, new PrivateServer.PrivateServerCallBack() {
            @Override
            public void onSuccess() {
                // The token is saved only after the server accepts it, so a failed register leaves
                // the stored id unchanged.
                PrivateServer.setRegistrationId(applicationContext, registrationToken);
                LogUtils.debug(TAG, "Registrado en servidor Privado...");
                // The caller's callback is not told of the register success itself; it receives
                // the outcome of the subscription call instead, with a no-op callback used when
                // none was given.
                PrivateServer.addNoticiasSuscription(applicationContext, true, callBack != null ? callBack : new PrivateServer.PrivateServerCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }

            @Override
            public void onError() {
                Log.d(TAG, "Error al registrar en servidor Privado...");
                if (callBack != null) {
                    callBack.onError();
                }
            }
        });
    }

    public static void fcmUpdate(final Context applicationContext, final String registrationToken, final String oldRegistrationToken) {
        if (!UEMaster.isInitialized()) {
            return;
        }
        PrivateServer.update(applicationContext, oldRegistrationToken, registrationToken, error -> {
            // Only an OK response stores the new token; any code other than OK or token-not-found
            // leaves the old stored token in place.
            if (error == PrivateServer.PRIVATE_SERVER_UPDATE_RESPONSE_OK) {
                LogUtils.debug(TAG, "Actualizado en servidor Privado...");
                PrivateServer.setRegistrationId(applicationContext, registrationToken);
            } else if (error == PrivateServer.PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_TOKEN_NOT_FOUND) {
                // El servidor no conoce el registro anterior: se registra de nuevo
                LogUtils.debug(TAG, "Error al actualizar en servidor Privado...");
                // This uses the two-argument overload, so the follow-up subscription runs with the
                // no-op callback.
                fcmRegister(applicationContext, registrationToken);
            }
        });
    }
}

/*
 * Background task that deactivates the user's account. doInBackground needs exactly two arguments,
 * the user id and the password. It PUTs the login token and the password to a URL built from the
 * user id, and saves any token in the reply in shared preferences. onPostExecute handles three
 * cases: on OK it logs the user out and closes the activity; on NOK it shows a dialog with the
 * server's description; for any other result, including the ERR fallbacks from the base class, it
 * shows a generic error dialog.
 */
package com.ue.projects.framework.ueregistro.conectividad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.component.UEDialogModal;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class TareaDatosUsuarioCuentaDesactivarPerfil extends AbstractTareaComunicacion {

    public TareaDatosUsuarioCuentaDesactivarPerfil(RegistroActivity activity) {
        super(activity);
    }

    @Override
    protected void onPostExecute(UEResponse UERegistroResponse) {
        // The base class dismisses the progress dialog before any result dialog is shown.
        super.onPostExecute(UERegistroResponse);

        if (UERegistroResponse != null && "OK".equals(UERegistroResponse.getStatus())) {
            // On success the session is cleared before the activity closes.
            UERegistroManager.getInstance().logoutUsuario(activity);
            activity.finish();
        } else if (UERegistroResponse != null && "NOK".equals(UERegistroResponse.getStatus())) {

            UEDialogModal UEDialogModal = new UEDialogModal(activity);
            UEDialogModal.setTextTitle("Aviso de error");

            try {
                // The NOK data must hold "descripcion" and an integer "codigo". If either lookup
                // throws, the error is logged and the dialog is still shown, with only its title
                // set.
                String strDescription = UERegistroResponse.getData().getString("descripcion");
                int codErrores = UERegistroResponse.getData().getInt("codigo");

                // Code 401 attaches a dismiss listener, so closing the dialog logs the user out
                // and finishes the activity with RESULT_CANCELED. The server description is shown
                // as it is, even when empty.
                if (codErrores == 401) {
                    UEDialogModal.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            UERegistroManager.getInstance().logoutUsuario(activity);
                            activity.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                        }
                    });
                } else if (TextUtils.isEmpty(strDescription)) {
                    // This replacement applies only to codes other than 401, and only when the
                    // description is null or empty.
                    strDescription = "Ha surgido un error desconocido, por favor, inténtalo mas tarde.";
                }

                UEDialogModal.setText(strDescription);

            } catch (Exception e) {
                Log.e("UERegistro", "Error al parsear la respuesta de la edición de la password");
            }

            UEDialogModal.show();

        }else {

            // Any status other than OK or NOK, such as the base class ERR responses, shows the
            // generic title and message from resources.
            UEDialogModal UEDialogModal = new UEDialogModal(activity);
            UEDialogModal.setTextTitle(activity.getResources().getString(R.string.mensaje_titulo_error_generico));
            UEDialogModal.setText(activity.getResources().getString(R.string.mensaje_error_generico));
            UEDialogModal.show();
        }


    }

    @Override
    protected UEResponse doInBackground(String... params) {
        String idUsuario;
        String password;

        UEResponse UERegistroResponse = null;

        // Executing with any argument count other than two, for example with the user id alone,
        // returns the parameter error (status NOK, code "-1"). Because that response is non-null,
        // getRespuestaIfNotExists passes it through unchanged.
        if (params.length != 2) {
            UERegistroResponse = getRespuestaErrorParametros();
            return getRespuestaIfNotExists(UERegistroResponse);
        }

        idUsuario = params[0];
        password = params[1];

        DataOutputStream dataOutputStream = null;
        HttpURLConnection conn = null;
        try {
            // The user id is formatted into the deactivation URL resource, and the result is
            // appended to the portal domain; the master's domain replacements then apply.
            URL url = new URL(Connections.customizeUrl(UtilUERegistro.obtenerDominioPortal() + activity.getString(R.string.url_put_desactivacion_cuenta, idUsuario)));
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Content-Type", "application/json");

            // setDoOutput must be set before connect, since request settings cannot change once
            // the connection is open.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("token", UERegistroManager.getInstance().getTokenLogin(activity));
            // The password is sent in the JSON body alongside the token, not in the URL.
            jsonParam.put("pass", password);

            dataOutputStream = new DataOutputStream(conn.getOutputStream());
            byte[] postData = jsonParam.toString().getBytes();
            dataOutputStream.write(postData);

            dataOutputStream.flush();

            // A 4xx or 5xx reply makes getInputStream throw IOException, leaving the response
            // null. The NOK dialog path therefore depends on a successful HTTP reply whose body
            // carries status NOK.
            UERegistroResponse = UtilParser.getUeRegistroRespuesta(conn.getInputStream());
            // A returned token overwrites pref_registro_token in the private UERegistroPreferences
            // file; apply writes it asynchronously.
            if (UERegistroResponse.getToken() != null) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("pref_registro_token", UERegistroResponse.getToken());
                editor.apply();

                Log.v("UERegistro", "Token recibido");
            } else {
                Log.e("UERegistro", "No se ha recibido ningun token para estar logado...");
            }
        } catch (JSONException | IOException e) {
            Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
                }
            }

            // disconnect runs after errors too, so the connection is always released.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // A null response becomes an ERR response with code -2 or -3 depending on connectivity,
        // which onPostExecute shows as the generic error.
        return getRespuestaIfNotExists(UERegistroResponse);
    }
}

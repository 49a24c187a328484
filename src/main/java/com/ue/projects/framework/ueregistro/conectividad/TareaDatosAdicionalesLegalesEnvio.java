/*
 * Background task that sends the user's acceptance of the legal terms for the current portal.
 * doInBackground PUTs a JSON body holding the login token to a portal-specific URL and stores any
 * token in the reply in shared preferences. If no response is parsed, it falls back to the base
 * class error response. onPostExecute then runs on the UI thread: on status OK it moves the
 * fragment to its next step, and otherwise it tells the fragment of the failure.
 */
package com.ue.projects.framework.ueregistro.conectividad;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.library.R;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.fragments.FragmentDatosAdicionales;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class TareaDatosAdicionalesLegalesEnvio extends AbstractTareaComunicacion {

    /**
     * Fragment that is told the outcome in onPostExecute.
     */
    private FragmentDatosAdicionales fragmentDatosAdicionales;

    public TareaDatosAdicionalesLegalesEnvio(RegistroActivity activity, FragmentDatosAdicionales fragmentDatosAdicionales) {
        super(activity);
        this.fragmentDatosAdicionales = fragmentDatosAdicionales;
    }

    @Override
    protected void onPostExecute(UEResponse UERegistroResponse) {
        // The base class runs first, so the progress dialog is dismissed before the fragment
        // reacts.
        super.onPostExecute(UERegistroResponse);
        if (UERegistroResponse!=null && "OK".equals(UERegistroResponse.getStatus())){
            fragmentDatosAdicionales.irSolicitarPasosAdicionales();
        }
        else{
            // Every non-OK result ends up here, including the ERR responses built by the base
            // class.
            fragmentDatosAdicionales.errorLegalesEnvio();
        }
    }

    @Override
    protected UEResponse doInBackground(String... params) {
        UEResponse UERegistroResponse = null;

        DataOutputStream dataOutputStream = null;
        HttpURLConnection conn = null;
        try {
            // The portal code is formatted into the URL resource, and the result is appended to
            // the portal domain; the master's domain replacements then apply, as to every request.
            URL url = new URL(Connections.customizeUrl(UtilUERegistro.obtenerDominioPortal() + activity.getString(R.string.url_put_datos_adicionales_aceptacion_bases_legales,UERegistroManager.getInstance().getCodPortal())));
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

            dataOutputStream = new DataOutputStream(conn.getOutputStream());
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] postData = jsonParam.toString().getBytes();
            dataOutputStream.write(postData);

            dataOutputStream.flush();

            // Reading the input stream completes the request. A 4xx or 5xx reply makes
            // getInputStream throw IOException, so the response stays null and the fallback below
            // applies.
            UERegistroResponse = UtilParser.getUeRegistroRespuesta(conn.getInputStream());
            if (UERegistroResponse.getToken() != null) {
                // A returned token overwrites pref_registro_token in the private
                // UERegistroPreferences file; apply writes it asynchronously.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("pref_registro_token", UERegistroResponse.getToken());
                editor.apply();

                Log.v("UERegistro", "Token recibido");
            } else {
                Log.e("UERegistro", "No se ha recibido ningun token para estar logado...");
            }
        } catch (JSONException | IOException e) {
            // After a network or JSON error the response stays null, and the fallback below
            // replaces it.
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

        // A null response becomes an ERR response: code -2 if a network is connected or
        // connecting, otherwise -3.
        return getRespuestaIfNotExists(UERegistroResponse);
    }

}

/*
 * Base class for the registration network tasks: it shows a modal dialog while a task runs and
 * builds the fallback responses that subclasses return. onPreExecute replaces any existing dialog
 * with a new one, and onPostExecute and onCancelled dismiss it, so subclasses that override these
 * must call super. getRespuestaErrorParametros builds a NOK response for wrong arguments.
 * getRespuestaIfNotExists turns a null response into an ERR response whose code separates a server
 * error (-2) from no connectivity (-3).
 */
package com.ue.projects.framework.ueregistro.conectividad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.dialog.UERegistroDialogFragment;
import com.ue.projects.framework.ueregistro.model.UEResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase {@link AsyncTask} que contiene métodos comunes a otras clases similares
 */
public abstract class AbstractTareaComunicacion extends AsyncTask<String, Void,UEResponse> {

    /**
     * The hosting activity, which subclasses use for strings, preferences, system services and
     * finishing.
     */
    protected RegistroActivity activity;
    private UERegistroDialogFragment dialogFragment;

    public AbstractTareaComunicacion(RegistroActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Dismissing a dialog left over from an earlier run keeps only one dialog on screen.
        if (dialogFragment!=null){
            dialogFragment.dismiss();
            dialogFragment = null;
        }

        dialogFragment = new UERegistroDialogFragment();
        dialogFragment.show(activity.getSupportFragmentManager(), "dialogFragment");
    }

    @Override
    protected void onPostExecute(UEResponse UERegistroResponse) {
        if (dialogFragment!=null){
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    @Override
    protected void onCancelled() {
        // A cancelled task never reaches onPostExecute, so the dialog must be dismissed here as
        // well.
        super.onCancelled();

        if (dialogFragment!=null){
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    /**
     * Extrae la respuesta de error por parámetros incorrectos o faltantes
     *
     * @return Respuesta del servicio
     */
    protected UEResponse getRespuestaErrorParametros() {
        UEResponse UEResponse = null;
        // Returns a response with status NOK and data code "-1" plus a message; if a JSONException
        // occurs, the partly built response is returned.
        try {
            UEResponse = new UEResponse();
            UEResponse.setStatus("NOK");
            UEResponse.setData(new JSONObject());
            UEResponse.getData().put("codigo", "-1");
            UEResponse.getData().put("mensaje", "Los parámetros para hacer la petición no son los esperados");
        } catch (JSONException e) {
            Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
        }

        return UEResponse;
    }

    /**
     * Comprueba si has recibido una respuesta
     *
     * @param UERegistroRespuesta Respuesta previa
     * @return Respuesta procesada
     */
    protected UEResponse getRespuestaIfNotExists(UEResponse UERegistroRespuesta) {
        // A non-null response is returned unchanged. For null, a network that is connected or
        // connecting gives code "-2" (server error); otherwise the code is "-3", asking the user
        // to connect. Both use status ERR.
        UEResponse UERegistroResponse = UERegistroRespuesta;

        try {
            if (UERegistroResponse == null) {
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    UERegistroResponse = new UEResponse();
                    UERegistroResponse.setStatus("ERR");
                    UERegistroResponse.setData(new JSONObject());
                    UERegistroResponse.getData().put("codigo", "-2");
                    UERegistroResponse.getData().put("mensaje", "Se ha producido un error de servidor al insertar los datos adicionales");
                } else {
                    UERegistroResponse = new UEResponse();
                    UERegistroResponse.setStatus("ERR");
                    UERegistroResponse.setData(new JSONObject());
                    UERegistroResponse.getData().put("codigo", "-3");
                    UERegistroResponse.getData().put("mensaje", "Por favor, conecta tu dispositivo a Internet");
                }
            }
        } catch (Exception e) {
            Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
        }

        return UERegistroResponse;
    }
}

/*
 * Parses a subscriptions data string into a UESuscripcion off the main thread and hands the
 * result, which may be null, to the listener on the UI thread.
 */
package com.ue.projects.framework.ueregistro.conectividad;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ue.projects.framework.ueregistro.model.UESuscripcion;
import com.ue.projects.framework.ueregistro.utils.UtilParser;

public class TareaDatosSuscripcionesObtener extends AsyncTask<String, Void, UESuscripcion> {

    OnSuscripcionesListener mListener;

    public TareaDatosSuscripcionesObtener(OnSuscripcionesListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPostExecute(UESuscripcion UESuscripcion) {
        super.onPostExecute(UESuscripcion);
        // Both branches pass the same value. The listener gets null when no argument was given,
        // when the string was null or empty, or when parsing returned null.
        if (UESuscripcion!=null){
            mListener.onFinish(UESuscripcion);
        }
        else{
            mListener.onFinish(null);
        }
    }

    @Override
    protected UESuscripcion doInBackground(String... params) {
        String s;
        // Only the first argument is read; any extra ones are ignored.
        if (params.length==0){
            return null;
        }

        s = params[0];

        if (!TextUtils.isEmpty(s)){
            return UtilParser.parserDatosSuscripciones(s);
        }
        else{
            return null;
        }
    }

    public interface OnSuscripcionesListener {
        void onFinish(UESuscripcion UESuscripcion);
    }
}

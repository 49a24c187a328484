package com.ue.projects.framework.ueregistro.conectividad.interfaces;

import org.json.JSONObject;

/**
 * Respuesta de una petición cuyo cuerpo es un objeto JSON.
 */
public interface ConnectionsResponseJSONInterface {

    /**
     * The callers shown close their loading dialog in both callbacks.
     */
    void onSuccess(JSONObject response);

    /**
     * The callers shown ignore this text and show a generic error.
     */
    void onError(String error);
}

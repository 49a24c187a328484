package com.ue.projects.framework.ueregistro.conectividad.interfaces;

/**
 * Respuesta de una petición cuyo cuerpo se entrega como texto.
 */
public interface ConnectionsResponseStringInterface {

    /**
     * response is the body as text.
     */
    void onSuccess(String response);

    /**
     * error describes the failure as text.
     */
    void onError(String error);
}

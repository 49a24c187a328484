/*
 * Defines the network calls the registration code makes through the manager. Callers pass the url,
 * an optional JSON body and the listener that receives the answer.
 */
package com.ue.projects.framework.ueregistro.conectividad.interfaces;

import org.json.JSONObject;

import java.util.Map;

/**
 * Las peticiones de red del registro, que hace la aplicación que integra el módulo.
 */
public interface ConnectionDataInterface {

    void getStringRequest(String url, boolean encodeUtf8, Map<String, String> headers, ConnectionsResponseStringInterface listener);

    void getStringRequest(String url, boolean encodeUtf8, ConnectionsResponseStringInterface listener);

    void putJSONRequest(String url, JSONObject parameters, boolean encodeUtf8, ConnectionsResponseJSONInterface listener);

    /**
     * RegistroActivity posts the login with this call and sends the additional data with
     * putJSONRequest, both with encodeUtf8 set to true.
     */
    void postJSONRequest(String url, JSONObject parameters, boolean encodeUtf8, ConnectionsResponseJSONInterface listener);

    void postStringRequest(String url, boolean encodeUtf8, ConnectionsResponseStringInterface listener);
}

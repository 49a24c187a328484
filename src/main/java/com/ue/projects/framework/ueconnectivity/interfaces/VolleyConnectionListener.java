package com.ue.projects.framework.ueconnectivity.interfaces;

import com.android.volley.VolleyError;

/**
 * Result of a Volley request whose body is read as text.
 */
public interface VolleyConnectionListener {
    /**
     * result is the response body read as text.
     */
    void onSuccess(String result);

    /**
     * error carries Volley's failure, with the network response when one came back.
     */
    void onError(VolleyError error);
}

package com.ue.projects.framework.ueconnectivity.interfaces;

import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * Result of a Volley request whose body is a JSON array.
 */
public interface VolleyJSONArrayConnectionListener {
    /**
     * result is the response body parsed as a JSON array.
     */
    void onSuccess(JSONArray result);

    /**
     * error carries Volley's failure, with the network response when there is one.
     */
    void onError(VolleyError error);
}

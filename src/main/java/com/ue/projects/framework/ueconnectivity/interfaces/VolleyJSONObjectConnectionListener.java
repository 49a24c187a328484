package com.ue.projects.framework.ueconnectivity.interfaces;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Result of a Volley request whose body is a JSON object.
 */
public interface VolleyJSONObjectConnectionListener {
    /**
     * result is the response body parsed as a JSON object.
     */
    void onSuccess(JSONObject result);

    /**
     * error carries Volley's failure, with the network response when there is one.
     */
    void onError(VolleyError error);
}

package com.ue.projects.framework.ueconnectivity.interfaces;

import com.ue.projects.framework.ueconnectivity.datatype.ConnectionResponse;

/**
 * Outcome of a request whose status code matters more than its body.
 */
public interface ConnectionResponseListener {
    /**
     * Receives the status code along with the body, unlike ConnectionResult.
     */
    void onConnectionSuccess(ConnectionResponse connectionResponse);

    void onConnectionError(int connectionErrorStatus);
}

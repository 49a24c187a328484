package com.ue.projects.framework.ueconnectivity.interfaces;

/**
 * Outcome of a {@link com.ue.projects.framework.ueconnectivity.Connections} call. The error is the
 * HTTP status, or one of the Connections error codes (encoding, timeout, unknown).
 */
public interface ConnectionResult {
    /**
     * result is the response body as text.
     */
    void onConnectionSuccess(String result);

    void onConnectionError(int errorCode);
}

/*
 * Holds a status code and body; the code can also be one of the Connections error codes, and in
 * that case the body is null.
 */
package com.ue.projects.framework.ueconnectivity.datatype;

/**
 * Status code and body of a finished request.
 */
public class ConnectionResponse {

    private final int responseCode;
    private final String response;

    public ConnectionResponse(int responseCode, String response) {
        this.responseCode = responseCode;
        this.response = response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponse() {
        return response;
    }
}

package com.ue.projects.framework.ueeventosdeportivos.listeners;

/**
 * Answer of a text request made through the app's {@link ConnectionDataInterface}.
 */
public interface RequestListener {

    void onSuccess(String result);

    /**
     * The error arrives as a message string, not as an exception.
     */
    void onError(String error);
}

package com.ue.projects.framework.ueversioncontrol.datatypes;

/**
 * A version-control rule that applies to this install: a notice to show (message, with the store
 * URL to update from) and whether the app is blocked until it is updated.
 */
public class UEAccessRule {

    /**
     * Kept with this spelling; the constructor and isBloqued read and write it, and it is never
     * changed after construction.
     */
    private final boolean bloqued;
    private final String message;
    private final String url;

    public UEAccessRule(boolean bloqued, String message, String url) {
        this.bloqued = bloqued;
        this.message = message;
        this.url = url;
    }

    public boolean isBloqued() {
        return bloqued;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}

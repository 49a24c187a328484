package com.ue.projects.framework.ueanalitica.comscore;

/**
 * The Comscore account the app measures under, named by the app's label.
 */
public class UEComscoreAccount {
    /**
     * Passed to Analytics.start by UEComscoreTracker.init.
     */
    private final String appName;

    public UEComscoreAccount(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}

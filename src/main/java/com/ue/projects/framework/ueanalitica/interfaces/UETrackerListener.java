package com.ue.projects.framework.ueanalitica.interfaces;

/**
 * What the trackers ask the app about the user: the id of the logged-in user (null when nobody is
 * logged in), whether the user is a subscriber and the theme the app was loaded in.
 */
public interface UETrackerListener {
    /**
     * May return null, so a tracker must not assume a logged-in user.
     */
    String getUserId_2();

    boolean isPremium();

    String getModeLoaded();
}

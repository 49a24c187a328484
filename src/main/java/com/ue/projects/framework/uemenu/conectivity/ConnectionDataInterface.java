package com.ue.projects.framework.uemenu.conectivity;

import android.content.Context;

/**
 * Gives the menu fragments the app's configuration values, read by key.
 */
public interface ConnectionDataInterface {
    /**
     * @return the value stored under key, or null when there is none
     */
    String getConfig(Context context, String key);
}

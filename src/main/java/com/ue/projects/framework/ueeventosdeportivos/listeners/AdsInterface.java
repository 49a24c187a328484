package com.ue.projects.framework.ueeventosdeportivos.listeners;

/**
 * Ad settings the app lends the sports framework: seconds between reloads of a visible ad slot.
 */
public interface AdsInterface {

    /**
     * The value is a number of seconds, not milliseconds.
     */
    int getAdsRefreshTime();
}

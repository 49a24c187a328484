/*
 * Callback for a request to refresh a live event.
 */
package com.telnoto.marca.holders.directos;

public interface OnDirectoRefreshListener {
    void onDirectoRefresh();
}

/*
 * Callback for a results row's show-more button, receiving both positions.
 */
package com.telnoto.marca.holders.resultados.motor;

public interface OnShowMorePilotosClickListener {
    void onShowMorePilotosClick(int position, int idx);
}

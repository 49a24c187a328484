/*
 * Reports a show-more tap with the bound position and the adapter position.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.motor;

public interface OnShowMorePilotosClickListener {
    void onShowMorePilotosClick(int position, int layoutPosition);
}

/*
 * Receives a competition row click with the bound view model and its analytics id.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.CompeticionVista;

public interface OnMarcadorClickListener {
    public void onCompeticionClick(CompeticionVista competicionVista, String idAnalitica);
}

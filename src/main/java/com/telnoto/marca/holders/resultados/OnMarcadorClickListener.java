/*
 * Callback for a tapped competition row, receiving the competition and its analytics id.
 */
package com.telnoto.marca.holders.resultados;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CompeticionVista;

public interface OnMarcadorClickListener {

    void onCompeticionClick(CompeticionVista competicionVista, String idAnalitica);
}

/*
 * Callback a host implements to receive the PartidoFutbol of a tapped match.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.miequipo;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;

public interface OnResultMatchesClickListener {
   void onMatchClick(PartidoFutbol partido);
}

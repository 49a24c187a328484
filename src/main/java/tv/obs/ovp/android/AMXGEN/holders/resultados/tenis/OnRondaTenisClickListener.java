/*
 * Callback that a tennis round row invokes with the round that was tapped.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.tenis;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Fase;

public interface OnRondaTenisClickListener {
    void onRondaClick(Fase ronda);
}

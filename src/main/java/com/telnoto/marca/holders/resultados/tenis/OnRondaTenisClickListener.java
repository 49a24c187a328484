/*
 * Callback invoked with the round whose row the user tapped.
 */
package com.telnoto.marca.holders.resultados.tenis;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;

public interface OnRondaTenisClickListener {
    void onRondaClick(Fase ronda);
}

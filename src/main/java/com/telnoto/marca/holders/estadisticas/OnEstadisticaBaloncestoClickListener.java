/*
 * Reports a tapped statistics row's position and team side.
 */
package com.telnoto.marca.holders.estadisticas;

public interface OnEstadisticaBaloncestoClickListener {

	public void onEstadisticaBaloncestoClick(int position, boolean isEquipoLocal);

}

/*
 * Callback that reports which stage was clicked, by its index, and the holder's adapter position
 * when its show-more control is pressed.
 */
package com.telnoto.marca.holders.resultados.ciclismo;

public interface OnShowMoreCiclistasClickListener {
	public void onShowMoreCiclistasClick(int docIndex, int adapterPosition);
}

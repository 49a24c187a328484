/*
 * Inflates the header row for a basketball statistics list. The holder binds no data, so its only
 * entry point is onCreate.
 */
package com.telnoto.marca.holders.estadisticas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;

public class EstadisticaBaloncestoSectionViewHolder
		extends RecyclerView.ViewHolder {

	/**
	 * Constructor privado.
	 * 
	 * @param itemView
	 *            Vista.
	 */
	private EstadisticaBaloncestoSectionViewHolder(View itemView) {
		super(itemView);
	}

	public static EstadisticaBaloncestoSectionViewHolder onCreate(
			ViewGroup parent) {
		// Passing false for attachToRoot lets the RecyclerView attach the row itself.
		return new EstadisticaBaloncestoSectionViewHolder(LayoutInflater
				.from(parent.getContext()).inflate(
						R.layout.directo_detalle_baloncesto_estadistica_item_header,
						parent, false));
	}

}

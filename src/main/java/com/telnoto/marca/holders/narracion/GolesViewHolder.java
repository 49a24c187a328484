/*
 * Renders one goal row from a GolVista: the partial score, the scorer's name, the minute, and the
 * team crest loaded through UEImageLoader. The context captured at creation is used only in the
 * error callback, to supply a default crest when the image load fails. onBind does not check for
 * null, so the GolVista passed in must be non-null.
 */
package com.telnoto.marca.holders.narracion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.GolVista;

import java.util.Locale;

public class GolesViewHolder extends UEViewHolder {

	private Context mContext;
	private final TextView mParcial;
	private final TextView mJugador;
	private final TextView mMinuto;
	private final ImageView mEscudo;

	private GolesViewHolder(Context context, View itemView) {
		super(itemView);

		mContext = context;

		mParcial = itemView.findViewById(R.id.directo_detalle_futbol_gol_parcial);
		mJugador = itemView.findViewById(R.id.directo_detalle_futbol_gol_nombre);
		mMinuto = itemView.findViewById(R.id.directo_detalle_futbol_gol_minuto);
		mEscudo = itemView.findViewById(R.id.directo_detalle_futbol_gol_escudo);
	}

	public static GolesViewHolder onCreate(ViewGroup parent) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.directo_detalle_futbol_goles_item, parent, false);
		return new GolesViewHolder(parent.getContext(), itemView);
	}

	public void onBind(GolVista gol) {
		mParcial.setText(gol.getResultadoParcial());
		mJugador.setText(gol.getJugadorNombre());
		// The minute is formatted with the device locale and followed by a space and an
		// apostrophe, so minute 45 shows as "45 '".
		mMinuto.setText(String.format(Locale.getDefault(), "%d '", gol.getMinuto()));

		// Nothing extra happens on success. On error, the default crest drawable replaces whatever
		// the image view holds.
		UEImageLoader.Companion.loadImage(itemView.getContext(), gol.getEscudoEquipo(), mEscudo, new ImageListener() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onError() {
				// Swaps in the default crest only when both the image view and the stored context
				// exist.
				if (mEscudo != null && mContext != null) {
					mEscudo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_esc_default));
				}
			}
		});
	}

	@Override
	public boolean hasToPreload() {
		return true;
	}

	@Override
	public void recycleHolder() {

	}
}

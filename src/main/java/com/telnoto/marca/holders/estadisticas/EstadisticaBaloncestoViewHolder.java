/*
 * Shows one player's basketball statistics as a list row that can expand to reveal extra figures.
 * onCreate inflates the row, and the private constructor looks up every view once. onBind fills
 * those views from a JugadorBaloncesto, applies the expanded state the caller passes in, and
 * installs a click handler. A click flips the local flag and panel at once, then reports the row's
 * position and team side to OnEstadisticaBaloncestoClickListener. The caller can then store the
 * new state and pass it back on the next bind.
 */
package com.telnoto.marca.holders.estadisticas;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorBaloncesto;

public class EstadisticaBaloncestoViewHolder
		extends RecyclerView.ViewHolder {

	/**
	 * Context of the parent list, kept so colors can be resolved during bind and inside the click
	 * handler.
	 */
	private Context				mContext;
	private TextView			jugador, puntos;
	private TextView			numero, rebotes, posicion, asistencias, tiro_libres,
			tiro_dos, tiro_triples, tapones, tiempo, perdidas, faltas, robos, expandido;
	private ImageView			titular;
	private LinearLayout		masInfoContainer;
	/**
	 * Expanded state for the current bind. It is seeded from onBind's argument and flipped by each
	 * click, so the handler knows which way to toggle.
	 */
	private boolean				mIsExpanded;

	/**
	 * Constructor privado.
	 * 
	 * @param itemView
	 *            Vista.
	 */
	private EstadisticaBaloncestoViewHolder(Context context, View itemView) {
		super(itemView);
		mContext = context;
		masInfoContainer = (LinearLayout) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_masinfo_container);
		expandido = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_extendida);
		titular = (ImageView) itemView.findViewById(R.id.baloncesto_estadistica_camiseta);
		jugador = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_nombre);
		numero = (TextView) itemView.findViewById(R.id.baloncesto_estadistica_camiseta_numero);
		posicion = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_posicion);
		puntos = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_puntos);
		rebotes = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_rebotes);
		asistencias = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_asistencias);
		tiempo = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_tiempo);
		tiro_libres = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_tiro_libre);
		tiro_dos = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_tiro_dos);
		tiro_triples = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_tiro_triple);
		tapones = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_tapon);
		perdidas = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_perdida);
		faltas = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_falta);
		robos = (TextView) itemView.findViewById(R.id.directo_detalle_baloncesto_estadistica_robos);
	}

	public static EstadisticaBaloncestoViewHolder onCreate(ViewGroup parent) {
		Context context = parent.getContext();
		return new EstadisticaBaloncestoViewHolder(context, LayoutInflater
				.from(context).inflate(
						R.layout.directo_detalle_baloncesto_estadistica_item,
						parent, false));
	}

	public void onBind(final int position, final boolean isEquipoLocal,
			JugadorBaloncesto jugadorBaloncesto, boolean isExpanded, final OnEstadisticaBaloncestoClickListener listener) {

		// Alternates row backgrounds by position parity: rows 0, 2 and 4 get
		// item_classification_bg1, and rows 1 and 3 get item_classification_bg2.
		this.itemView.setBackgroundColor(position % 2 == 0 ? mContext.getResources().getColor(R.color.item_classification_bg1) : mContext.getResources().getColor(R.color.item_classification_bg2));
		mIsExpanded = isExpanded;
		// Both branches set the panel visibility, the sign and the color, so a recycled row never
		// keeps the state of a player bound earlier.
		if (mIsExpanded) {
			masInfoContainer.setVisibility(View.VISIBLE);
			expandido.setText("-");
			expandido.setBackgroundColor(mContext.getResources().getColor(R.color.gray_5)); 
		} else {
			masInfoContainer.setVisibility(View.GONE);
			expandido.setText("+");
			expandido.setBackgroundColor(mContext.getResources().getColor(R.color.marca_red)); 
		}
		// Tints the shirt icon marca_basket when esTitular() returns true and gray_4 otherwise.
		titular.setColorFilter(jugadorBaloncesto.getEstadisticas().esTitular() ? mContext.getResources().getColor(R.color.marca_basket) : mContext.getResources().getColor(R.color.gray_4));

		// The name may arrive with an escaped "&amp;"; turning it back to "&" before Html.fromHtml
		// keeps text such as "&amp;amp;" from showing as a literal entity.
		final String textoNovedades = jugadorBaloncesto.getNombre().replace("&amp;", "&");
		jugador.setText(Html.fromHtml(textoNovedades));
		// String.valueOf makes setText receive a CharSequence. A bare int would select the
		// setText(int) overload, which reads the value as a string resource id.
		numero.setText(String.valueOf(jugadorBaloncesto.getDorsal()));
		posicion.setText(jugadorBaloncesto.getDemarcacion());
		puntos.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getPuntos()));
		rebotes.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getRebotes()));
		asistencias.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getAsistencias()));
		// Playing time is shown exactly as returned, with no formatting.
		tiempo.setText(jugadorBaloncesto.getEstadisticas().getTiempoJugado());
		// Shooting figures read made over attempted, so 3 made of 5 free throws shows as "3/5".
		// String concatenation converts the numbers.
		tiro_libres.setText(jugadorBaloncesto.getEstadisticas().getTirosLibresAcertados() + "/" + jugadorBaloncesto.getEstadisticas().getTirosLibresIntentados());
		tiro_dos.setText(jugadorBaloncesto.getEstadisticas().getTirosDeDosAcertados() + "/" + jugadorBaloncesto.getEstadisticas().getTirosDeDosIntentados());
		tiro_triples.setText(jugadorBaloncesto.getEstadisticas().getTirosDeTresAcertados() + "/" + jugadorBaloncesto.getEstadisticas().getTirosDeTresIntentados());
		tapones.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getTapones()));
		perdidas.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getPerdidas()));
		faltas.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getFaltas()));
		robos.setText(String.valueOf(jugadorBaloncesto.getEstadisticas().getRobos()));

		// The lambda captures position and isEquipoLocal from this bind. A later bind of the same
		// holder replaces it with one holding the new values.
		this.itemView.setOnClickListener(v -> {
            Utils.preventMultiClick(v);
            // Toggles from the current mIsExpanded, so a collapsed row opens on the first tap and
            // closes on the second without waiting for a rebind.
            if (!mIsExpanded) {
                masInfoContainer.setVisibility(View.VISIBLE);
                expandido.setText("-");
                expandido.setBackgroundColor(mContext.getResources().getColor(R.color.gray_5)); 
                mIsExpanded = true;
            } else {
                masInfoContainer.setVisibility(View.GONE);
                expandido.setText("+");
                expandido.setBackgroundColor(mContext.getResources().getColor(R.color.marca_red)); 
                mIsExpanded = false;
            }
            // The listener is called after the local toggle and is not null-checked, so onBind
            // must always receive one.
            listener.onEstadisticaBaloncestoClick(position, isEquipoLocal);
        });
	}

}

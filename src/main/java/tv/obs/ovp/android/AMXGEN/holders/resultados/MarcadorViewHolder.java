/*
 * One scoreboard row per competition. onBind shows the competition name and, when a listener is
 * given, makes the whole row clickable. A click hands the listener the bound CompeticionVista
 * together with its analytics id, so the receiver needs no separate lookup.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.CompeticionVista;

public class MarcadorViewHolder extends RecyclerView.ViewHolder {
	private TextView competicion;
	
	public MarcadorViewHolder(View itemView) {
		super(itemView);
		
		competicion = (TextView) itemView.findViewById(R.id.marcador_item_nombre);
	}
	
	public void onBind(final CompeticionVista competicionVista, final OnMarcadorClickListener listener) {
		competicion.setText(competicionVista.getCompeticionNombre());

        if (listener != null) {
            // The closure captures the object passed to this bind. A click therefore reports the
            // item and analytics id from the bind that installed this listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCompeticionClick(competicionVista, competicionVista.getIdAnalitica());
                }
            });
        }
	}

	public static MarcadorViewHolder onCreate(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.marcador_item, parent, false);
		return new MarcadorViewHolder(v);
	}
}

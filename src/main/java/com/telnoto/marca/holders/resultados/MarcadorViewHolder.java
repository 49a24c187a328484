/*
 * Binds a results row for one competition: the name is shown and, when a listener is given, a tap
 * passes the competition and its analytics id to OnMarcadorClickListener. onCreate inflates the
 * row without attaching it, leaving that to the RecyclerView.
 */
package com.telnoto.marca.holders.resultados;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CompeticionVista;

public class MarcadorViewHolder extends RecyclerView.ViewHolder {

    private TextView competicion;

    private MarcadorViewHolder(View view) {
        super(view);

        competicion = view.findViewById(R.id.marcador_item_nombre);
    }

    public void onBind(
            final CompeticionVista competicionVista,
            final OnMarcadorClickListener listener
    ) {
        // competicionVista must be non-null; it is dereferenced before any check.
        competicion.setText(competicionVista.getCompeticionNombre());
        if (listener != null) {
            itemView.setOnClickListener(v -> {
                Utils.preventMultiClick(v);
                // The analytics id is read from the same object at tap time, not at bind time.
                listener.onCompeticionClick(
                        competicionVista,
                        competicionVista.getIdAnalitica()
                );
            });
        }
    }

    public static MarcadorViewHolder onCreate(ViewGroup parent) {
        return new MarcadorViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.marcador_item,
                parent,
                false)
        );
    }
}

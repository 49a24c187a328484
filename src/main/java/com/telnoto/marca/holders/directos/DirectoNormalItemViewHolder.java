/*
 * Shows a live event as one score line in a list row, and sends a tap to an
 * OnDirectosClickListener with the event's url, score text and sport type.
 */
package com.telnoto.marca.holders.directos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EventoDeportivoVista;

public class DirectoNormalItemViewHolder extends RecyclerView.ViewHolder {

    private TextView resultado;

    private DirectoNormalItemViewHolder(View itemView) {
        super(itemView);
        resultado = itemView.findViewById(R.id.directos_normal_text);
    }

    public static DirectoNormalItemViewHolder onCreate(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directos_normal_item, parent, false);
        return new DirectoNormalItemViewHolder(v);
    }

    /**
     * The listener is set again on every bind so that a recycled row reports its current event.
     * Utils.preventMultiClick runs before the callback on each tap.
     */
    public void onBind(EventoDeportivoVista evento, OnDirectosClickListener mListener) {
        resultado.setText(evento.getMarcador());
        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventMultiClick(view);
                mListener.onDirectoClick(evento.getUrl(), evento.getMarcador(),evento.getTipoDeporte());
            }
        };
        itemView.setOnClickListener(ocl);
    }
}

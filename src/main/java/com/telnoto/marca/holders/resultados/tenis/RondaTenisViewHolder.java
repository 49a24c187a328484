package com.telnoto.marca.holders.resultados.tenis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;

/**
 * Row for one tennis round; the name "final" in any case shows an extra marker image.
 */
public class RondaTenisViewHolder extends RecyclerView.ViewHolder {
    private TextView nombre;
    private ImageView finalImg;

    private RondaTenisViewHolder(View itemView) {
        super(itemView);
        nombre = itemView.findViewById(R.id.ronda_tenis_item_nombre);
        finalImg = itemView.findViewById(R.id.ronda_tenis_item_final);
    }

    public static RondaTenisViewHolder onCreate(ViewGroup viewGroup) {
        return new RondaTenisViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ronda_tenis_item, viewGroup, false));
    }

    /**
     * The final marker is shown for the final round and hidden for any other round.
     * Without a listener no click handler is set, and a recycled row keeps its earlier one.
     */
    public void onBind(final Fase ronda, final OnRondaTenisClickListener listener) {
        nombre.setText(ronda.getNombre());

        // toLowerCase uses the default locale, so the comparison can vary with the device
        // language.
        if ("final".equals(ronda.getNombre().toLowerCase())) {
            finalImg.setVisibility(View.VISIBLE);
        } else {
            finalImg.setVisibility(View.GONE);
        }

        if (listener != null) {
            // preventMultiClick runs before the callback, so repeated taps don't fire several
            // round clicks.
            itemView.setOnClickListener(view -> {
                Utils.preventMultiClick(view);
                listener.onRondaClick(ronda);
            });
        }
    }
}

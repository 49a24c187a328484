/*
 * Row for one tennis round: the constructor looks up the name text and the final icon. onBind
 * shows the round's name and toggles the icon. When a listener is given, onBind also reports taps
 * on the whole row with that round.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.tenis;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Fase;

public class RondaTenisViewHolder extends RecyclerView.ViewHolder {

    private TextView nombre;
    private ImageView finalImg;

    public RondaTenisViewHolder(View itemView) {
        super(itemView);
        nombre = itemView.findViewById(R.id.ronda_tenis_item_nombre);
        finalImg = itemView.findViewById(R.id.ronda_tenis_item_final);
    }

    public void onBind(final Fase ronda, final OnRondaTenisClickListener listener) {
        nombre.setText(ronda.getNombre());
        // The icon is shown for the final and hidden for any other round.
        if ("final".equals(ronda.getNombre().toLowerCase())) {
            finalImg.setVisibility(View.VISIBLE);
        } else {
            finalImg.setVisibility(View.GONE);
        }

        // The anonymous listener captures the round bound here, so a tap reports the round from
        // the latest bind that supplied a listener.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRondaClick(ronda);
                }
            });
        }
    }


    public static RondaTenisViewHolder onCreate(ViewGroup parent) {
        return new RondaTenisViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ronda_tenis_item, parent, false));
    }

}

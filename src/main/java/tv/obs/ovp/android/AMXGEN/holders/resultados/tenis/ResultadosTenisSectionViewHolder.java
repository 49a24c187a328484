/*
 * Section header row for tennis results: the static factory inflates the header layout, and onBind
 * writes the name of the given competition's phase into the header text view.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.tenis;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;

public class ResultadosTenisSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView header;

    public ResultadosTenisSectionViewHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header);
    }

    public void onBind(CompeticionEventos competicion) {
        // Reads the name through the competition's phase, so the competition passed in must carry
        // a non-null phase.
        header.setText(competicion.getFase().getNombre());
    }


    public static ResultadosTenisSectionViewHolder onCreate(ViewGroup parent) {
        return new ResultadosTenisSectionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.resultado_section_tenis, parent, false));
    }

}

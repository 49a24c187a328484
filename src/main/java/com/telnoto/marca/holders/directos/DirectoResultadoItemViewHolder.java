/*
 * Shows a live event row with the score text split into home name, result and away name, and sends
 * taps to an OnDirectosClickListener together with the event's url, score text and sport type.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirectoResultadoItemViewHolder extends RecyclerView.ViewHolder {

    private TextView local, resultado, visitante;

    private DirectoResultadoItemViewHolder(View itemView) {
        super(itemView);
        local = itemView.findViewById(R.id.directos_local_text);
        resultado = itemView.findViewById(R.id.directos_resultado_text);
        visitante = itemView.findViewById(R.id.directos_visitante_text);
    }

    public static DirectoResultadoItemViewHolder onCreate(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directos_resultado_item, parent, false);
        return new DirectoResultadoItemViewHolder(v);
    }

    /**
     * Example: "Home FC 2 - 1 Away CF" gives group 1 "Home FC", groups 2 and 3 "2" and "1", and
     * group 4 "Away CF". The middle view then shows "2 - 1". The pattern needs whitespace around
     * the two numbers, and it is compiled again on each bind.
     */
    public void onBind(EventoDeportivoVista evento, OnDirectosClickListener mListener) {
        // Regex para sacar el resultado del evento

        Pattern pattern = Pattern.compile("(.*)\\s+([0-9]+)\\s*-\\s*([0-9]+)\\s+(.*)");
        Matcher matcher = pattern.matcher(evento.getMarcador());
        // With no match, none of the three text views is set for this bind.
        if (matcher.find()) {
            if (matcher.groupCount() == 4) {
                local.setText(matcher.group(1));
                String mLocal = matcher.group(2);
                String mVisitante = matcher.group(3);
                String resultado = mLocal + " - " + mVisitante;
                this.resultado.setText(resultado);
                visitante.setText(matcher.group(4));
            }
        }
        // The click reports the full unsplit score text, not the split pieces.
        View.OnClickListener ocl = view -> {
            Utils.preventMultiClick(view);
            mListener.onDirectoClick(evento.getUrl(), evento.getMarcador(),evento.getTipoDeporte());
        };
        itemView.setOnClickListener(ocl);
    }
}

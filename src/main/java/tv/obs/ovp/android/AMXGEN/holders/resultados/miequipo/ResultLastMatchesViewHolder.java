/*
 * Binds one already-played football match to a list row. The row shows a header with competition,
 * round and date, both team crests and names, and the score. The factory onCreate inflates the row
 * layout. onBind fills it from an Encuentro and wires a tap that forwards the match URL and date
 * to an OnEncuentroClickListener. Each bind rewrites every view, so a recycled row shows only the
 * new match.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.miequipo;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.CompetitionType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.Encuentro;
import tv.obs.ovp.android.AMXGEN.holders.resultados.futbol.OnEncuentroClickListener;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.views.FlagImageView;
import tv.obs.ovp.android.AMXGEN.widgets.home.SimpleDateFormatCaps;

public class ResultLastMatchesViewHolder extends RecyclerView.ViewHolder {

    private TextView header;
    private FlagImageView localImg;
    private TextView    localTeam;
    private FlagImageView   visitImg;
    private TextView    visitTeam;
    private TextView    result;

    public ResultLastMatchesViewHolder(View itemView) {
        super(itemView);

        header = itemView.findViewById(R.id.mi_equipo_resultados_item_header);

        localImg = itemView.findViewById(R.id.mi_equipo_resultados_item_local_flag);
        localTeam = itemView.findViewById(R.id.mi_equipo_resultados_item_local_team);

        visitImg = itemView.findViewById(R.id.mi_equipo_resultados_item_visit_flag);
        visitTeam = itemView.findViewById(R.id.mi_equipo_resultados_item_visit_team);

        result = itemView.findViewById(R.id.mi_equipo_resultados_item_result);

    }

    /**
     * Builds the header from the competition name, then the round unless the competition id is
     * "97", then the short date. The date is read with pattern dd MMM and written back with d MMM,
     * so a day written 05 shows as 5.
     */
    public void onBind(final Encuentro encuentro, final OnEncuentroClickListener mListener){
        String competicion = "";
        competicion += encuentro.getCompeticion().getNombre();

        if (!("97").equals(encuentro.getCompeticion().getId())) {

            competicion += String.format(" - %s", encuentro.getCompeticion().getJornada().getName());
        }

        // The Madrid zone and Spanish locale are used for both parsing and output, so the shown
        // day matches the source text whatever the device settings.
        TimeZone tz = TimeZone.getTimeZone("Europe/Madrid");
        Locale locale = new Locale("es","ES");

        SimpleDateFormatCaps sdf = new SimpleDateFormatCaps("dd MMM", locale);
        sdf.setTimeZone(tz);
        try {
            Date date = sdf.parse(encuentro.getFecha());
            // Re-formatted in the same Madrid time zone; a parse failure only drops the date suffix and
            // leaves the rest of the header.
            sdf = new SimpleDateFormatCaps("d MMM", locale);
            sdf.setTimeZone(tz);
            competicion += String.format(" - %s", sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        header.setText(competicion);

        // Crests for both teams are built from the team id through the FOOTBALL_ES URL scheme.
        localImg.loadImage(Utils.getUrlForId(encuentro.getLocal().getId(), CompetitionType.FOOTBALL_ES), false);
        localTeam.setText(encuentro.getLocal().getNombre());

        visitImg.loadImage(Utils.getUrlForId(encuentro.getVisitante().getId(), CompetitionType.FOOTBALL_ES), false);
        visitTeam.setText(encuentro.getVisitante().getNombre());

        String resultado = "";
        // Scores are joined as they come, so home 2 and away 1 give "2 - 1".
        resultado += encuentro.getResultadoLocal() + " - " + encuentro.getResultadoVisitante();

        result.setText(resultado);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap does nothing for a match without a URL; otherwise the URL and the raw date
                // string go to the listener.
                if (!TextUtils.isEmpty(encuentro.getUrl())) {
                    mListener.onPartidoFutbolClick(encuentro.getUrl(), encuentro.getFecha());
                }
            }
        });
    }

    public static ResultLastMatchesViewHolder onCreate(ViewGroup parent) {
        return new ResultLastMatchesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mi_equipo_resultados_encuentro_item, parent, false));
    }
}

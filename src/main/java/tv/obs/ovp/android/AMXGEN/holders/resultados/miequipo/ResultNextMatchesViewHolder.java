/*
 * Binds one upcoming football match to a list row. The row shows a header with competition, round
 * and date, team crests and names, the kickoff hour in the slot that holds the score for played
 * matches, and the TV channel when there is one. Unlike the played-match row, the date format
 * comes from Utils.getDateFormat applied to the date string. The hour and day are printed in the
 * device's time zone instead of Madrid's. A tap forwards the match URL and date to the listener.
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

public class ResultNextMatchesViewHolder extends RecyclerView.ViewHolder {
    private TextView header;
    private FlagImageView localImg;
    private TextView    localTeam;
    private FlagImageView   visitImg;
    private TextView    visitTeam;
    private TextView    result;
    private TextView    canalTv;

    public ResultNextMatchesViewHolder(View itemView) {
        super(itemView);
        header  = itemView.findViewById(R.id.mi_equipo_resultados_item_header);

        localImg = itemView.findViewById(R.id.mi_equipo_resultados_item_local_flag);
        localTeam = itemView.findViewById(R.id.mi_equipo_resultados_item_local_team);

        visitImg = itemView.findViewById(R.id.mi_equipo_resultados_item_visit_flag);
        visitTeam = itemView.findViewById(R.id.mi_equipo_resultados_item_visit_team);

        result = itemView.findViewById(R.id.mi_equipo_resultados_item_result);
        canalTv = itemView.findViewById(R.id.mi_equipo_resultados_item_canal_tv);

    }


    public void onBind(final Encuentro matchItem, final OnEncuentroClickListener mListener){
        String competicion = "";
        competicion += matchItem.getCompeticion().getNombre();

        // Competition id "97" gets no round suffix, the same rule as the played-match row.
        if (!("97").equals(matchItem.getCompeticion().getId())) {

            competicion += String.format(" - %s", matchItem.getCompeticion().getJornada().getName());
        }

        localImg.loadImage(Utils.getUrlForId(matchItem.getLocal().getId(), CompetitionType.FOOTBALL_ES), false);
        localTeam.setText(matchItem.getLocal().getNombre());

        visitImg.loadImage(Utils.getUrlForId(matchItem.getVisitante().getId(), CompetitionType.FOOTBALL_ES), false);
        visitTeam.setText(matchItem.getVisitante().getNombre());

        String hour = "";

        Locale locale = new Locale("es","ES");
        // When no format is returned, the hour stays empty and the header gets no date.
        SimpleDateFormatCaps sdf = Utils.getDateFormat(matchItem.getFecha(), locale);

        if (sdf != null) {
            // The source time is read as Madrid time and printed in the device zone. For example,
            // 21:00 in Madrid shows as 20:00 on a device set to London time.
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
            try {
                Date date = sdf.parse(matchItem.getFecha());
                sdf = new SimpleDateFormatCaps("HH:mm", locale);
                sdf.setTimeZone(TimeZone.getDefault());
                hour = sdf.format(date);

                sdf = new SimpleDateFormatCaps("d MMM", locale);
                sdf.setTimeZone(TimeZone.getDefault());
                // The day uses d MMM, so day 05 prints as 5. A parse failure leaves out both the
                // hour and the date.
                competicion += String.format(" - %s", sdf.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        result.setText(hour);

        // Both branches set visibility because the row may be recycled from a match that had a
        // channel.
        if (TextUtils.isEmpty(matchItem.getCanalTv())) {
            canalTv.setVisibility(View.GONE);
        } else {
            canalTv.setText(matchItem.getCanalTv());
            canalTv.setVisibility(View.VISIBLE);
        }

        header.setText(competicion);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a URL the tap is ignored; otherwise the URL and the raw date string
                // reach the listener.
                if (!TextUtils.isEmpty(matchItem.getUrl())) {
                    mListener.onPartidoFutbolClick(matchItem.getUrl(), matchItem.getFecha());
                }

            }
        });
    }

    public static ResultNextMatchesViewHolder onCreate(ViewGroup parent) {
        return new ResultNextMatchesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mi_equipo_resultados_encuentro_proximo_item, parent, false));
    }
}

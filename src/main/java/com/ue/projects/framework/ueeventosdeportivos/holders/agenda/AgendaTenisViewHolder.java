/*
 * Fills one tennis row of the sports agenda with the players' names and flags, a state line (live,
 * scheduled or other), and up to five set scores. The static onCreate inflates the row. The
 * private constructor looks up every view once and stores the ten score cells in texts as
 * local/visitor pairs. Because holders are reused, onBind first hides all optional views and then
 * shows only those that fit the match state. After that it writes the scores through formatResult,
 * sets the row's click listener and finally hands the favourites and listener to the base holder.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.NativeIds;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEncuentroClickListener;
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils;
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Clase holder para la entrada en la agenda de Tenis
 *
 */
public class AgendaTenisViewHolder extends EnlacesViewHolder {

    private TextView jugador1;
    private TextView jugador2;
    private ImageView mImageLocal;
    private ImageView mImageVisitante;

    private TextView marcador1a;
    private TextView marcador1b;
    private TextView marcador2a;
    private TextView marcador2b;
    private TextView marcador3a;
    private TextView marcador3b;
    private TextView marcador4a;
    private TextView marcador4b;
    private TextView marcador5a;
    private TextView marcador5b;

    private View mAtServiceLocal;
    private View mAtServiceVisitante;

    private TextView mPeriodo;
    private TextView mCanal;
    private TextView mHora;
    private View mDirectoCircle;

    /**
     * Score cells in the order 1a, 1b, 2a, 2b … 5a, 5b, so an even index is the local player's
     * games in a set and the next odd index is the visitor's; formatResult depends on this
     * pairing.
     */
    private ArrayList<TextView> texts = new ArrayList<>();

    /**
     * setViews must run before addViewsToArraylist, or texts would be filled with null views.
     */
    private AgendaTenisViewHolder(View itemView) {
        super(itemView);
        setViews();
        addViewsToArraylist();
    }

    /**
     * The match's local, visitor, state and partial score are all dereferenced here or in
     * formatResult, so none of them may be null.
     */
    public void onBind(final PartidoTenis partidoTenis, List<NativeIds> favoritos, final UEAgendaEncuentroClickListener listener) {

        jugador1.setText(partidoTenis.getLocal().getNombre());
        jugador2.setText(partidoTenis.getVisitante().getNombre());

        // The holder may still show a previous match, so every optional view starts hidden and
        // each state branch below turns on only what applies.
        mDirectoCircle.setVisibility(View.GONE);
        mAtServiceLocal.setVisibility(View.GONE);
        mAtServiceVisitante.setVisibility(View.GONE);
        mCanal.setVisibility(View.GONE);
        mHora.setVisibility(View.GONE);
        mPeriodo.setVisibility(View.GONE);

        // Stays empty if no date format matches or parsing fails, so a scheduled match then shows
        // a blank hour.
        String hora = "";

        // A null result means CalendarUtils found no format for this date string, and the hour is
        // skipped.
        SimpleDateFormatCaps format = CalendarUtils.getDateFormat(partidoTenis.getFecha(), Locale.getDefault());

        if(format != null){
            //Como el formato de fecha viene en formato utc, hay que tenerlo en cuenta para parsearla correctamente a formato local
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate;
            try {
                parsedDate = format.parse(partidoTenis.getFecha());
                SimpleDateFormatCaps outputFormat = new SimpleDateFormatCaps(CalendarUtils.OUTPUT_HOUR_FORMAT_MARCADORES, Locale.getDefault());
                // The instant is read as UTC and printed in the device's zone: for example, a
                // 18:00 UTC start shows as 20:00 on a device at UTC+2, in the
                // OUTPUT_HOUR_FORMAT_MARCADORES pattern.
                outputFormat.setTimeZone(TimeZone.getDefault());
                hora = outputFormat.format(parsedDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A flag shows only once the loader reports RESULT_OK; a failed load or a missing URL
        // leaves it hidden.
        if(partidoTenis.getLocal().getImageUrl() != null && !TextUtils.isEmpty(partidoTenis.getLocal().getImageUrl())) {
            UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface().loadImage(partidoTenis.getLocal().getImageUrl(), mImageLocal, new ResultListener() {
                @Override
                public void onLoadFinished(ImageView imageView, LoadResult result) {
                    if(result == LoadResult.RESULT_OK)
                        mImageLocal.setVisibility(View.VISIBLE);
                    else
                        mImageLocal.setVisibility(View.GONE);
                }
            });
        } else {
            mImageLocal.setVisibility(View.GONE);
        }

        if(partidoTenis.getVisitante().getImageUrl() != null && !TextUtils.isEmpty(partidoTenis.getVisitante().getImageUrl())) {
            UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface().loadImage(partidoTenis.getVisitante().getImageUrl(), mImageVisitante, new ResultListener() {
                @Override
                public void onLoadFinished(ImageView imageView, LoadResult result) {
                    if(result == LoadResult.RESULT_OK)
                        mImageVisitante.setVisibility(View.VISIBLE);
                    else
                        mImageVisitante.setVisibility(View.GONE);
                }
            });
        } else {
            mImageVisitante.setVisibility(View.GONE);
        }

        // State id "1" is shown as live: the circle, the period, the channel if any, and the
        // server marker. When both players are flagged as serving, only the local player's marker
        // appears.
        if(TextUtils.equals(partidoTenis.getEstado().getId(), "1")) {
            mDirectoCircle.setVisibility(View.VISIBLE);
            mPeriodo.setText(partidoTenis.getPeriodo());
            mPeriodo.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(partidoTenis.getCanalTv())) {
                mCanal.setText(partidoTenis.getCanalTv());
                mCanal.setVisibility(View.VISIBLE);
            }
            //El saque lo lleva el que marca como true en isAtService
            if(((JugadorTenis)partidoTenis.getLocal()).isAtService())
                mAtServiceLocal.setVisibility(View.VISIBLE);
            else if(((JugadorTenis)partidoTenis.getVisitante()).isAtService())
                mAtServiceVisitante.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(partidoTenis.getEstado().getId(), "0")) {
            if(!TextUtils.isEmpty(partidoTenis.getCanalTv())) {
                mCanal.setText(partidoTenis.getCanalTv());
                mCanal.setVisibility(View.VISIBLE);
            }
            mHora.setText(hora);
            mHora.setVisibility(View.VISIBLE);
        } else {
            mPeriodo.setText(partidoTenis.getEstado().getNombre());
            mPeriodo.setVisibility(View.VISIBLE);
        }

        // marcadores
        formatResult(partidoTenis.getParcial());

        // A tap is passed to the listener only when the match has a web URL; otherwise the row
        // ignores it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(partidoTenis.getUrlWeb())) {
                    listener.onEventClickListener(partidoTenis.getNombre(), partidoTenis.getCompeticion().getNombre(), partidoTenis.getLocal().getNombre(), partidoTenis.getVisitante().getNombre(), partidoTenis.getUrlWeb(),
                            partidoTenis.getEditorialInfoUrlCronica(), partidoTenis.getEditorialInfoUrlPrevia(), partidoTenis.getCodigoDeporteUnificado(), partidoTenis.getId());
                }
            }
        });

        // Called last, so the base holder handles favourites and links after this row's own views
        // are set.
        super.onBind(favoritos, listener);
    }

    private void setViews() {
        jugador1 = itemView.findViewById(R.id.resultado_tenis_jugador1);
        jugador2 = itemView.findViewById(R.id.resultado_tenis_jugador2);

        mImageLocal = itemView.findViewById(R.id.item_bandera_local);
        mImageVisitante = itemView.findViewById(R.id.item_bandera_visitante);

        marcador1a = itemView.findViewById(R.id.resultado_tenis_result1a);
        marcador1b = itemView.findViewById(R.id.resultado_tenis_result1b);
        marcador2a = itemView.findViewById(R.id.resultado_tenis_result2a);
        marcador2b = itemView.findViewById(R.id.resultado_tenis_result2b);
        marcador3a = itemView.findViewById(R.id.resultado_tenis_result3a);
        marcador3b = itemView.findViewById(R.id.resultado_tenis_result3b);
        marcador4a = itemView.findViewById(R.id.resultado_tenis_result4a);
        marcador4b = itemView.findViewById(R.id.resultado_tenis_result4b);
        marcador5a = itemView.findViewById(R.id.resultado_tenis_result5a);
        marcador5b = itemView.findViewById(R.id.resultado_tenis_result5b);

        mPeriodo = itemView.findViewById(R.id.periodo_encuentro_txt);
        mCanal = itemView.findViewById(R.id.canal_encuentro_txt);
        mHora = itemView.findViewById(R.id.hora_encuentro_txt);
        mDirectoCircle = itemView.findViewById(R.id.directo_circle_encuentro);

        mAtServiceLocal = itemView.findViewById(R.id.at_service_local);
        mAtServiceVisitante = itemView.findViewById(R.id.at_service_visitante);
    }

    /**
     * The explicit indexes match plain append order and fix the pairing used by formatResult.
     */
    private void addViewsToArraylist() {
        texts.add(0, marcador1a);
        texts.add(1, marcador1b);
        texts.add(2, marcador2a);
        texts.add(3, marcador2b);
        texts.add(4, marcador3a);
        texts.add(5, marcador3b);
        texts.add(6, marcador4a);
        texts.add(7, marcador4b);
        texts.add(8, marcador5a);
        texts.add(9, marcador5b);
    }

    /**
     * Splits the partial score and bolds, in each set, the player with more games. Example:
     * "6-4;3-6;7" becomes [6,4,3,6,7]. Index 0 (6 > 4) is bold; index 1 is normal; index 2 is
     * normal; index 3 (6 > 3) is bold. Index 4 (7) has no visitor value yet, so it stays normal.
     * Indexes 5–9 are cleared. Tied games leave both cells normal.
     */
    private void formatResult(String parcial){

        // Both separators become ";", so sets and players form one flat list alternating local and
        // visitor; split drops trailing empty pieces.
        String[] result = parcial.replaceAll("-", ";").split(";");
        ArrayList<String> scores = new ArrayList<>(Arrays.asList(result));

        for(int i = 0; i < texts.size(); i++){
            // Missing or empty scores clear the cell, so a reused row keeps no values from an
            // earlier match.
            if(i < scores.size() && !TextUtils.isEmpty(scores.get(i))){
                try{
                    if (i % 2 == 0) {
                        // When the visitor score is not present yet, the local score stays in
                        // normal type.
                        if (i + 1 < scores.size() && Integer.valueOf(scores.get(i)) > Integer.valueOf(scores.get(i + 1))) {
                            texts.get(i).setTypeface(null, Typeface.BOLD);
                        } else {
                            texts.get(i).setTypeface(null, Typeface.NORMAL);
                        }
                    } else {
                        if (Integer.valueOf(scores.get(i)) > Integer.valueOf(scores.get(i - 1))) {
                            texts.get(i).setTypeface(null, Typeface.BOLD);
                        } else {
                            texts.get(i).setTypeface(null, Typeface.NORMAL);
                        }
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                texts.get(i).setText(scores.get(i));
            }else {
                texts.get(i).setText("");
            }
        }
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView adds the row view itself.
     */
    public static AgendaTenisViewHolder onCreate(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_resultado_tenis_item, parent, false);
        return new AgendaTenisViewHolder(view);
    }
}

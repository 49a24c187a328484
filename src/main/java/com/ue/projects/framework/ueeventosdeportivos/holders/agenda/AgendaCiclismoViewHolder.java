/*
 * Binds a cycling stage (Etapa) to an agenda cell. The city goes in the header, a status line goes
 * below it, and each rider result gets one inflated row. The links are then handed to
 * EnlacesViewHolder.onBind. The status depends on the state id: "1" gives the state name and "0"
 * gives the start time moved from UTC to the device zone, both followed by the TV channel; any
 * other id gives the state name alone. Rows are rebuilt on every bind.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.NativeIds;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista;
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEnlaceClickListener;
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils;
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AgendaCiclismoViewHolder extends EnlacesViewHolder {

    private TextView header;
    private TextView subheader;
    private LinearLayout mCiclistasList;


    /**
     * Private constructor; instances come from onCreate, which supplies the layout holding these
     * ids.
     */
    private AgendaCiclismoViewHolder(final View itemView) {
        super(itemView);

        mCiclistasList = itemView.findViewById(R.id.resultado_motor_pilotos_list);
        header = itemView.findViewById(R.id.directo_detalle_motor_nombre);
        subheader = itemView.findViewById(R.id.directo_detalle_motor_estado);
    }

    public void onBind(Etapa carrera, List<NativeIds> ids, UEAgendaEnlaceClickListener listener) {
        if (mCiclistasList != null) {
            // Recycled holders keep rows added by an earlier bind, so the list is cleared first.
            mCiclistasList.removeAllViews();
        }
        // A null stage returns here, leaving the rows cleared and the header, status and links
        // unbound.
        if (carrera == null) {
            return;
        }
        header.setText(carrera.getCiudad());

        String horario = "";
        // CalendarUtils chooses a parser for this date string; if it returns null, horario stays
        // empty.
        SimpleDateFormatCaps dateFormat = CalendarUtils.getDateFormat(carrera.getFecha(), Locale.getDefault());
        if (dateFormat != null) {
            // The source time is parsed as UTC and then formatted in the device's default zone, so
            // the shown hour is local.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date date = dateFormat.parse(carrera.getFecha());

                dateFormat = new SimpleDateFormatCaps(CalendarUtils.OUTPUT_HOUR_FORMAT_MARCADORES, Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                horario = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.equals(carrera.getEstado().getId(), "1")) {
            // With state name "En directo" and channel "TV1" this gives "En directo: TV1"; a null
            // channel adds nothing.
            String state = carrera.getEstado().getNombre().concat(carrera.getCanalTv() == null ? "" : ": " + carrera.getCanalTv());
            subheader.setText(state);
        } else if (TextUtils.equals(carrera.getEstado().getId(), "0")) {
            String state = horario.concat(carrera.getCanalTv() == null ? "" : ": " + carrera.getCanalTv());
            subheader.setText(state);
        } else {
            subheader.setText(carrera.getEstado().getNombre());
        }

        // Rows are only built when there is at least one result.
        if (carrera.getResultados() != null && carrera.getResultados().size() > 0) {
            fillDataLayout(carrera);

        }
        super.onBind(ids, listener);
    }

    protected void fillDataLayout(final Etapa carrera) {

        int pos = 0;
        final int size = carrera.getResultados().size();
        if (carrera.getResultados().size() >= size) {
            while (pos < size) {
                // Every result is cast to Ciclista; an entry of any other type throws
                // ClassCastException.
                final Ciclista theClassification = (Ciclista) carrera.getResultados().get(pos);

                // Inflated against the list but not attached, so the row's XML layout params apply
                // when addView adds it.
                final View mCiclistaLayout = LayoutInflater.from(itemView.getContext()).inflate(R.layout.agenda_ciclista_item, mCiclistasList, false);
                final View container = mCiclistaLayout.findViewById(R.id.clasificacion_ciclismo_item_container);
                final TextView itemPuesto = mCiclistaLayout.findViewById(R.id.clasificacion_ciclismo_item_puesto);
                final TextView itemNombre = mCiclistaLayout.findViewById(R.id.clasificacion_ciclismo_item_nombre);
                final TextView itemEquipo = mCiclistaLayout.findViewById(R.id.clasificacion_ciclismo_item_equipo);
                final TextView itemTiempo = mCiclistaLayout.findViewById(R.id.clasificacion_ciclismo_item_tiempos);

                container.setVisibility(View.VISIBLE);
                itemPuesto.setText(theClassification.getEstadisticas().getPuesto());
                itemNombre.setText(theClassification.getNombre());
                itemEquipo.setText(theClassification.getEquipo().getNombre());
                itemTiempo.setText(theClassification.getEstadisticas().getTiempo());

                mCiclistasList.addView(mCiclistaLayout);
                pos++;
            }
        }
    }

    static public AgendaCiclismoViewHolder onCreate(final ViewGroup parent) {
        // Reuses the motor agenda layout, whose ids the constructor looks up.
        return new AgendaCiclismoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_resultados_motor_item, parent, false));
    }

}

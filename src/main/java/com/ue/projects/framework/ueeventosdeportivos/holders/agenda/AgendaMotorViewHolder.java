/*
 * Binds a Grand Prix (GranPremio) to an agenda cell. The circuit goes in the header, a status line
 * goes below it, and each driver result gets one row. The links are then handed to
 * EnlacesViewHolder.onBind. The status follows the state id: "1" gives the state name and "0"
 * gives the start time moved from UTC to the device zone, both with the TV channel appended; any
 * other id gives the state name alone. Each row shows position, name, team, a flag or driver
 * image, the country, and either a time or a retirement reason.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.NativeIds;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEnlaceClickListener;
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils;
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AgendaMotorViewHolder extends EnlacesViewHolder {

    private TextView header;
    private TextView subheader;
    private LinearLayout mPilotosList;

    public AgendaMotorViewHolder(final View itemView) {
        super(itemView);

        mPilotosList = itemView.findViewById(R.id.resultado_motor_pilotos_list);
        header = itemView.findViewById(R.id.directo_detalle_motor_nombre);
        subheader = itemView.findViewById(R.id.directo_detalle_motor_estado);
    }

    /**
     * gp's fields are read with no null check, so gp must be non-null.
     */
    public void onBind(int position, GranPremio gp, List<NativeIds> ids, UEAgendaEnlaceClickListener listener) {
        if (mPilotosList != null) {
            // Recycled holders keep rows from an earlier bind, so the list is cleared before
            // rebuilding.
            mPilotosList.removeAllViews();
        }
        header.setText(gp.getCircuito());

        String horario = "";
        SimpleDateFormatCaps dateFormat = CalendarUtils.getDateFormat(gp.getFecha(), Locale.getDefault());
        if (dateFormat != null) {
            // The source time is parsed as UTC and formatted in the device zone; on a null format
            // or a parse failure, horario stays empty.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date date = dateFormat.parse(gp.getFecha());

                dateFormat = new SimpleDateFormatCaps(CalendarUtils.OUTPUT_HOUR_FORMAT_MARCADORES, Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                horario = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Shared by the live and scheduled branches: channel "TV1" becomes ": TV1", and a null
        // channel becomes an empty string.
        String canal = gp.getCanalTv() == null ? "" : ": " + gp.getCanalTv();

        if (TextUtils.equals(gp.getEstado().getId(), "1")) {
            subheader.setText(gp.getEstado().getNombre().concat(canal));
        } else if (TextUtils.equals(gp.getEstado().getId(), "0")) {
            subheader.setText(horario.concat(canal));
        } else {
            subheader.setText(gp.getEstado().getNombre());
        }

        // Rows are only built when at least one result exists.
        if (gp.getResultados() != null && gp.getResultados().size() > 0) {
            fillDataLayout(position, gp);

        }
        super.onBind(ids, listener);
    }

    protected void fillDataLayout(int position, final GranPremio mPremioActual) {
        int size = mPremioActual.getResultados().size();

        for (int i = 0; i < size; i++) {
            // Each result is cast to Piloto; an entry of another type throws ClassCastException.
            final Piloto piloto = (Piloto) mPremioActual.getResultados().get(i);

            // Inflated against the list but not attached, so the XML layout params apply when
            // addView adds the row.
            final View mPilotoLayout = LayoutInflater.from(itemView.getContext()).inflate(R.layout.agenda_motor_piloto_item, mPilotosList, false);
            final View container = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_container);
            final TextView itemPuesto = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_puesto);
            final TextView itemNombre = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_nombre);
            final TextView itemEquipo = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_equipo);
            final TextView itemTiempo = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_tiempo);
            final ImageView itemBandera = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_bandera);
            final TextView itemPais = mPilotoLayout.findViewById(R.id.directo_detalle_motor_clasificacion_item_pais);

            container.setVisibility(View.VISIBLE);
            itemPuesto.setText(piloto.getEstadisticas().getPuesto());
            itemNombre.setText(piloto.getNombre());
            itemEquipo.setText(piloto.getEquipo().getNombre());

            // The unified country code takes priority and is placed into the flag URL. The
            // driver's own image URL is only tried when that code is empty. With neither, the flag
            // view is hidden.
            if (!TextUtils.isEmpty(piloto.getPaisUnificado())) {
                UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface().loadImage(String.format("http://flags.example/images/banderas/%s.png", piloto.getPaisUnificado()),
                        itemBandera, new ResultListener() {
                    @Override
                    public void onLoadFinished(ImageView view, LoadResult success) {
                        // The view stays visible only after a successful load, so a missing flag
                        // takes no space.
                        if (success == LoadResult.RESULT_OK) {
                            itemBandera.setVisibility(View.VISIBLE);
                        } else {
                            itemBandera.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(piloto.getImageUrl())) {
                // Same visibility rule as the flag load, applied to the driver's image URL.
                UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface().loadImage(piloto.getImageUrl(),
                        itemBandera, new ResultListener() {
                    @Override
                    public void onLoadFinished(ImageView view, LoadResult success) {
                        if (success == LoadResult.RESULT_OK) {
                            itemBandera.setVisibility(View.VISIBLE);
                        } else {
                            itemBandera.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                itemBandera.setVisibility(View.GONE);
            }

            // The country text is set even when empty, which clears any text left in the view.
            itemPais.setText(piloto.getPaisUnificado());

            // A non-empty abandono marks a retirement, and motivo then picks the reason text;
            // motivo must be non-null because a switch on a null String throws
            // NullPointerException.
            if (!TextUtils.isEmpty(piloto.getEstadisticas().getAbandono())) {
                switch (piloto.getEstadisticas().getMotivo()) {
                    case "2":
                        itemTiempo.setText(R.string.directo_motor_descalificacion);
                        break;
                    case "3":
                        itemTiempo.setText(R.string.directo_motor_abandono_desconocido);
                        break;
                    case "4":
                        itemTiempo.setText(R.string.directo_motor_averia);
                        break;
                    case "5":
                        itemTiempo.setText(R.string.directo_motor_accidente);
                        break;
                    case "6":
                        itemTiempo.setText(R.string.directo_motor_salida_de_pista);
                        break;
                    case "7":
                        itemTiempo.setText(R.string.directo_motor_no_comenzado);
                        break;
                    // Any code outside "2" to "7" gets the same unknown-reason text as code "3".
                    default:
                        itemTiempo.setText(R.string.directo_motor_abandono_desconocido);
                }
                // The abandono value is appended after a space, e.g. reason "Avería" with abandono
                // "Vuelta 12" gives "Avería Vuelta 12".
                itemTiempo.setText(itemTiempo.getText().toString().concat(" "+piloto.getEstadisticas().getAbandono()));
            } else {
                if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempo())) {
                    itemTiempo.setText(piloto.getEstadisticas().getTiempo());
                }else {
                    // With no time and no retirement, a dash is shown so the column never holds
                    // blank text.
                    itemTiempo.setText(" - ");
                }
                // Visibility is only forced here; in the retirement branch it stays as the row
                // layout sets it.
                itemTiempo.setVisibility(View.VISIBLE);
            }

            mPilotosList.addView(mPilotoLayout);

        }
    }

    static public AgendaMotorViewHolder onCreate(final ViewGroup parent) {
        // The same item layout as the cycling agenda cell, so both holders look up the same
        // header, status and list ids.
        return new AgendaMotorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_resultados_motor_item, parent, false));
    }

}

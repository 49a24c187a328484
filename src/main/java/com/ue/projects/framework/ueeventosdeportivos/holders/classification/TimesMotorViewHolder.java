/*
 * Binds one driver row of a motor timing list: the static onCreate inflates the row layout and
 * wraps it, then onBind fills rank, short name, team, flag and a time column from a Piloto and its
 * statistics. The time column takes one of three paths: a retirement text when the statistics
 * carry an abandono value, the latest qualifying time when modo is "5", or otherwise the race time
 * shown as a gap to the leader. The flag is fetched through the connection interface held by the
 * UEDeportivosManager singleton, and its visibility is decided in the load callback.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener;

/**
 * Row of a motor timing list. Optional views (country, time) may be absent from the layout, so
 * each one is checked for null before use.
 */
public class TimesMotorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row container, which gets the alternating background color on each bind.
     */
    private View pilotContainer;
    private TextView puesto;
    private TextView nombre, equipo, tiempo;
    private ImageView bandera;
    private TextView pais;

    public TimesMotorViewHolder(View itemView) {
        super(itemView);

        this.pilotContainer = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_container);
        this.puesto = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_puesto);
        this.nombre = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_nombre);
        this.equipo = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_equipo);
        this.tiempo = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_tiempo);
        this.bandera = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_bandera);
        this.pais = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_pais);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; passing
     * parent still lets the layout params resolve against it.
     */
    public static TimesMotorViewHolder onCreate(ViewGroup parent) {
        return new TimesMotorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_detalle_motor_clasificacion_item, parent, false));
    }

    /**
     * Rows are recycled, so each view touched here is set on every call, not only when data is
     * present; position drives both the stripe color and the leader check in the race-time branch.
     */
    public void onBind(int position, Piloto jugador, String modo, int tipoEventoId) {

        pilotContainer.setVisibility(View.VISIBLE);

        // Even positions get bg1 and odd ones bg2, so positions 0, 1, 2 show bg1, bg2, bg1.
        pilotContainer.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                (position % 2 == 0) ? R.color.item_classification_bg1 : R.color.item_classification_bg2));

        puesto.setText(jugador.getEstadisticas().getPuesto());
        nombre.setText(jugador.getNombreCorto());
        equipo.setText(jugador.getEquipo().getNombre());

        // Without a connection interface no load is attempted and the flag is hidden, the same as
        // for an empty nationality.
        ConnectionDataInterface connection = UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface();
        if (!TextUtils.isEmpty(jugador.getNacionalidad()) && connection != null) {
            // The nationality code becomes the file name of the icon URL; the callback shows the
            // flag only on RESULT_OK and hides it on any other result.
            connection.loadImage(String.format("https://cdn.example/iconos/app-movil/%s.png", jugador.getNacionalidad()), bandera,
                    (view, result) -> bandera.setVisibility(result == ResultListener.LoadResult.RESULT_OK ? View.VISIBLE : View.GONE));
        } else
            bandera.setVisibility(View.GONE);

        if (this.pais != null)
            this.pais.setText(jugador.getNacionalidad());

        //ABANDONO
        if (!TextUtils.isEmpty(jugador.getEstadisticas().getAbandono())) {
            if (tiempo != null) {
                // Each motivo code from 2 to 7 picks its own string resource; any other value
                // falls back to the same resource as code 3.
                switch (jugador.getEstadisticas().getMotivo()) {
                    case "2":
                        tiempo.setText(R.string.directo_motor_descalificacion);
                        break;
                    case "3":
                        tiempo.setText(R.string.directo_motor_abandono_desconocido);
                        break;
                    case "4":
                        tiempo.setText(R.string.directo_motor_averia);
                        break;
                    case "5":
                        tiempo.setText(R.string.directo_motor_accidente);
                        break;
                    case "6":
                        tiempo.setText(R.string.directo_motor_salida_de_pista);
                        break;
                    case "7":
                        tiempo.setText(R.string.directo_motor_no_comenzado);
                        break;
                    default:
                        tiempo.setText(R.string.directo_motor_abandono_desconocido);
                        break;
                }
                // Runs after the switch so the chosen reason text is already in the view; the
                // abandono value is appended after one space, giving "<reason> <abandono>".
                tiempo.setText(tiempo.getText() + " " + jugador.getEstadisticas().getAbandono());
            }
        } else {
            // Qualifying mode: shows the latest session time that is set, Q3 before Q2 before Q1,
            // and shows " - " if none is set.
            if ("5".equals(modo)) {
                if (tiempo != null) {
                    if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempoQ3()))
                        tiempo.setText(jugador.getEstadisticas().getTiempoQ3());
                    else if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempoQ2()))
                        tiempo.setText(jugador.getEstadisticas().getTiempoQ2());
                    else if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempoQ1()))
                        tiempo.setText(jugador.getEstadisticas().getTiempoQ1());
                    else
                        tiempo.setText(" - ");
                }
            } else {
                // Position 1 and times that already start with '+' are shown as given; any other
                // time gets a "+ " prefix, so "12.345" at position 4 becomes "+ 12.345". An empty
                // time shows " - ".
                if (tiempo != null)
                    if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempo()))
                        if (position == 1 || jugador.getEstadisticas().getTiempo().trim().charAt(0) == '+')
                            tiempo.setText(jugador.getEstadisticas().getTiempo());
                        else
                            tiempo.setText(String.format("+ %s", jugador.getEstadisticas().getTiempo()));
                    else
                        tiempo.setText(" - ");
            }
        }
    }
}

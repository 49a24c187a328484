package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

/**
 * Row of a motor timing list. Optional views (country, pit stops, time) may be absent from the
 * layout, so each one is checked for null before use.
 */
public class TiemposMotorViewHolder extends RecyclerView.ViewHolder {

    private View pilotContainer;
    private TextView puesto;
    private TextView boxes;
    private TextView nombre, equipo, tiempo;
    private ImageView bandera;
    private TextView pais;
    private View mBoxesContainer;

    public TiemposMotorViewHolder(View itemView) {
        super(itemView);

        this.pilotContainer = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_container);
        this.puesto = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_puesto);
        this.boxes = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_paradas);
        this.nombre = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_nombre);
        this.equipo = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_equipo);
        this.tiempo = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_tiempo);
        this.bandera = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_bandera);
        this.pais = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_pais);
        this.mBoxesContainer = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_paradas_container);
    }

    public static TiemposMotorViewHolder onCreate(ViewGroup parent) {
        return new TiemposMotorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_detalle_motor_clasificacion_item, parent, false));
    }

    public void onBind(int position, Piloto jugador, String modo, int tipoEventoId) {

        pilotContainer.setVisibility(View.VISIBLE);

        pilotContainer.setBackgroundColor((position % 2 == 0) ? itemView.getContext().getResources().getColor(R.color.gray_1) : itemView.getContext().getResources().getColor(R.color.white));

        // Position text comes from the stats, not the adapter position.
        puesto.setText(jugador.getEstadisticas().getPuesto());
        nombre.setText(jugador.getNombreCorto());
        equipo.setText(jugador.getEquipo().getNombre());

        if (!TextUtils.isEmpty(jugador.getNacionalidad())) {
            UEImageLoader.loadImage(itemView.getContext(), String.format("https://cdn.example/iconos/app-movil/%s.png", jugador.getNacionalidad()), bandera, new ImageListener() {
                @Override
                public void onSuccess() {
                    bandera.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    bandera.setVisibility(View.GONE);
                }
            });
        } else
            bandera.setVisibility(View.GONE);

        if (this.pais != null)
            this.pais.setText(jugador.getNacionalidad());

        // An empty pit-stop count is shown as "0".
        if (boxes != null)
            if (!TextUtils.isEmpty(jugador.getEstadisticas().getBoxes()))
                boxes.setText(jugador.getEstadisticas().getBoxes());
            else
                boxes.setText("0");

        // The pit-stop column is shown for FORMULA1 events; modo "5" hides it again further down.
        if (this.mBoxesContainer != null)
            if (EventType.FORMULA1.contains(tipoEventoId))
                mBoxesContainer.setVisibility(View.VISIBLE);
            else
                mBoxesContainer.setVisibility(View.GONE);

        //ABANDONO
        if (!TextUtils.isEmpty(jugador.getEstadisticas().getAbandono())) {
            if (tiempo != null) {
                // When getAbandono is non-empty, the time cell shows the motivo label instead of a
                // time. Codes 2 to 7 map to specific labels, and any other code uses the
                // unknown-retirement text.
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
                // Appends the getAbandono value after the label, separated by a space.
                tiempo.setText(tiempo.getText() + " " + jugador.getEstadisticas().getAbandono());
            }
        } else {
            // Qualifying mode: shows the latest session time that is set, Q3 before Q2 before Q1,
            // and leaves the text unchanged if none is set.
            if ("5".equals(modo)) {
                if (mBoxesContainer != null)
                    mBoxesContainer.setVisibility(View.GONE);

                if (tiempo != null) {
                    if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempoQ3()))
                        tiempo.setText(jugador.getEstadisticas().getTiempoQ3());
                    else if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempoQ2()))
                        tiempo.setText(jugador.getEstadisticas().getTiempoQ2());
                    else if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempoQ1()))
                        tiempo.setText(jugador.getEstadisticas().getTiempoQ1());
                }
            } else {
                // Race time: position 1, and times that already start with '+', are shown as they
                // are. Other times get a "+ " prefix, so "1.234" becomes "+ 1.234". An empty time
                // shows " - ".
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

/*
 * Binds one race result card: a header with the Grand Prix name and date, then a pilot table built
 * by inflating one row per pilot into a LinearLayout. With results, fillDataLayout shows the first
 * three pilots, or all of them when expanded, and sets up the show more or less button. Without
 * results, fillEmptyLayout shows three placeholder rows with a loading or no-data message and
 * hides the button. The expanded flag comes from the caller on each bind. A button tap only flips
 * the local flag and notifies the listener, so the table changes when the holder is bound again.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.motor;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class ResultadoMotorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Number of rows shown while collapsed, and number of placeholder rows in the empty layout.
     */
    private final static int NUM_DEFAULT_PILOTOS = 3;

    private LinearLayout mPilotosList;
    private Button showMoreBtn;
    private TextView header;
    /**
     * Expansion state, set from the bound value and flipped on each button tap.
     */
    private boolean mIsExpanded;

    public ResultadoMotorViewHolder(View itemView) {
        super(itemView);

        mPilotosList = itemView.findViewById(R.id.resultado_motor_pilotos_list);
        showMoreBtn = itemView.findViewById(R.id.resultado_motor_mostrar_mas);

        header = itemView.findViewById(R.id.directo_detalle_motor_nombre);
    }

    /**
     * position is passed back to the listener unchanged; isLoaded is used only when there are no
     * results.
     */
    public void onBind(final int position, final GranPremio gp, final boolean expanded, final OnShowMorePilotosClickListener listener, boolean isLoaded){

        // Rows are added on every bind, so the old ones must be removed first or a recycled card
        // would stack tables.
        if (mPilotosList != null ) mPilotosList.removeAllViews();

        String titleText = "";
        titleText += gp.getNombre() + " - " + gp.getFecha();
        header.setText(titleText);

        // Null or empty results lead to the placeholder layout.
        if (gp.getResultados() != null && gp.getResultados().size() > 0) {
            fillDataLayout(position, gp, expanded, listener);

        } else {
            fillEmptyLayout(isLoaded);
        }

    }

    protected void fillDataLayout(final int position, final GranPremio gp, final boolean expanded, final OnShowMorePilotosClickListener listener) {

        mIsExpanded = expanded;

        // Una fila por piloto; plegado solo se muestran los primeros
        int numItemsToShow = mIsExpanded ? gp.getResultados().size() : Math.min(NUM_DEFAULT_PILOTOS, gp.getResultados().size());

        // With five results, collapsed shows min(3, 5) = 3 rows and expanded shows all 5; with two
        // results, both states show 2.
        for (int i = 0; i < numItemsToShow; i++) {
            // Each result entry must be a Piloto, or the cast throws ClassCastException.
            final Piloto jugador = (Piloto) gp.getResultados().get(i);
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.directo_detalle_motor_clasificacion_item, mPilotosList, false);

            View itemContainer = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_container);

            TextView puesto = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_puesto);
            TextView nombre = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_nombre);
            TextView equipo = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_equipo);
            TextView tiempo = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_tiempo);

            ImageView bandera = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_bandera);
            TextView pais = view.findViewById(R.id.directo_detalle_motor_clasificacion_item_pais);

            itemContainer.setVisibility(View.VISIBLE);
            // Stripes follow the row index within this card, starting with gray_1 at index 0.
            itemContainer.setBackgroundColor(i % 2 == 0 ? itemView.getContext().getResources().getColor(R.color.gray_1) : itemView.getContext().getResources().getColor(R.color.white));

            puesto.setText(jugador.getEstadisticas().getPuesto());
            nombre.setText(jugador.getNombre());
            equipo.setText(jugador.getEquipo().getNombre());

            // Without a country code the flag is hidden; with one, it shows on load success and
            // hides on error.
            if (!TextUtils.isEmpty(jugador.getPaisUnificado())) {
                UEImageLoader.loadImage(itemView.getContext(),
                        String.format("https://cdn-icons.example/deporte/iconos/app-movil/%s.png",
                                jugador.getPaisUnificado()), bandera, new ImageListener() {
                            @Override
                            public void onSuccess() {
                                bandera.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                bandera.setVisibility(View.GONE);
                            }
                        });
            }else {
                bandera.setVisibility(View.GONE);
            }

            pais.setText(jugador.getPaisUnificado());

            if (!TextUtils.isEmpty(jugador.getEstadisticas().getAbandono())) {

                // The reason code picks the label; 3 and any unknown code get the unknown-reason
                // label. A null code would throw NullPointerException in the String switch.
                switch (jugador.getEstadisticas().getMotivo()) {
                    case "2":// Descalificado
                        tiempo.setText(R.string.directo_motor_descalificacion);
                        break;
                    case "4": // Avería
                        tiempo.setText(R.string.directo_motor_averia);
                        break;
                    case "5": // Accidente
                        tiempo.setText(R.string.directo_motor_accidente);
                        break;
                    case "6": // Salida de pista
                        tiempo.setText(R.string.directo_motor_salida_de_pista);
                        break;
                    case "7": // No comenzado
                        tiempo.setText(R.string.directo_motor_no_comenzado);
                        break;
                    case "3":
                    default:
                        tiempo.setText(R.string.directo_motor_abandono_desconocido);
                        break;
                }

                // The abandono value follows the label after one space.
                tiempo.setText(tiempo.getText() + " " + jugador.getEstadisticas().getAbandono());

            } else {
                if (!TextUtils.isEmpty(jugador.getEstadisticas().getTiempo())) {
                    // The first pilot shows its time as given; other times get "+ " unless they
                    // already start with '+', so "1:02.3" becomes "+ 1:02.3".
                    if (i == 0 || jugador.getEstadisticas().getTiempo().trim().charAt(0) == '+'){
                        tiempo.setText(jugador.getEstadisticas().getTiempo());
                    } else {
                        tiempo.setText("+ " + jugador.getEstadisticas().getTiempo());
                    }
                } else {
                    // A pilot with no time and no abandono shows a dash placeholder.
                    tiempo.setText(" - ");
                }

                tiempo.setVisibility(View.VISIBLE);
            }

            mPilotosList.addView(view);
        }

        // The tap flips mIsExpanded and passes the bound position and the current adapter
        // position. The rows and button text stay as they are until the holder is bound again.
        final View.OnClickListener mShowMorePilotosClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mIsExpanded) {
                    mIsExpanded = true;

                } else {
                    mIsExpanded = false;
                }

                listener.onShowMorePilotosClick(position, getAdapterPosition());
            }
        };

        showMoreBtn.setOnClickListener(mShowMorePilotosClick);
        // At this point mIsExpanded equals expanded, so red with show-less text means expanded and
        // gray with show-more text means collapsed.
        showMoreBtn.setTextColor(mIsExpanded ? itemView.getContext().getResources().getColor(R.color.marca_red) : itemView.getContext().getResources().getColor(R.color.gray_5));
        showMoreBtn.setText(mIsExpanded ? itemView.getContext().getResources().getString(R.string.marcadores_mostrar_menos) : itemView.getContext().getResources().getString(R.string.marcadores_mostrar_mas));
        // The selected state follows the bound expanded value.
        showMoreBtn.setSelected(expanded);

        showMoreBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Builds three placeholder rows; only the middle one, index 1, carries a message.
     */
    protected void fillEmptyLayout(boolean isLoaded){

        for(int i = 0; i < NUM_DEFAULT_PILOTOS; i++) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.directo_detalle_motor_clasificacion_loading_item, mPilotosList, false);

            View itemContainer = view.findViewById(R.id.directo_detalle_motor_clasificacion_loaging_item_container);
            TextView message = view.findViewById(R.id.directo_detalle_motor_clasificacion_loading_text);

            itemContainer.setVisibility(View.VISIBLE);
            itemContainer.setBackgroundColor(i % 2 == 0 ? itemView.getContext().getResources().getColor(R.color.gray_1) : itemView.getContext().getResources().getColor(R.color.white));

            if (i == 1) {
                // isLoaded false means still loading; true means the load finished with no data.
                if (!isLoaded) {
                    message.setText(R.string.clasificacion_motor_loading);
                } else {
                    message.setText(R.string.clasificacion_motor_no_data);
                }

            } else {
                message.setText("");
            }

            mPilotosList.addView(view);
        }

        // With nothing to expand, the button is hidden.
        showMoreBtn.setVisibility(View.GONE);
    }

    /**
     * The card is inflated without attaching to the parent; RecyclerView adds it itself.
     */
    public static ResultadoMotorViewHolder onCreate(ViewGroup parent) {
        return new ResultadoMotorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resultados_motor_item, parent, false));
    }
}

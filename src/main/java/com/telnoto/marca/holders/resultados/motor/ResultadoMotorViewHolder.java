/*
 * Renders a race result card: a header with the Grand Prix name and date, followed by a
 * classification list of pilots, or placeholder rows while results are missing. onBind clears the
 * rows left from the previous binding, sets the header, then hands off to fillDataLayout when the
 * results list is non-empty and to fillEmptyLayout otherwise. In data mode the list shows three
 * pilots when collapsed or all of them when expanded. The show-more button reports clicks to an
 * OnShowMorePilotosClickListener, and the expanded state arrives from the caller with each bind.
 */
package com.telnoto.marca.holders.resultados.motor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;

public class ResultadoMotorViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mPilotosList;
    private Button showMoreBtn;
    private boolean mIsExpanded;
    private TextView header;
    /**
     * This is both the row count shown when collapsed and the number of placeholder rows in the
     * empty layout.
     */
    private static final int NUM_DEFAULT_PILOTOS = 3;

    private ResultadoMotorViewHolder(View itemView) {
        super(itemView);
        mPilotosList = itemView.findViewById(R.id.resultado_motor_pilotos_list);
        showMoreBtn = itemView.findViewById(R.id.resultado_motor_mostrar_mas);
        header = itemView.findViewById(R.id.directo_detalle_motor_nombre);
    }

    public static ResultadoMotorViewHolder onCreate(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultados_motor_item, parent, false);
        return new ResultadoMotorViewHolder(view);
    }

    /**
     * isExpanded decides how many pilots are inflated. isLoaded matters only when there are no
     * results, where it chooses between a loading message and a no-data message.
     */
    public void onBind(final int position, final GranPremio granPremio, final boolean isExpanded,
                       final OnShowMorePilotosClickListener listener, boolean isLoaded) {

        if (mPilotosList != null) {
            // Rows are appended with addView on each bind, so without this clear a recycled holder
            // would stack the new rows under the old ones.
            mPilotosList.removeAllViews();
        }

        String header = granPremio.getNombre() + " - " + granPremio.getFecha();
        this.header.setText(header);
        // A null results list and an empty one both lead to the placeholder layout.
        if (granPremio.getResultados() != null && granPremio.getResultados().size() > 0) {
            fillDataLayout(position, granPremio, isExpanded, listener);
        } else {
            fillEmptyLayout(isLoaded);
        }
    }

    private String getNombreCompeticion(GranPremio granPremio) {
        // Builds on the header text already set in onBind: with a non-empty name it appends " - "
        // and the phase, otherwise it returns that text unchanged.
        return this.header.getText() + ((!TextUtils.isEmpty(granPremio.getNombre())) ? " - " + granPremio.getPhase() : "");
    }

    protected void fillDataLayout(final int position, GranPremio granPremio, boolean isExpanded,
                                  final OnShowMorePilotosClickListener listener) {
        mIsExpanded = isExpanded;
        // Collapsed shows min(3, size), so 5 results give 3 rows and 2 results give 2 rows;
        // expanded shows every result.
        int itemsToShow = isExpanded ? granPremio.getResultados().size()
                : Math.min(NUM_DEFAULT_PILOTOS, granPremio.getResultados().size());
        String header = getNombreCompeticion(granPremio);
        this.header.setText(header);
        for (int i = 0; i < itemsToShow; i++) {
            Piloto piloto = granPremio.getResultados().get(i);
            // Each pilot row is inflated unattached and added at the end of its iteration, so the
            // row order follows the results list.
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View item = inflater.inflate(R.layout.directo_detalle_motor_clasificacion_item, mPilotosList, false);

            View container = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_container);
            TextView puesto = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_puesto);
            TextView nombre = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_nombre);
            TextView equipo = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_equipo);
            TextView tiempo = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_tiempo);
            ImageView bandera = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_bandera);
            TextView pais = item.findViewById(R.id.directo_detalle_motor_clasificacion_item_pais);

            container.setVisibility(View.VISIBLE);
            // Pilot rows start with bg1 at index 0, the opposite of the placeholder rows, and
            // alternate from there.
            container.setBackgroundColor(i % 2 == 0 ? itemView.getContext().getResources().getColor(R.color.item_classification_bg1)
                    : itemView.getContext().getResources().getColor(R.color.item_classification_bg2) );
            puesto.setText(piloto.getEstadisticas().getPuesto());
            nombre.setText(piloto.getNombre());
            equipo.setText(piloto.getEquipo().getNombre());

            // Without a nationality code the flag is hidden at once; otherwise its visibility
            // follows the result of the asynchronous load.
            if (!TextUtils.isEmpty(piloto.getNacionalidad())) {
                UEImageLoader.Companion.loadImage(itemView.getContext(),
                        String.format("https://e00-marca.uecdn.es/assets/sports/flags/png/144x144/%s.png",piloto.getNacionalidad()),
                        bandera, new ImageListener() {
                            @Override
                            public void onSuccess() {
                                bandera.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                bandera.setVisibility(View.GONE);
                            }
                        });
            } else {
                bandera.setVisibility(View.GONE);
            }
            pais.setText(piloto.getPaisUnificado());

            // A non-empty abandon value replaces the time. The reason code picks a string
            // resource, a null or unlisted code falls to the default resource, and the abandon
            // value is then appended after a space.
            if (!TextUtils.isEmpty(piloto.getEstadisticas().getAbandono())) {
                String motivo = (piloto.getEstadisticas().getMotivo() != null) ? piloto.getEstadisticas().getMotivo() : "";
                switch (motivo) {
                    case "5":
                        tiempo.setText(R.string.directo_motor_accidente);
                        break;
                    case "2":
                        tiempo.setText(R.string.directo_motor_descalificacion);
                        break;
                    case "4":
                        tiempo.setText(R.string.directo_motor_averia);
                        break;
                    case "7":
                        tiempo.setText(R.string.directo_motor_no_comenzado);
                        break;
                    case "6":
                        tiempo.setText(R.string.directo_motor_salida_de_pista);
                        break;
                    default:
                        tiempo.setText(R.string.directo_motor_abandono_desconocido);
                        break;
                }
                // Reads back the resolved resource text so the abandon value can be appended to
                // it, for example the default text followed by a space and the value.
                tiempo.setText(tiempo.getText() + " " + piloto.getEstadisticas().getAbandono());
            } else {
                if (piloto.getEstadisticas().getTiempo() != null
                        && !TextUtils.isEmpty(piloto.getEstadisticas().getTiempo())) {
                    // The time is shown as is for the first pilot or when it already starts with '+';
                    // otherwise "+ " is prefixed. The check uses the pilot index i, not the row's
                    // position argument.
                    if (i == 0 || piloto.getEstadisticas().getTiempo().trim().charAt(0) == '+') {
                        tiempo.setText(piloto.getEstadisticas().getTiempo());
                    } else {
                        // For example, a second pilot with time 12.3 shows "+ 12.3", while "+1
                        // lap" is shown unchanged.
                        tiempo.setText("+ " + piloto.getEstadisticas().getTiempo());
                    }
                } else {
                    // A null or empty time shows a dash placeholder.
                    tiempo.setText(" - ");
                }
                // Visibility is set only on this branch; the abandon branch leaves the time view
                // as inflated.
                tiempo.setVisibility(View.VISIBLE);
            }

            mPilotosList.addView(item);
        }
        // The click flips the local expanded flag and passes the bind-time position together with
        // the holder's current adapter position. The rows are not rebuilt here, so they change
        // only when the caller binds again with a new isExpanded.
        View.OnClickListener l = v -> {
            Utils.preventMultiClick(v);
            mIsExpanded = !mIsExpanded;
            listener.onShowMorePilotosClick(position, getAdapterPosition());

        };
        this.showMoreBtn.setOnClickListener(l);
        // Text and color follow mIsExpanded, which was just set from isExpanded, so they match the
        // selected state applied from the same argument below.
        this.showMoreBtn.setTextColor(mIsExpanded
                ? itemView.getContext().getResources().getColor(R.color.resultado_less_txt)
                : itemView.getContext().getResources().getColor(R.color.resultado_more_txt));
        this.showMoreBtn.setText(mIsExpanded
                ? itemView.getContext().getResources().getString(R.string.marcadores_mostrar_menos)
                : itemView.getContext().getResources().getString(R.string.marcadores_mostrar_mas));
        this.showMoreBtn.setSelected(isExpanded);
        this.showMoreBtn.setVisibility(View.VISIBLE);


    }

    protected void fillEmptyLayout(boolean isLoaded) {
        // Always inflates three placeholder rows, starting with bg2 at index 0.
        for (int i = 0; i < NUM_DEFAULT_PILOTOS; i++) {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View item = inflater.inflate(R.layout.directo_detalle_motor_clasificacion_loading_item, mPilotosList, false);
            View container = item.findViewById(R.id.directo_detalle_motor_clasificacion_loaging_item_container);
            TextView text = item.findViewById(R.id.directo_detalle_motor_clasificacion_loading_text);
            container.setVisibility(View.VISIBLE);
            container.setBackgroundColor(i % 2 == 0 ? itemView.getContext().getResources().getColor(R.color.item_classification_bg2)
                    : itemView.getContext().getResources().getColor(R.color.item_classification_bg1) );

            // Only the middle row carries a message: loading while isLoaded is false, no-data once
            // loading has finished with nothing. The other rows are blank.
            if (i == 1) {
                if (isLoaded == false) {
                    text.setText(R.string.clasificacion_motor_loading);
                } else {
                    text.setText(R.string.clasificacion_motor_no_data);
                }
            } else {
                text.setText("");
            }
            mPilotosList.addView(item);
        }
        // With no results there is nothing to expand, so the button is hidden; fillDataLayout
        // shows it again on a later bind with data.
        showMoreBtn.setVisibility(View.GONE);
    }
}

/*
 * Binds one cycling stage card: a header with the stage id and a list of rider rows, collapsed to
 * three or expanded to all. onCreate passes a colour resource id used for the header in light
 * theme. Each onBind clears the list, then fillDataLayout draws result rows and the show-more
 * button, or fillEmptyLayout draws three placeholder rows when the stage has no results. Expansion
 * state comes from the caller: the button flips mIsExpanded and reports the tap, and the new
 * layout appears only when the caller binds again with the new isExpanded.
 */
package com.telnoto.marca.holders.resultados.ciclismo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista;

public class ResultadoCiclismoViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mCiclistasList;
    private Button showMoreBtn;
    /**
     * Mirror of the last isExpanded passed in; the click handler flips it before reporting.
     */
    private boolean mIsExpanded;
    private TextView header;
    /**
     * Number of rows drawn when collapsed, and of placeholder rows drawn when there are no
     * results.
     */
    private static final int NUM_DEFAULT_CICLISTAS = 3;

    /**
     * colorSection is a colour resource id, not a colour value, since it is passed to getColor.
     */
    private ResultadoCiclismoViewHolder(View view, int colorSection) {
        super(view);

        mCiclistasList = view.findViewById(R.id.resultado_motor_pilotos_list);
        showMoreBtn = view.findViewById(R.id.resultado_motor_mostrar_mas);
        header = view.findViewById(R.id.directo_detalle_motor_nombre);

        header.setBackgroundColor(itemView.getContext().getResources().getColor(colorSection));
        // Dark theme overrides with a fixed header colour; light theme uses the section colour.
        if (Utils.isDarkTheme(view.getContext())) {
            header.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.resultados_ciclismo_header_bg));
        } else {
            header.setBackgroundColor(itemView.getContext().getResources().getColor(colorSection));
        }
    }

    public static ResultadoCiclismoViewHolder onCreate(ViewGroup parent, int section) {
        return new ResultadoCiclismoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.resultados_motor_item,
                        parent,
                        false)
                ,
                section
        );
    }

    public void onBind(
            int position,
            Etapa etapa,
            boolean isExpanded,
            OnShowMoreCiclistasClickListener listener,
            boolean isDataLoaded
    ) {

        // Clearing first matters because the holder is reused; without it, rows from the
        // previously bound stage would stack above the new ones.
        if (mCiclistasList != null) mCiclistasList.removeAllViews();


        // With a null stage the list stays empty, and the header and button keep their previous
        // state.
        if (etapa != null) {
            header.setText(String.format("%s %s",
                    itemView.getContext().getResources().getString(R.string.resultado_ciclismo_etapa_header),
                    etapa.getId()
            ));
            // A null or empty result list counts as no data; isDataLoaded then picks the
            // placeholder message.
            if (etapa.getResultados() != null && etapa.getResultados().size() > 0) {
                fillDataLayout(position, etapa, isExpanded, listener);
            } else {
                fillEmptyLayout(isDataLoaded);
            }
        }
    }

    /**
     * Método que rellena la vista con los datos de la etapa.
     */
    private void fillDataLayout(
            final int position,
            Etapa etapa,
            boolean isExpanded,
            final OnShowMoreCiclistasClickListener listener
    ) {
        mIsExpanded = isExpanded;
        // When collapsed, at most NUM_DEFAULT_CICLISTAS rows are drawn. When expanded, every
        // result is drawn.
        int sizeJugadores = isExpanded ?
                etapa.getResultados().size() : Math.min(NUM_DEFAULT_CICLISTAS, etapa.getResultados().size());

        // sizeJugadores never exceeds the result count, so the loop cannot index past the list.
        if (etapa.getResultados().size() >= sizeJugadores) {
            for (int i = 0; i < sizeJugadores; i++) {
                Ciclista ciclista = etapa.getResultados().get(i);
                View viewItem = LayoutInflater.from(itemView.getContext()).inflate(
                        R.layout.clasificacion_ciclismo_item,
                        mCiclistasList,
                        false);

                View container = viewItem.findViewById(R.id.clasificacion_ciclismo_item_container);
                TextView puesto = viewItem.findViewById(R.id.clasificacion_ciclismo_item_puesto);
                TextView nombre = viewItem.findViewById(R.id.clasificacion_ciclismo_item_nombre);
                TextView equipo = viewItem.findViewById(R.id.clasificacion_ciclismo_item_equipo);
                TextView tiempos = viewItem.findViewById(R.id.clasificacion_ciclismo_item_tiempos);

                container.setVisibility(View.VISIBLE);
                // Even-indexed rows get the first background and odd ones the second: rows 0 and 2
                // match, row 1 differs.
                container.setBackgroundColor(
                        i % 2 == 0 ? itemView.getContext().getResources().getColor(R.color.item_classification_bg1) :
                                itemView.getContext().getResources().getColor(R.color.item_classification_bg2)
                );

                // Each rider needs statistics and a team; a null one throws NullPointerException
                // here.
                puesto.setText(ciclista.getStatistics().getPlace());
                nombre.setText(ciclista.getNombre());
                equipo.setText(ciclista.getTeam().getNombre());
                tiempos.setText(ciclista.getStatistics().getTime());
                mCiclistasList.addView(viewItem);
            }

            View.OnClickListener showMoreListener = v -> {
                Utils.preventMultiClick(v);
                mIsExpanded = !mIsExpanded;
                // Both the position given to onBind and the holder's current adapter position are
                // reported; the caller decides how to rebind.
                listener.onShowMoreCiclistasClick(position, getAdapterPosition());
            };

            showMoreBtn.setOnClickListener(showMoreListener);

            // Colour and label follow mIsExpanded, which was just set from isExpanded, so a
            // collapsed card shows the "more" label and an expanded one the "less" label.
            showMoreBtn.setTextColor(mIsExpanded ?
                    itemView.getContext().getResources().getColor(R.color.resultado_less_txt) :
                    itemView.getContext().getResources().getColor(R.color.resultado_more_txt)
            );
            showMoreBtn.setText(mIsExpanded ?
                    itemView.getContext().getResources().getString(R.string.marcadores_mostrar_menos) :
                    itemView.getContext().getResources().getString(R.string.marcadores_mostrar_mas)
            );
            showMoreBtn.setSelected(isExpanded);
            showMoreBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Método que rellena la vista con el estado vacio del ranking de ciclismo.
     */
    private void fillEmptyLayout(boolean isDataLoaded) {
        // Always three placeholder rows, alternating gray_1 and white.
        for (int i = 0; i < NUM_DEFAULT_CICLISTAS; i++) {
            View viewItem = LayoutInflater.from(itemView.getContext()).inflate(
                    R.layout.directo_detalle_motor_clasificacion_loading_item,
                    mCiclistasList,
                    false);

            View container = viewItem.findViewById(R.id.directo_detalle_motor_clasificacion_loaging_item_container);
            TextView loadingText = viewItem.findViewById(R.id.directo_detalle_motor_clasificacion_loading_text);

            container.setVisibility(View.VISIBLE);
            container.setBackgroundColor(
                    i % 2 == 0 ? itemView.getContext().getResources().getColor(R.color.gray_1) :
                            itemView.getContext().getResources().getColor(R.color.white)
            );
            // Only the middle row, index 1, carries text: the loading message before data arrives
            // and the no-data message after. The other two rows are set to empty text.
            if (i == 1) {
                if (!isDataLoaded) {
                    loadingText.setText(R.string.clasificacion_motor_loading);
                } else {
                    loadingText.setText(R.string.clasificacion_motor_no_data);
                }
            } else {
                loadingText.setText("");
            }

            mCiclistasList.addView(viewItem);
        }
        // The show-more button is hidden when there are no results.
        showMoreBtn.setVisibility(View.GONE);
    }
}

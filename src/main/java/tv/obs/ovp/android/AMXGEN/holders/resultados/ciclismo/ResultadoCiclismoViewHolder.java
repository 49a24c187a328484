/*
 * Card for one cycling stage. It has a coloured header naming the stage, a list of rider rows, and
 * a show-more button. onBind clears the list and then builds either rider rows from the stage
 * results or three placeholder rows showing loading or no-data text. The expanded flag comes from
 * the caller on each bind, and the button toggles mIsExpanded and reports the click to the
 * listener. How many rows are drawn changes only on the next onBind.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.ciclismo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.Etapa;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Ciclista;

public class ResultadoCiclismoViewHolder extends RecyclerView.ViewHolder {

	/**
	 * This value is the number of riders shown while collapsed, and also the fixed number of
	 * placeholder rows.
	 */
	private static final int      NUM_DEFAULT_CICLISTAS = 3;
	    
    private Button       showMoreBtn;
    private LinearLayout mCiclistasList;
	private TextView     header;

	/**
	 * This field is overwritten from the expanded argument on each data bind and flipped by the
	 * button, so it reflects the last bind or the last click.
	 */
	private boolean        mIsExpanded;
	
	/**
	 * headerColor must be a colour resource id. It is resolved once here, so the header background
	 * stays fixed for the holder's lifetime.
	 */
	public ResultadoCiclismoViewHolder(View itemView, int headerColor) {
		super(itemView);

        mCiclistasList = (LinearLayout) itemView.findViewById(R.id.resultado_motor_pilotos_list);
        showMoreBtn    = (Button) itemView.findViewById(R.id.resultado_motor_mostrar_mas);
        header         = (TextView) itemView.findViewById(R.id.directo_detalle_motor_nombre);

        Context ctx = itemView.getContext();
        header.setBackgroundColor(ctx.getResources().getColor(headerColor));
	}

	public static ResultadoCiclismoViewHolder onCreate(ViewGroup parent, int headerColor) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultados_motor_item, parent, false);
		return new ResultadoCiclismoViewHolder(v, headerColor);
	}
	
	/**
	 * The list is emptied first because holders are reused; without this, rows from a previous
	 * stage would pile up. When etapa is null, the list stays empty after clearing and no other
	 * view is touched.
	 */
	public void onBind(int position, final Etapa etapa, boolean expanded, final OnShowMoreCiclistasClickListener listener, boolean loaded) {

        if (mCiclistasList != null) {
            mCiclistasList.removeAllViews();
        }

        if (etapa != null) {
            // The header text is the localized label followed by a space and the stage id.
            header.setText(String.format("%s %s",itemView.getContext().getResources().getString(R.string.resultado_ciclismo_etapa_header), etapa.getId()));

            // A null or empty result list shows placeholders, and loaded decides whether they read
            // as loading or as no data.
            if (etapa.getResultados() != null && etapa.getResultados().size() > 0) {
				fillDataLayout(position, etapa, expanded, listener);
            } else {
				fillEmptyLayout(loaded, position);
            }
        }
	}
	
	/**
	 * This always adds exactly NUM_DEFAULT_CICLISTAS rows, striped gray_1 on even indexes and
	 * white on odd ones. Only the middle row, index 1, carries text, and the show-more button is
	 * hidden.
	 */
	protected void fillEmptyLayout(boolean loaded, int position) {
		for (int idx=0; idx<NUM_DEFAULT_CICLISTAS; idx++) {
            TextView mLoadingText;

            View v = LayoutInflater
                    .from(itemView.getContext())
                    .inflate(R.layout.directo_detalle_motor_clasificacion_loading_item, mCiclistasList, false);

            View mLoadingContainer = v.findViewById(R.id.directo_detalle_motor_clasificacion_loaging_item_container);
            mLoadingText = (TextView) v.findViewById(R.id.directo_detalle_motor_clasificacion_loading_text);

            mLoadingContainer.setVisibility(View.VISIBLE);
            if (idx % 2 == 0) {
                mLoadingContainer.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_1));
            } else {
                mLoadingContainer.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
            }

            // Si es el segundo item mostramos el texto correspondiente
            if (idx == 1) {
                // Si estamos cargando datos
                if (!loaded) {
                    // Mostramos el texto de cargando datos
                    mLoadingText.setText(R.string.clasificacion_motor_loading);
                } else {
                    // Mostramos el texto de no hay datos
                    mLoadingText.setText(R.string.clasificacion_motor_no_data);
                }
            } else {
                // Todas las vistas están vacias
                mLoadingText.setText("");
            }

            mCiclistasList.addView(v);
        }

		showMoreBtn.setVisibility(View.GONE);
	}

	/**
	 * The row count depends on the expanded flag: with 5 results, a collapsed card draws min(3, 5)
	 * = 3 rows and an expanded one draws 5. With 2 results, both states draw 2 rows.
	 */
	protected void fillDataLayout(int position, Etapa etapa, boolean expanded, final OnShowMoreCiclistasClickListener listener) {
		this.mIsExpanded = expanded;
		
		int numberOfCiclistas;
        if (mIsExpanded) {
            // Show all items
        	numberOfCiclistas = etapa.getResultados().size();
        } else {
        	// Collapse list
        	numberOfCiclistas = Math.min(NUM_DEFAULT_CICLISTAS, etapa.getResultados().size());
        }

        // Inflate list with as many ciclistas as defined
        if (etapa.getResultados().size() >= numberOfCiclistas) {
            // Collapsed with only one or two results, all of them are drawn.
            for(int counter = 0; counter<numberOfCiclistas; counter++) {
            	// Each result is cast to Ciclista, so a result list holding any other type fails
            	// here with a ClassCastException.
            	Ciclista ciclista = (Ciclista) etapa.getResultados().get(counter);
            	
                View v = LayoutInflater
                		   .from(itemView.getContext())
                           .inflate(R.layout.clasificacion_ciclismo_item, mCiclistasList, false);

                // Recover views
                View mCiclistaContainer = v.findViewById(R.id.clasificacion_ciclismo_item_container);

                TextView mPuesto  = (TextView) v.findViewById(R.id.clasificacion_ciclismo_item_puesto);
                TextView mNombre  = (TextView) v.findViewById(R.id.clasificacion_ciclismo_item_nombre);
                TextView mEquipo  = (TextView) v.findViewById(R.id.clasificacion_ciclismo_item_equipo);
                TextView mTiempos = (TextView) v.findViewById(R.id.clasificacion_ciclismo_item_tiempos);

                mCiclistaContainer.setVisibility(View.VISIBLE);
                // The stripes follow the same even/odd pattern as the placeholder rows.
                if (counter % 2 == 0) {
                	mCiclistaContainer.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_1));
                } else {
                	mCiclistaContainer.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
                }
                
                mPuesto.setText(ciclista.getEstadisticas().getPuesto());
                mNombre.setText(ciclista.getNombre());
                mEquipo.setText(ciclista.getEquipo().getNombre());
                mTiempos.setText(ciclista.getEstadisticas().getTiempo());

                mCiclistasList.addView(v);
            }

            // The handler only flips the field and notifies the listener. It redraws neither the
            // rows nor the button, which change only when onBind runs again. The listener must be
            // non-null by the time of a click, since it is called without a check.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Change the expand/collapsed state
                	if (!mIsExpanded) {
                        mIsExpanded = true;
                    } else {
                    	mIsExpanded = false;
                    }

                    // Notify listener
                    listener.onShowMoreCiclistasClick(position, getAdapterPosition());
                }
            };

            showMoreBtn.setOnClickListener(onClickListener);

            // Load appropriate text and color
            if (mIsExpanded) {
                showMoreBtn.setTextColor(itemView.getContext().getResources().getColor(R.color.marca_red));
            } else {
                showMoreBtn.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_5));
            }

            if (mIsExpanded) {
                showMoreBtn.setText(itemView.getContext().getResources().getString(R.string.marcadores_mostrar_menos));
            } else {
                showMoreBtn.setText(itemView.getContext().getResources().getString(R.string.marcadores_mostrar_mas));
            }

            // Select/Deselect according to the expanded state
            showMoreBtn.setSelected(expanded);

            // The button becomes visible whenever at least one result was drawn, including cards
            // with three or fewer riders.
            showMoreBtn.setVisibility(View.VISIBLE);
        }
		
	}
}

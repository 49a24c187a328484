/*
 * Shows a single-column list of three appearance choices (automatic, dark, light), marks the row
 * whose position equals the stored app theme, and stores a new value when an unmarked row is
 * tapped. The fragment inflates its layout, keeps the context, and attaches an inner adapter that
 * reads the three labels from string resources. Each row's position is the theme number that is
 * both compared with Utils.getAppTheme and passed to Utils.setAppTheme, so the order of the labels
 * fixes which number each choice stands for. After a change, every row is rebound so the marker
 * moves.
 */
package com.telnoto.marca.fragments.ajustes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

import java.util.ArrayList;

public class ConfiguracionAparienciaFragment extends BaseFragment{

    /**
     * Set in onCreateView before the adapter is built, because the adapter constructor reads a
     * label through it.
     */
    private Context context;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View viewRoot;
        // This must come before the adapter is created below, since the adapter constructor calls
        // context.getString.
        context = getContext();
        viewRoot = inflater.inflate(R.layout.fragment_apariencia_configuracion, container, false);

        // Obtener el RecyclerView desde la vista
        RecyclerViewObservable recyclerView = viewRoot.findViewById(R.id.apariencia_container);

        // Configurar el RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SettingsAparienciaOptionAdapter());

        return viewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void analiticaStart() {

    }

    // Clase para el adaptador del RecyclerView
    private class SettingsAparienciaOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Labels in row order: index 0 automatic, 1 dark, 2 light. The index is the theme number
         * that is compared and stored.
         */
        private ArrayList<String> apariencia;

        private SettingsAparienciaOptionAdapter(){
            apariencia = new ArrayList<>();
            apariencia.add(context.getString(R.string.apariencia_automatico));
            apariencia.add(getString(R.string.apariencia_oscuro));
            apariencia.add(getString(R.string.apariencia_claro));

        }
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new AparienciaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.apariencia_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int finalPosition) {
                final AparienciaViewHolder aparienciaViewHolder = (AparienciaViewHolder) holder;

                aparienciaViewHolder.apariencia_nombre.setText(apariencia.get(finalPosition));

                // The stored theme is compared with the row position. For example, a stored value
                // of 2 shows the marker only on the light row. INVISIBLE rather than GONE keeps
                // every row the same size.
                if(Utils.getAppTheme(getContext()) == finalPosition)
                    aparienciaViewHolder.apariencia_switch.setVisibility(View.VISIBLE);
                else
                   aparienciaViewHolder.apariencia_switch.setVisibility(View.INVISIBLE);

                aparienciaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.preventMultiClick(v);
                        // Tapping the row that is already marked does nothing. Only an unmarked
                        // row stores its position as the new theme.
                        if(aparienciaViewHolder.apariencia_switch.getVisibility() != View.VISIBLE)
                            setApariencia(finalPosition);
                    }

                    private void setApariencia(int num){
                        Utils.setAppTheme(getContext(), num);
                        // A full refresh rebinds all three rows, so the old marker hides and the
                        // new one shows.
                        SettingsAparienciaOptionAdapter.this.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return apariencia.size();
            }

            /**
             * Holds the label and marker image of one row, looked up once per inflated row.
             */
            private class AparienciaViewHolder extends RecyclerView.ViewHolder {
                private TextView apariencia_nombre;
                private AppCompatImageView apariencia_switch;

                private AparienciaViewHolder(View itemView) {
                    super(itemView);
                    apariencia_nombre = itemView.findViewById(R.id.apariencia_nombre);
                    apariencia_switch = itemView.findViewById(R.id.apariencia_switch);
                }
            }
        }
    }

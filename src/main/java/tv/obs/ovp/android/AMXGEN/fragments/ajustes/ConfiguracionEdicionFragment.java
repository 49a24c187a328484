/*
 * Lists the editions passed in its arguments and marks the current one, found by matching each
 * edition's country code against LanguageHelper's stored country. Tapping any other row asks for
 * confirmation. Accepting stores the chosen country through LanguageHelper, rebinds the list, and
 * starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP. newInstance builds the arguments,
 * and onViewCreated copies them into an array before creating the adapter.
 */
package tv.obs.ovp.android.AMXGEN.fragments.ajustes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;

public class ConfiguracionEdicionFragment extends BaseFragment {


    /**
     * Array copy of the argument list; stays null when the arguments or the list are missing.
     */
    private Edition[] mEdiciones;

    /**
     * The list is cast to ArrayList because the Bundle stores parcelable lists only as ArrayList;
     * the key matches the one read in onViewCreated.
     */
    public static ConfiguracionEdicionFragment newInstance(List<Edition> mEdicioness){
        ConfiguracionEdicionFragment configuracionEdicionFragment = new ConfiguracionEdicionFragment();
        Bundle argumentos = new Bundle();
        argumentos.putParcelableArrayList("ediciones_array_key", (ArrayList<? extends Parcelable>) mEdicioness);
        configuracionEdicionFragment.setArguments(argumentos);
        return configuracionEdicionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ediciones_configuracion, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments()!=null){
            final List<Edition> editions = getArguments().getParcelableArrayList("ediciones_array_key");
            if(editions!=null) {
                mEdiciones = new Edition[editions.size()];
                // Copied into an array so the adapter can index rows directly and use its length
                // as the item count.
                for (int i = 0; i < editions.size(); i++)mEdiciones[i] = editions.get(i);
            }
        }

        RecyclerViewObservable recyclerView =  (RecyclerViewObservable) (view.findViewById(R.id.ediciones_container));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter works out the current edition's position once, while it is being
        // constructed.
        SettingsEdicionesOptionAdapter do_editorialOptionAdapter = new SettingsEdicionesOptionAdapter(mEdiciones);
        recyclerView.setAdapter(do_editorialOptionAdapter);

    }


    /**
     * This screen sends no page view.
     */
    @Override
    public void analiticaStart() {

    }

    //
    // RECYCLERVIEW ADAPTER
    //

    private class SettingsEdicionesOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Edition[] ediciones;
        /**
         * Position of the current edition, computed only in the constructor.
         */
        private int mIndexCountry;

        private SettingsEdicionesOptionAdapter(Edition[] _ediciones) {
            this.ediciones = _ediciones;
            mIndexCountry = getCountryCodePosition(_ediciones);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return new EdicionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edicion_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            final EdicionViewHolder edicionViewHolder = (EdicionViewHolder) holder;
            edicionViewHolder.edicion_nombre.setText(ediciones[position].getCountryName());
            // Only the current edition's row shows the tick image; other rows use INVISIBLE so
            // every row keeps the same layout.
            if(position==mIndexCountry)
            {
                edicionViewHolder.edicion_switch.setVisibility(View.VISIBLE);
            }
            else{
                edicionViewHolder.edicion_switch.setVisibility(View.INVISIBLE);
            }

            // Al pulsar una edición distinta de la actual se pide confirmación para cambiarla
            edicionViewHolder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // A visible tick marks the current edition, so tapping that row does nothing.
                    if(edicionViewHolder.edicion_switch.getVisibility()!= View.VISIBLE) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                        alert.setTitle(getString(R.string.edition));
                        // The dialog is not cancelable, so it closes only through the yes or no
                        // buttons.
                        alert.setCancelable(false);
                        // holder.getAdapterPosition() is read at click time rather than using the
                        // bound position, so it reflects the row's current place in the adapter.
                        alert.setMessage(String.format(getString(R.string.edition_change_text), ediciones[holder.getAdapterPosition()].getCountryName()));
                        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String country = ediciones[holder.getAdapterPosition()].getCountryCode();
                                setLlanguage(country);
                                dialog.cancel();

                                // Reinicio la aplicación
                                Context context = getActivity().getBaseContext();
                                PackageManager packageManager = context.getPackageManager();
                                // The launch intent can be null; the country is then still saved,
                                // but nothing is restarted.
                                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                                if (intent != null) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Cerramos las actividades por encima de la de inicio
                                    startActivity(intent);
                                }
                            }
                        });
                        alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alert.show();
                    }
                }
                // Saves the country through LanguageHelper, then notifyDataSetChanged rebinds
                // every row.
                private void setLlanguage(String country)
                {
                    LanguageHelper.setCountry(getActivity(), country);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return ediciones.length;
        }
        /**
         * Returns the first edition whose code matches the stored country, ignoring case; for
         * codes [es, mx] and stored "MX" it returns 1. With no match it returns 0, so the first
         * edition is marked as current.
         */
        private int getCountryCodePosition(Edition[] _ediciones)
        {
            int j=0;

            for(int i=0; i<_ediciones.length; i++)
            {
                if(_ediciones[i].getCountryCode().equalsIgnoreCase(LanguageHelper.getCountry(getActivity())))
                {
                    j=i; break;
                }
            }

            return j;
        }

    }

    /**
     * Caches the name text and tick image found in each inflated edicion_item row.
     */
    private class EdicionViewHolder extends RecyclerView.ViewHolder{

        private TextView edicion_nombre;
        private AppCompatImageView edicion_switch;

        private EdicionViewHolder(View view) {
            super(view);
            edicion_nombre = (TextView) view.findViewById(R.id.edicion_nombre);
            edicion_switch = (AppCompatImageView) view.findViewById(R.id.edicion_switch);
        }
    }
}

/*
 * Binds one row of a tennis standings list from a JugadorTenis: onCreate inflates the row layout
 * and keeps the parent's context for the stripe colors, and onBind sets rank, name, flag, country
 * text and points. The rank shown is the adapter position, and the flag URL is built from the
 * player's nationality after it has been shortened.
 */
package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorTenis;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class ClasificacionTenisViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private TextView puesto;
    private TextView nombre;
    private TextView puntos;
    private ImageView bandera;
    private TextView pais;
    private View competidorContainer;

    public ClasificacionTenisViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        this.competidorContainer = itemView.findViewById(R.id.clasificacion_tenis_item_container);
        this.puesto = itemView.findViewById(R.id.clasificacion_tenis_item_puesto);
        this.nombre = itemView.findViewById(R.id.clasificacion_tenis_item_nombre);
        this.puntos = itemView.findViewById(R.id.clasificacion_tenis_item_puntos);
        this.bandera = itemView.findViewById(R.id.clasificacion_tenis_item_bandera);
        this.pais = itemView.findViewById(R.id.clasificacion_tenis_item_pais);

    }

    public static ClasificacionTenisViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionTenisViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_tenis_item, parent, false));
    }

    public void onBind(int position, JugadorTenis jugadorTenis) {

        competidorContainer.setVisibility(View.VISIBLE);

        // Even positions get gray_1 and odd ones white, so rows alternate.
        competidorContainer.setBackgroundColor((position % 2 == 0) ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));

        puesto.setText(String.valueOf(position));
        nombre.setText(jugadorTenis.getNombre());

        if (!TextUtils.isEmpty(jugadorTenis.getNacionalidad())) {

            // A nationality longer than three characters is cut to its first three and uppercased,
            // so "Spain" becomes "SPA"; shorter values are kept as they are, so "es" stays
            // lowercase. The result is written back into the model through the setter, so the
            // shortened code is what later binds and other readers of this object see.
            if (jugadorTenis.getNacionalidad().length() > 3)
                jugadorTenis.setNacionalidad(jugadorTenis.getNacionalidad().substring(0, 3).toUpperCase());

            UEImageLoader.loadImage(itemView.getContext(), String.format("https://cdn.example/iconos/app-movil/%s.png", jugadorTenis.getNacionalidad()), bandera, new ImageListener() {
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

        // Shows the nationality after any shortening above, or the empty value when none is set.
        pais.setText(jugadorTenis.getNacionalidad());

        puntos.setText(jugadorTenis.getEstadisticas().getPuntos());

    }
}

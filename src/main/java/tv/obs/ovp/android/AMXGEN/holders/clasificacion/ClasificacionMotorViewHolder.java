/*
 * Binds rows of a motor standings list in two shapes from the same layout: a driver row from a
 * Piloto and a team row from an EquipoMotor. The static onCreate inflates the row and passes the
 * parent's context, which the holder keeps for the stripe colors. Both onBind overloads share the
 * row views, so each sets the visibility of the team, flag and country views it uses or hides,
 * letting a recycled row switch between shapes.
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
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoMotor;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class ClasificacionMotorViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private TextView puesto;
    private TextView nombre;
    private TextView equipo;
    private TextView puntos;
    private ImageView bandera;
    private TextView pais;
    private View competidorContainer;

    /**
     * The context is kept only to resolve the stripe colors in both onBind overloads.
     */
    public ClasificacionMotorViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        this.competidorContainer = itemView.findViewById(R.id.clasificacion_motor_item_container);
        this.puesto = itemView.findViewById(R.id.clasificacion_motor_item_puesto);
        this.nombre = itemView.findViewById(R.id.clasificacion_motor_item_nombre);
        this.equipo = itemView.findViewById(R.id.clasificacion_motor_item_equipo);
        this.puntos = itemView.findViewById(R.id.clasificacion_motor_item_puntos);
        this.bandera = itemView.findViewById(R.id.clasificacion_motor_item_bandera);
        this.pais = itemView.findViewById(R.id.clasificacion_motor_item_pais);

    }

    public static ClasificacionMotorViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionMotorViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_motor_item, parent, false));
    }

    public void onBind(int position, Piloto piloto) {

        competidorContainer.setVisibility(View.VISIBLE);

        // Even positions get gray_1 and odd ones white, so rows alternate.
        competidorContainer.setBackgroundColor((position % 2 == 0) ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));

        puesto.setText((piloto.getEstadisticas().getPuesto()));
        nombre.setText(piloto.getNombre());
        equipo.setText(piloto.getEquipo().getNombre());
        equipo.setVisibility(View.VISIBLE);
        // Points go through String.valueOf so setText receives text rather than an int, which it
        // would read as a string resource id.
        puntos.setText(String.valueOf(piloto.getEstadisticas().getPuntos()));

        // The flag is hidden when the unified country is empty; otherwise its visibility waits for
        // the loader's onSuccess or onError callback.
        if (!TextUtils.isEmpty(piloto.getPaisUnificado()))
            UEImageLoader.loadImage(itemView.getContext(), String.format("https://cdn.example/iconos/app-movil/%s.png", piloto.getPaisUnificado()), bandera, new ImageListener() {
                @Override
                public void onSuccess() {
                    bandera.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    bandera.setVisibility(View.GONE);
                }
            });
        else
            bandera.setVisibility(View.GONE);

        // Country text is set even when empty, and the view is made visible again because the team
        // overload hides it.
        pais.setText(piloto.getPaisUnificado());
        pais.setVisibility(View.VISIBLE);
    }

    public void onBind(int position, EquipoMotor equipoMotor) {

        competidorContainer.setVisibility(View.VISIBLE);

        competidorContainer.setBackgroundColor((position % 2 == 0) ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));

        // Team rank comes from the adapter position, not from the data, so it follows the order in
        // which teams are supplied.
        puesto.setText(String.valueOf(position));
        nombre.setText(equipoMotor.getNombre());
        puntos.setText(String.valueOf(equipoMotor.getPuntos()));

        // Team, flag and country are set GONE here and made visible again in the driver
        // overload when a row recycled from a team row is bound to a driver.
        equipo.setVisibility(View.GONE);

        bandera.setVisibility(View.GONE);
        pais.setVisibility(View.GONE);
    }
}

package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;

/**
 * Header of the motor standings. It switches between the driver table and the team table.
 */
public class ClasificacionMotorSectionViewHolder extends RecyclerView.ViewHolder {

    //Variables
    private TextView nombre;
    private TextView pais;

    private Context mContext;

    public ClasificacionMotorSectionViewHolder(Context context, View view) {
        super(view);

        mContext = context;
        nombre = (TextView) view.findViewById(R.id.clasificacion_motor_item_header_nombre);
        pais = (TextView) view.findViewById(R.id.clasificacion_motor_item_header_pais);
    }

    public void onBind(boolean isPilot) {

        // The label reads either the driver header or the team header string.
        nombre.setText(isPilot ? mContext.getString(R.string.directo_motor_piloto_header) : mContext.getString(R.string.directo_motor_equipo_header));
        // Only the driver table has a country column, so it is hidden for teams.
        pais.setVisibility(isPilot ? View.VISIBLE : View.GONE);
    }

    public static ClasificacionMotorSectionViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionMotorSectionViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_motor_item_header, parent, false));
    }
}

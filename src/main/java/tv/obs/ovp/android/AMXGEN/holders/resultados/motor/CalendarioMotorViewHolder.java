/*
 * Binds one Grand Prix of the motor calendar to a row: name, circuit when present, date, and a
 * country flag loaded over the network. Rows alternate background colour by adapter position.
 * onCreate keeps the parent's context for colour lookup and image loading.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.motor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class CalendarioMotorViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private TextView    nombre;
    private TextView    circuito;
    private TextView    fecha;
    private ImageView   bandera;

    public CalendarioMotorViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        nombre = itemView.findViewById(R.id.calendario_motor_item_nombre);
        circuito = itemView.findViewById(R.id.calendario_motor_item_circuito);
        fecha = itemView.findViewById(R.id.calendario_motor_item_fecha);
        bandera = itemView.findViewById(R.id.calendario_motor_item_bandera);

    }

    /**
     * Even positions get gray_1 and odd ones white, so positions 0, 1, 2 read gray, white, gray.
     */
    public void onBind(final int adapterPosition, final GranPremio gp) {
        itemView.setBackgroundColor(adapterPosition % 2 == 0 ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));

        // The flag URL is a fixed PNG path with the country code inserted. The view becomes
        // visible only in the success callback; nothing is done on error or when the country is
        // empty.
        if (!TextUtils.isEmpty(gp.getPais())) {
            UEImageLoader.loadImage(mContext,
                    String.format("http://cdn-flags.example/assets/datos-deportivos/banderas/geca/png/android/drawable-xhdpi/%s.png",
                            gp.getPais()), bandera, new ImageListener() {
                        @Override
                        public void onSuccess() {
                            bandera.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        nombre.setText(gp.getNombre());

        // Circuit visibility is set in both branches since a recycled row may carry the previous
        // state.
        if (TextUtils.isEmpty(gp.getCircuito())) {
            circuito.setVisibility(View.GONE);

        } else {
            circuito.setText(gp.getCircuito());
            circuito.setVisibility(View.VISIBLE);
        }

        // The date string is shown as given, with no parsing.
        fecha.setText(gp.getFecha());

    }

    public static CalendarioMotorViewHolder onCreate(ViewGroup parent) {
        return new CalendarioMotorViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendario_motor_item, parent, false));
    }

}

/*
 * Binds one driver row in motor-racing narration: finishing position, name, team, nationality
 * text, flag image and time. Every view is null-checked before use, so a layout that lacks some of
 * these views still binds the rest. The flag is fetched from a remote URL built from the
 * nationality; it is shown when the load succeeds and hidden on error or when the nationality is
 * empty. onCreate inflates the row layout and wraps it.
 */
package tv.obs.ovp.android.AMXGEN.holders.narracion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class PilotosViewHolder extends UEViewHolder {
    private TextView mPositionText;
    private TextView mNameText;
    private TextView mTeamText;
    private TextView mCountryText;
    private TextView mTimeText;
    private ImageView mFlagImage;


    public PilotosViewHolder(View itemView) {
        super(itemView);
        mPositionText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_posicion);
        mNameText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_nombre);
        mTeamText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_equipo);
        mCountryText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_pais);
        mTimeText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_tiempo);
        mFlagImage = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_bandera);
    }

    @Override
    public void recycleHolder() {

    }

    public void onBind(Piloto piloto) {
        if (mPositionText != null) {
            // getEstadisticas() must be non-null, or this line throws NullPointerException. The
            // same applies to getEquipo() for the team name.
            mPositionText.setText(piloto.getEstadisticas().getPuesto());
        }

        if (mNameText != null) {
            mNameText.setText(piloto.getNombre());
        }

        if (mTeamText != null) {
            mTeamText.setText(piloto.getEquipo().getNombre());
        }

        if (mFlagImage != null) {
            if (!TextUtils.isEmpty(piloto.getNacionalidad())) {
                // The nationality is inserted as the image file name, so "ESP" requests
                // ".../ESP.png". Visibility changes only when the loader reports back, so until
                // then the flag keeps whatever visibility it had before.
                UEImageLoader.loadImage(itemView.getContext(), String.format("https://images.example/iconos/app-movil/%s.png", piloto.getNacionalidad()), mFlagImage, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        mFlagImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        mFlagImage.setVisibility(View.GONE);
                    }
                });
            } else {
                // No request is made for an empty or null nationality; the flag is hidden straight
                // away.
                mFlagImage.setVisibility(View.GONE);
            }

        }

        if (mCountryText != null) {
            // The raw nationality value is shown as text even when its flag image fails to load.
            mCountryText.setText(piloto.getNacionalidad());
        }

        if (mTimeText != null) {
            mTimeText.setText(piloto.getEstadisticas().getTiempo());
        }
    }

    /**
     * Inflates without attaching to the parent; the list attaches the returned row itself.
     */
    public static PilotosViewHolder onCreate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.directo_detalle_pilotos_item, parent, false);

        return new PilotosViewHolder(itemView);
    }
}

/*
 * Fills a driver results row from a Piloto: position and time from its statistics, plus name, team
 * name, nationality text and a flag image. The flag URL is built from the nationality code. Every
 * view is null-checked before use, so the layout may omit any of them. The Piloto, its statistics
 * and its team are dereferenced without checks whenever the matching view exists, so these must be
 * non-null.
 */
package com.telnoto.marca.holders.narracion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;

public class PilotosViewHolder extends UEViewHolder {

	private TextView mPositionText;
	private TextView mTeamText;
	private TextView mNameText;
	private TextView mTimeText;
	private TextView mCountryText;
	private ImageView mFlagImage;

	private PilotosViewHolder(View itemView) {
		super(itemView);

		mPositionText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_posicion);
		mNameText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_nombre);
		mTeamText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_equipo);
		mCountryText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_pais);
		mTimeText = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_tiempo);
		mFlagImage = itemView.findViewById(R.id.directo_detalle_motor_narracion_item_bandera);
	}

	public static PilotosViewHolder onCreate(ViewGroup parent) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_detalle_pilotos_item, parent, false);
		return new PilotosViewHolder(itemView);
	}

	public void onBind(Piloto piloto) {
		if (mPositionText != null) {mPositionText.setText(piloto.getEstadisticas().getPuesto());}
		if (mNameText != null) {mNameText.setText(piloto.getNombre());}
		if (mTeamText != null) {mTeamText.setText(piloto.getEquipo().getNombre());}
		// The flag stays visible only when the nationality is non-empty and the image loads. An
		// empty value or a failed load sets the view to GONE, so it takes no space.
		if (mFlagImage != null) {
			if (!TextUtils.isEmpty(piloto.getNacionalidad())) {
                // The nationality value is inserted unchanged as the file name in a fixed 144x144
                // PNG path.
                UEImageLoader.Companion.loadImage(itemView.getContext(), String.format("https://e00-marca.uecdn.es/assets/sports/flags/png/144x144/%s.png", piloto.getNacionalidad()), mFlagImage, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        // Visibility is set again on success because a recycled row may have been
                        // hidden by an earlier empty or failed bind.
                        mFlagImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        mFlagImage.setVisibility(View.GONE);
                    }
                });
			} else {
				mFlagImage.setVisibility(View.GONE);
			}
		}

		// The country text shows the raw nationality value, even when the flag is hidden.
		if (mCountryText != null) {mCountryText.setText(piloto.getNacionalidad());}

		if (mTimeText != null) {mTimeText.setText(piloto.getEstadisticas().getTiempo());}
	}

	@Override
	public boolean hasToPreload() {
		return true;
	}

	@Override
	public void recycleHolder() {

	}
}

/*
 * Shows one Grand Prix in a motor calendar list. onCreate inflates the item layout and keeps the
 * parent's context for resource lookups. onBind then fills the name, circuit and date from a
 * GranPremio, stripes the row by adapter position, and requests a country flag whose view is shown
 * or hidden by the image loader's callbacks.
 */
package com.telnoto.marca.holders.resultados.motor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;

public class CalendarioMotorViewHolder extends RecyclerView.ViewHolder {

  private Context mContext;
  private TextView nombre;
  private TextView circuito;
  private TextView fecha;
  private ImageView bandera;

  /**
   * The constructor is private, so instances come only from onCreate, which supplies the context
   * used later for colors.
   */
  private CalendarioMotorViewHolder(Context c, View itemView) {
    super(itemView);
    mContext = c;
    nombre = (TextView) itemView.findViewById(R.id.calendario_motor_item_nombre);
    circuito = (TextView) itemView.findViewById(R.id.calendario_motor_item_circuito);
    fecha = (TextView) itemView.findViewById(R.id.calendario_motor_item_fecha);
    bandera = (ImageView) itemView.findViewById(R.id.calendario_motor_item_bandera);
  }

  public static CalendarioMotorViewHolder onCreate(ViewGroup parent) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.calendario_motor_item, parent, false);
    return new CalendarioMotorViewHolder(parent.getContext(), view);
  }

  public void onBind(int position, GranPremio granPremio) {

      // Even positions get bg2 and odd ones bg1, so rows 0, 1 and 2 get bg2, bg1 and bg2. The
      // color is reapplied on every bind because a recycled view keeps the previous row's
      // background.
      itemView.setBackgroundColor(mContext.getResources()
                .getColor(position % 2 == 0 ? R.color.item_classification_bg2 : R.color.item_classification_bg1));

      // The country code is inserted into a fixed flag image path. With no code, no request is
      // made and the flag keeps whatever visibility it already had.
      if (!TextUtils.isEmpty(granPremio.getPais())) {
          UEImageLoader.Companion.loadImage(itemView.getContext(),
                  String.format("https://e00-marca.uecdn.es/assets/sports/flags/png/144x144/%s.png",granPremio.getPais())
                  , bandera, new ImageListener() {
                      @Override
                      public void onSuccess() {
                          bandera.setVisibility(View.VISIBLE);
                      }

                      @Override
                      public void onError() {
                          bandera.setVisibility(View.GONE);
                      }
                  });

      }

    nombre.setText(granPremio.getNombre());

      // An absent circuit collapses the line. It is made visible again on rebind because a
      // recycled holder may have hidden it.
      if (TextUtils.isEmpty(granPremio.getCircuito())) {
          circuito.setVisibility(View.GONE);
      } else {
          circuito.setText(granPremio.getCircuito());
          circuito.setVisibility(View.VISIBLE);
      }

      fecha.setText(granPremio.getFecha());
  }

}

/*
 * Binds one player's trophy statistics row in a RecyclerView list. onCreate inflates the row and
 * builds the holder, which looks up its text and image views once. onBind then fills them from a
 * JugadorVista, sending most fields through setTextValue and switching to a coefficient layout
 * when a coefficient is present. All ten text views get their visibility set on every bind, so a
 * recycled row keeps no text visibility from its previous player.
 */
package tv.obs.ovp.android.AMXGEN.holders.trofeos;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.JugadorVista;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class TrofeosJugadorViewHolder extends RecyclerView.ViewHolder {

   private TextView nombre, equipo, goles, encajados, cabeza, partidos, coeficiente, pie, penalti, falta;
   private ImageView image;
   private Context mContext;

   public TrofeosJugadorViewHolder(Context c, View v) {
      super(v);

      mContext = c;
      nombre = (TextView) v.findViewById(R.id.trofeo_futbol_item_nombre);
      equipo = (TextView) v.findViewById(R.id.trofeo_futbol_item_equipo);
      goles = (TextView) v.findViewById(R.id.trofeos_futbol_item_goles);
      encajados = (TextView) v.findViewById(R.id.trofeos_futbol_item_encajados);
      coeficiente = (TextView) v.findViewById(R.id.trofeos_futbol_item_coeficiente);
      partidos = (TextView) v.findViewById(R.id.trofeos_futbol_item_partidos);
      cabeza = (TextView) v.findViewById(R.id.trofeos_futbol_item_goles_cab);
      pie = (TextView) v.findViewById(R.id.trofeos_futbol_item_goles_pie);
      penalti = (TextView) v.findViewById(R.id.trofeos_futbol_item_goles_pen);
      falta = (TextView) v.findViewById(R.id.trofeos_futbol_item_goles_falta);
      image = (ImageView) v.findViewById(R.id.trofeos_futbol_item_image);
   }

   public void onBind(int position, JugadorVista jv) {
      // Rows alternate shades: even positions such as 0 and 2 use gray_2, and odd positions use
      // gray_1.
      itemView.setBackgroundColor(
              position % 2 == 0 ? mContext.getResources().getColor(R.color.gray_2) : mContext.getResources().getColor(R.color.gray_1));

      setTextValue(nombre, jv.getName());
      setTextValue(equipo, jv.getTeam());
      setTextValue(goles, jv.getGoals());
      setTextValue(cabeza, jv.getHead());
      setTextValue(pie, jv.getFoot());
      setTextValue(penalti, jv.getPenalty());
      setTextValue(falta, jv.getFoul());
      setTextValue(partidos, jv.getMatchs());
      // With a coefficient, the goals value goes into the encajados view as raw text, without the
      // "0" to "-" mapping. The goles view, which setTextValue may have just shown, is then
      // hidden.
      if (jv.getCoef() != null) {
         coeficiente.setText(jv.getCoef());
         encajados.setText(jv.getGoals());
         coeficiente.setVisibility(View.VISIBLE);
         encajados.setVisibility(View.VISIBLE);
         goles.setVisibility(View.GONE);
      } else {
         coeficiente.setVisibility(View.GONE);
         encajados.setVisibility(View.GONE);
      }

      //image
      UEImageLoader.loadImage(this.itemView.getContext(), jv.getImageUrl(), image, new ImageListener() {
         @Override
         public void onSuccess() {
            image.setVisibility(View.VISIBLE);
         }

         @Override
         public void onError() {
            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_esc_default));
         }
      });
   }

   /**
    * A null value hides the view, and the string "0" is shown as "-". So goals of "0" read "-",
    * while "3" reads "3".
    */
   private void setTextValue(TextView tv, String value) {
      if (value != null) {
         tv.setText("0".equals(value) ? "-" : value);
         tv.setVisibility(View.VISIBLE);
      } else {
         tv.setVisibility(View.GONE);
      }

   }

   /**
    * attachToRoot is false because the RecyclerView attaches the row itself; passing the parent
    * still lets the layout's XML params apply.
    */
   public static TrofeosJugadorViewHolder onCreate(ViewGroup viewGroup) {
      View view = LayoutInflater.from(viewGroup.getContext())
              .inflate(R.layout.trofeo_item, viewGroup, false);
      return new TrofeosJugadorViewHolder(viewGroup.getContext(), view);
   }
}

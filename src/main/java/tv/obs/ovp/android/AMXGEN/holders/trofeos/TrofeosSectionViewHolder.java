/*
 * Binds the header row of a trophy list. It shows a capitalised trophy name and the column header
 * layout for either the pichichi or the zamora trophy. onCreate inflates the header and the
 * constructor caches its views, after which onBind fills them for each position.
 */
package tv.obs.ovp.android.AMXGEN.holders.trofeos;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;

public class TrofeosSectionViewHolder extends RecyclerView.ViewHolder {

   private static String PICHICHI = "pichichi";
   private static String ZAMORA = "zamora";
   private TextView title;
   private View layoutPichichi, layoutZamora;

   public TrofeosSectionViewHolder (View v) {
      super(v);

      title = (TextView) v.findViewById(R.id.trofeo_futbol_item_header_name);
      layoutPichichi = v.findViewById(R.id.cabecera_pichichi);
      layoutZamora = v.findViewById(R.id.cabecera_zamora);
   }

   public void onBind(String trofeo, int position) {

      // The title is hidden at position 0 and shown, with its text set, after it.
      title.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
      if (position > 0) {
         // Upper-cases the first character only, turning "zamora" into "Zamora"; an empty name
         // would throw StringIndexOutOfBoundsException here.
         String newTrofeo = trofeo.substring(0, 1).toUpperCase() + trofeo.substring(1);
         title.setText(newTrofeo);
      }

      // Matching is exact and case-sensitive, and any other name leaves both header layouts as
      // they were from earlier binds.
      if (TextUtils.equals(trofeo, PICHICHI)) {
         layoutPichichi.setVisibility(View.VISIBLE);
         layoutZamora.setVisibility(View.GONE);
      } else if (TextUtils.equals(trofeo, ZAMORA)) {
         layoutZamora.setVisibility(View.VISIBLE);
         layoutPichichi.setVisibility(View.GONE);
      }
   }

   public static TrofeosSectionViewHolder onCreate(ViewGroup viewGroup) {
      View view = LayoutInflater.from(viewGroup.getContext())
              .inflate(R.layout.trofeos_futbol_item_header, viewGroup, false);
      return new TrofeosSectionViewHolder(view);
   }

}

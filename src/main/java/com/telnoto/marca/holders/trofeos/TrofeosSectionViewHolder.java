/*
 * Section header for a trophy ranking: it shows the capitalised trophy name when the list has
 * entries and picks the pichichi or zamora column header from that name. The goals-header text is
 * read from the layout once at construction and restored on each bind, so changes made for one
 * trophy do not leak into a recycled header.
 */
package com.telnoto.marca.holders.trofeos;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;

public class TrofeosSectionViewHolder extends RecyclerView.ViewHolder {

    private static final String PICHICHI = "pichichi";
    private static final String ZARRA = "zarra";
    private static final String ZAMORA = "zamora";
    private static final String GURUCETA = "guruceta";
    private static final String MIGUEL = "miguel-munoz";

    private TextView title;
    private LinearLayout layoutZamora;
    private LinearLayout layoutPichichi;

    private TextView txt_partidos_header;
    private TextView txt_goles_header;
    private TextView txt_porcentaje_header;
    /**
     * The layout's initial goals-header text, captured before any bind can change it.
     */
    private CharSequence golesHeaderDefault;

    private TrofeosSectionViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.trofeo_futbol_item_header_name);
        layoutZamora = itemView.findViewById(R.id.cabecera_zamora);
        layoutPichichi = itemView.findViewById(R.id.cabecera_pichichi);
        layoutZamora = itemView.findViewById(R.id.cabecera_zamora);

        txt_goles_header = itemView.findViewById(R.id.txt_goles_header);
        golesHeaderDefault = txt_goles_header.getText();
        txt_partidos_header = itemView.findViewById(R.id.txt_partidos_header);
        txt_porcentaje_header = itemView.findViewById(R.id.txt_porcentaje_header);
    }

    public static TrofeosSectionViewHolder onCreate(ViewGroup viewGroup) {
        return new TrofeosSectionViewHolder(LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.trofeos_futbol_item_header, viewGroup, false));
    }

    public void onBind(String name, int listSize) {
        // The title is hidden for an empty list, and its text is set whenever the list has
        // entries.
        title.setVisibility(listSize > 0 ? View.VISIBLE : View.GONE);
        if (listSize > 0) {
            // Needs a non-empty name, since substring(0, 1) throws on an empty string. Example:
            // "zamora" becomes "Zamora".
            String headerName = name.substring(0, 1).toUpperCase() + name.substring(1);
            title.setText(headerName);
        }
        // Reset because the Miguel Muñoz branch hides both headers.
        txt_partidos_header.setVisibility(View.VISIBLE);
        txt_porcentaje_header.setVisibility(View.VISIBLE);
        // Restored on every bind because the Guruceta and Miguel Muñoz branches change it.
        txt_goles_header.setText(golesHeaderDefault);

        // TextUtils.equals accepts null, but a null name with entries has already thrown at the
        // substring above. A name matching no key leaves both header layouts as the previous bind
        // set them.
        if (TextUtils.equals(name, PICHICHI) || TextUtils.equals(name, ZARRA)) {
            layoutPichichi.setVisibility(View.VISIBLE);
            layoutZamora.setVisibility(View.GONE);
        }
        else if (TextUtils.equals(name, ZAMORA) ) {
            layoutZamora.setVisibility(View.VISIBLE);
            layoutPichichi.setVisibility(View.GONE);
        }
        else if (TextUtils.equals(name, GURUCETA)) {
            layoutZamora.setVisibility(View.VISIBLE);
            layoutPichichi.setVisibility(View.GONE);
            // The goals header text set here is restored to its layout default by later binds.
            txt_goles_header.setText("Val.");
        }
        else if (TextUtils.equals(name, MIGUEL)) {
            // Overrides the capitalised key with the display name.
            title.setText("Miguel Muñoz");
            // The text is set even for an empty list, but the title then stays hidden.
            layoutZamora.setVisibility(View.VISIBLE);
            layoutPichichi.setVisibility(View.GONE);
            txt_goles_header.setText("Val.");
            // The matches and percentage headers are hidden only for this trophy; the next bind
            // restores them.
            txt_partidos_header.setVisibility(View.GONE);
            txt_porcentaje_header.setVisibility(View.GONE);
        }
    }
}

/*
 * Builds one agenda entry as a list row. onCreate inflates agenda_item, and the constructor looks
 * up the image and the four text views once so they can be reused. onBind copies the item's main
 * text, auxiliary text, hour and channel into those views and picks an icon by name.
 */
package com.telnoto.marca.holders.agenda;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.agenda.AgendaItem;
import com.telnoto.marca.utils.Utils;

public class AgendaViewHolder extends RecyclerView.ViewHolder {

    private ImageView img;
    private TextView textoPrin;
    private TextView textoAuxi;
    private TextView hour;
    private TextView channel;

    public AgendaViewHolder(View itemView) {
        super(itemView);

        img = (ImageView) itemView.findViewById(R.id.image);
        textoPrin = (TextView) itemView.findViewById(R.id.title_text);
        textoAuxi = (TextView) itemView.findViewById(R.id.type_text);
        hour = (TextView) itemView.findViewById(R.id.hour);
        channel = (TextView) itemView.findViewById(R.id.channel);
    }

    public void onBind(AgendaItem item) {
        // The row's own context is used to resolve the icon resource and load its drawable.
        Context context = itemView.getContext();
        // Every view is set on each bind, so a recycled row never keeps the previous item's text
        // or icon.
        textoPrin.setText(item.getTextoPrincipal());
        textoAuxi.setText(item.getTextoAuxiliar());
        hour.setText(item.getHora());
        channel.setText(item.getTV());
        // The drawable name is built from the item's icon id, so an id "x" is looked up as "ic_x".
        // Without an id, or without such a drawable, the row shows no icon.
        int icon = Utils.getResourceFromSection(context, "ic_" + item.getIdIcon(), false);
        img.setImageDrawable(icon != 0 ? context.getResources().getDrawable(icon) : null);
    }

    public static AgendaViewHolder onCreate(ViewGroup parent){
        return new AgendaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_item, parent, false));
    }

}

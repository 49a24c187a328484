/*
 * Binds a results section header that shows a sport name and picks the row background from that
 * same name through Utils.getColorFromSection. The context captured at creation resolves the
 * colour resource on each bind.
 */
package com.telnoto.marca.holders.resultados;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;

public class MarcadorSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView deporte;
    /**
     * Context of the parent RecyclerView, kept to resolve colour resources on each bind.
     */
    private Context mContext;

    private MarcadorSectionViewHolder(Context context, View view) {
        super(view);
        mContext = context;
        deporte = view.findViewById(R.id.marcador_item_header_nombre);
    }

    public void onBind(String deporte) {
        this.deporte.setText(deporte);
        // The same string serves as both the label and the colour lookup key.
        itemView.setBackgroundColor(mContext.getResources().getColor(Utils.getColorFromSection(deporte)));
    }

    public static MarcadorSectionViewHolder onCreate(ViewGroup parent) {
        return new MarcadorSectionViewHolder(
                parent.getContext(),
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.marcador_item_header,
                        parent,
                        false)
        );
    }
}

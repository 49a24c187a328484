/*
 * Inflates a section-header row and binds it from an ArbitroVista, setting its background, title
 * text and padding. The padding depends on which header string the title contains. Instances come
 * only from the static onCreate factory, since the constructor is private. onBind accepts any
 * object and ignores null or anything that is not an ArbitroVista.
 */
package com.telnoto.marca.holders.narracion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.ArbitroVista;

public class ArbitroViewHolder extends UEViewHolder {

    private TextView mAutor;

    private ArbitroViewHolder(View itemView) {
        super(itemView);
        mAutor = itemView.findViewById(R.id.narracion_autor);
    }

    public static ArbitroViewHolder onCreate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.narracion_section_item, parent, false);
        return new ArbitroViewHolder(itemView);
    }

    public void onBind(Object object) {
        if (object != null && object instanceof ArbitroVista) {
            itemView.setBackgroundResource(((ArbitroVista) object).getColorBackground());
            // In dark theme the fixed header colour replaces the background resource set on the
            // line above, so the order of these two calls matters.
            if (Utils.isDarkTheme(getContext())) {
                itemView.setBackgroundColor(getContext().getResources().getColor(R.color.comentarios_header_bg));
            }
            mAutor.setText(((ArbitroVista) object).getTitulo());
            // Padding values are raw pixels, not dp. A title with the narration header gets a
            // small top inset, and one with the referee header a small bottom inset. Any other
            // title keeps the padding of the layout or of a previous bind.
            if (((ArbitroVista) object).getTitulo().contains(getContext().getString(R.string.narracion_header))) {
                itemView.setPadding(24,8,24,24);
            } else if (((ArbitroVista) object).getTitulo().contains(getContext().getString(R.string.narracion_header_arbitro))) {
                itemView.setPadding(24,24,24,8);
            }
        }
    }

    @Override
    public boolean hasToPreload() {
        return true;
    }

    @Override
    public void recycleHolder() {

    }
}

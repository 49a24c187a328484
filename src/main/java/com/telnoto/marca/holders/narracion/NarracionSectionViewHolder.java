/*
 * Binds the shared section-header layout in one of two styles, chosen by the runtime type of the
 * object: a narration header for a Comentario, or a goals header for a GolVista. Each style sets
 * its own background colour and text. Any other type, including null, changes nothing, so the row
 * keeps whatever a previous bind set.
 */
package com.telnoto.marca.holders.narracion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.directos.Comentario;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.GolVista;

public class NarracionSectionViewHolder extends UEViewHolder {

    private TextView mAutor;

    private NarracionSectionViewHolder(View itemView) {
        super(itemView);
        mAutor = itemView.findViewById(R.id.narracion_autor);
    }

    public static NarracionSectionViewHolder onCreate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.narracion_section_item, parent, false);
        return new NarracionSectionViewHolder(itemView);
    }

    public void onBind(Object object, String autor) {
        if (object instanceof Comentario) {
            itemView.setBackgroundResource(R.color.comentarios_header_bg);
            // With an author, the header string and the author are joined by a single space, e.g.
            // header plus " " plus the name. With a null or empty author, only the header string
            // is shown.
            if (!TextUtils.isEmpty(autor)) {
                String autorTotal = getContext().getString(R.string.narracion_header) + " " + autor;
                mAutor.setText(autorTotal);
            } else {
                mAutor.setText(getContext().getString(R.string.narracion_header));
            }
        } else if (object instanceof GolVista) {
            itemView.setBackgroundResource(R.color.goleadores_bg);
            mAutor.setText(R.string.narracion_goles);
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

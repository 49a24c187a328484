/*
 * Binds a highlighted quote and its author from an ElementCitas. Both texts are read as HTML, the
 * author view disappears when there is no author, and the quote text follows the user's font
 * increment.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCitas;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Cita destacada del cuerpo de una noticia, con su autor.
 */
public class CitaCellViewHolder extends UEViewHolder {

    protected TextView mCitaText;
    protected TextView mCitaAutor;
    /**
     * Pixel size of the quote as inflated. Resizing always starts from it, so repeated binds don't
     * stack the increment.
     */
    protected float initialCitaFontSize;

    public CitaCellViewHolder(View itemView) {
        super(itemView);
        mCitaText = itemView.findViewById(R.id.ue_noticia_cita_text);
        mCitaAutor = itemView.findViewById(R.id.ue_noticia_cita_autor);
        if (mCitaText != null) {
            initialCitaFontSize = mCitaText.getTextSize();
        }
    }

    public void onBindCitasViewHolder(int position, CMSCell item) {
        // Other cell types are ignored.
        if (!(item instanceof ElementCitas)) {
            return;
        }
        ElementCitas cita = (ElementCitas) item;
        if (mCitaText != null) {
            // Empty or null text clears the view instead of being parsed.
            mCitaText.setText(TextUtils.isEmpty(cita.getTexto()) ? null : Html.fromHtml(cita.getTexto()));
            if (hasToResizeTextSize()) {
                mCitaText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialCitaFontSize + Utils.spToPx(getContext(), getTextSizeMod()));
            }
        }
        if (mCitaAutor != null) {
            mCitaAutor.setText(TextUtils.isEmpty(cita.getAutor()) ? null : Html.fromHtml(cita.getAutor()));
            // Visibility is set on every bind because a reused cell may come from a quote with the
            // opposite case.
            mCitaAutor.setVisibility(TextUtils.isEmpty(cita.getAutor()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void recycleHolder() {
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

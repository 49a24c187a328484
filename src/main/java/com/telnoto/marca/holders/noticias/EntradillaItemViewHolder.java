/*
 * Binds the lead paragraph of a news item. Colour, alignment and, for special topics, a parent
 * background are chosen from the specialTopic flag. The HTML text is then rendered and may be
 * enlarged from the superclass base size initialEntradillaFontSize. Holders are created only
 * through the static factory.
 */
package com.telnoto.marca.holders.noticias;

import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.holders.EntradillaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

public class EntradillaItemViewHolder extends EntradillaViewHolder {

    private EntradillaItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderEntradillaCell(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_entradilla_cell, parent, false);
        return new EntradillaItemViewHolder(view);
    }

    public void onBindViewHolderEntradilla(int position, CMSCell item, boolean specialTopic) {
        // The local name shadows the field: this.entradilla is the TextView, while entradilla is
        // the parsed element.
        ElementEntradilla entradilla = (ElementEntradilla) item;
        if (this.entradilla != null) {
            // Colour and gravity are set on both branches, so a recycled holder takes the styling
            // of the item now being bound.
            this.entradilla.setTextColor(ContextCompat.getColor(getContext(), specialTopic ? R.color.special_text : R.color.text_entradilla_noticia));
            this.entradilla.setGravity(specialTopic ? Gravity.CENTER : Gravity.START);

            if (specialTopic) {
                // The background goes on the TextView's container, and only when that parent is a
                // ViewGroup.
                if (this.entradilla.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.entradilla.getParent()).setBackgroundResource(R.color.bg_especial);

                }
            }

            // fromHtml returns a Spanned, so rendered styling such as bold or links stays in the
            // displayed text.
            this.entradilla.setText(Html.fromHtml(entradilla.getEntradilla()));
            // Size is the base size plus the global modifier converted from sp to px, computed
            // afresh on each bind.
            if (hasToResizeTextSize())
                this.entradilla.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialEntradillaFontSize + Utils.spToPx(this.entradilla.getContext(), UEViewHolder.getTextSizeMod()));
        }
    }
}

/*
 * Binds a news lead paragraph: its HTML goes into a single TextView, and when the user has picked
 * a font size increment the text grows from the size the layout gave it. If the layout has no such
 * view, binding does nothing.
 */
package com.ue.projects.framework.uecoreeditorial.holders;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Entradilla de una noticia.
 */
public class EntradillaViewHolder extends UEViewHolder {

    protected TextView entradilla;
    /**
     * Pixel size read once at construction. Each bind adds the increment to this value rather than
     * to the current size, so repeated binds on a reused cell don't compound it.
     */
    protected float initialEntradillaFontSize;

    public EntradillaViewHolder(View itemView) {
        super(itemView);
        entradilla = itemView.findViewById(R.id.ue_cms_item_detail_entradilla);
        if (entradilla != null) {
            initialEntradillaFontSize = entradilla.getTextSize();
        }
    }

    public void onBindViewHolderEntradilla(int position, CMSCell item) {
        if (entradilla != null && item instanceof ElementEntradilla) {
            entradilla.setText(Html.fromHtml(((ElementEntradilla) item).getEntradilla()));
            if (hasToResizeTextSize()) {
                entradilla.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialEntradillaFontSize + Utils.spToPx(getContext(), getTextSizeMod()));
            }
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

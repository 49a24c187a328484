/*
 * Binds a data sheet from an ElementFicha. The container is emptied, then addRows inflates one row
 * per position of the subtitles and texts lists. Each row shows the name in bold followed by its
 * text, with tappable links and a size that follows the user's increment.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import java.util.List;

/**
 * Ficha del cuerpo de una noticia: una fila por dato, con su nombre en negrita.
 */
public class FichaCellViewHolder extends UEViewHolder {

    protected ViewGroup mFichaContainer;

    public FichaCellViewHolder(View itemView) {
        super(itemView);
        mFichaContainer = itemView.findViewById(R.id.noticia_detail_ficha_cell_container);
    }

    public void onBindViewHolderFichaCell(CMSCell item) {
        if (mFichaContainer == null || !(item instanceof ElementFicha)) {
            return;
        }
        ElementFicha ficha = (ElementFicha) item;
        // Clearing first keeps a rebind from adding rows on top of those already there.
        mFichaContainer.removeAllViews();
        addRows(mFichaContainer, ficha.getSubtitles(), ficha.getTexts());
    }

    /** Añade al contenedor una fila "nombre texto" por cada pareja */
    static void addRows(ViewGroup container, List<String> names, List<String> texts) {
        // The row count is the length of the longer list. Three names and two texts give three
        // rows, the last with a name and no text; two null lists give none.
        int size = Math.max(names != null ? names.size() : 0, texts != null ? texts.size() : 0);
        for (int i = 0; i < size; i++) {
            String name = names != null && i < names.size() ? names.get(i) : null;
            String text = texts != null && i < texts.size() ? texts.get(i) : null;
            View row = LayoutInflater.from(container.getContext()).inflate(R.layout.ue_cell_ficha_item, container, false);
            TextView rowText = row.findViewById(R.id.noticia_detail_ficha_cell_item_text);
            if (rowText != null) {
                // Each row is freshly inflated, so its own size is the layout's base and the
                // increment is added only once.
                float size0 = rowText.getTextSize();
                // Name "Edad" and text "30" give "<b>Edad</b> 30". An empty name gives just the
                // text, and a null text adds an empty string after the name.
                String html = (TextUtils.isEmpty(name) ? "" : "<b>" + name + "</b> ") + (text != null ? text : "");
                rowText.setText(Html.fromHtml(html));
                // Lets links inside the HTML respond to taps.
                rowText.setMovementMethod(LinkMovementMethod.getInstance());
                if (hasToResizeTextSize()) {
                    rowText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            size0 + Utils.spToPx(container.getContext(), getTextSizeMod()));
                }
            }
            container.addView(row);
        }
    }

    @Override
    public void recycleHolder() {
        if (mFichaContainer != null) {
            mFichaContainer.removeAllViews();
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

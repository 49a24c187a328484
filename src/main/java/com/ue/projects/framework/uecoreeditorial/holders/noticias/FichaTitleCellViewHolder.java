/*
 * Binds the title of one card cell in a news body. The constructor finds the TextView and
 * remembers its layout text size. The bind shows the HTML title, enlarges it by the user's size
 * modifier and hides the view when the title is empty.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Título de una ficha del cuerpo de una noticia.
 */
public class FichaTitleCellViewHolder extends UEViewHolder {

    protected TextView mFichaTitle;
    /**
     * Pixel size read once from the layout. Each bind adds the modifier to this base rather than
     * to the current size, so rebinding never compounds the increase.
     */
    protected float initialFichaTitleFontSize;

    public FichaTitleCellViewHolder(View itemView) {
        super(itemView);
        mFichaTitle = itemView.findViewById(R.id.noticia_detail_ficha_cell_title);
        if (mFichaTitle != null) {
            initialFichaTitleFontSize = mFichaTitle.getTextSize();
        }
    }

    public void onBindViewHolderFichaTitleCell(CMSCell item) {
        if (mFichaTitle == null || !(item instanceof ElementFichaTitle)) {
            return;
        }
        String title = ((ElementFichaTitle) item).getTitle();
        // An empty or null title hides the view; a later bind with a title makes it visible again
        // below.
        if (TextUtils.isEmpty(title)) {
            mFichaTitle.setVisibility(View.GONE);
            return;
        }
        mFichaTitle.setText(Html.fromHtml(title));
        if (hasToResizeTextSize()) {
            // Example: a 48 px base plus a modifier that spToPx turns into 6 px gives a 54 px
            // title.
            mFichaTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    initialFichaTitleFontSize + Utils.spToPx(getContext(), getTextSizeMod()));
        }
        mFichaTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void recycleHolder() {
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

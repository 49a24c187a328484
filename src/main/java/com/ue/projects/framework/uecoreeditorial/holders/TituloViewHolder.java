/*
 * Binds a headline: the title's HTML goes into a TextView, and its size follows the user's font
 * increment, starting from the size captured when the holder was built.
 */
package com.ue.projects.framework.uecoreeditorial.holders;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Título de una noticia o un álbum.
 */
public class TituloViewHolder extends UEViewHolder {

    protected TextView mTitleText;
    protected TextView mSectionText;
    protected float initialTitleFontSize;

    public TituloViewHolder(View itemView) {
        super(itemView);
        mTitleText = itemView.findViewById(R.id.ue_cms_item_detail_title);
        mSectionText = itemView.findViewById(R.id.ue_cms_list_item_section);
        if (mTitleText != null) {
            initialTitleFontSize = mTitleText.getTextSize();
        }
    }

    public void onBindViewHolderTitle(int position, CMSCell item) {
        // With no title view, or an item that isn't an ElementTitulo, the bind returns early and
        // leaves any previous text.
        if (mTitleText == null || !(item instanceof ElementTitulo)) {
            return;
        }
        String titulo = ((ElementTitulo) item).getTitulo();
        // A null or empty title clears the view instead of going through Html.fromHtml.
        mTitleText.setText(TextUtils.isEmpty(titulo) ? null : Html.fromHtml(titulo));
        if (hasToResizeTextSize()) {
            // Example: if the layout gave 60 px and spToPx(getTextSizeMod()) gives 6 px, the title
            // is set to 66 px on every bind and does not grow further.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    initialTitleFontSize + Utils.spToPx(getContext(), getTextSizeMod()));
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

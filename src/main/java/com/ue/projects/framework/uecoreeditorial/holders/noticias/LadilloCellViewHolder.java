/*
 * Base holder for an intermediate subheading in a news body. It finds the text view, falling back
 * to the root when the root is itself a TextView, and records the view's layout text size for the
 * subclasses, which implement the bind.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Ladillo (subtítulo intermedio) del cuerpo de una noticia.
 */
public abstract class LadilloCellViewHolder extends UEViewHolder {

    protected TextView text;
    protected float initialTextFontSize;

    public LadilloCellViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.ue_noticia_ladillo_text_item);
        // Lets a layout whose root is the TextView work without the id.
        if (text == null && itemView instanceof TextView) {
            text = (TextView) itemView;
        }
        if (text != null) {
            initialTextFontSize = text.getTextSize();
        }
    }

    public abstract void onBindViewHolderLadilloCell(int position, CMSCell item);

    @Override
    public void recycleHolder() {
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

/*
 * Binds a paragraph of a news body. A static factory inflates the text layout, and the constructor
 * finds the TextView and stores its layout size in a static field. The bind sets the ElementTexto
 * text through the shared Utils helper, makes its links tappable and applies the user's size
 * modifier.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Párrafo de texto (HTML) del cuerpo de una noticia.
 */
public class TextCellViewHolder extends UEViewHolder {

    /** Tamaño de letra del texto según el layout, sin el incremento del usuario */
    public static float initialTextFontSize;

    protected TextView text;

    public TextCellViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.ue_noticia_text_item);
        // Lets a layout whose root is the TextView work without the id.
        if (text == null && itemView instanceof TextView) {
            text = (TextView) itemView;
        }
        if (text != null) {
            // Each new holder overwrites this shared static, so all holders resize from the size
            // of the last one built.
            initialTextFontSize = text.getTextSize();
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        return new TextCellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.narracion_text_cell, parent, false));
    }

    public void onBindViewHolderTextCell(int position, CMSCell item) {
        // Other cell types or a missing view leave the previous text in place.
        if (text != null && item instanceof ElementTexto) {
            Utils.customSetText(text.getContext(), ((ElementTexto) item).getTexto(), text);
            // Without this movement method, links in the text would not respond to taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            if (hasToResizeTextSize()) {
                // Computed from the stored base each time, so repeated binds do not keep growing
                // the text.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialTextFontSize + Utils.spToPx(text.getContext(), getTextSizeMod()));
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

/*
 * Abstract base for a list of key points. Subclasses supply the row layout, and each bind inflates
 * one row per text into the container, writing a running number and the text, which may be
 * resized. Rows are added without clearing, so recycleHolder must empty the container before the
 * cell is bound again.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import java.util.List;

/**
 * Claves del cuerpo de una noticia: una fila numerada por clave.
 */
public abstract class ClavesCellViewHolder extends UEViewHolder {

    protected ViewGroup mClavesContainer;
    protected float initialItemTextFontSize;

    public ClavesCellViewHolder(View itemView) {
        super(itemView);
        mClavesContainer = itemView.findViewById(R.id.noticia_detail_claves_cell_container);
        // A throwaway row is inflated with no parent only to read its text size, because real rows
        // exist only after a bind. getItemLayout() is the subclass's method, called here from the
        // constructor.
        View row = LayoutInflater.from(itemView.getContext()).inflate(getItemLayout(), null);
        TextView text = row.findViewById(R.id.noticia_detail_claves_cell_item_text);
        // Layouts without the item text view leave the size at 0.
        initialItemTextFontSize = text != null ? text.getTextSize() : 0;
    }

    /** Layout de cada clave */
    public abstract int getItemLayout();

    protected void setCustomText(TextView itemText, String text) {
        Utils.customSetText(getContext(), text, itemText);
    }

    /**
     * Pinta las claves numerándolas desde numPosition.
     */
    public void onBindViewHolderClavesCell(int position, CMSCell item, int numPosition) {
        if (mClavesContainer == null || !(item instanceof ElementClaves)) {
            return;
        }
        List<String> texts = ((ElementClaves) item).getTexts();
        if (texts == null) {
            return;
        }
        // Numbers start at numPosition: with numPosition 4 and three texts, the rows read 4, 5 and
        // 6.
        for (int i = 0; i < texts.size(); i++) {
            View row = LayoutInflater.from(mClavesContainer.getContext()).inflate(getItemLayout(), mClavesContainer, false);
            TextView number = row.findViewById(R.id.noticia_detail_claves_cell_item_number);
            if (number != null) {
                number.setText(String.valueOf(numPosition + i));
            }
            TextView text = row.findViewById(R.id.noticia_detail_claves_cell_item_text);
            if (text != null) {
                // Text goes through setCustomText, which subclasses can override; by default it
                // calls Utils.customSetText.
                setCustomText(text, texts.get(i));
                if (hasToResizeTextSize()) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            initialItemTextFontSize + Utils.spToPx(getContext(), getTextSizeMod()));
                }
            }
            mClavesContainer.addView(row);
        }
    }

    @Override
    public void recycleHolder() {
        if (mClavesContainer != null) {
            // Removes the rows added by the last bind.
            mClavesContainer.removeAllViews();
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

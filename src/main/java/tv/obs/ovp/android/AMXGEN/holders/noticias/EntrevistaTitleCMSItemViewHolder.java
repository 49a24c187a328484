/*
 * Shows the interview heading. The bind decodes the title's HTML and applies the user's text size
 * offset. When there is no title it hides the view, so no blank space is left.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.EntrevistaTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;

public class EntrevistaTitleCMSItemViewHolder extends EntrevistaTitleCellViewHolder {
    public EntrevistaTitleCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderEntrevistaTitleCell(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EntrevistaTitleCMSItemViewHolder holder = new EntrevistaTitleCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_entrevista_title_cell, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolderEntrevistaTitleCell(CMSCell item) {
        // A cell that is not an interview title makes this cast throw.
        ElementEntrevistaTitle entrevistaTitle = (ElementEntrevistaTitle) item;

        if (mEntrevistaTitle != null) {
            if (!TextUtils.isEmpty(entrevistaTitle.getTitle())) {
                mEntrevistaTitle.setText(Html.fromHtml(entrevistaTitle.getTitle()));

                if (hasToResizeTextSize()) {
                    // Starts from the stored initial size, so repeated binds do not add the offset
                    // twice. For example, 48px plus 4px gives 52px every time.
                    mEntrevistaTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            initialEntrevistaTitleFontSize + Utils.spToPx(mEntrevistaTitle.getContext(), UEViewHolder.getTextSizeMod()));
                }

                // Shown again explicitly because a recycled holder may have been hidden by an
                // earlier empty title.
                mEntrevistaTitle.setVisibility(View.VISIBLE);
            } else {
                mEntrevistaTitle.setVisibility(View.GONE);
            }
        }

    }
}

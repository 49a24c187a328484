/*
 * Binds a glossary cell: an optional HTML title and a container that is refilled with rows on
 * every bind. The bind ignores cells of other types. Both bind and recycle empty the container, so
 * rows from an earlier item never remain.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementGlosario;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Glosario del cuerpo de una noticia: título y una fila por término con su definición.
 */
public class GlosarioCellViewHolder extends UEViewHolder {

    protected TextView mGlosarioTitle;
    protected ViewGroup mGlosarioContainer;

    public GlosarioCellViewHolder(View itemView) {
        super(itemView);
        mGlosarioTitle = itemView.findViewById(R.id.noticia_detail_glosario_cell_title);
        mGlosarioContainer = itemView.findViewById(R.id.noticia_detail_glosario_cell_container);
    }

    public void onBindViewHolderGlosarioCell(int position, CMSCell item) {
        if (!(item instanceof ElementGlosario)) {
            return;
        }
        ElementGlosario glosario = (ElementGlosario) item;
        if (mGlosarioTitle != null) {
            // An empty title sets null text and hides the view, so a reused holder shows no stale
            // title.
            mGlosarioTitle.setText(TextUtils.isEmpty(glosario.getTitle()) ? null : Html.fromHtml(glosario.getTitle()));
            mGlosarioTitle.setVisibility(TextUtils.isEmpty(glosario.getTitle()) ? View.GONE : View.VISIBLE);
        }
        if (mGlosarioContainer != null) {
            // Cleared before adding because a reused holder may still hold rows from its previous
            // glossary; without this the rows would pile up.
            mGlosarioContainer.removeAllViews();
            // The rows come from the shared static helper in FichaCellViewHolder, which is given
            // the subtitles list and the texts list.
            FichaCellViewHolder.addRows(mGlosarioContainer, glosario.getSubtitles(), glosario.getTexts());
        }
    }

    @Override
    public void recycleHolder() {
        if (mGlosarioContainer != null) {
            mGlosarioContainer.removeAllViews();
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

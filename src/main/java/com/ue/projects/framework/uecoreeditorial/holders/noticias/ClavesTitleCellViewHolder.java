/*
 * Binds the title and subtitle of a key-points block from an ElementClavesTitle. Each goes through
 * the same helper, which renders the HTML and hides the view when it has nothing to show.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Título (y subtítulo) de las claves de una noticia.
 */
public class ClavesTitleCellViewHolder extends UEViewHolder {

    protected TextView mClavesTitle;
    protected TextView mClavesSubtitle;

    public ClavesTitleCellViewHolder(View itemView) {
        super(itemView);
        mClavesTitle = itemView.findViewById(R.id.noticia_detail_claves_cell_title);
        mClavesSubtitle = itemView.findViewById(R.id.noticia_detail_claves_author);
    }

    /**
     * Items of any other type leave both views as they were.
     */
    public void onBindViewHolder(CMSCell item) {
        if (item instanceof ElementClavesTitle) {
            setText(mClavesTitle, ((ElementClavesTitle) item).getTitle());
            setText(mClavesSubtitle, ((ElementClavesTitle) item).getSubtitle());
        }
    }

    /**
     * A null view does nothing. Null or empty text clears the view and sets it GONE. Otherwise the
     * text is parsed as HTML and the view set VISIBLE, so a reused cell never keeps a stale
     * visibility.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? null : Html.fromHtml(text));
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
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

/*
 * Base holder for the related-link subtitles of a news item. It resolves the row container and
 * measures the default text size from a sample row of the related-item layout. It empties the
 * container on recycle, while subclasses fill it in their bind.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Subtítulos (enlaces relacionados) de una noticia: una fila por subtítulo en el contenedor.
 */
public abstract class SubTitulosViewHolder extends UEViewHolder {

    protected ViewGroup mSubtitleContainer;
    protected float initialSubtituloTextFontSize;

    public SubTitulosViewHolder(View itemView) {
        super(itemView);
        mSubtitleContainer = itemView.findViewById(R.id.ue_cms_item_detail_subtitle_container);
        // When the id is absent, a root that is itself a ViewGroup serves as the container.
        if (mSubtitleContainer == null && itemView instanceof ViewGroup) {
            mSubtitleContainer = (ViewGroup) itemView;
        }
        // Inflated only to read the subtitle size; a layout without that view yields 0.
        View row = LayoutInflater.from(itemView.getContext()).inflate(R.layout.noticia_detail_related_cell_item, null);
        TextView subtitle = row.findViewById(R.id.ue_cms_item_detail_subtitle);
        initialSubtituloTextFontSize = subtitle != null ? subtitle.getTextSize() : 0;
    }

    public abstract void onBindViewHolderSubTitle(int position, CMSCell item,
                                                  UECMSItemDetailFragment.OnCMSHolderActionListener listener);

    @Override
    public void recycleHolder() {
        if (mSubtitleContainer != null) {
            mSubtitleContainer.removeAllViews();
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}

/*
 * Binds the interview heading cell: it shows the element's title, possibly enlarged from the
 * superclass base size, or hides the view when the title is empty. Holders are created through the
 * static factory, which inflates the interview title layout.
 */
package com.telnoto.marca.holders.noticias;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.EntrevistaTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

public class EntrevistaTitleCMSItemViewHolder extends EntrevistaTitleCellViewHolder {

    private EntrevistaTitleCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderEntrevistaTitleCell(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_entrevista_title_cell, parent, false);
        return new EntrevistaTitleCMSItemViewHolder(view);
    }

    @Override
    public void onBindViewHolderEntrevistaTitleCell(CMSCell item) {
        // The cast assumes only ElementEntrevistaTitle cells reach this holder; any other type
        // throws ClassCastException.
        ElementEntrevistaTitle entrevistaTitle = (ElementEntrevistaTitle)item;
        if(mEntrevistaTitle!=null){
            // TextUtils.isEmpty treats null and an empty string alike, and both hide the heading.
            if(!TextUtils.isEmpty(entrevistaTitle.getTitle())){
                mEntrevistaTitle.setText(entrevistaTitle.getTitle());
                // Size is the base size plus the sp modifier in pixels, so repeated binds do not
                // make the text grow.
                if(hasToResizeTextSize())
                    mEntrevistaTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,initialEntrevistaTitleFontSize + Utils.spToPx(mEntrevistaTitle.getContext(), UEViewHolder.getTextSizeMod()));
                // Visibility is restored explicitly because a recycled holder may have been hidden
                // by an earlier item with no title.
                mEntrevistaTitle.setVisibility(View.VISIBLE);
            }else{
                mEntrevistaTitle.setVisibility(View.GONE);
            }
        }
    }

}

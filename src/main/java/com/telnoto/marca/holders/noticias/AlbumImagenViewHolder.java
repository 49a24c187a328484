/*
 * Binds one album image cell: the superclass bind runs first, then the title and description are
 * overwritten from the element's multimedia image, and their font sizes may be enlarged. The
 * constructor records the description's starting text size, so each bind computes the size from
 * that fixed base instead of from the size left by an earlier bind. The title's base size comes
 * from the superclass field initialTitleFontSize. Instances come only from the static factory,
 * which inflates the album cell layout.
 */
package com.telnoto.marca.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementAlbum;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

public class AlbumImagenViewHolder extends com.ue.projects.framework.uecoreeditorial.holders.albumes.AlbumImagenViewHolder {

    /**
     * Base description size in pixels, captured before any resizing; it stays 0 when the layout
     * has no description view.
     */
    private float initialDescripcionFontSize;

    private AlbumImagenViewHolder(View itemView){
        super(itemView);
        if(descripcion!=null)
            initialDescripcionFontSize = descripcion.getTextSize();
        // LinkMovementMethod makes links inside the description text clickable and scrollable.
        if(descripcion!=null)
            descripcion.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static RecyclerView.ViewHolder onCreateViewHolderAlbumImagen(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_detail_album_cell, parent, false);
        return new AlbumImagenViewHolder(view);
    }


    @Override
    public void onBindViewHolderAlbumImagen(int position, CMSCell item, int numeroTotalItems, final boolean showShareButtonAlways,
                                            final UECMSItemDetailFragment.OnCMSHolderActionListener mListener, boolean isLandscape) {
        // The superclass bind runs first so that the title and description values set below
        // replace whatever it wrote.
        super.onBindViewHolderAlbumImagen(position,item,numeroTotalItems, showShareButtonAlways, mListener, isLandscape);
        // The cast assumes the adapter routes only ElementAlbum cells here; any other CMSCell type
        // throws ClassCastException.
        ElementAlbum elementAlbum = (ElementAlbum) item;

        if(title!=null){
            String tmp = elementAlbum.getMultimediaImagen().getTitle();
            if(!TextUtils.isEmpty(tmp)){
                // Html.fromHtml followed by String.valueOf renders the markup and then keeps only
                // its plain text, so tags disappear and formatting is not kept.
                tmp = String.valueOf(Html.fromHtml(tmp));
                // New size is the base size plus the global text modifier converted from sp to px,
                // so binding the same holder twice gives the same size.
                if(hasToResizeTextSize())
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX,initialTitleFontSize + Utils.spToPx(title.getContext(), UEViewHolder.getTextSizeMod()));
            }
            // Runs even when the title is empty, so an empty or null title replaces the text left
            // by a previous item.
            title.setText(tmp);
        }

        String mDescripcion = elementAlbum.getMultimediaImagen().getDescription();
        // When the description is empty, both the text and size updates are skipped.
        if(!TextUtils.isEmpty(mDescripcion) && descripcion!=null) {
            Utils.customSetText(getContext(),mDescripcion, descripcion);
            if(hasToResizeTextSize())
                descripcion.setTextSize(TypedValue.COMPLEX_UNIT_PX,initialDescripcionFontSize + Utils.spToPx(descripcion.getContext(), UEViewHolder.getTextSizeMod()));
        }
    }
}

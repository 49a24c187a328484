/*
 * Shows a YouTube video cell of an article detail and turns taps into a call that carries the
 * video's id. onCreateViewHolderYoutubeCell inflates the cell, and the constructor looks up its
 * views. onBindViewHolderYoutubeCell then gives the row and the play button one shared click
 * handler.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Vídeo de YouTube: botón de reproducir; al pulsarlo se avisa al escuchador con el id del vídeo.
 */
public class YoutubeCellViewHolder extends UEViewHolder {

    protected ImageView image;
    protected ImageView play;

    public YoutubeCellViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ue_cms_item_detail_youtube);
        play = itemView.findViewById(R.id.ue_cms_item_detail_youtube_play);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(ViewGroup parent) {
        return new YoutubeCellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mc_cell_youtube, parent, false));
    }

    public void onBindViewHolderYoutubeCell(final ElementYoutube video,
                                            final UECMSItemDetailFragment.OnVideoYoutubeClickListener mListener) {
        // The handler captures the video and listener at bind time, so a recycled holder reports
        // the video bound last. A null listener makes taps do nothing.
        View.OnClickListener click = v -> {
            if (mListener != null) {
                mListener.onYoutubeVideoClick(video.getVideoId());
            }
        };
        itemView.setOnClickListener(click);
        // The play button is optional in the layout. When it is present, it is forced visible and
        // reacts exactly like the row.
        if (play != null) {
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(click);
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

/*
 * Shows a play control for a Dailymotion video, using the mc_cell_youtube layout. A tap anywhere
 * on the cell or on the play button passes the video id to the fragment's Dailymotion listener.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Vídeo de Dailymotion: botón de reproducir; al pulsarlo se avisa al escuchador con el id del
 * vídeo.
 */
public class DailymotionCellViewHolder extends UEViewHolder {

    protected ImageView play;

    public DailymotionCellViewHolder(View itemView) {
        super(itemView);
        play = itemView.findViewById(R.id.ue_cms_item_detail_youtube_play);
    }

    /**
     * Factory for the adapter: inflates mc_cell_youtube against the parent without attaching it.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderDailymotionCell(ViewGroup parent) {
        return new DailymotionCellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mc_cell_youtube, parent, false));
    }

    public void onBindViewHolderDailymotionCell(CMSCell item, final UECMSItemDetailFragment.OnDailyMotionClickListener mListener) {
        if (!(item instanceof ElementDailymotion)) {
            return;
        }
        // The id is read at bind time and captured by the click lambda, so a later bind replaces
        // it along with the listener.
        final String videoId = ((ElementDailymotion) item).getVideoId();
        // One listener serves both the whole cell and the play button. With a null listener, both
        // taps do nothing.
        View.OnClickListener click = v -> {
            if (mListener != null) {
                mListener.onDailymotionVideoClick(videoId);
            }
        };
        itemView.setOnClickListener(click);
        if (play != null) {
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

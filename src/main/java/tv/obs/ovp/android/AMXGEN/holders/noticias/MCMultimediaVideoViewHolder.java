/*
 * Offers a plain MultimediaVideoCellViewHolder over marca_cell_multimedia_video with no title
 * handling. Its factory takes no view type and returns the concrete type, so callers need no cast.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class MCMultimediaVideoViewHolder extends MultimediaVideoCellViewHolder {

    public MCMultimediaVideoViewHolder(View itemView) {
        super(itemView);
    }


    //region View Holder configuration
    /********************************************************************************************/
    /**********************************  inflate view holder ************************************/
    /********************************************************************************************/
    public static MCMultimediaVideoViewHolder onCreateViewHolderMultimediaVideoCell(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.marca_cell_multimedia_video, parent, false);
        return new MCMultimediaVideoViewHolder(view);
    }
    //endregion
}

/*
 * Adds a title footer to the multimedia video cell. Bind delegates the video binding to the
 * parent, then shows the video's title or hides the whole footer when the title is null or empty,
 * and recycleHolder clears the title before reuse. MCSumarioCellViewHolder calls the factory and
 * bind directly to embed a video inside a summary.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import tv.obs.ovp.android.AMXGEN.R;

public class MCMultimediaVideoCellViewHolder extends MultimediaVideoCellViewHolder {

    protected TextView title;
    protected View titleLay;

    public MCMultimediaVideoCellViewHolder(View itemView) {
        super(itemView);
        // Looked up in marca_cell_multimedia_video. Bind uses both views without null checks, so
        // the layout must provide them.
        title = (TextView) itemView.findViewById(R.id.ue_cms_item_detail_multimedia_title);
        titleLay = itemView.findViewById(R.id.ue_cms_item_detail_foot_container);
    }


    //region View Holder configuration
    /********************************************************************************************/
    /**********************************  inflate view holder ************************************/
    /********************************************************************************************/
    public static RecyclerView.ViewHolder onCreateViewHolderMultimediaVideoCell(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.marca_cell_multimedia_video, parent, false);
        return new MCMultimediaVideoCellViewHolder(view);
    }

    @Override
    public void recycleHolder() {
        super.recycleHolder();
        if (title != null) {
            title.clearComposingText();
            title.setText(null);
        }
    }

    @Override
    public void onBindViewHolderMultimediaVideoCell(Context mContext, MultimediaVideo multimediaVideo, UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        super.onBindViewHolderMultimediaVideoCell(mContext, multimediaVideo, mListener);

        if (multimediaVideo.getTitulo() != null && !multimediaVideo.getTitulo().isEmpty()) {
            title.setText(multimediaVideo.getTitulo());
            titleLay.setVisibility(View.VISIBLE);
        } else {
            titleLay.setVisibility(View.GONE);
        }
    }
    //endregion
}

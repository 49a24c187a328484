/*
 * Adds a caption strip to the framework video cell using marca_cell_multimedia_video. The title
 * view and its footer container are found at construction. Bind shows the video title, or hides
 * the footer when the title is missing. Recycle clears the text so the next item starts blank.
 * Both overrides call the superclass first.
 */
package com.telnoto.marca.holders.noticias;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

public class MCMultimediaVideoCellViewHolder extends MultimediaVideoCellViewHolder {

    /**
     * Looked up once in the constructor; bind dereferences both without checks, so the layout must
     * define both ids.
     */
    private TextView title;
    private View titleLay;

    private MCMultimediaVideoCellViewHolder(View itemView) {
        super(itemView);
        title = (TextView)itemView.findViewById(R.id.ue_cms_item_detail_multimedia_title);
        titleLay = itemView.findViewById(R.id.ue_cms_item_detail_foot_container);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderMultimediaVideoCell(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.marca_cell_multimedia_video, parent, false);
        return new MCMultimediaVideoCellViewHolder(view);
    }

    @Override
    public void recycleHolder() {
        super.recycleHolder();
        if(title!=null){
            // Pending composing text is cleared before the text is nulled, so no input-method span
            // survives reuse.
            title.clearComposingText();
            title.setText(null);
        }

    }

    @Override
    public void onBindViewHolderMultimediaVideoCell(Context mContext, MultimediaVideo item, UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        super.onBindViewHolderMultimediaVideoCell(mContext,item,mListener);
        // Null and empty titles are treated alike; either one collapses the footer with View.GONE.
        if(item.getTitle()!=null && !item.getTitle().isEmpty()) {
            title.setText(item.getTitle());
            titleLay.setVisibility(View.VISIBLE);
        }else{
            titleLay.setVisibility(View.GONE);
        }
    }
}

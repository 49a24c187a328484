/*
 * Video cell holder over the same marca_cell_multimedia_video layout, setting only the caption
 * text after the superclass bind. It does not toggle the footer or override recycling. The factory
 * returns this concrete type rather than the framework base.
 */
package com.telnoto.marca.holders.noticias;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

public class MCMultimediaVideoViewHolder extends MultimediaVideoCellViewHolder {

    /**
     * Final and looked up once; it is null when the inflated layout lacks the id, which is why
     * bind checks it.
     */
    private final TextView txtTitle;
    private MCMultimediaVideoViewHolder(View itemView){
        super(itemView);
        txtTitle = itemView.findViewById(R.id.ue_cms_item_detail_multimedia_title);
    }

    public static MCMultimediaVideoViewHolder onCreateViewHolderMultimediaVideoCell(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.marca_cell_multimedia_video, parent, false);
        return new MCMultimediaVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolderMultimediaVideoCell(Context mContext, MultimediaVideo item, UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        super.onBindViewHolderMultimediaVideoCell(mContext, item, mListener);
        // When the title is empty, the view keeps whatever text it already held.
        if(txtTitle!=null && !TextUtils.isEmpty(item.getTitle()))
            txtTitle.setText(item.getTitle());
    }
}

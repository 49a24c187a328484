/*
 * Adds a caption strip to the framework image cell. The constructor finds the title text and its
 * footer container in marca_cell_multimedia_image. Bind shows the image's title in the footer, or
 * hides the footer when there is no title. Recycle clears the title text so a reused holder starts
 * blank. Both overrides call the superclass first, which handles the image itself.
 */
package com.telnoto.marca.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

public class MCMultimediaImagenCellViewHolder extends ImagenViewHolder {

    /**
     * Both views are looked up once; bind uses them without null checks, so the layout must
     * contain both ids.
     */
    private TextView title;
    private View titleLay;

    private MCMultimediaImagenCellViewHolder(View itemView) {
        super(itemView);
        title = (TextView)itemView.findViewById(R.id.ue_cms_item_detail_multimedia_title);
        titleLay = itemView.findViewById(R.id.ue_cms_item_detail_foot_container);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderImagenCell(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.marca_cell_multimedia_image, parent, false);
        return new MCMultimediaImagenCellViewHolder(view);
    }

    @Override
    public void recycleHolder() {
        super.recycleHolder();
        if(title!=null){
            // clearComposingText drops any pending input-method composing span before the text is
            // set to null.
            title.clearComposingText();
            title.setText(null);
        }

    }

    @Override
    public void onBindViewHolderImagenCell(CMSCell item, final UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        super.onBindViewHolderImagenCell(item, mListener);
        // The cast assumes the adapter sends only MultimediaImage cells here; any other type
        // throws ClassCastException.
        MultimediaImage multimediaImage = (MultimediaImage) item;
        // A null or empty title hides the whole footer container; the old title text stays in the
        // hidden view.
        if(multimediaImage.getTitle()!=null && !multimediaImage.getTitle().isEmpty()) {
            title.setText(multimediaImage.getTitle());
            titleLay.setVisibility(View.VISIBLE);
        }else{
            titleLay.setVisibility(View.GONE);
        }
    }

}

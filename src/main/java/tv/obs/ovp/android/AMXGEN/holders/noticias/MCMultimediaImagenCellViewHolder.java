/*
 * Adds a title footer to the image cell. Bind runs the inherited image binding, then shows the
 * item's title in the footer, or hides the whole footer when the title is null or empty, and
 * recycleHolder clears the title text before reuse. MCSumarioCellViewHolder calls the factory and
 * bind directly to embed an image inside a summary.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import tv.obs.ovp.android.AMXGEN.R;

public class MCMultimediaImagenCellViewHolder extends ImagenViewHolder {

    protected TextView title;
    protected View titleLay;


    public MCMultimediaImagenCellViewHolder(View itemView) {
        super(itemView);
        // Both views come from marca_cell_multimedia_image. Bind uses them without null checks, so
        // that layout must contain both ids.
        title = itemView.findViewById(R.id.ue_cms_item_detail_multimedia_title);
        titleLay = itemView.findViewById(R.id.ue_cms_item_detail_foot_container);
    }


    //region View Holder configuration
    /********************************************************************************************/
    /**********************************  inflate view holder ************************************/
    /********************************************************************************************/
    public static RecyclerView.ViewHolder onCreateViewHolderImagenCell(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.marca_cell_multimedia_image, parent, false);
        return new MCMultimediaImagenCellViewHolder(view);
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
    public void onBindViewHolderImagenCell(CMSCell item, @Nullable UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        super.onBindViewHolderImagenCell(item, listener);

        // Cast to multimedia item
        MultimediaImagen multimediaItem = (MultimediaImagen) item;
        if (multimediaItem.getTitulo() != null && !multimediaItem.getTitulo().isEmpty()) {
            title.setText(multimediaItem.getTitulo());
            titleLay.setVisibility(View.VISIBLE);
        } else {
            titleLay.setVisibility(View.GONE);
        }
    }
    //endregion
}

/*
 * Provides an ImagenViewHolder built on this app's noticia_detail_imagen_cell layout, with all
 * binding behaviour inherited.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class ImagenItemViewHolder extends ImagenViewHolder {


    public ImagenItemViewHolder(View itemView) {
        super(itemView);
    }


    /********************************************************************************************/
    /**********************************  inflate view holder ************************************/
    /********************************************************************************************/
    public static RecyclerView.ViewHolder onCreateViewHolderImagenCell(ViewGroup parent, int viewType) {
        // The inflater uses the application context rather than the parent's, so theme attributes
        // resolve against the application theme. attachToRoot is false because RecyclerView adds
        // the view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext().getApplicationContext());
        View view = inflater.inflate(R.layout.noticia_detail_imagen_cell, parent, false);
        return new ImagenItemViewHolder(view);
    }
}

/*
 * Binds an album image cell with the base holder, then replaces the title with the image's own
 * title. That title is decoded from HTML to plain text, and its font grows by the user's text size
 * setting.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementAlbum;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;

public class AlbumImagenViewHolder extends com.ue.projects.framework.uecoreeditorial.holders.albumes.AlbumImagenViewHolder {

    public AlbumImagenViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolderAlbumImagen(int pos, CMSCell item, int position, boolean hasToShowTitle, @Nullable UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        // The base bind runs first, so the title text and size set below override whatever it set.
        super.onBindViewHolderAlbumImagen(pos, item, position, hasToShowTitle, listener);

        ElementAlbum album = (ElementAlbum) item;

        if (title != null) {
            // An empty title skips decoding and resizing but is still set below, which clears the
            // text.
            String subtitle = album.getMultimediaImagen().getTitulo();
            if (!TextUtils.isEmpty(subtitle)) {
                subtitle = String.valueOf(Html.fromHtml(subtitle));
                if (hasToResizeTextSize()) {
                    // The size in pixels is the size read when the holder was built plus the
                    // offset in sp converted to pixels. For example, 40px plus a 2sp offset at
                    // scaled density 2 gives 44px.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            initialTitleFontSize + Utils.spToPx(title.getContext(), UEViewHolder.getTextSizeMod()));
                }
            }
            title.setText(subtitle);
        }

    }

    public static RecyclerView.ViewHolder onCreateViewHolderAlbumImagen(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AlbumImagenViewHolder holder = new AlbumImagenViewHolder(inflater.inflate(R.layout.album_detail_album_cell, parent, false));
        return holder;
    }
}

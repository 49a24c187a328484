/*
 * Shows an album item as a vertical list. The list holds a title cell, a signatures cell when the
 * album has signatures, then one cell per image in the album's multimedia map. The adapter places
 * ad slots of type T among them at getHuecosPositions. instanciateArrayAdapter builds a
 * CMSArrayAdapter from getCellsList, and fillListWith sets it on the recycler and reports
 * onPopulateCMSItemFinish. getCellsList counts the images, and the image binder finds each photo's
 * index by walking the same map, so both rely on the same iteration order.
 */
package com.ue.projects.framework.uecoreeditorial.noticias;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementAlbum;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.albumes.AlbumImagenViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Detalle de un álbum: título, firmas y sus fotos, con los huecos de publicidad de tipo T
 * intercalados, en una lista.
 */
public abstract class UEAlbumDetailFragment<T> extends UECMSItemDetailFragment<T>
        implements UECMSItemDetailFragment.OnCMSHolderActionListener {

    /**
     * Set in onCreateView. If the layout lacks the container it stays null, and fillListWith then
     * never calls onPopulateCMSItemFinish.
     */
    protected RecyclerView mRecyclerView;
    /** Fotos del álbum */
    protected int numeroMultimediaImagenes;

    public AlbumItem getAlbumItem() {
        // Returns null for a non-album item, and then the adapter, the cells and search indexing
        // all back off.
        return cmsItem instanceof AlbumItem ? (AlbumItem) cmsItem : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates getLayoutToLoad into contentView, and the recycler is looked up
        // inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.ue_cms_item_detail_container);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        }
        return view;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_ue_album_detail;
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    @Override
    public void onRefresh() {
        // Reloads only when getJSONFromUrl is not empty, so an item passed without a URL is never
        // refreshed.
        refreshDataChildren();
    }

    @Override
    protected CMSArrayAdapter instanciateArrayAdapter() {
        // A null adapter makes populateCMSItem show the error view.
        if (getActivity() == null || getAlbumItem() == null) {
            return null;
        }
        // The slot list, class and positions are null by default in the parent, so without
        // subclass overrides no ads are placed.
        return new CMSArrayAdapter(getActivity(), getCellsList(), getHuecosList(), CMSCell.class, getHuecosClass(), getHuecosPositions());
    }

    @Override
    protected void fillListWith(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
            // Runs after setAdapter, so activation, analytics and slot loading start only once the
            // cells exist.
            onPopulateCMSItemFinish();
        }
    }

    /** Título, firmas y una celda por foto */
    @Override
    public List<CMSCell> getCellsList() {
        List<CMSCell> cells = new ArrayList<>();
        AlbumItem album = getAlbumItem();
        if (album == null) {
            return cells;
        }
        cells.add(new ElementTitulo(album.getTitulo(), album.getCintillo()));
        // This is 1, since only the title comes before this point.
        setCountBeforeTitleLine(cells.size());
        if (album.getFirmas() != null && !album.getFirmas().isEmpty()) {
            cells.add(new ElementFirmas(album.getFirmas(), album.getPublishedAt()));
        }
        // Elements start at 2 with signatures and at 1 without.
        setCountBeforeElements(cells.size());
        // Reset because getCellsList runs again on every populate, for example after a font size
        // change.
        numeroMultimediaImagenes = 0;
        if (album.getMultimedia() != null) {
            for (Multimedia multimedia : album.getMultimedia().values()) {
                // Non-image entries get no cell and are not counted.
                if (multimedia instanceof MultimediaImage) {
                    cells.add(new ElementAlbum((MultimediaImage) multimedia));
                    numeroMultimediaImagenes++;
                }
            }
        }
        return cells;
    }

    @Override
    public int getCountBeforeElements() {
        return count_before_elements;
    }

    @Override
    public int getCountBeforeTitleLine() {
        return count_before_title_line;
    }

    @Override
    protected void setCountBeforeElements(int count) {
        count_before_elements = count;
    }

    @Override
    protected void setCountBeforeTitleLine(int count) {
        count_before_title_line = count;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // The parent maps every cell other than title, entradilla or firmas to this type, which in
        // this list means a photo.
        if (viewType == TYPE_CMS_CELL) {
            return new AlbumImagenViewHolder(inflate(parent, R.layout.album_detail_album_cell));
        }
        // The parent builds the title, entradilla and firmas holders and returns null for other
        // types.
        return super.onCreateViewHolderItem(parent, viewType);
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        // isNotAds false marks that ad slots may follow the title.
        if (holder instanceof TituloViewHolder) {
            onBindViewHolderTitle((TituloViewHolder) holder, position, item, false);
        } else if (holder instanceof FirmasViewHolder) {
            // The parent's onBindViewHolderFirmas is empty, so signatures are filled only if a
            // subclass overrides it.
            onBindViewHolderFirmas((FirmasViewHolder) holder, position, item);
        } else if (holder instanceof AlbumImagenViewHolder) {
            onBindViewHolderAlbumImagenCell((AlbumImagenViewHolder) holder, item);
        }
    }

    /** Pinta una foto con su número en el álbum y este fragmento como receptor de sus pulsaciones */
    protected void onBindViewHolderAlbumImagenCell(AlbumImagenViewHolder holder, CMSCell item) {
        // Counts only the images before the match. For example, with map order video, A, B and
        // item B, the index is 1. With no match it ends at the image count, and a non-album cell
        // keeps 0.
        int index = 0;
        AlbumItem album = getAlbumItem();
        if (item instanceof ElementAlbum && album != null && album.getMultimedia() != null) {
            for (Multimedia multimedia : album.getMultimedia().values()) {
                if (multimedia instanceof MultimediaImage) {
                    // Compared by reference with the image that the cell returns.
                    if (multimedia == ((ElementAlbum) item).getMultimediaImagen()) {
                        break;
                    }
                    index++;
                }
            }
        }
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Passes this fragment as the listener, so photo taps reach its OnCMSHolderActionListener
        // methods, such as onAlbumImageClick.
        holder.onBindViewHolderAlbumImagen(index, item, numeroMultimediaImagenes, false, this, landscape);
    }

    @Override
    protected boolean googleSearchApiInit() {
        // Indexing starts only for an album that has a link, while the parent's default needs only
        // a non-null item.
        return getAlbumItem() != null && !TextUtils.isEmpty(getAlbumItem().getLink());
    }
}

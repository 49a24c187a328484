package com.ue.projects.framework.uecoreeditorial.noticias;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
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
 * Detalle de un álbum: título, firmas y una celda por foto, en la lista del layout.
 *
 * @param <V> tipo de los huecos de publicidad
 */
public abstract class UEAlbumDetailFragment<V> extends UECMSItemDetailFragment<V> implements
        UECMSItemDetailFragment.OnCMSHolderActionListener {

    protected static final int TYPE_TITLE = 0;
    protected static final int TYPE_FIRMAS = 1;
    protected static final int TYPE_CMS_CELL = 2;

    /** Fotos del álbum */
    protected int numeroMultimediaImagenes;
    /** Lista de las celdas */
    protected RecyclerView mRecyclerView;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = contentView instanceof RecyclerView ? (RecyclerView) contentView : null;
        return view;
    }

    public AlbumItem getAlbumItem() {
        return cmsItem instanceof AlbumItem ? (AlbumItem) cmsItem : null;
    }

    @Override
    protected boolean hasContent(CMSItem item) {
        return item instanceof AlbumItem && item.getMultimedia() != null && !item.getMultimedia().isEmpty();
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_ue_album_detail;
    }

    @Override
    public List<CMSCell> getCellsList() {
        List<CMSCell> cells = new ArrayList<>();
        AlbumItem album = getAlbumItem();
        numeroMultimediaImagenes = 0;
        if (album == null) {
            return cells;
        }
        cells.add(new ElementTitulo(album.getTitulo(), album.getCintillo()));
        setCountBeforeTitleLine(cells.size());
        cells.add(new ElementFirmas(album.getFirmas(), album.getPublishedAt()));
        setCountBeforeElements(cells.size());
        if (album.getMultimedia() != null) {
            for (Multimedia multimedia : album.getMultimedia().values()) {
                if (multimedia instanceof MultimediaImage) {
                    cells.add(new ElementAlbum((MultimediaImage) multimedia));
                    numeroMultimediaImagenes++;
                }
            }
        }
        return cells;
    }

    @Override
    protected int getViewTypeCountCustomization() {
        return 3;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        if (item instanceof ElementTitulo) {
            return TYPE_TITLE;
        }
        return item instanceof ElementFirmas ? TYPE_FIRMAS : TYPE_CMS_CELL;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return onCreateViewHolderTitle(parent, viewType);
        }
        if (viewType == TYPE_FIRMAS) {
            return onCreateViewHolderFirmas(parent, viewType);
        }
        return new AlbumImagenViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_detail_album_cell, parent, false));
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        if (holder instanceof TituloViewHolder) {
            onBindViewHolderTitle((TituloViewHolder) holder, position, item, isAdvDisabled());
        } else if (holder instanceof FirmasViewHolder) {
            onBindViewHolderFirmas((FirmasViewHolder) holder, position, item);
        } else if (holder instanceof AlbumImagenViewHolder) {
            onBindViewHolderAlbumImagenCell((AlbumImagenViewHolder) holder, item);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        return new TituloViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_titulo_cell, parent, false));
    }

    protected void onBindViewHolderTitle(TituloViewHolder viewHolder, int position, CMSCell item, boolean isNotAds) {
        viewHolder.onBindViewHolderTitle(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        return new FirmasViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_firmas_cell, parent, false));
    }

    protected void onBindViewHolderFirmas(FirmasViewHolder viewHolder, int position, CMSCell item) {
    }

    /** Foto del álbum, con su posición entre las fotos */
    protected void onBindViewHolderAlbumImagenCell(AlbumImagenViewHolder holder, CMSCell item) {
        int position = holder.getBindingAdapterPosition() - getCountBeforeElements();
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        holder.onBindViewHolderAlbumImagen(position, item, numeroMultimediaImagenes, false, this, landscape);
    }

    protected void googleSearchApiInit() {
    }

    protected void googleSearchApiStart() {
    }

    protected void googleSearchApiStop() {
    }
}

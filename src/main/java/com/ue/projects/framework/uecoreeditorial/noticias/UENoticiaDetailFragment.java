/*
 * Shows one news item as a scrolling detail screen: a principal image or video at the top, then
 * its cells (title, lead, bylines, subtitles, body elements, tags), with ad slots placed among
 * them by the adapter. populateCMSItem sets up the top image first and then lets the superclass
 * build the adapter from getCellsList. fillListWith does not use a RecyclerView: it creates and
 * binds views by hand into a LinearLayout inside a ScrollViewObservable. The first rows are added
 * at once, and a GetViewsNoticiaAsyncTask works out the view types of the remaining rows so that
 * onGetNoticiaViewsPostExecute can add them. Scroll events go to the listener and to the adapter's
 * ad-visibility check, and click callbacks from the cells come back to this fragment.
 */
package com.ue.projects.framework.uecoreeditorial.noticias;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementAd;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardCompetitor;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardPlayer;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCitas;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevista;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementGlosario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRanking;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRankingTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementWebViewGraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.asyntask.GetViewsNoticiaAsyncTask;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementSubTitulos;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.EntradillaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.CardCompetitorItemViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.CardPlayerItemViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.CitaCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ClavesCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ClavesTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.DailymotionCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.EntrevistaTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.FichaCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.FichaTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.GlosarioCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.GraphWebViewCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenPrincipalVerticalViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.InstagramCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.LadilloCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.OListCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.RankingCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.RankingTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.SubTitulosViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.SumarioCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TwitterTweetViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.UListCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UECardClickInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEVideoFullscreenListener;
import com.ue.projects.framework.uecoreeditorial.views.ScrollViewObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Detalle de una noticia: imagen (o vídeo) principal y, debajo, sus celdas (título, entradilla,
 * firmas, cuerpo...) con los huecos de publicidad de tipo T intercalados, creadas con el adaptador
 * y añadidas a un LinearLayout dentro de un scroll.
 */
public abstract class UENoticiaDetailFragment<T> extends UECMSItemDetailFragment<T> implements
        UECMSItemDetailFragment.OnCMSHolderActionListener, GetViewsNoticiaAsyncTask.OnGetNoticiasListener, ScrollViewObservable.OnScrollChangedListener,
        UECardClickInterface, UEVideoFullscreenListener {

    /**
     * View types for the news cells are consecutive offsets above the superclass's TYPE_CMS_CELL,
     * so they cannot clash with the base types. A new type needs the next free offset, and
     * TYPE_COUNT has to move up with it.
     */
    protected static final int TYPE_SUBTITULO = TYPE_CMS_CELL + 1;
    protected static final int TYPE_ELEMENT_TEXT = TYPE_CMS_CELL + 2;
    protected static final int TYPE_ELEMENT_LADILLO = TYPE_CMS_CELL + 3;
    protected static final int TYPE_ELEMENT_IMAGEN = TYPE_CMS_CELL + 4;
    protected static final int TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL = TYPE_CMS_CELL + 5;
    protected static final int TYPE_ELEMENT_VIDEO = TYPE_CMS_CELL + 6;
    protected static final int TYPE_ELEMENT_YOUTUBE = TYPE_CMS_CELL + 7;
    protected static final int TYPE_ELEMENT_DAILYMOTION = TYPE_CMS_CELL + 8;
    protected static final int TYPE_ELEMENT_TWITTER = TYPE_CMS_CELL + 9;
    protected static final int TYPE_ELEMENT_MEDIAPRO = TYPE_CMS_CELL + 10;
    protected static final int TYPE_ELEMENT_WEBVIEW_GRAPH = TYPE_CMS_CELL + 11;
    protected static final int TYPE_ELEMENT_INSTAGRAM = TYPE_CMS_CELL + 12;
    protected static final int TYPE_ELEMENT_CITA = TYPE_CMS_CELL + 13;
    protected static final int TYPE_ELEMENT_CLAVES = TYPE_CMS_CELL + 14;
    protected static final int TYPE_ELEMENT_CLAVES_TITLE = TYPE_CMS_CELL + 15;
    protected static final int TYPE_ELEMENT_GLOSARIO = TYPE_CMS_CELL + 16;
    protected static final int TYPE_ELEMENT_ULIST = TYPE_CMS_CELL + 17;
    protected static final int TYPE_ELEMENT_OLIST = TYPE_CMS_CELL + 18;
    protected static final int TYPE_ELEMENT_SUMARIO = TYPE_CMS_CELL + 19;
    protected static final int TYPE_ELEMENT_RANKING = TYPE_CMS_CELL + 20;
    protected static final int TYPE_ELEMENT_RANKING_TITLE = TYPE_CMS_CELL + 21;
    protected static final int TYPE_ELEMENT_ENTREVISTA = TYPE_CMS_CELL + 22;
    protected static final int TYPE_ELEMENT_ENTREVISTA_TITLE = TYPE_CMS_CELL + 23;
    protected static final int TYPE_ELEMENT_FICHA = TYPE_CMS_CELL + 24;
    protected static final int TYPE_ELEMENT_FICHA_TITLE = TYPE_CMS_CELL + 25;
    protected static final int TYPE_ELEMENT_CARD = TYPE_CMS_CELL + 26;
    protected static final int TYPE_ELEMENT_CARD_COMPETITOR = TYPE_CMS_CELL + 27;
    /**
     * One past the highest type above. getViewTypeCountCustomization returns it, so it must stay
     * greater than every TYPE_ELEMENT_* value.
     */
    private static final int TYPE_COUNT = TYPE_CMS_CELL + 28;

    /**
     * The scroll view is also the content view and the source of scroll callbacks. It stays null
     * if the inflated layout lacks it, and every use checks for that.
     */
    protected ScrollViewObservable mScrollView;
    /**
     * The LinearLayout that fillListWith fills row by row. If it is null, no rows are ever added.
     */
    protected LinearLayout mContainer;
    /** Columna de publicidad del layout de dos columnas; null en el de una */
    protected ViewGroup mDFPContainer;
    /**
     * The container of the horizontal principal image. cargarImagen hides or shows it, and
     * onScrollChanged reports its height.
     */
    protected ViewGroup noticiaImagenContainer;
    protected ImageView mImagenPrincipal;
    protected ImageView mPlayPrincipalIcon;
    protected TextView mImagenAutor;
    protected TextView mImagenTitle;
    protected SwipeRefreshLayout mRefreshContainer;
    /**
     * Holds only the graph holder created most recently, because each call of
     * onCreateViewHolderWebViewGraphCell overwrites it.
     */
    protected GraphWebViewCellViewHolder mGraphViewHolder;
    /** Texto del último elemento de texto del cuerpo, calculado al pedirlo */
    protected String mLastTextoElement;
    /**
     * Set nowhere in this class; it is left for subclasses.
     */
    protected Paragraph mLastParagraphWithText;
    protected boolean isMediaProNoticiaAndPremium;

    /**
     * The task that is running, if any. fillListWith and onDetach cancel it, and it is cleared
     * when it finishes, so at most one task is held at a time.
     */
    private GetViewsNoticiaAsyncTask mViewsTask;
    /**
     * Written by the background hook and read in post-execute. Entries below mFirstPendingRow are
     * left at zero and are never read.
     */
    private int[] mViewTypes;
    /**
     * The first row index that fillListWith did not add synchronously. Both task hooks start from
     * it, so no row is added twice.
     */
    private int mFirstPendingRow;

    /**
     * Returns null when the loaded item is missing or is some other CMS type. Every caller in this
     * class checks for null before using the result.
     */
    public NoticiaItem getNoticiaItem() {
        return cmsItem instanceof NoticiaItem ? (NoticiaItem) cmsItem : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the superclass inflate getLayoutToLoad() first, and then looks up the news-specific
        // views in the result.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mScrollView = view.findViewById(R.id.ue_cms_item_detail_scroll);
        if (mScrollView != null) {
            mScrollView.setOnScrollChangedListener(this);
        }
        mContainer = view.findViewById(R.id.ue_cms_item_detail_container);
        // Fallback for layouts without the container: the merge layout is inflated into the frame
        // layout and the container is then looked up inside it. If neither exists, mContainer
        // stays null and fillListWith adds nothing.
        if (mContainer == null) {
            ViewGroup holder = view.findViewById(R.id.noticia_detail_framelayout);
            if (holder != null) {
                inflater.inflate(R.layout.merge_noticia_detail_container, holder, true);
                mContainer = holder.findViewById(R.id.ue_cms_item_detail_container);
            }
        }
        mDFPContainer = view.findViewById(R.id.ue_cms_item_detail_dfp_container);
        noticiaImagenContainer = view.findViewById(R.id.ue_noticia_detail_image_principal_container);
        mImagenPrincipal = view.findViewById(R.id.ue_noticia_detail_image_principal_horizontal);
        mPlayPrincipalIcon = view.findViewById(R.id.ue_noticias_detail_play_principal_icon);
        mImagenAutor = view.findViewById(R.id.ue_noticias_detail_imagen_autor);
        mImagenTitle = view.findViewById(R.id.ue_noticias_detail_imagen_title);
        mRefreshContainer = view.findViewById(R.id.noticia_refresh_container);
        if (mRefreshContainer != null) {
            mRefreshContainer.setOnRefreshListener(this);
        }
        View top = view.findViewById(R.id.ue_top_scroll_child);
        if (top != null) {
            // The subclass's top padding dimension is added to the padding already in the layout,
            // not put in its place. For example, a layout padding of 8px plus a 56px dimension
            // gives 64px.
            int padding = (int) getResources().getDimension(getTopPaddingResource());
            top.setPadding(top.getPaddingLeft(), top.getPaddingTop() + padding, top.getPaddingRight(), top.getPaddingBottom());
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Cancels the pending row task so that post-execute does not add rows to a fragment that
        // is no longer attached. Post-execute checks isAdded as well.
        if (mViewsTask != null) {
            mViewsTask.cancel(true);
            mViewsTask = null;
        }
        super.onDetach();
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_ue_noticia_detail;
    }

    @Override
    public View getContentView() {
        return mScrollView;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of staying on until the reload ends. The refresh
        // then goes through refreshDataChildren with the fragment's own arguments.
        if (mRefreshContainer != null) {
            mRefreshContainer.setRefreshing(false);
        }
        refreshDataChildren(getArguments());
    }

    @Override
    protected void populateCMSItem() {
        // Any item that is not a NoticiaItem shows the error view, and nothing is populated.
        if (getNoticiaItem() == null) {
            showErrorView();
            return;
        }
        // The top image is set up before the superclass populates the cells.
        cargarImagen();
        super.populateCMSItem();
    }

    @Override
    protected CMSArrayAdapter instanciateArrayAdapter() {
        // Without an activity no adapter is built, and null is returned.
        if (getActivity() == null) {
            return null;
        }
        // With ads turned off the adapter gets no ad list and no ad positions, so only the cells
        // are shown.
        if (isAdvDisabled()) {
            return new CMSArrayAdapter(getActivity(), getCellsList(), null, CMSCell.class, getHuecosClass());
        }
        return new CMSArrayAdapter(getActivity(), getCellsList(), getHuecosList(), CMSCell.class, getHuecosClass(), getHuecosPositions());
    }

    /** Sin publicidad (por ejemplo, para suscriptores) */
    protected boolean isAdvDisabled() {
        return false;
    }

    // ---------------------------------------------------------------- Celdas

    /**
     * Cabecera (título, entradilla, firmas, subtítulos y los "además"), cuerpo y etiquetas. Las
     * cuentas de celdas de cabecera sitúan los huecos.
     */
    @Override
    public List<CMSCell> getCellsList() {
        // Builds the cells in display order and counts the header cells as it goes. For example,
        // with a vertical image, a lead and bylines but no subtitles, count_before_title_line is 2
        // (image + title) and count_before_elements is 4. Cells added by addAdemasToCells are not
        // counted unless an override updates the count itself. A missing news item returns an
        // empty list and leaves both counts as they were.
        List<CMSCell> cells = new ArrayList<>();
        NoticiaItem noticia = getNoticiaItem();
        if (noticia == null) {
            return cells;
        }
        count_before_elements = 0;
        Multimedia vertical = getImagePrincipalVertical();
        if (vertical != null) {
            // The vertical principal image goes in as the first cell, above the title, and is not
            // shown in the top image area; cargarImagenPrincipal keeps the two apart.
            cells.add(vertical);
            count_before_elements++;
        }
        cells.add(new ElementTitulo(noticia.getTitulo(), noticia.getCintillo()));
        count_before_elements++;
        // Records the header count up to and including the title, before the optional lead,
        // bylines and subtitles are counted.
        setCountBeforeTitleLine(count_before_elements);
        if (!TextUtils.isEmpty(noticia.getEntradilla())) {
            cells.add(new ElementEntradilla(noticia.getEntradilla()));
            count_before_elements++;
        }
        if (noticia.getFirmas() != null && !noticia.getFirmas().isEmpty()) {
            cells.add(new ElementFirmas(noticia.getFirmas(), noticia.getPublishedAt()));
            count_before_elements++;
        }
        if (noticia.getSubtitulos() != null && !noticia.getSubtitulos().isEmpty()) {
            cells.add(new ElementSubTitulos(noticia.getSubtitulos()));
            count_before_elements++;
        }
        if (noticia.getAdemas() != null && !noticia.getAdemas().isEmpty()) {
            addAdemasToCells(cells, noticia.getAdemas());
        }
        // Stored only after every optional header cell has been added, so the value marks where
        // the body elements begin in the list.
        setCountBeforeElements(count_before_elements);
        // The body elements follow the header unchanged, and the tags cell, if a subclass adds
        // one, comes after them.
        cells.addAll(noticia.getElementsArray());
        if (noticia.getTags() != null && !noticia.getTags().isEmpty()) {
            addTagsToCells(cells, noticia.getTags());
        }
        return cells;
    }

    /** Añade la celda de "además" (antes del cuerpo); la ponen las subclases */
    public void addAdemasToCells(List<CMSCell> cellsList, List<AdemasItem> ademasList) {
    }

    /** Añade la celda de etiquetas (tras el cuerpo); la ponen las subclases */
    public void addTagsToCells(List<CMSCell> cellsList, List<Tag> tagsList) {
    }

    @Override
    public int getCountBeforeElements() {
        // Both counts are kept in superclass fields and are recomputed on each call to
        // getCellsList.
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

    /** Huecos de los átomos del cuerpo */
    protected List<ElementAd> getAds() {
        // The ad slots come from the news item itself. The result is null when there is no news
        // item.
        return getNoticiaItem() != null ? getNoticiaItem().getAds() : null;
    }

    protected boolean hasAtomosAds() {
        // True only when UEMaster is initialized, atom ads are switched on for this context, and
        // the item has at least one ad slot.
        return UEMaster.isInitialized() && UEMaster.isUseAtomosAds(getContext()) && getAds() != null && !getAds().isEmpty();
    }

    @Override
    protected int getViewTypeCountCustomization() {
        return TYPE_COUNT;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        // The vertical image is matched by identity, not by class. Both calls return the object
        // held in the item's multimedia map, so only that one MultimediaImage gets the vertical
        // type, and any other image falls through to TYPE_ELEMENT_IMAGEN. This branch must stay
        // before the MultimediaImage check.
        if (item != null && item == getImagePrincipalVertical()) {
            return TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL;
        } else if (item instanceof ElementSubTitulos) {
            return TYPE_SUBTITULO;
        } else if (item instanceof ElementTexto) {
            return TYPE_ELEMENT_TEXT;
        } else if (item instanceof ElementLadillo) {
            return TYPE_ELEMENT_LADILLO;
        } else if (item instanceof MultimediaImage) {
            return TYPE_ELEMENT_IMAGEN;
        } else if (item instanceof MultimediaVideo) {
            return TYPE_ELEMENT_VIDEO;
        } else if (item instanceof ElementYoutube) {
            return TYPE_ELEMENT_YOUTUBE;
        } else if (item instanceof ElementDailymotion) {
            return TYPE_ELEMENT_DAILYMOTION;
        } else if (item instanceof ElementTwitterTweet) {
            return TYPE_ELEMENT_TWITTER;
        } else if (item instanceof ElementMediaPro) {
            return TYPE_ELEMENT_MEDIAPRO;
        } else if (item instanceof ElementWebViewGraph) {
            return TYPE_ELEMENT_WEBVIEW_GRAPH;
        } else if (item instanceof ElementInstagram) {
            return TYPE_ELEMENT_INSTAGRAM;
        } else if (item instanceof ElementCitas) {
            return TYPE_ELEMENT_CITA;
        } else if (item instanceof ElementClaves) {
            return TYPE_ELEMENT_CLAVES;
        } else if (item instanceof ElementClavesTitle) {
            return TYPE_ELEMENT_CLAVES_TITLE;
        } else if (item instanceof ElementGlosario) {
            return TYPE_ELEMENT_GLOSARIO;
        } else if (item instanceof ElementUList) {
            return TYPE_ELEMENT_ULIST;
        } else if (item instanceof ElementOList) {
            return TYPE_ELEMENT_OLIST;
        } else if (item instanceof Sumario) {
            return TYPE_ELEMENT_SUMARIO;
        } else if (item instanceof ElementRanking) {
            return TYPE_ELEMENT_RANKING;
        } else if (item instanceof ElementRankingTitle) {
            return TYPE_ELEMENT_RANKING_TITLE;
        } else if (item instanceof ElementEntrevista || item instanceof ElementEntrevistaPreguntaRespuesta) {
            return TYPE_ELEMENT_ENTREVISTA;
        } else if (item instanceof ElementEntrevistaTitle) {
            return TYPE_ELEMENT_ENTREVISTA_TITLE;
        } else if (item instanceof ElementFicha) {
            return TYPE_ELEMENT_FICHA;
        } else if (item instanceof ElementFichaTitle) {
            return TYPE_ELEMENT_FICHA_TITLE;
        } else if (item instanceof ElementCardPlayer) {
            return TYPE_ELEMENT_CARD;
        } else if (item instanceof ElementCardCompetitor) {
            return TYPE_ELEMENT_CARD_COMPETITOR;
        }
        // Anything not matched here, such as the title, lead and bylines, gets its type from the
        // superclass.
        return super.getItemViewTypeCustomization(item, position);
    }

    /** Crea la celda de cada tipo; null si el tipo no tiene celda aquí (no se muestra) */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // A null return means addRow skips the row. Subtitles always return null here, and several
        // types return null unless a subclass overrides their factory.
        switch (viewType) {
            case TYPE_SUBTITULO:
                return null;
            case TYPE_ELEMENT_TEXT:
                return onCreateViewHolderTextCell(parent, viewType);
            case TYPE_ELEMENT_LADILLO:
                return onCreateViewHolderLadilloCell(parent, viewType);
            case TYPE_ELEMENT_IMAGEN:
                return ImagenViewHolder.onCreateViewHolderImagenCell(parent, viewType);
            case TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL:
                // Created inline, unlike most types, so subclasses cannot swap it through a
                // separate factory method.
                return new ImagenPrincipalVerticalViewHolder(inflate(parent, R.layout.ue_cell_image_principal_vertical));
            case TYPE_ELEMENT_VIDEO:
                return onCreateViewHolderVideoCell(parent, viewType);
            case TYPE_ELEMENT_YOUTUBE:
                return onCreateViewHolderYoutubeCell(parent);
            case TYPE_ELEMENT_DAILYMOTION:
                return DailymotionCellViewHolder.onCreateViewHolderDailymotionCell(parent);
            case TYPE_ELEMENT_TWITTER:
                return onCreateViewHolderTwitterTweetCell(parent, viewType);
            case TYPE_ELEMENT_MEDIAPRO:
                // The ad-disabled flag is passed to the holder so that it can leave out its own
                // advertising.
                return MediaProCellViewHolder.onCreateViewHolderMediaProCell(parent, isAdvDisabled());
            case TYPE_ELEMENT_WEBVIEW_GRAPH:
                return onCreateViewHolderWebViewGraphCell(parent);
            case TYPE_ELEMENT_INSTAGRAM:
                return onCreateViewHolderInstagramCell(parent);
            case TYPE_ELEMENT_CITA:
                return onCreateViewHolderCitaCell(parent, viewType);
            case TYPE_ELEMENT_CLAVES:
                return onCreateViewHolderClavesCell(parent, viewType);
            case TYPE_ELEMENT_CLAVES_TITLE:
                return onCreateViewHolderClavesTitleCell(parent);
            case TYPE_ELEMENT_GLOSARIO:
                return onCreateViewHolderGlosarioCell(parent, viewType);
            case TYPE_ELEMENT_ULIST:
                return onCreateViewHolderUListCell(parent, viewType);
            case TYPE_ELEMENT_OLIST:
                return onCreateViewHolderOListCell(parent, viewType);
            case TYPE_ELEMENT_SUMARIO:
                return onCreateViewHolderSumarioCell(parent);
            case TYPE_ELEMENT_RANKING:
                return onCreateViewHolderRankingCell(parent);
            case TYPE_ELEMENT_RANKING_TITLE:
                return onCreateViewHolderRankingTitleCell(parent);
            case TYPE_ELEMENT_ENTREVISTA:
                return onCreateViewHolderEntrevistaCell(parent, viewType);
            case TYPE_ELEMENT_ENTREVISTA_TITLE:
                return onCreateViewHolderEntrevistaTitleCell(parent);
            case TYPE_ELEMENT_FICHA:
                return onCreateViewHolderFichaCell(parent);
            case TYPE_ELEMENT_FICHA_TITLE:
                return onCreateViewHolderFichaTitleCell(parent);
            case TYPE_ELEMENT_CARD:
                // Card holders are built with false as the second argument for both player and
                // competitor cards.
                return CardPlayerItemViewHolder.Companion.onCreateViewHolderCardPlayerCell(parent, false);
            case TYPE_ELEMENT_CARD_COMPETITOR:
                return CardCompetitorItemViewHolder.Companion.onCreateViewHolderCardCompetitorCell(parent, false);
            default:
                // Base types (title, lead, bylines and ad slots) are created by the superclass.
                return super.onCreateViewHolderItem(parent, viewType);
        }
    }

    /**
     * Overridable factories: the base builds the shared holders, and subclasses replace them to
     * change the layout.
     */
    protected RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        return TextCellViewHolder.onCreateViewHolderTextCell(parent, viewType);
    }

    /** El ladillo lo crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderLadilloCell(ViewGroup parent, int viewType) {
        // Returns null, so ladillo rows are skipped unless a subclass overrides this.
        return null;
    }

    /** El vídeo lo crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderVideoCell(ViewGroup parent, int viewType) {
        // Returns null, so MultimediaVideo rows in the body are skipped unless a subclass
        // overrides this.
        return null;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(ViewGroup parent) {
        return YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent, int viewType) {
        return TwitterTweetViewHolder.onCreateViewHolderTwitterTweetCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderWebViewGraphCell(ViewGroup parent) {
        // The cast relies on the factory returning a GraphWebViewCellViewHolder. The reference is
        // kept so that subclasses can reach the graph cell later.
        mGraphViewHolder = (GraphWebViewCellViewHolder) GraphWebViewCellViewHolder.onCreateViewHolderWebViewCell(parent);
        return mGraphViewHolder;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderInstagramCell(ViewGroup parent) {
        return InstagramCellViewHolder.onCreateViewHolderInstagramCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderCitaCell(ViewGroup parent, int viewType) {
        return new CitaCellViewHolder(inflate(parent, R.layout.noticia_detail_cita_cell));
    }

    /** Las claves las crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderClavesCell(ViewGroup parent, int viewType) {
        // Returns null, so claves rows are skipped unless a subclass supplies a holder.
        return null;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderClavesTitleCell(ViewGroup parent) {
        return new ClavesTitleCellViewHolder(inflate(parent, R.layout.noticia_detail_claves_title_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderGlosarioCell(ViewGroup parent, int viewType) {
        return new GlosarioCellViewHolder(inflate(parent, R.layout.noticia_detail_glosario_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderUListCell(ViewGroup parent, int viewType) {
        return UListCellViewHolder.Companion.onCreateViewHolderUListCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderOListCell(ViewGroup parent, int viewType) {
        return OListCellViewHolder.Companion.onCreateViewHolderOListCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderSumarioCell(ViewGroup parent) {
        return new SumarioCellViewHolder(inflate(parent, R.layout.ue_cell_sumario));
    }

    /** El ranking lo crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderRankingCell(ViewGroup parent) {
        // Returns null, so ranking rows are skipped unless a subclass supplies a holder. The same
        // holds for the ranking title and interview factories below.
        return null;
    }

    /** El título del ranking lo crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderRankingTitleCell(ViewGroup parent) {
        return null;
    }

    /** La entrevista la crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaCell(ViewGroup parent, int viewType) {
        return null;
    }

    /** El título de la entrevista lo crean las subclases */
    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaTitleCell(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFichaCell(ViewGroup parent) {
        return new FichaCellViewHolder(inflate(parent, R.layout.noticia_detail_ficha_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFichaTitleCell(ViewGroup parent) {
        return new FichaTitleCellViewHolder(inflate(parent, R.layout.noticia_detail_ficha_title_cell));
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        // Dispatch is by holder class, and the first matching branch wins. The vertical principal
        // image branch is tested before the generic image branch. The sumario and card branches
        // test the item instead, and their helpers check both holder and item before binding. A
        // holder that matches no branch is left unbound.
        if (holder instanceof TituloViewHolder) {
            onBindViewHolderTitle((TituloViewHolder) holder, position, item, isAdvDisabled());
        } else if (holder instanceof EntradillaViewHolder) {
            onBindViewHolderEntradilla((EntradillaViewHolder) holder, position, item);
        } else if (holder instanceof FirmasViewHolder) {
            onBindViewHolderFirmas((FirmasViewHolder) holder, position, item);
        } else if (holder instanceof TextCellViewHolder) {
            onBindViewHolderTextCell((TextCellViewHolder) holder, position, item);
        } else if (holder instanceof LadilloCellViewHolder) {
            ((LadilloCellViewHolder) holder).onBindViewHolderLadilloCell(position, item);
        } else if (holder instanceof ImagenPrincipalVerticalViewHolder) {
            ((ImagenPrincipalVerticalViewHolder) holder).onBindViewHolderImagenPrincipalVertical(item, this);
        } else if (holder instanceof ImagenViewHolder) {
            ((ImagenViewHolder) holder).onBindViewHolderImagenCell(item, this);
        } else if (holder instanceof YoutubeCellViewHolder) {
            // The YouTube, video, MediaPro, sumario and card binds go through protected helpers so
            // that subclasses can override them; the other holders are bound directly.
            onBindViewHolderYoutubeCell((YoutubeCellViewHolder) holder, item);
        } else if (holder instanceof DailymotionCellViewHolder) {
            ((DailymotionCellViewHolder) holder).onBindViewHolderDailymotionCell(item, this);
        } else if (holder instanceof TwitterTweetViewHolder) {
            ((TwitterTweetViewHolder) holder).onBindViewHolderTwitterTweetCell(position, item);
        } else if (holder instanceof GraphWebViewCellViewHolder) {
            ((GraphWebViewCellViewHolder) holder).onBindViewHolderWebViewCell(item, cmsItem.getSectionId());
        } else if (holder instanceof InstagramCellViewHolder) {
            ((InstagramCellViewHolder) holder).onBindViewHolderInstagramCell(item);
        } else if (holder instanceof CitaCellViewHolder) {
            ((CitaCellViewHolder) holder).onBindCitasViewHolder(position, item);
        } else if (holder instanceof ClavesCellViewHolder) {
            ((ClavesCellViewHolder) holder).onBindViewHolderClavesCell(position, item, 1);
        } else if (holder instanceof ClavesTitleCellViewHolder) {
            ((ClavesTitleCellViewHolder) holder).onBindViewHolder(item);
        } else if (holder instanceof GlosarioCellViewHolder) {
            ((GlosarioCellViewHolder) holder).onBindViewHolderGlosarioCell(position, item);
        } else if (holder instanceof UListCellViewHolder) {
            ((UListCellViewHolder) holder).onBindViewHolderUListCell(position, item);
        } else if (holder instanceof OListCellViewHolder) {
            ((OListCellViewHolder) holder).onBindViewHolderOListCell(position, item);
        } else if (holder instanceof RankingCellViewHolder) {
            ((RankingCellViewHolder) holder).onBindViewHolderRankingCell(item);
        } else if (holder instanceof RankingTitleCellViewHolder) {
            ((RankingTitleCellViewHolder) holder).onBindViewHolderRankingTitleCell(item);
        } else if (holder instanceof EntrevistaTitleCellViewHolder) {
            ((EntrevistaTitleCellViewHolder) holder).onBindViewHolderEntrevistaTitleCell(item);
        } else if (holder instanceof FichaCellViewHolder) {
            ((FichaCellViewHolder) holder).onBindViewHolderFichaCell(item);
        } else if (holder instanceof FichaTitleCellViewHolder) {
            ((FichaTitleCellViewHolder) holder).onBindViewHolderFichaTitleCell(item);
        } else if (holder instanceof SubTitulosViewHolder) {
            ((SubTitulosViewHolder) holder).onBindViewHolderSubTitle(position, item, this);
        } else if (holder instanceof MultimediaVideoCellViewHolder) {
            // Reached only when a subclass's onCreateViewHolderVideoCell produced a
            // MultimediaVideoCellViewHolder.
            onBindViewHolderVideoCell(holder, item);
        } else if (holder instanceof MediaProCellViewHolder) {
            onBindViewHolderMediaProCell((MediaProCellViewHolder) holder, item);
        } else if (item instanceof Sumario) {
            onBindViewHolderSumarioCell(holder, item);
        } else if (item instanceof ElementCardPlayer || item instanceof ElementCardCompetitor) {
            onBindViewHolderCardCell(holder, item);
        }
    }

    /**
     * Hook for subclasses to change how body text is bound; by default it delegates to the holder.
     */
    protected void onBindViewHolderTextCell(TextCellViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderTextCell(position, item);
    }

    protected void onBindViewHolderYoutubeCell(YoutubeCellViewHolder holder, CMSCell item) {
        // A holder whose item is not an ElementYoutube is left unbound.
        if (item instanceof ElementYoutube) {
            holder.onBindViewHolderYoutubeCell((ElementYoutube) item, this);
        }
    }

    protected void onBindViewHolderVideoCell(RecyclerView.ViewHolder holder, CMSCell item) {
        if (holder instanceof MultimediaVideoCellViewHolder && item instanceof MultimediaVideo) {
            ((MultimediaVideoCellViewHolder) holder).onBindViewHolderMultimediaVideoCell(getContext(), (MultimediaVideo) item, this);
        }
    }

    /** El sumario, con el elemento multimedia al que se refiere */
    protected void onBindViewHolderSumarioCell(RecyclerView.ViewHolder holder, CMSCell item) {
        // The sumario gets the multimedia object whose id it names, looked up in the news item.
        // The bind is skipped when there is no news item.
        if (holder instanceof SumarioCellViewHolder && item instanceof Sumario && getNoticiaItem() != null) {
            ((SumarioCellViewHolder) holder).onBindViewHolderSumarioCell(item,
                    getNoticiaItem().findMultimediaById(((Sumario) item).getIdMultimedia()), this);
        }
    }

    protected void onBindViewHolderMediaProCell(MediaProCellViewHolder viewHolder, CMSCell item) {
        if (item instanceof ElementMediaPro) {
            // Passes the section id so the MediaPro cell can use it, and this fragment as the
            // receiver of its video clicks.
            viewHolder.onBindViewHolderMediaProCell((ElementMediaPro) item, cmsItem.getSectionId(), this);
        }
    }

    /** Las fichas de jugador y de competidor, con este fragmento como receptor de sus enlaces */
    protected void onBindViewHolderCardCell(RecyclerView.ViewHolder holder, CMSCell item) {
        if (holder instanceof CardPlayerItemViewHolder && item instanceof ElementCardPlayer) {
            ((CardPlayerItemViewHolder) holder).onBindViewHolder((ElementCardPlayer) item, this);
        } else if (holder instanceof CardCompetitorItemViewHolder && item instanceof ElementCardCompetitor) {
            ((CardCompetitorItemViewHolder) holder).onBindViewHolder((ElementCardCompetitor) item, this);
        }
    }

    // ---------------------------------------------------------------- Volcado de las celdas

    /**
     * Pone en el contenedor las filas hasta getLastPositionToPreload() en el momento y el resto
     * cuando la tarea ha calculado sus tipos.
     */
    @Override
    protected void fillListWith(RecyclerView.Adapter adapter) {
        // Cancels any earlier task first, so a refill cannot be followed by stale rows from a
        // previous adapter.
        if (mViewsTask != null) {
            mViewsTask.cancel(true);
            mViewsTask = null;
        }
        // Without a container, or once the fragment is detached, nothing is shown, and no task is
        // started.
        if (mContainer == null || !isAdded()) {
            return;
        }
        // Removes the views of any earlier fill; each call rebuilds every row from the adapter.
        mContainer.removeAllViews();
        // The preload is capped by the item count. With the default getLastPositionToPreload of 0
        // and 12 items, row 0 is added now and rows 1 to 11 wait for the task. With 0 items
        // nothing is added here, and post-execute then shows the error view.
        mFirstPendingRow = Math.min(getLastPositionToPreload() + 1, adapter.getItemCount());
        for (int i = 0; i < mFirstPendingRow; i++) {
            addRow(adapter, i, adapter.getItemViewType(i));
        }
        // The task gets this fragment as its listener and the adapter as its argument, and both
        // task hooks below receive that same adapter.
        mViewsTask = new GetViewsNoticiaAsyncTask(this);
        mViewsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adapter);
    }

    /** Última fila que se pone sin esperar a la tarea */
    protected int getLastPositionToPreload() {
        // Override to show more rows before the task finishes. For example, returning 3 adds rows
        // 0 to 3 at once.
        return 0;
    }

    private void addRow(RecyclerView.Adapter adapter, int position, int viewType) {
        // Uses the adapter's create and bind calls directly to make a standalone view. A null
        // holder, as for subtitles, adds no row, so row positions and the container's child
        // indexes can differ.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(mContainer, viewType);
        if (holder != null) {
            adapter.onBindViewHolder(holder, position);
            mContainer.addView(holder.itemView);
        }
    }

    /** Calcula el tipo de cada fila que queda por poner */
    @Override
    public void onGetNoticiaViewsDoInBackground(RecyclerView.Adapter... adapters) {
        // The array is sized to the whole item count. Only the pending rows are filled in, and the
        // array is published in a single assignment when the loop ends.
        int[] types = new int[adapters[0].getItemCount()];
        for (int i = mFirstPendingRow; i < types.length; i++) {
            types[i] = adapters[0].getItemViewType(i);
        }
        mViewTypes = types;
    }

    /** Crea, pinta y pone las filas que quedan; sin ninguna fila muestra el error */
    @Override
    public void onGetNoticiaViewsPostExecute(RecyclerView.Adapter... adapters) {
        // Clears the reference first, so that a later onDetach or fillListWith does not cancel a
        // task that has already finished.
        mViewsTask = null;
        // The fragment may have been detached while the types were being computed; in that case no
        // rows are added.
        if (!isAdded() || mContainer == null) {
            return;
        }
        // The types from the background step are used as they are, and each pending row is created
        // and bound here in order. If the types were never computed, nothing is added.
        for (int i = mFirstPendingRow; mViewTypes != null && i < mViewTypes.length; i++) {
            addRow(adapters[0], i, mViewTypes[i]);
        }
        // An empty container means no row produced a view, either because there were no items or
        // because every holder was null, so the error view is shown. Otherwise the end of
        // population is signalled.
        if (mContainer.getChildCount() == 0) {
            showErrorView();
        } else {
            onPopulateCMSItemFinish();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mListener != null) {
            // Reports the top image's height, or 0 when there is no container, so the listener can
            // relate the scroll offset to the image.
            int imageHeight = noticiaImagenContainer != null ? noticiaImagenContainer.getHeight() : 0;
            mListener.onNoticiaScroll(t, l, imageHeight, cmsItem);
            // The end is reached when the offset plus the viewport height reaches the content
            // height. For example, content of 3000px with a 1200px viewport fires at t = 1800 and
            // on every later event while it stays at the bottom.
            if (mScrollView != null && mScrollView.getChildCount() > 0
                    && t + mScrollView.getHeight() >= mScrollView.getChildAt(0).getHeight()) {
                mListener.onScrollEnd();
            }
        }
        if (mAdapter != null && mScrollView != null) {
            // On each scroll event the adapter re-checks which ad slots can be seen in the scroll
            // view.
            mAdapter.updateHuecosVisibility(mScrollView, 0);
        }
    }

    /** Si alguna parte de la vista se ve dentro del scroll */
    public boolean isViewVisible(View view) {
        // A view that is hidden, or that has no scroll view to be measured against, counts as not
        // visible.
        if (view == null || mScrollView == null || !view.isShown()) {
            return false;
        }
        Rect scrollBounds = new Rect();
        // The scroll view's hit rect only gives a Rect to pass in; getLocalVisibleRect overwrites
        // it and returns true when any part of the view is on screen.
        mScrollView.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    // ---------------------------------------------------------------- Imagen principal

    /** La imagen principal en vertical, que va como celda; null si no hay */
    protected Multimedia getImagePrincipalVertical() {
        // Returns the first vertical image found in the item's multimedia map. The order of the
        // map's values decides which one that is when there are several.
        NoticiaItem noticia = getNoticiaItem();
        if (noticia == null || noticia.getMultimedia() == null) {
            return null;
        }
        // Only images can be vertical principals here; a vertical video is ignored.
        for (Multimedia multimedia : noticia.getMultimedia().values()) {
            if (multimedia instanceof MultimediaImage && multimedia.isVertical()) {
                return multimedia;
            }
        }
        return null;
    }

    /** Si se muestra la imagen principal horizontal de la noticia */
    protected boolean cargarImagenPrincipal(Multimedia multimedia) {
        // The horizontal top image is shown only when there is a principal image and no vertical
        // image, because a vertical image is shown as the first cell instead.
        return multimedia != null && getImagePrincipalVertical() == null;
    }

    /** Pone la imagen principal (con el icono de play si hay vídeo principal) y su pie */
    protected void cargarImagen() {
        NoticiaItem noticia = getNoticiaItem();
        // Without a news item or an image container, the top area is left untouched.
        if (noticia == null || noticiaImagenContainer == null) {
            return;
        }
        Multimedia image = noticia.getFirstImagePrincipal();
        final Multimedia video = noticia.getFirstVideoPrincipal();
        // Shown only when the principal is a MultimediaImage with a non-empty URL and no vertical
        // image takes its place. Otherwise both the container and the image view are hidden and
        // the method stops there.
        boolean show = cargarImagenPrincipal(image) && image instanceof MultimediaImage
                && !TextUtils.isEmpty(((MultimediaImage) image).getUrl());
        noticiaImagenContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mImagenPrincipal != null) {
            mImagenPrincipal.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (!show) {
            return;
        }
        // The image is loaded only once the core manager is initialized; until then the image view
        // stays visible but empty.
        if (mImagenPrincipal != null && UECoreManager.Companion.getInstance().isInitialized()) {
            UECoreManager.Companion.getInstance().getImageLoaderInterface().loadImage(getContext(),
                    ((MultimediaImage) image).getUrl(), mImagenPrincipal);
        }
        if (mPlayPrincipalIcon != null) {
            // The play icon tells the user that the top image opens the principal video.
            mPlayPrincipalIcon.setVisibility(video instanceof MultimediaVideo ? View.VISIBLE : View.GONE);
        }
        // With a principal video, tapping the image plays the video. Without one, tapping it opens
        // the image through onNoticiaImageClick.
        if (video instanceof MultimediaVideo && mImagenPrincipal != null) {
            mImagenPrincipal.setOnClickListener(v -> {
                MultimediaVideo multimediaVideo = (MultimediaVideo) video;
                // Either provider field equal to "youtube", ignoring case, sends the click to
                // loadYoutubeVideo. Any other provider goes to onNoticiaVideoClick, with no inline
                // layout to play in.
                if ("youtube".equalsIgnoreCase(multimediaVideo.getProvider())
                        || "youtube".equalsIgnoreCase(multimediaVideo.getVideoProvider())) {
                    loadYoutubeVideo(multimediaVideo);
                } else {
                    onNoticiaVideoClick(cmsItem.getSectionId(), multimediaVideo, null, v);
                }
            });
        } else if (mImagenPrincipal != null) {
            // This cast is safe because show is true only when image is a MultimediaImage.
            final MultimediaImage multimediaImage = (MultimediaImage) image;
            mImagenPrincipal.setOnClickListener(v -> onNoticiaImageClick(v, multimediaImage));
        }
        // Fills in the caption once the image has been set up.
        moveToTittle();
    }

    /** Pone el pie (título y autor) de la imagen principal */
    public void moveToTittle() {
        // Uses the same first principal image as cargarImagen, not the vertical image.
        NoticiaItem noticia = getNoticiaItem();
        Multimedia image = noticia != null ? noticia.getFirstImagePrincipal() : null;
        if (mImagenTitle != null) {
            // A missing image or title leaves the caption empty, not stale.
            mImagenTitle.setText(image != null ? image.getTitle() : null);
        }
        if (mImagenAutor != null) {
            mImagenAutor.setText(image != null ? image.getAuthor() : null);
            // The author line is hidden when there is no author, so an empty row takes no space.
            mImagenAutor.setVisibility(image != null && !TextUtils.isEmpty(image.getAuthor()) ? View.VISIBLE : View.GONE);
        }
    }

    /** El vídeo principal es de YouTube: por defecto se abre fuera de la app */
    protected void loadYoutubeVideo(MultimediaVideo multimediaVideo) {
        // Opens the video by its id through onYoutubeVideoClick; subclasses can override this to
        // play it inside the app.
        onYoutubeVideoClick(multimediaVideo.getId());
    }

    /** Se pulsa el vídeo principal; lo abren las subclases */
    protected void onNoticiaVideoClick(String section, MultimediaVideo multimediaVideo, FrameLayout videoLayout, View videoImageView) {
    }

    @Override
    public void onYoutubeVideoClick(String videoId) {
        // Does nothing without an activity or without a video id.
        if (getActivity() != null && !TextUtils.isEmpty(videoId)) {
            // Builds the public watch URL and hands it to the system with ACTION_VIEW, so a
            // YouTube app or a browser can handle it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        }
    }

    @Override
    public void onMultimediaVideoClick(MultimediaVideo multimedia, FrameLayout auxPlayPadre, View imagenIntro) {
        // Video clicks from body cells go through the same hook as the top video. The section is
        // null when no item is loaded.
        onNoticiaVideoClick(cmsItem != null ? cmsItem.getSectionId() : null, multimedia, auxPlayPadre, imagenIntro);
    }

    /** Se pulsa un vídeo de MediaPro; lo abren las subclases */
    protected void onMediaProVideoClick(ElementMediaPro elementMediaPro) {
    }

    @Override
    public void onMultimediaMPVideoClick(ElementMediaPro multimedia) {
        // Sends MediaPro clicks from cells to the overridable onMediaProVideoClick, which does
        // nothing in this class.
        onMediaProVideoClick(multimedia);
    }

    // ---------------------------------------------------------------- Fichas de jugador

    @Override
    public void onPlayerMainLinkClicked(String type, String player, String team, String url) {
    }

    /**
     * Card link callbacks do nothing here; subclasses override them to open the linked player or
     * team.
     */
    @Override
    public void onPlayerStatsLinkClicked(String type, String player, String team, String url) {
    }

    /**
     * Same as the player callbacks: by default this ignores the click.
     */
    @Override
    public void onCompetitorMainLinkClicked(String type, String player, String team, String url) {
    }

    /**
     * The competitor stats callback has no player argument, unlike the main-link callback.
     */
    @Override
    public void onCompetitorStatsLinkLinkClicked(String type, String team, String url) {
    }

    // ---------------------------------------------------------------- Vídeo a pantalla completa

    private int mOrientationBeforeFullscreen = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /** A pantalla completa la pantalla sigue al sensor; al salir vuelve la orientación que tenía */
    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        // Without an activity the orientation cannot be changed, and the saved value stays as it
        // was.
        if (getActivity() == null) {
            return;
        }
        if (fullscreen) {
            // Saves the orientation requested before fullscreen, then lets the sensor rotate the
            // screen. For example, a portrait-locked screen saves portrait and returns to it on
            // exit. An exit that comes before any entry restores SCREEN_ORIENTATION_UNSPECIFIED.
            mOrientationBeforeFullscreen = getActivity().getRequestedOrientation();
            getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            getActivity().setRequestedOrientation(mOrientationBeforeFullscreen);
        }
    }
}

package com.ue.projects.framework.uecoreeditorial.noticias;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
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
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementGlosario;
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
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementSubTitulos;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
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
import com.ue.projects.framework.uecoreeditorial.holders.noticias.LadilloCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Detalle de una noticia: cabecera con su imagen (o vídeo) principal y, debajo, una celda por
 * parte de la noticia: título, entradilla, firmas, "además", los elementos de cada párrafo del
 * cuerpo (con sus sumarios), los subtítulos y las etiquetas.
 *
 * @param <V> tipo de los huecos de publicidad
 */
public abstract class UENoticiaDetailFragment<V> extends UECMSItemDetailFragment<V> implements
        UECMSItemDetailFragment.OnCMSHolderActionListener, UECardClickInterface {

    protected static final int TYPE_TITLE = 0;
    protected static final int TYPE_ENTRADILLA = 1;
    protected static final int TYPE_FIRMAS = 2;
    protected static final int TYPE_TEXTO = 3;
    protected static final int TYPE_LADILLO = 4;
    protected static final int TYPE_IMAGEN = 5;
    protected static final int TYPE_VIDEO = 6;
    protected static final int TYPE_YOUTUBE = 7;
    protected static final int TYPE_DAILYMOTION = 8;
    protected static final int TYPE_TWITTER = 9;
    protected static final int TYPE_ELEMENT_MEDIAPRO = 10;
    protected static final int TYPE_SUMARIO = 11;
    protected static final int TYPE_SUBTITULO = 12;
    protected static final int TYPE_CITA = 13;
    protected static final int TYPE_CLAVES = 14;
    protected static final int TYPE_CLAVES_TITLE = 15;
    protected static final int TYPE_ENTREVISTA = 16;
    protected static final int TYPE_ENTREVISTA_TITLE = 17;
    protected static final int TYPE_FICHA = 18;
    protected static final int TYPE_FICHA_TITLE = 19;
    protected static final int TYPE_GLOSARIO = 20;
    protected static final int TYPE_OLIST = 21;
    protected static final int TYPE_ULIST = 22;
    protected static final int TYPE_RANKING = 23;
    protected static final int TYPE_RANKING_TITLE = 24;
    protected static final int TYPE_WEBVIEW_GRAPH = 25;
    protected static final int TYPE_CARD_PLAYER = 26;
    protected static final int TYPE_CARD_COMPETITOR = 27;
    protected static final int TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL = 28;
    private static final int VIEW_TYPE_COUNT = 29;

    protected View noticiaImagenContainer;
    protected ImageView mImagenPrincipal;
    protected TextView mImagenAutor;
    protected TextView mImagenTitle;
    protected View mPlayPrincipal;
    protected GraphWebViewCellViewHolder mGraphViewHolder;
    /** Último texto del cuerpo y su párrafo */
    protected String mLastTextoElement;
    protected Paragraph mLastParagraphWithText;
    protected boolean isMediaProNoticiaAndPremium;

    public NoticiaItem getNoticiaItem() {
        return cmsItem instanceof NoticiaItem ? (NoticiaItem) cmsItem : null;
    }

    /** Huecos de publicidad que la noticia lleva en su cuerpo (átomos) */
    public List<ElementAd> getAds() {
        NoticiaItem noticia = getNoticiaItem();
        return noticia != null ? noticia.getAds() : null;
    }

    public boolean hasAtomosAds() {
        List<ElementAd> ads = getAds();
        return ads != null && !ads.isEmpty();
    }

    @Override
    protected boolean hasContent(CMSItem item) {
        return item instanceof NoticiaItem && ((NoticiaItem) item).getTexto() != null
                && !((NoticiaItem) item).getTexto().isEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        noticiaImagenContainer = view.findViewById(R.id.ue_noticia_detail_image_principal_container);
        mImagenPrincipal = view.findViewById(R.id.ue_noticia_detail_image_principal_horizontal);
        mImagenAutor = view.findViewById(R.id.ue_noticias_detail_imagen_autor);
        mImagenTitle = view.findViewById(R.id.ue_noticias_detail_imagen_title);
        mPlayPrincipal = view.findViewById(R.id.ue_noticias_detail_play_principal_icon);
        if (contentView == null) {
            // Sin contenedor de celdas en el layout, se añade uno al final del contenido del scroll
            ViewGroup scrollChild = view.findViewById(R.id.ue_top_scroll_child);
            if (scrollChild == null && mScrollView != null && mScrollView.getChildCount() > 0
                    && mScrollView.getChildAt(0) instanceof ViewGroup) {
                scrollChild = (ViewGroup) mScrollView.getChildAt(0);
            }
            if (scrollChild != null) {
                LinearLayout cells = new LinearLayout(view.getContext());
                cells.setId(R.id.ue_cms_item_detail_container);
                cells.setOrientation(LinearLayout.VERTICAL);
                scrollChild.addView(cells, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView = cells;
            }
        }
        return view;
    }

    @Override
    protected void populateCMSItem() {
        mLastTextoElement = null;
        mLastParagraphWithText = null;
        cargarImagen();
        super.populateCMSItem();
        moveToTittle();
    }

    // ---------------------------------------------------------------- imagen principal

    /**
     * Pinta en la cabecera la imagen (o el vídeo) principal de la noticia, salvo que sea vertical:
     * entonces va como primera celda.
     */
    protected void cargarImagen() {
        NoticiaItem noticia = getNoticiaItem();
        Multimedia principal = noticia == null ? null
                : noticia.getFirstVideoPrincipal() != null ? noticia.getFirstVideoPrincipal() : noticia.getFirstImagePrincipal();
        if (noticiaImagenContainer == null) {
            return;
        }
        if (principal == null || getImagePrincipalVertical() != null || !cargarImagenPrincipal(principal)) {
            noticiaImagenContainer.setVisibility(View.GONE);
            return;
        }
        noticiaImagenContainer.setVisibility(View.VISIBLE);
        String url = principal instanceof MultimediaImage ? ((MultimediaImage) principal).getUrl()
                : principal instanceof MultimediaVideo ? ((MultimediaVideo) principal).getExternalImg() : null;
        if (mImagenPrincipal != null && !TextUtils.isEmpty(url)) {
            UECoreManager.Companion.getInstance().getImageLoaderInterface().loadImage(getContext(), url, mImagenPrincipal);
        }
        if (mImagenAutor != null) {
            mImagenAutor.setText(TextUtils.isEmpty(principal.getAuthor()) ? null : Html.fromHtml(principal.getAuthor()));
            mImagenAutor.setVisibility(TextUtils.isEmpty(principal.getAuthor()) ? View.GONE : View.VISIBLE);
        }
        final boolean video = principal instanceof MultimediaVideo;
        if (mPlayPrincipal != null) {
            mPlayPrincipal.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        if (mImagenPrincipal != null) {
            final Multimedia multimedia = principal;
            mImagenPrincipal.setOnClickListener(v -> {
                if (multimedia instanceof MultimediaVideo) {
                    MultimediaVideo videoPrincipal = (MultimediaVideo) multimedia;
                    if ("youtube".equalsIgnoreCase(videoPrincipal.getVideoProvider())) {
                        loadYoutubeVideo(videoPrincipal);
                    } else {
                        onNoticiaVideoClick(mSeccion, videoPrincipal,
                                noticiaImagenContainer instanceof FrameLayout ? (FrameLayout) noticiaImagenContainer : null, v);
                    }
                } else if (multimedia instanceof MultimediaImage) {
                    onNoticiaImageClick(v, (MultimediaImage) multimedia);
                }
            });
        }
    }

    /** Indica si la multimedia principal se pinta en la cabecera */
    protected boolean cargarImagenPrincipal(Multimedia multimedia) {
        return true;
    }

    /** Imagen principal cuando es vertical (más alta que ancha); null si no lo es */
    public MultimediaImage getImagePrincipalVertical() {
        NoticiaItem noticia = getNoticiaItem();
        Multimedia image = noticia != null ? noticia.getFirstImagePrincipal() : null;
        if (image instanceof MultimediaImage) {
            MultimediaImage principal = (MultimediaImage) image;
            Integer width = principal.getWidth();
            Integer height = principal.getHeight();
            if (width != null && height != null && width > 0 && height > width) {
                return principal;
            }
        }
        return null;
    }

    /** Coloca el pie de la imagen principal bajo ella y vuelve al principio del detalle */
    public void moveToTittle() {
        NoticiaItem noticia = getNoticiaItem();
        Multimedia principal = noticia != null ? noticia.getFirstImagePrincipal() : null;
        if (mImagenTitle != null) {
            String title = principal != null ? principal.getTitle() : null;
            mImagenTitle.setText(TextUtils.isEmpty(title) ? null : Html.fromHtml(title));
            mImagenTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    /** Reproduce en la cabecera el vídeo de YouTube principal */
    protected void loadYoutubeVideo(MultimediaVideo multimediaVideo) {
        onYoutubeVideoClick(multimediaVideo != null ? multimediaVideo.getId() : null);
    }

    /** Se ha pulsado un vídeo de la noticia */
    protected void onNoticiaVideoClick(String section, MultimediaVideo multimediaVideo, FrameLayout videoLayout, View videoImageView) {
        onMultimediaVideoClick(multimediaVideo, videoLayout, videoImageView);
    }

    /** Se ha pulsado un vídeo del reproductor web */
    protected void onMediaProVideoClick(ElementMediaPro elementMediaPro) {
    }

    /** Indica si una vista de la noticia se ve en pantalla */
    public boolean isViewVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        return view.getGlobalVisibleRect(rect);
    }

    // ---------------------------------------------------------------- celdas

    /**
     * Celdas de la noticia: título, entradilla, firmas, imagen principal vertical, "además", los
     * elementos del cuerpo (con los sumarios en su párrafo), subtítulos y etiquetas.
     */
    @Override
    public List<CMSCell> getCellsList() {
        List<CMSCell> cells = new ArrayList<>();
        NoticiaItem noticia = getNoticiaItem();
        if (noticia == null) {
            return cells;
        }
        cells.add(new ElementTitulo(noticia.getTitulo(), noticia.getCintillo()));
        setCountBeforeTitleLine(cells.size());
        if (!TextUtils.isEmpty(noticia.getEntradilla())) {
            cells.add(new ElementEntradilla(noticia.getEntradilla()));
        }
        cells.add(new ElementFirmas(noticia.getFirmas(), noticia.getPublishedAt()));
        MultimediaImage vertical = getImagePrincipalVertical();
        if (vertical != null) {
            cells.add(vertical);
        }
        count_before_elements = cells.size();
        if (noticia.getAdemas() != null && !noticia.getAdemas().isEmpty()) {
            addAdemasToCells(cells, noticia.getAdemas());
        }
        List<Paragraph> paragraphs = noticia.getTexto();
        List<Sumario> sumarios = noticia.getSumarios() != null ? new ArrayList<>(noticia.getSumarios()) : new ArrayList<>();
        if (paragraphs != null) {
            for (int p = 0; p < paragraphs.size(); p++) {
                Paragraph paragraph = paragraphs.get(p);
                if (paragraph.getElements() != null) {
                    for (ParagraphElement element : paragraph.getElements()) {
                        if (element instanceof com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla) {
                            // La entradilla del cuerpo (átomos) va en su celda, salvo que ya la haya
                            String entradilla = ((com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla) element)
                                    .getEntradilla();
                            if (TextUtils.isEmpty(noticia.getEntradilla())) {
                                cells.add(count_before_title_line, new ElementEntradilla(entradilla));
                                count_before_elements++;
                            }
                        } else if (element != null && !(element instanceof ElementAd)) {
                            cells.add(element);
                        }
                    }
                }
                for (int s = sumarios.size() - 1; s >= 0; s--) {
                    if (sumarios.get(s).getParagraph() == p + 1) {
                        cells.add(sumarios.remove(s));
                    }
                }
            }
        }
        cells.addAll(sumarios);
        if (noticia.getSubtitulos() != null && !noticia.getSubtitulos().isEmpty()) {
            cells.add(new ElementSubTitulos(noticia.getSubtitulos()));
        }
        if (noticia.getTags() != null && !noticia.getTags().isEmpty()) {
            addTagsToCells(cells, noticia.getTags());
        }
        return cells;
    }

    /** Añade la celda de noticias relacionadas ("además") */
    public void addAdemasToCells(List<CMSCell> cellsList, List<AdemasItem> ademasList) {
    }

    /** Añade la celda de etiquetas */
    public void addTagsToCells(List<CMSCell> cellsList, List<Tag> tagsList) {
    }

    /** Última posición de las celdas que se precargan */
    protected int getLastPositionToPreload() {
        return 0;
    }

    @Override
    protected int getViewTypeCountCustomization() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        if (item instanceof ElementTitulo) return TYPE_TITLE;
        if (item instanceof ElementEntradilla) return TYPE_ENTRADILLA;
        if (item instanceof ElementFirmas) return TYPE_FIRMAS;
        if (item instanceof ElementTexto) return TYPE_TEXTO;
        if (item instanceof ElementLadillo) return TYPE_LADILLO;
        if (item instanceof MultimediaImage) {
            return item == getImagePrincipalVertical() ? TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL : TYPE_IMAGEN;
        }
        if (item instanceof MultimediaVideo) {
            String provider = ((MultimediaVideo) item).getVideoProvider();
            if ("youtube".equalsIgnoreCase(provider)) return TYPE_YOUTUBE;
            return "mediapro".equalsIgnoreCase(provider) || "graphic".equalsIgnoreCase(provider) ? TYPE_ELEMENT_MEDIAPRO : TYPE_VIDEO;
        }
        if (item instanceof ElementYoutube) return TYPE_YOUTUBE;
        if (item instanceof ElementDailymotion) return TYPE_DAILYMOTION;
        if (item instanceof ElementTwitterTweet) return TYPE_TWITTER;
        if (item instanceof ElementMediaPro) return TYPE_ELEMENT_MEDIAPRO;
        if (item instanceof Sumario) return TYPE_SUMARIO;
        if (item instanceof ElementSubTitulos) return TYPE_SUBTITULO;
        if (item instanceof ElementCitas) return TYPE_CITA;
        if (item instanceof ElementClaves) return TYPE_CLAVES;
        if (item instanceof ElementClavesTitle) return TYPE_CLAVES_TITLE;
        if (item instanceof ElementEntrevistaPreguntaRespuesta) return TYPE_ENTREVISTA;
        if (item instanceof ElementEntrevistaTitle) return TYPE_ENTREVISTA_TITLE;
        if (item instanceof ElementFicha) return TYPE_FICHA;
        if (item instanceof ElementFichaTitle) return TYPE_FICHA_TITLE;
        if (item instanceof ElementGlosario) return TYPE_GLOSARIO;
        if (item instanceof ElementOList) return TYPE_OLIST;
        if (item instanceof ElementUList) return TYPE_ULIST;
        if (item instanceof ElementRanking) return TYPE_RANKING;
        if (item instanceof ElementRankingTitle) return TYPE_RANKING_TITLE;
        if (item instanceof ElementWebViewGraph) return TYPE_WEBVIEW_GRAPH;
        if (item instanceof ElementCardPlayer) return TYPE_CARD_PLAYER;
        if (item instanceof ElementCardCompetitor) return TYPE_CARD_COMPETITOR;
        return TYPE_TEXTO;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return onCreateViewHolderTitle(parent, viewType);
            case TYPE_ENTRADILLA:
                return onCreateViewHolderEntradilla(parent, viewType);
            case TYPE_FIRMAS:
                return onCreateViewHolderFirmas(parent, viewType);
            case TYPE_LADILLO:
                return onCreateViewHolderLadilloCell(parent, viewType);
            case TYPE_IMAGEN:
                return ImagenViewHolder.onCreateViewHolderImagenCell(parent, viewType);
            case TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL:
                return new ImagenPrincipalVerticalViewHolder(inflate(parent, R.layout.ue_cell_image_principal_vertical));
            case TYPE_VIDEO:
                return onCreateViewHolderVideoCell(parent);
            case TYPE_YOUTUBE:
                return onCreateViewHolderYoutubeCell(parent);
            case TYPE_DAILYMOTION:
                return DailymotionCellViewHolder.onCreateViewHolderDailymotionCell(parent);
            case TYPE_TWITTER:
                return onCreateViewHolderTwitterTweetCell(parent, viewType);
            case TYPE_ELEMENT_MEDIAPRO:
                return MediaProCellViewHolder.onCreateViewHolderMediaProCell(parent, isAdvDisabled());
            case TYPE_SUMARIO:
                return onCreateViewHolderSumarioCell(parent);
            case TYPE_SUBTITULO:
                return new SubTitulosViewHolder(inflate(parent, R.layout.noticia_detail_related_cell)) {
                    @Override
                    public void onBindViewHolderSubTitle(int position, CMSCell item, OnCMSHolderActionListener listener) {
                    }
                };
            case TYPE_CITA:
                return onCreateViewHolderCitaCell(parent, viewType);
            case TYPE_CLAVES:
                return onCreateViewHolderClavesCell(parent, viewType);
            case TYPE_CLAVES_TITLE:
                return onCreateViewHolderClavesTitleCell(parent);
            case TYPE_ENTREVISTA:
                return onCreateViewHolderEntrevistaCell(parent, viewType);
            case TYPE_ENTREVISTA_TITLE:
                return onCreateViewHolderEntrevistaTitleCell(parent);
            case TYPE_FICHA:
                return onCreateViewHolderFichaCell(parent);
            case TYPE_FICHA_TITLE:
                return onCreateViewHolderFichaTitleCell(parent);
            case TYPE_GLOSARIO:
                return onCreateViewHolderGlosarioCell(parent, viewType);
            case TYPE_OLIST:
                return onCreateViewHolderOListCell(parent, viewType);
            case TYPE_ULIST:
                return onCreateViewHolderUListCell(parent, viewType);
            case TYPE_RANKING:
                return onCreateViewHolderRankingCell(parent);
            case TYPE_RANKING_TITLE:
                return onCreateViewHolderRankingTitleCell(parent);
            case TYPE_WEBVIEW_GRAPH:
                return onCreateViewHolderWebViewGraphCell(parent);
            case TYPE_CARD_PLAYER:
                return CardPlayerItemViewHolder.onCreateViewHolderCardPlayerCell(parent, false);
            case TYPE_CARD_COMPETITOR:
                return CardCompetitorItemViewHolder.onCreateViewHolderCardCompetitorCell(parent, false);
            case TYPE_TEXTO:
            default:
                return onCreateViewHolderTextCell(parent, viewType);
        }
    }

    private static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        int type = holder.getItemViewType();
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
            onBindViewHolderYoutubeCell((YoutubeCellViewHolder) holder, item);
        } else if (holder instanceof DailymotionCellViewHolder) {
            ((DailymotionCellViewHolder) holder).onBindViewHolderDailymotionCell(item, this);
        } else if (holder instanceof TwitterTweetViewHolder) {
            ((TwitterTweetViewHolder) holder).onBindViewHolderTwitterTweetCell(position, item);
        } else if (holder instanceof MediaProCellViewHolder) {
            onBindViewHolderMediaProCell((MediaProCellViewHolder) holder, item);
        } else if (type == TYPE_SUMARIO || holder instanceof SumarioCellViewHolder) {
            onBindViewHolderSumarioCell(holder, item);
        } else if (holder instanceof SubTitulosViewHolder) {
            ((SubTitulosViewHolder) holder).onBindViewHolderSubTitle(position, item, this);
        } else if (holder instanceof CitaCellViewHolder) {
            ((CitaCellViewHolder) holder).onBindCitasViewHolder(position, item);
        } else if (holder instanceof ClavesCellViewHolder) {
            ((ClavesCellViewHolder) holder).onBindViewHolderClavesCell(position, item, 1);
        } else if (holder instanceof ClavesTitleCellViewHolder) {
            ((ClavesTitleCellViewHolder) holder).onBindViewHolder(item);
        } else if (holder instanceof EntrevistaTitleCellViewHolder) {
            ((EntrevistaTitleCellViewHolder) holder).onBindViewHolderEntrevistaTitleCell(item);
        } else if (holder instanceof FichaCellViewHolder) {
            ((FichaCellViewHolder) holder).onBindViewHolderFichaCell(item);
        } else if (holder instanceof FichaTitleCellViewHolder) {
            ((FichaTitleCellViewHolder) holder).onBindViewHolderFichaTitleCell(item);
        } else if (holder instanceof GlosarioCellViewHolder) {
            ((GlosarioCellViewHolder) holder).onBindViewHolderGlosarioCell(position, item);
        } else if (holder instanceof OListCellViewHolder) {
            ((OListCellViewHolder) holder).onBindViewHolderOListCell(position, item);
        } else if (holder instanceof UListCellViewHolder) {
            ((UListCellViewHolder) holder).onBindViewHolderUListCell(position, item);
        } else if (holder instanceof RankingCellViewHolder) {
            ((RankingCellViewHolder) holder).onBindViewHolderRankingCell(item);
        } else if (holder instanceof RankingTitleCellViewHolder) {
            ((RankingTitleCellViewHolder) holder).onBindViewHolderRankingTitleCell(item);
        } else if (holder instanceof GraphWebViewCellViewHolder) {
            ((GraphWebViewCellViewHolder) holder).onBindViewHolderWebViewCell(item, mSeccion);
        } else if (holder instanceof CardPlayerItemViewHolder || holder instanceof CardCompetitorItemViewHolder) {
            onBindViewHolderCardCell(holder, item);
        } else if (type == TYPE_VIDEO) {
            onBindViewHolderVideoCell(holder, item);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        return new TituloViewHolder(inflate(parent, R.layout.noticia_detail_titulo_cell));
    }

    protected void onBindViewHolderTitle(TituloViewHolder viewHolder, int pos, CMSCell item, boolean isNotAds) {
        viewHolder.onBindViewHolderTitle(pos, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderEntradilla(ViewGroup parent, int viewType) {
        return new EntradillaViewHolder(inflate(parent, R.layout.noticia_detail_entradilla_cell));
    }

    protected void onBindViewHolderEntradilla(EntradillaViewHolder viewHolder, int position, CMSCell item) {
        viewHolder.onBindViewHolderEntradilla(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        return new FirmasViewHolder(inflate(parent, R.layout.noticia_detail_firmas_cell));
    }

    /** Firmas y fecha de la noticia */
    protected void onBindViewHolderFirmas(FirmasViewHolder viewHolder, int pos, CMSCell item) {
        View root = viewHolder.itemView;
        TextView author = root.findViewById(R.id.ue_cms_item_detail_author);
        TextView date = root.findViewById(R.id.ue_cms_item_detail_date);
        if (item instanceof ElementFirmas) {
            ElementFirmas firmas = (ElementFirmas) item;
            if (author != null) {
                StringBuilder names = new StringBuilder();
                if (firmas.getFirmas() != null) {
                    for (int i = 0; i < firmas.getFirmas().size(); i++) {
                        names.append(i > 0 ? ", " : "").append(firmas.getFirmas().get(i).getName());
                    }
                }
                author.setText(names.length() > 0 ? Html.fromHtml(names.toString()) : null);
            }
            if (date != null) {
                date.setText(cmsItem != null ? cmsItem.getFormatPublishedAt("dd/MM/yyyy HH:mm") : firmas.getFecha());
            }
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        return new TextCellViewHolder(inflate(parent, R.layout.noticia_detail_text_cell));
    }

    protected void onBindViewHolderTextCell(TextCellViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderTextCell(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderLadilloCell(ViewGroup parent, int viewType) {
        return new LadilloCellViewHolder(inflate(parent, R.layout.noticia_detail_ladillo_cell)) {
            @Override
            public void onBindViewHolderLadilloCell(int position, CMSCell item) {
                if (text != null && item instanceof ElementLadillo) {
                    text.setText(Html.fromHtml(((ElementLadillo) item).getTexto()));
                }
            }
        };
    }

    protected RecyclerView.ViewHolder onCreateViewHolderVideoCell(ViewGroup parent) {
        return new com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder(
                inflate(parent, R.layout.marca_cell_multimedia_video)) {
        };
    }

    protected void onBindViewHolderVideoCell(RecyclerView.ViewHolder holder, CMSCell item) {
        if (holder instanceof com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder
                && item instanceof MultimediaVideo) {
            ((com.ue.projects.framework.uecoreeditorial.holders.noticias.MultimediaVideoCellViewHolder) holder)
                    .onBindViewHolderMultimediaVideoCell(getContext(), (MultimediaVideo) item, this);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(ViewGroup parent) {
        return YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(parent);
    }

    protected void onBindViewHolderYoutubeCell(YoutubeCellViewHolder holder, CMSCell item) {
        ElementYoutube video = item instanceof ElementYoutube ? (ElementYoutube) item : null;
        if (video == null && item instanceof MultimediaVideo) {
            video = new ElementYoutube();
            video.setVideoId(((MultimediaVideo) item).getId());
        }
        if (video != null) {
            holder.onBindViewHolderYoutubeCell(video, this);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent, int viewType) {
        return TwitterTweetViewHolder.onCreateViewHolderTwitterTweetCell(parent);
    }

    protected void onBindViewHolderMediaProCell(MediaProCellViewHolder viewHolder, CMSCell item) {
        if (item instanceof ElementMediaPro) {
            viewHolder.onBindViewHolderMediaProCell((ElementMediaPro) item, mSeccion);
        } else if (item instanceof MultimediaVideo) {
            ElementMediaPro mediaPro = new ElementMediaPro();
            mediaPro.setUrl(((MultimediaVideo) item).getUrlMediaPro());
            viewHolder.onBindViewHolderMediaProCell(mediaPro, mSeccion);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderSumarioCell(ViewGroup parent) {
        return new SumarioCellViewHolder(inflate(parent, R.layout.ue_cell_sumario));
    }

    protected void onBindViewHolderSumarioCell(RecyclerView.ViewHolder holder, CMSCell item) {
        if (holder instanceof SumarioCellViewHolder) {
            Multimedia multimedia = null;
            NoticiaItem noticia = getNoticiaItem();
            if (item instanceof Sumario && noticia != null) {
                multimedia = noticia.findMultimediaById(((Sumario) item).getIdMultimedia());
            }
            ((SumarioCellViewHolder) holder).onBindViewHolderSumarioCell(item, multimedia, this);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderCitaCell(ViewGroup parent, int viewType) {
        return new CitaCellViewHolder(inflate(parent, R.layout.noticia_detail_cita_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderClavesCell(ViewGroup parent, int viewType) {
        return new ClavesCellViewHolder(inflate(parent, R.layout.noticia_detail_claves_cell)) {
            @Override
            public int getItemLayout() {
                return R.layout.noticia_detail_claves_cell_item;
            }
        };
    }

    protected RecyclerView.ViewHolder onCreateViewHolderClavesTitleCell(ViewGroup parent) {
        return new ClavesTitleCellViewHolder(inflate(parent, R.layout.noticia_detail_claves_title_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaCell(ViewGroup parent, int viewType) {
        return onCreateViewHolderTextCell(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaTitleCell(ViewGroup parent) {
        return new EntrevistaTitleCellViewHolder(inflate(parent, R.layout.noticia_detail_entrevista_title_cell)) {
            @Override
            public void onBindViewHolderEntrevistaTitleCell(CMSCell item) {
                if (mEntrevistaTitle != null && item instanceof ElementEntrevistaTitle) {
                    mEntrevistaTitle.setText(Html.fromHtml(((ElementEntrevistaTitle) item).getTitle()));
                }
            }
        };
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFichaCell(ViewGroup parent) {
        return new FichaCellViewHolder(inflate(parent, R.layout.noticia_detail_ficha_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFichaTitleCell(ViewGroup parent) {
        return new FichaTitleCellViewHolder(inflate(parent, R.layout.noticia_detail_ficha_title_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderGlosarioCell(ViewGroup parent, int viewType) {
        return new GlosarioCellViewHolder(inflate(parent, R.layout.noticia_detail_glosario_cell));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderOListCell(ViewGroup parent, int viewType) {
        return OListCellViewHolder.onCreateViewHolderOListCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderUListCell(ViewGroup parent, int viewType) {
        return UListCellViewHolder.onCreateViewHolderUListCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderRankingCell(ViewGroup parent) {
        return new RankingCellViewHolder(inflate(parent, R.layout.noticia_detail_ranking_cell)) {
            @Override
            public void onBindViewHolderRankingCell(CMSCell item) {
                if (getmRankingContainer() != null && item instanceof ElementRanking
                        && ((ElementRanking) item).getTexts() != null) {
                    List<String> texts = ((ElementRanking) item).getTexts();
                    for (int i = 0; i < texts.size(); i++) {
                        View row = LayoutInflater.from(getContext()).inflate(getItemLayout(), getmRankingContainer(), false);
                        TextView number = row.findViewById(R.id.noticia_detail_ranking_cell_item_number);
                        TextView text = row.findViewById(R.id.noticia_detail_ranking_cell_item_text);
                        if (number != null) number.setText(String.valueOf(i + 1));
                        if (text != null) text.setText(Html.fromHtml(texts.get(i)));
                        getmRankingContainer().addView(row);
                    }
                }
            }
        };
    }

    protected RecyclerView.ViewHolder onCreateViewHolderRankingTitleCell(ViewGroup parent) {
        return new RankingTitleCellViewHolder(inflate(parent, R.layout.noticia_detail_ranking_title_cell)) {
            @Override
            public void onBindViewHolderRankingTitleCell(CMSCell item) {
                if (mRankingTitle != null && item instanceof ElementRankingTitle) {
                    mRankingTitle.setText(Html.fromHtml(((ElementRankingTitle) item).getTitle()));
                }
            }
        };
    }

    protected RecyclerView.ViewHolder onCreateViewHolderWebViewGraphCell(ViewGroup parent) {
        mGraphViewHolder = (GraphWebViewCellViewHolder) GraphWebViewCellViewHolder.onCreateViewHolderWebViewCell(parent);
        return mGraphViewHolder;
    }

    /** Fichas de jugador o de competidor; sus enlaces llegan a este detalle */
    protected void onBindViewHolderCardCell(RecyclerView.ViewHolder holder, CMSCell item) {
        if (holder instanceof CardPlayerItemViewHolder && item instanceof ElementCardPlayer) {
            ((CardPlayerItemViewHolder) holder).onBindViewHolder((ElementCardPlayer) item, this);
        } else if (holder instanceof CardCompetitorItemViewHolder && item instanceof ElementCardCompetitor) {
            ((CardCompetitorItemViewHolder) holder).onBindViewHolder((ElementCardCompetitor) item, this);
        }
    }

    @Override
    public void onPlayerMainLinkClicked(String typeCardSnippet, String playerName, String teamName, String url) {
    }

    @Override
    public void onPlayerStatsLinkClicked(String typeCardSnippet, String playerName, String teamName, String url) {
    }

    @Override
    public void onCompetitorMainLinkClicked(String typeCardSnippet, String competitorName, String teamName, String url) {
    }

    public void onCompetitorStatsLinkLinkClicked(String typeCardSnippet, String teamName, String competitorUrl) {
    }

    // ---------------------------------------------------------------- indexado

    protected void googleSearchApiInit() {
    }

    protected void googleSearchApiStart() {
    }

    protected void googleSearchApiStop() {
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        if (itemLoaded && !googleSearchApiStarted) {
            googleSearchApiStart();
        }
    }

    @Override
    public void onPause() {
        if (googleSearchApiStarted) {
            googleSearchApiStop();
        }
        super.onPause();
    }
}

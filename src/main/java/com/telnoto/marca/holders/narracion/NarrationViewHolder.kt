/*
 * Renders one entry of a live narration list: a header with minute, icon and narrator name, a
 * style that depends on the narrator's role, highlight, goal and pinned state, and a body built
 * from CMS paragraphs. onBind runs the header loaders first, then setStyleDirecto, then the
 * visibility resets and the pinned or non-commentary overrides, and only then loadContent. That
 * order matters because the body builders read the textColor and isColaborator values left by the
 * styling step. loadContent maps each element to a view type, creates a fresh child holder, binds
 * it and appends its view, then returns the last text for the link button. Native YouTube child
 * holders are kept until recycleHolder releases them, and card clicks come back through the
 * UECardClickInterface overrides.
 */
package com.telnoto.marca.holders.narracion

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.telnoto.marca.holders.noticias.CitaCMSItemViewHolder
import com.telnoto.marca.holders.noticias.ClavesCMSItemViewHolder
import com.telnoto.marca.holders.noticias.ClavesTitleCMSItemViewHolder
import com.telnoto.marca.holders.noticias.EntrevistaTitleCMSItemViewHolder
import com.telnoto.marca.holders.noticias.FichaCMSItemViewHolder
import com.telnoto.marca.holders.noticias.FichaTitleCMSItemViewHolder
import com.telnoto.marca.holders.noticias.GlosarioCMSItemViewHolder
import com.telnoto.marca.holders.noticias.ImageItemViewHolder
import com.telnoto.marca.holders.noticias.InterviewCMSItemViewHolder
import com.telnoto.marca.holders.noticias.LadilloViewHolder
import com.telnoto.marca.holders.noticias.MCGraphWebViewCellViewHolder
import com.telnoto.marca.holders.noticias.MCMediaProCellViewHolder
import com.telnoto.marca.holders.noticias.MCMultimediaVideoViewHolder
import com.telnoto.marca.holders.noticias.MCYoutubeCellViewHolder
import com.telnoto.marca.holders.noticias.PlayBuzzCMSItemViewHolder
import com.telnoto.marca.holders.noticias.RankingCMSItemViewHolder
import com.telnoto.marca.holders.noticias.RankingTitleCMSItemViewHolder
import com.telnoto.marca.holders.noticias.TextItemViewHolder
import com.telnoto.marca.interfaces.ImageListener
import com.telnoto.marca.purchases.PurchaseManager
import com.telnoto.marca.stats.StatsTracker
import com.telnoto.marca.utils.LogUtils
import com.telnoto.marca.utils.UEImageLoader
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardCompetitor
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardPlayer
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCitas
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementGlosario
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementPlayBuzz
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementQualifio
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRanking
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRankingTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementWebViewGraph
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.CardCompetitorItemViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.CardPlayerItemViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.DailymotionCellViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.InstagramCellViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.OListCellViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.QualifioItemViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TwitterTweetViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.UListCellViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder
import com.ue.projects.framework.uecoreeditorial.interfaces.UECardClickInterface
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment.OnCMSHolderActionListener
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment.OnDailyMotionClickListener
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment.OnVideoYoutubeClickListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Comentarista
import java.util.Locale

/**
 * isOldApi chooses how icons are resolved and which layout onCreate inflated. isDirectoEditorial
 * chooses the minute and narrator text colours. When isCommentary is false, onBind drops the
 * vertical line and the collaborator margins and uses a flat background. Both companion factories
 * pass isDirectoEditorial as true.
 */
class NarrationViewHolder(itemView: View, private val isOldApi: Boolean, private val isDirectoEditorial: Boolean, private val isCommentary: Boolean) : UEViewHolder(
    itemView
), UECardClickInterface {
    /**
     * Every view is nullable because the two layouts used by the factories need not contain every
     * id, and findViewById returns null for an id missing from the inflated layout; that is why
     * each use below is null-checked.
     */
    private val minuteTextView: TextView?
    private val iconImageView: ImageView?
    private val narratorTextView: TextView?
    private val textContainer: LinearLayout?
    private val informationContainer: ViewGroup?
    private val separatorMin: View?
    private val separatorAuthor: View?
    private val colaboratorMarginView: View?
    private val colaboratorMarginView2: View?
    private val narrationMainContainer: View?
    private val narrationCommentContainer: View?
    private val commentLineContainer: View?
    private val commentLineContainerTop: View?
    private val lbHeaderItemPinned: TextView?
    private val headerPinnedContainer: View?
    private val commentVerticalLineContainer: View?
    private val commentPointCircle: ImageView?
    private val commentContinuousMoment: View?
    private val twitterImage: ImageView?
    private var isColaborator: Boolean = false
    private var bgcolor: Int = Color.WHITE
    /**
     * Colour applied to text and ladillo child cells. setStyleDirecto resets it to null on every
     * bind and then sets it only for goal entries; null means child cells keep their own colour.
     */
    private var textColor: Int? = null
    /**
     * -1 means no interview element has been bound yet. onBindViewHolderEntrevistaCell stores the
     * first position it sees, and only an element at that same position is later told it is the
     * first.
     */
    private var firstInterviewPos: Int = -1
    /**
     * Listener from the latest onBind, handed to the image, video, YouTube and Dailymotion child
     * cells; the last two receive it only after a cast to their narrower listener types.
     */
    private var mListener: OnCMSHolderActionListener? = null
    /**
     * Fragment from the latest child bind, kept so recycleHolder can pass it when releasing
     * YouTube players.
     */
    private var mCurrentFragment: Fragment? = null
    /**
     * Native YouTube child holders created during binds; entries are removed only by
     * recycleHolder, after each one has been released.
     */
    private var youtubeCellViewHolders: MutableList<MCYoutubeCellViewHolder> = ArrayList()

    /**
     * Looks up every view once; an id absent from the inflated layout leaves its field null for
     * the life of the holder.
     */
    init {
        minuteTextView = itemView.findViewById(R.id.comentario_hora)
        iconImageView = itemView.findViewById(R.id.comentario_icono)
        narratorTextView = itemView.findViewById(R.id.comentario_narrador)
        textContainer = itemView.findViewById(R.id.comentario_texto_container)
        informationContainer = itemView.findViewById(R.id.information_container)
        separatorMin = itemView.findViewById(R.id.comentario_separador_minuto)
        separatorAuthor = itemView.findViewById(R.id.comentario_separador_autor)
        colaboratorMarginView = itemView.findViewById(R.id.colaborator_margin_view)
        colaboratorMarginView2 = itemView.findViewById(R.id.colaborator_margin_view_2)
        narrationMainContainer = itemView.findViewById(R.id.narration_main_layout)
        narrationCommentContainer = itemView.findViewById(R.id.narration_comment_layout)
        commentLineContainer = itemView.findViewById(R.id.comentario_line_container)
        commentLineContainerTop = itemView.findViewById(R.id.comentario_line_container_top)
        lbHeaderItemPinned = itemView.findViewById(R.id.narracion__lb__header_title)
        headerPinnedContainer = itemView.findViewById(R.id.narracion_header_pinned_container)
        commentVerticalLineContainer = itemView.findViewById(R.id.narracion__container__vertical_line)
        commentPointCircle = itemView.findViewById(R.id.comentario_punto)
        commentContinuousMoment = itemView.findViewById(R.id.comentario_continuous_moment_action)
        twitterImage = itemView.findViewById(R.id.directoeditorial_twitter_image)
    }

    /**
     * Shorter overload that delegates with urlLive set to null; every other argument is passed
     * through in the same order.
     */
    fun onBind(
        fragment: Fragment?,
        min: String?,
        iconoName: String?,
        narradorElement: Comentarista?,
        cells: List<Paragraph?>?,
        showComentarista: Boolean,
        isDestacado: Boolean,
        pinned: Boolean,
        type: String?,
        listener: OnCMSHolderActionListener?
    ) {
        onBind(fragment, min, iconoName, narradorElement, cells, showComentarista, isDestacado, pinned, null, type, listener)
    }

    /**
     * Order of calls matters here. loadTimeTxt and loadIconView must run before loadNarratorTxt
     * and setStyleDirecto, because those read the minute and icon visibility. setStyleDirecto must
     * run before loadContent, because it sets isColaborator and textColor, which the child
     * builders use.
     */
    fun onBind(
        fragment: Fragment?,
        min: String?,
        icon: String?,
        narratorElement: Comentarista?,
        cells: List<Paragraph?>?,
        showNarrator: Boolean,
        isHighlight: Boolean,
        pinned: Boolean,
        urlLive: String?,
        type: String?,
        listener: OnCMSHolderActionListener?
    ) {
        // Stored first so that child cells created later in this same call receive the new
        // listener rather than the previous entry's.
        this.mListener = listener
        this.loadTimeTxt(min)
        this.loadIconView(icon)
        this.loadNarratorTxt(showNarrator, narratorElement)

        this.setStyleDirecto(narratorElement, isHighlight, type)

        // Resets the decorations a previous pinned entry may have changed, since a list holder is
        // bound again for other entries.
        if (commentVerticalLineContainer != null) commentVerticalLineContainer.visibility = View.VISIBLE
        if (colaboratorMarginView != null) colaboratorMarginView.visibility = View.GONE
        if (colaboratorMarginView2 != null) colaboratorMarginView2.visibility = View.GONE
        if (lbHeaderItemPinned != null) lbHeaderItemPinned.visibility = View.GONE
        if (headerPinnedContainer != null) headerPinnedContainer.visibility = View.GONE
        // Pinned styling comes after the reset so it wins over it. The non-commentary block after
        // it still hides the line and margins and replaces the comment background set by the
        // pinned style.
        if (pinned) setStyleItemPinned()
        if (!isCommentary) {
            if (commentVerticalLineContainer != null) commentVerticalLineContainer.visibility = View.GONE
            if (colaboratorMarginView != null) colaboratorMarginView.visibility = View.GONE
            if (colaboratorMarginView2 != null) colaboratorMarginView2.visibility = View.GONE

            // Non-commentary entries get the flat narration background instead of the border
            // drawables chosen by setStyleDirecto or setStyleItemPinned.
            if (narrationCommentContainer != null) narrationCommentContainer.setBackgroundResource(R.color.narration_bg)
        }

        // Si las tres vistas están ocultas, se oculta también el contenedor de información
        val minuteVisible = minuteTextView != null && minuteTextView.visibility == View.VISIBLE
        val iconVisible = iconImageView != null && iconImageView.visibility == View.VISIBLE
        val narratorVisible = narratorTextView != null && narratorTextView.visibility == View.VISIBLE

        // Example: with an empty minute, an icon that is not yet visible and showNarrator false,
        // all three flags are false and the container is hidden. The icon loader's success
        // callback shows it again later.
        if (!minuteVisible && !iconVisible && !narratorVisible) {
            if (informationContainer != null) informationContainer.visibility = View.GONE
        }
        // With a null fragment, the body and the link button are left as the previous bind set
        // them.
        if (fragment != null) {
            // The string returned by loadContent, which is the last plain or ladillo text in the
            // entry, becomes the payload of the link button.
            loadTwitterLink(loadContent(cells, fragment, type), urlLive, fragment)
        }
    }

    /**
     * Shows the button only for non-empty text. The text is shortened if long, then placed into
     * the directo_twitter_url string together with urlLive. The address is built only when the
     * button is tapped and is opened through Utils.openOnWeb with the fragment's activity.
     */
    private fun loadTwitterLink(text: String?, urlLive: String?, fragment: Fragment?) {
        if (twitterImage != null) {
            if (text != null && !TextUtils.isEmpty(text)) {
                twitterImage.visibility = View.VISIBLE
                var finalText = text
                // Example: a 150-character text keeps its first 129 characters and gets "..."
                // appended, 132 characters in all; a text of exactly 130 characters is kept whole.
                if (finalText.length > 130) {
                    finalText = finalText.substring(0, 129)
                    finalText += "..."
                }

                // The listener captures finalText and urlLive from this bind and is replaced by
                // the next bind that has non-empty text.
                twitterImage.setOnClickListener {
                    val url = context.getString(R.string.directo_twitter_url, urlLive, finalText)
                    Log.d("NarrationViewHolder", "onClick: $url")
                    Utils.openOnWeb(fragment?.activity, itemView, url)
                }
            } else {
                twitterImage.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the container and rebuilds it from scratch, so child holders are never reused between
     * binds. Returns the text of the last ElementTexto or ElementLadillo found, an empty string
     * when there is none or cells is null, and also an empty string when the layout has no text
     * container.
     */
    private fun loadContent(cells: List<Paragraph?>?, fragment: Fragment?, type: String?): String? {
        if (textContainer != null) {
            // Removing every child first means a null or empty cells list leaves the body empty
            // rather than showing the previous entry.
            textContainer.removeAllViews()
            var texto: String? = ""
            if (cells != null) {
                run {
                    // La posición de cada elemento es el índice del párrafo más el índice dentro del párrafo
                    var paragraphIndex = 0
                    val paragraphIterator: Iterator<Paragraph?> = cells.iterator()
                    while (paragraphIterator.hasNext()) {
                        val paragraph = paragraphIterator.next()

                        // A null paragraph, or one without elements, adds nothing but still
                        // advances paragraphIndex.
                        val elements = paragraph?.elements
                        if (elements != null) {
                            var elementIndex = 0
                            val elementIterator: Iterator<*> = elements.iterator()

                            while (elementIterator.hasNext()) {
                                // Each element must be a CMSCell; any other object makes this cast
                                // throw and aborts the rest of the bind.
                                val cell = elementIterator.next() as CMSCell
                                // Choosing the type, creating the holder and binding it are three
                                // separate steps, linked only by the view-type number and the
                                // holder's class.
                                val resId = getItemViewTypeCustomization(cell)
                                val vh = onCreateViewHolderItem(textContainer!!, resId)
                                onBindViewHolderItem(vh, paragraphIndex + elementIndex, cell, fragment, type)
                                textContainer!!.addView(vh.itemView)

                                // A later text element overwrites an earlier one. For elements
                                // texto A, image, ladillo B, the method returns B's text.
                                if (cell is ElementLadillo) {
                                    texto = cell.texto
                                }

                                if (cell is ElementTexto) {
                                    texto = cell.texto
                                }

                                ++elementIndex
                            }
                        }
                        ++paragraphIndex
                    }
                }
            }
            return texto
        } else return ""
    }

    /**
     * Checks run top to bottom and the first match wins, so the order decides the type for any
     * element that matches more than one check. Anything unmatched falls back to TYPE_ELEMENT_TEXT
     * and is drawn as text.
     */
    private fun getItemViewTypeCustomization(item: CMSCell): Int {
        if (item is ElementTexto) return TYPE_ELEMENT_TEXT else if (item is ElementLadillo) return TYPE_ELEMENT_LADILLO else if (item is ElementQualifio) return TYPE_ELEMENT_QUALIFIO else if (item is ElementPlayBuzz) return TYPE_ELEMENT_PLAYBUZZ else if (item is ElementRankingTitle) return TYPE_ELEMENT_RANKING_TITLE else if (item is ElementRanking) return TYPE_ELEMENT_RANKING else if (item is ElementFichaTitle) return TYPE_ELEMENT_FICHA_TITLE else if (item is ElementFicha) return TYPE_ELEMENT_FICHA else if (item is ElementCitas) return TYPE_ELEMENT_CITA else if (item is ElementEntrevistaTitle) return TYPE_ELEMENT_ENTREVISTA_TITLE else if (item is ElementEntrevistaPreguntaRespuesta) return TYPE_ELEMENT_ENTREVISTA else if (item is ElementClavesTitle) return TYPE_ELEMENT_CLAVES_TITLE else if (item is ElementClaves) return TYPE_ELEMENT_CLAVES else if (item is ElementOList) return TYPE_ELEMENT_OLIST else if (item is ElementUList) return TYPE_ELEMENT_ULIST else if (item is ElementGlosario) return TYPE_ELEMENT_GLOSARIO else if (item is MultimediaVideo) {
            // A video goes to the mediapro cell when its provider is "graphic" or "mediapro" in
            // any letter case, or when urlMediaPro is non-empty. Provider "MediaPro" with no
            // urlMediaPro gives TYPE_ELEMENT_MEDIAPRO; a null provider with an empty urlMediaPro
            // gives TYPE_ELEMENT_VIDEO.
            val videoProvider = item.videoProvider
            return if (videoProvider != null && videoProvider.equals("graphic", ignoreCase = true)) TYPE_ELEMENT_MEDIAPRO else if (videoProvider != null && videoProvider.equals(
                    "mediapro",
                    ignoreCase = true
                )
            ) TYPE_ELEMENT_MEDIAPRO else if (!TextUtils.isEmpty(item.urlMediaPro)) TYPE_ELEMENT_MEDIAPRO else TYPE_ELEMENT_VIDEO
        } else if (item is ElementYoutube) {
            return TYPE_ELEMENT_YOUTUBE
        } else if (item is ElementMediaPro) {
            return TYPE_ELEMENT_MEDIAPRO
        } else if (item is ElementInstagram) {
            return TYPE_ELEMENT_INSTAGRAM
        } else if (item is ElementWebViewGraph) {
            // An author of exactly "cuonda" or "triton", compared case-sensitively, selects the
            // triton layout; any other author, null included, selects the plain web-view cell.
            val autor = item.autor
            return if (!TextUtils.equals(autor, "cuonda") && !TextUtils.equals(
                    autor, "triton")
            ) TYPE_ELEMENT_WEBVIEW else TYPE_ELEMENT_TRITON
        } else if (item is ElementDailymotion) {
            return TYPE_ELEMENT_DAILYMOTION
        } else if (item is MultimediaImage) {
            return TYPE_ELEMENT_IMAGEN
        } else if (item is ElementTwitterTweet) {
            return TYPE_ELEMENT_TWITTER_TWEET
        } else if (item is ElementCardPlayer) {
            // Only the exact snippet type "simple" gives the small card; any other value, null
            // included, gives the big one. The competitor card below follows the same rule.
            return if (TextUtils.equals("simple", item.typeCardSnippet)) TYPE_ELEMENT_CARD_PLAYER_SMALL else TYPE_ELEMENT_CARD_PLAYER_BIG
        } else if (item is ElementCardCompetitor) {
            return if (TextUtils.equals("simple", item.typeCardSnippet)) TYPE_ELEMENT_CARD_COMPETITOR_SMALL else TYPE_ELEMENT_CARD_COMPETITOR_BIG
        } else return TYPE_ELEMENT_TEXT
    }

    /**
     * Any value not listed, including TYPE_ELEMENT_TEXT, builds a text cell.
     */
    private fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ELEMENT_YOUTUBE -> onCreateViewHolderYoutubeCell(viewGroup)
            TYPE_ELEMENT_IMAGEN -> onCreateViewHolderImageCell(viewGroup)
            TYPE_ELEMENT_TWITTER_TWEET -> onCreateViewHolderTwitterTweetCell(viewGroup)
            TYPE_ELEMENT_DAILYMOTION -> onCreateViewHolderDailymotionCell(viewGroup)
            TYPE_ELEMENT_RANKING_TITLE -> onCreateViewHolderRankingTitleCell(viewGroup)
            TYPE_ELEMENT_RANKING -> onCreateViewHolderRankingCell(viewGroup)
            TYPE_ELEMENT_FICHA -> onCreateViewHolderFichaCell(viewGroup)
            TYPE_ELEMENT_FICHA_TITLE -> onCreateViewHolderFichaTitleCell(viewGroup)
            TYPE_ELEMENT_CITA -> onCreateViewHolderCitaCell(viewGroup)
            TYPE_ELEMENT_VIDEO -> onCreateViewHolderVideoCell(viewGroup)
            TYPE_ELEMENT_ENTREVISTA_TITLE -> onCreateViewHolderEntrevistaTitleCell(viewGroup)
            TYPE_ELEMENT_ENTREVISTA -> onCreateViewHolderEntrevistaCell(viewGroup)
            TYPE_ELEMENT_CLAVES_TITLE -> onCreateViewHolderClavesTitleCell(viewGroup)
            TYPE_ELEMENT_CLAVES -> onCreateViewHolderClavesCell(viewGroup)
            TYPE_ELEMENT_PLAYBUZZ -> onCreateViewHolderPlayBuzzCell(viewGroup)
            // The subscription state is read from PurchaseManager every time a mediapro cell is
            // created, not once per holder.
            TYPE_ELEMENT_MEDIAPRO -> onCreateViewHolderMediaProCell(viewGroup, PurchaseManager.get(context).isSubscribed)
            TYPE_ELEMENT_OLIST -> onCreateViewHolderOListCell(viewGroup)
            TYPE_ELEMENT_ULIST -> onCreateViewHolderUListCell(viewGroup)
            TYPE_ELEMENT_GLOSARIO -> onCreateViewHolderGlosarioCell(viewGroup)
            TYPE_ELEMENT_WEBVIEW -> onCreateViewHolderGraphWebViewCell(viewGroup)
            TYPE_ELEMENT_INSTAGRAM -> onCreateViewHolderInstagramCell(viewGroup)
            TYPE_ELEMENT_LADILLO -> onCreateViewHolderLadilloCell(viewGroup)
            TYPE_ELEMENT_TRITON -> onCreateViewHolderTritonCell(viewGroup)
            TYPE_ELEMENT_QUALIFIO -> onCreateViewHolderQualifioCell(viewGroup)
            // Both card sizes share one factory, which derives its small flag from the view type
            // passed along.
            TYPE_ELEMENT_CARD_PLAYER_SMALL, TYPE_ELEMENT_CARD_PLAYER_BIG -> onCreateViewHolderCardPlayerCell(viewGroup, viewType)
            TYPE_ELEMENT_CARD_COMPETITOR_SMALL, TYPE_ELEMENT_CARD_COMPETITOR_BIG -> onCreateViewHolderCardCompetitorCell(viewGroup, viewType)
            else -> onCreateViewHolderTextCell(viewGroup)
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type. MCYoutubeCellViewHolder is tested
     * before YoutubeCellViewHolder because it is passed where a YoutubeCellViewHolder is expected,
     * so the reverse order would send native holders down the generic path. A holder that matches
     * no branch is left unbound, although loadContent still adds its view.
     */
    private fun onBindViewHolderItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: CMSCell,
        fragment: Fragment?,
        type: String?
    ) {
        // Overwritten on every child bind, so recycleHolder uses whichever fragment was stored
        // last.
        mCurrentFragment = fragment
        if (holder is TextItemViewHolder) {
            // Text and ladillo cells also receive textColor, which setStyleDirecto set earlier in
            // the same onBind.
            onBindViewHolderTextCell(holder, position, item, textColor)
        } else if (holder is RankingCMSItemViewHolder) {
            onBindViewHolderRanking(holder, item)
        } else if (holder is RankingTitleCMSItemViewHolder) {
            onBindViewHolderRankingTitle(holder, item)
        } else if (holder is FichaTitleCMSItemViewHolder) {
            onBindFichaTitleViewHolder(holder, item)
        } else if (holder is FichaCMSItemViewHolder) {
            onBindViewHolderFichaCell(holder, item)
        } else if (holder is CitaCMSItemViewHolder) {
            onBindViewHolderCitaCell(holder, position, item)
        } else if (holder is EntrevistaTitleCMSItemViewHolder) {
            onBindViewHolderEntrevistaTitleCell(holder, item)
        } else if (holder is InterviewCMSItemViewHolder) {
            onBindViewHolderEntrevistaCell(holder, position, item)
        } else if (holder is ClavesTitleCMSItemViewHolder) {
            onBindViewHolderClavesTitleCell(holder, item)
        } else if (holder is ClavesCMSItemViewHolder) {
            onBindVewHolderClavesCell(holder, position, item)
        } else if (holder is OListCellViewHolder) {
            this.onBindViewHolderOListCell(holder, position, item)
        } else if (holder is UListCellViewHolder) {
            this.onBindViewHolderUListCell(holder, position, item)
        } else if (holder is GlosarioCMSItemViewHolder) {
            onBindViewHolderGlosarioCell(holder, position, item)
        } else if (holder is MCMultimediaVideoViewHolder) {
            onBindViewHolderVideoCell(holder, item)
        } else if (holder is MCYoutubeCellViewHolder) {
            onBindViewHolderYoutubeCell(holder, item, fragment, type)
        } else if (holder is YoutubeCellViewHolder) {
            onBindViewHolderYoutubeCell(holder, item)
        } else if (holder is MediaProCellViewHolder) {
            onBindViewHolderMediaProCell(holder, item, type)
        } else if (holder is DailymotionCellViewHolder) {
            onBindViewHolderDailymotionCell(holder, item)
        } else if (holder is TwitterTweetViewHolder) {
            this.onBindViewHolderTwitterTweetCell(holder, position, item)
        } else if (holder is ImageItemViewHolder) {
            onBindViewHolderImageCell(holder, item)
        } else if (holder is MCGraphWebViewCellViewHolder) {
            onBindViewHolderGraphWebViewCell(holder, item)
        } else if (holder is InstagramCellViewHolder) {
            onBindViewHolderInstagramCell(holder, item)
        } else if (holder is LadilloViewHolder) {
            onBindViewHolderLadillo(holder, item, position, textColor)
        } else if (holder is QualifioItemViewHolder) {
            onBindViewHolderQualifioCell(holder, item)
        } else if (holder is PlayBuzzCMSItemViewHolder) {
            onBindViewHolderPlayBuzzCell(holder, item)
        } else if (holder is CardPlayerItemViewHolder || holder is CardCompetitorItemViewHolder) {
            onBindViewHolderCardCell(holder, item)
        }
    }

    private fun setStyleDirectoDeportivo(narratorElement: Comentarista?, isHighlight: Boolean, type: String?) {
        if (narratorElement != null) {
            if (narratorElement.rol == null || narratorElement.rol.uppercase(Locale.ROOT) != "MANAGER") {
                val narratorColor = getNarradorColorFromPosition(narratorElement.position)
                if (narratorTextView != null) narratorTextView.setTextColor(narratorColor)

                val rLParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                rLParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                rLParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                rLParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                if (narratorTextView != null) narratorTextView.layoutParams = rLParam
                bgcolor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_colaborador_bg)
                textColor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_colaborador_comentario_txt)
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                params.setMargins(80, 10, 16, 10)
            } else {
                val relativeParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)

                if (narratorTextView != null) narratorTextView.layoutParams = relativeParams
                if (narratorTextView != null) narratorTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.narracion_directo_redactor_txt))
                bgcolor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_redactor_bg)
                textColor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_redactor_comentario_txt)
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                params.setMargins(24, 10, 100, 10)
            }
        }

        if (isHighlight) {
            this.bgcolor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_destacado_bg)
            textColor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_destacado_txt)
            if (textColor != null && minuteTextView != null) minuteTextView.setTextColor(textColor!!)
            if (textColor != null && narratorTextView != null) narratorTextView.setTextColor(textColor!!)
        }

        if (type != null && type == "goal") {
            this.bgcolor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_goal_bg)
            textColor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_goal_txt)
            if (textColor != null && minuteTextView != null) minuteTextView.setTextColor(textColor!!)
            if (textColor != null && narratorTextView != null) narratorTextView.setTextColor(textColor!!)
        }

        val bckgrndResource = itemView.background as LayerDrawable
        val witherColor = bckgrndResource.findDrawableByLayerId(R.id.fondocolor)
        (witherColor as GradientDrawable).setColor(bgcolor)
        itemView.background = bckgrndResource
    }

    /**
     * Applies the per-entry style and leaves isColaborator and textColor for the child builders.
     * isColaborator is true only when the narrator has a role other than "MAIN" or "MANAGER". A
     * null narrator or null role gives false, "MAIN" gives false, and a role such as "GUEST" gives
     * true.
     */
    private fun setStyleDirecto(narratorElement: Comentarista?, isHighlight: Boolean, type: String?) {
        // Restores what earlier binds may have hidden; onBind can still hide the information
        // container again after this method returns.
        informationContainer?.visibility = View.VISIBLE
        commentPointCircle?.visibility = View.VISIBLE
        // Cleared so that a goal colour from an earlier entry cannot reach this entry's text
        // cells.
        textColor = null
        isColaborator = narratorElement?.rol != null && !(TextUtils.equals(narratorElement.rol, "MAIN") || TextUtils.equals(narratorElement.rol, "MANAGER"))
        // Highlighted entries get coloured connector lines above and below; all others get
        // transparent ones.
        val bgColorLines =
            if (isHighlight) R.color.narracion_directo_editorial_lines_txt else R.color.transparent
        commentLineContainer?.setBackgroundResource(bgColorLines)
        commentLineContainerTop?.setBackgroundResource(bgColorLines)
        // Tint rule: a highlighted non-collaborator entry uses the activity background colour, and
        // every other case uses the line colour.
        commentPointCircle?.setColorFilter(ContextCompat.getColor(context, if (isHighlight && !isColaborator) R.color.background_activity else R.color.narracion_directo_editorial_lines_txt))
        // Shown only for a highlighted non-collaborator entry without a minute. It reads the
        // minute visibility that loadTimeTxt set earlier in onBind.
        commentContinuousMoment?.visibility = if (isHighlight && !isColaborator && (minuteTextView?.visibility == View.GONE)) View.VISIBLE else View.GONE

        // Collaborators get their own border drawable and margin views, with the point circle
        // hidden. Everyone else gets the plain border with the point shown.
        if (isColaborator) {
            if (narrationCommentContainer != null) narrationCommentContainer.setBackgroundResource(R.drawable.narration_border_collaborator)
            if (colaboratorMarginView != null) colaboratorMarginView.visibility = View.VISIBLE
            if (colaboratorMarginView2 != null) colaboratorMarginView2.visibility = View.VISIBLE
            if (commentPointCircle != null) commentPointCircle.visibility = View.GONE
        } else {
            if (narrationCommentContainer != null) narrationCommentContainer.setBackgroundResource(R.drawable.narration_border)
            if (colaboratorMarginView != null) colaboratorMarginView.visibility = View.GONE
            if (colaboratorMarginView2 != null) colaboratorMarginView2.visibility = View.GONE
            if (commentPointCircle != null) commentPointCircle.visibility = View.VISIBLE
        }

        // A goal overrides the border chosen above for both roles. It is matched by an exact,
        // case-sensitive comparison with "goal".
        val isGoal = type != null && type == "goal"
        if (isGoal) {
            if (narrationCommentContainer != null) narrationCommentContainer.setBackgroundResource(R.drawable.narration_border_goal)
            // Here textColor holds the resolved goal colour, which is applied on the next two
            // lines.
            textColor = ContextCompat.getColor(itemView.context, R.color.narracion_directo_goal_txt)
            if (textColor != null && minuteTextView != null) minuteTextView.setTextColor(textColor!!)
            if (textColor != null && narratorTextView != null) narratorTextView.setTextColor(textColor!!)
        }

        // The default icon is used only for non-collaborator, non-goal entries; setStyleItemPinned
        // later replaces it for pinned entries.
        twitterImage?.setImageResource(if (!isColaborator && !isGoal) R.drawable.ic_twitter else R.drawable.ic_twitter_collaborator)
    }

    /**
     * Hides the vertical line and collaborator margins, shows the pinned header and moves the
     * border from the comment container to the main container. onBind calls this after its reset
     * so these values stay.
     */
    private fun setStyleItemPinned() {
        if (commentVerticalLineContainer != null) commentVerticalLineContainer.visibility = View.GONE
        if (colaboratorMarginView != null) colaboratorMarginView.visibility = View.GONE
        if (colaboratorMarginView2 != null) colaboratorMarginView2.visibility = View.GONE
        if (lbHeaderItemPinned != null) lbHeaderItemPinned.visibility = View.VISIBLE
        if (headerPinnedContainer != null) headerPinnedContainer.visibility = View.VISIBLE
        if (narrationMainContainer != null) narrationMainContainer.setBackgroundResource(R.drawable.narration_border_pinned)
        if (narrationCommentContainer != null) narrationCommentContainer.setBackgroundResource(R.color.transparent)
        twitterImage?.setImageResource(R.drawable.ic_twitter_collaborator)
    }

    /**
     * Shows the name only when it is requested and non-empty. The author separator is hidden first
     * and shown again only when the name is shown and the minute or icon is already visible. That
     * is why onBind runs loadTimeTxt and loadIconView before this method.
     */
    private fun loadNarratorTxt(
        showNarrator: Boolean,
        narratorElement: Comentarista?
    ) {
        if (separatorAuthor != null) separatorAuthor.visibility = View.GONE
        if (showNarrator && narratorElement?.name != null && narratorElement.name.isNotEmpty()) {
            narratorTextView?.visibility = View.VISIBLE
            narratorTextView?.text = narratorElement.name
            // Here the narrator colour depends only on isDirectoEditorial; setStyleDirecto may
            // overwrite it with the goal colour afterwards.
            if (narratorTextView != null) {
                narratorTextView.setTextColor(ContextCompat.getColor(itemView.context, if (isDirectoEditorial) R.color.narracion_directo_editorial_narrator_txt else R.color.narracion_directo_hora_txt))
            }

            if (minuteTextView?.visibility == View.VISIBLE || iconImageView?.visibility == View.VISIBLE) {
                separatorAuthor?.visibility = View.VISIBLE
            }
        } else {
            if (narratorTextView != null) narratorTextView.visibility = View.GONE
        }
    }

    /**
     * A single space counts as no minute, just like null or empty. "45'" is shown, " " hides the
     * view, and a string of two spaces would still be shown.
     */
    private fun loadTimeTxt(min: String?) {
        if (min != null && !min.isEmpty() && min != " ") {
            minuteTextView?.visibility = View.VISIBLE
            minuteTextView?.text = min
            minuteTextView?.setTextColor(ContextCompat.getColor(itemView.context, if (isDirectoEditorial) R.color.narracion_directo_editorial_hora_txt else R.color.narracion_directo_hora_txt))
        } else {
            if (minuteTextView != null) minuteTextView.visibility = View.GONE
        }
    }

    /**
     * Starts from a hidden, empty icon and separator, so an entry without an icon never shows the
     * previous entry's image. isOldApi chooses between a bundled drawable and a remote image.
     */
    private fun loadIconView(icon: String?) {
        if (separatorMin != null) separatorMin.visibility = View.GONE
        if (iconImageView != null) iconImageView.visibility = View.GONE
        if (iconImageView != null) iconImageView.setImageDrawable(null)
        if (icon != null && !TextUtils.isEmpty(icon)) {
            if (isOldApi) {
                // The drawable name is the icon prefixed with "ic_", so icon "goal" looks up
                // drawable ic_goal. getIdentifier returns 0 when no such resource exists.
                val id = context.resources.getIdentifier(
                    String.format(
                        "ic_%s",
                        *arrayOf(icon)
                    ), "drawable", context.packageName
                )

                if (id != 0 && context != null) {
                    if (iconImageView != null) iconImageView.setImageResource(id)
                } else {
                    LogUtils.debug("UE", "Icono no encontrado " + context)
                }

                // 0 and 8 are the values of View.VISIBLE and View.GONE, so the icon becomes
                // visible only when the drawable was found.
                if (iconImageView != null) iconImageView.visibility =
                    if (id != 0 && context != null) 0 else 8
            } else {
                // The address is a fixed template with the icon name substituted for %s and a
                // different file suffix when the dark theme is active.
                val urlImage = "https://icons.example/assets/sports/icons/png/144x144/%s${if (Utils.isDarkTheme(context)) "-dark.png" else ".png"}"
                val url = String.format(urlImage, icon)
                // The formatted address is never empty, so the loader is always called once a
                // non-empty icon name is given.
                if (!TextUtils.isEmpty(url)) {
                    // Visibility changes only inside the callbacks, so the icon stays hidden until
                    // the image has been set.
                    UEImageLoader.loadImage(context, url, iconImageView, object : ImageListener {
                        // The information container is shown again here because onBind may already
                        // have hidden it, at a time when minute, icon and narrator were all
                        // hidden.
                        override fun onSuccess() {
                            iconImageView?.visibility = View.VISIBLE
                            informationContainer?.visibility = View.VISIBLE
                        }

                        override fun onError() {
                            iconImageView?.visibility = View.GONE
                        }
                    })
                }
            }
        }
    }

    private fun getNarradorColorFromPosition(pos: Int): Int {
        var color = R.color.narracion_directo_colaborador_txt8
        when (pos) {
            0 -> color = R.color.narracion_directo_colaborador_txt1
            1 -> color = R.color.narracion_directo_colaborador_txt2
            2 -> color = R.color.narracion_directo_colaborador_txt3
            3 -> color = R.color.narracion_directo_colaborador_txt4
            4 -> color = R.color.narracion_directo_colaborador_txt5
            5 -> color = R.color.narracion_directo_colaborador_txt6
            6 -> color = R.color.narracion_directo_colaborador_txt7
        }
        return ContextCompat.getColor(itemView.context, color)
    }

    private fun onCreateViewHolderTextCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return TextItemViewHolder.onCreateViewHolderTextCellForNarration(viewGroup)
    }

    /**
     * Child cells are created fresh on every bind, so skipping setTextColor when textColor is null
     * leaves the colour from the cell's own layout. The false and null arguments below are the
     * same for every narration text cell.
     */
    private fun onBindViewHolderTextCell(
        holder: TextItemViewHolder,
        position: Int,
        item: CMSCell,
        textColor: Int?
    ) {
        if (textColor != null) {
            holder.setTextColor(textColor.toInt())
        }
        holder.onBindViewHolderTextCell(position, item, false, null)
    }

    private fun onCreateViewHolderLadilloCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return LadilloViewHolder.onCreateViewHolderLadilloCellDirecto(viewGroup)
    }

    private fun onBindViewHolderLadillo(
        holder: LadilloViewHolder,
        item: CMSCell,
        position: Int,
        textColor: Int?
    ) {
        if (textColor != null) holder.setTextColor(textColor)
        holder.onBindViewHolderLadilloCell(position, item)
    }

    private fun onCreateViewHolderQualifioCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return QualifioItemViewHolder.onCreateViewHolderQualifioCell(viewGroup)
    }

    /**
     * The nullable cast still throws for a non-null item of another type; only a null item skips
     * the bind.
     */
    private fun onBindViewHolderQualifioCell(
        holder: RecyclerView.ViewHolder,
        item: CMSCell
    ) {
        val qualifio = item as ElementQualifio?
        if (holder is QualifioItemViewHolder && qualifio != null) holder.onBindViewHolder(qualifio)
    }

    /**
     * The comparison becomes the small flag: view type 25 gives a small player card and 26 a big
     * one.
     */
    private fun onCreateViewHolderCardPlayerCell(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CardPlayerItemViewHolder.onCreateViewHolderCardPlayerCell(
            viewGroup,
            viewType == TYPE_ELEMENT_CARD_PLAYER_SMALL
        )
    }

    private fun onCreateViewHolderCardCompetitorCell(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CardCompetitorItemViewHolder.onCreateViewHolderCardCompetitorCell(
            viewGroup,
            viewType == TYPE_ELEMENT_CARD_COMPETITOR_SMALL
        )
    }

    /**
     * Passes this holder as the UECardClickInterface, so link clicks inside the card arrive in
     * onPlayerMainLinkClicked and the other overrides below. A card holder paired with the wrong
     * element type is left unbound.
     */
    private fun onBindViewHolderCardCell(holder: RecyclerView.ViewHolder, item: CMSCell) {
        if (holder is CardPlayerItemViewHolder && item is ElementCardPlayer) holder.onBindViewHolder(
            item,
            this
        )
        if (holder is CardCompetitorItemViewHolder && item is ElementCardCompetitor) holder.onBindViewHolder(
            item,
            this
        )
    }

    /**
     * Creates the generic holder when Utils.isGmsAvailable returns false and the native one
     * otherwise; onBindViewHolderItem later tells the two apart by class.
     */
    private fun onCreateViewHolderYoutubeCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return if (!Utils.isGmsAvailable(context)) YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(
            viewGroup
        ) else MCYoutubeCellViewHolder.onCreateViewHolderYoutubeCell(viewGroup)
    }

    /**
     * Native holders are added to youtubeCellViewHolders before binding, so a holder whose bind
     * throws is still released by recycleHolder. Any exception is printed and swallowed, and its
     * view stays in the body. The watch URL is built from videoId alone.
     */
    private fun onBindViewHolderYoutubeCell(
        holder: YoutubeCellViewHolder,
        item: CMSCell,
        fragment: Fragment?,
        type: String?
    ) {
        if (item is ElementYoutube && holder is MCYoutubeCellViewHolder) {
            try {
                val url = "https://www.youtube.com/watch?v=${item.videoId}"
                youtubeCellViewHolders.add(holder)
                holder.onBindViewHolderYoutubeNativeCell(
                    fragment,
                    item,
                    null,
                    null,
                    url,
                    type,
                    null,
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (item is ElementYoutube) {
            holder.onBindViewHolderYoutubeCell(item, this.mListener as OnVideoYoutubeClickListener?)
        }
    }

    /**
     * The listener cast throws if mListener is set to something other than an
     * OnVideoYoutubeClickListener. The item cast needs an ElementYoutube, which only
     * TYPE_ELEMENT_YOUTUBE elements provide.
     */
    private fun onBindViewHolderYoutubeCell(
        holder: YoutubeCellViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderYoutubeCell(item as ElementYoutube, this.mListener as OnVideoYoutubeClickListener?)
    }

    private fun onCreateViewHolderGraphWebViewCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return MCGraphWebViewCellViewHolder.onCreateGraphViewHolderWebViewCell(viewGroup)
    }

    /**
     * Uses the same factory as the plain web-view cell but with the triton layout, so both are
     * bound through MCGraphWebViewCellViewHolder.
     */
    private fun onCreateViewHolderTritonCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return MCGraphWebViewCellViewHolder.onCreateGraphViewHolderWebViewCell(
            viewGroup,
            R.layout.ue_cell_webview_triton
        )
    }

    private fun onBindViewHolderGraphWebViewCell(
        holder: MCGraphWebViewCellViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderWebViewCell(item)
    }

    private fun onCreateViewHolderInstagramCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return InstagramCellViewHolder.onCreateViewHolderInstagramCell(viewGroup)
    }

    private fun onBindViewHolderInstagramCell(
        holder: InstagramCellViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderInstagramCell(item as ElementInstagram)
    }

    /**
     * The layout depends on isColaborator, which setStyleDirecto set earlier in the same onBind.
     */
    private fun onCreateViewHolderMediaProCell(
        viewGroup: ViewGroup,
        isMarcaPro: Boolean
    ): RecyclerView.ViewHolder {
        return MCMediaProCellViewHolder.onCreateViewHolderMediaProCustomCell(
            viewGroup, isMarcaPro,
            if (isColaborator) R.layout.ue_cell_mediapro_directo else R.layout.ue_cell_mediapro
        )
    }

    private fun onBindViewHolderMediaProCell(
        holder: MediaProCellViewHolder,
        item: CMSCell,
        type: String?
    ) {
        // A video routed here by getItemViewTypeCustomization is wrapped in a new ElementMediaPro
        // whose url is the video's id, so a single bind call serves both element kinds.
        if (item is MultimediaVideo) {
            val mediaPro: ElementMediaPro = ElementMediaPro()
            mediaPro.url = item.id
            holder.onBindViewHolderMediaProCell(mediaPro, type)
        }
        if (item is ElementMediaPro) {
            holder.onBindViewHolderMediaProCell(item, type)
        }
    }

    private fun onCreateViewHolderDailymotionCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return DailymotionCellViewHolder.onCreateViewHolderDailymotionCell(viewGroup)
    }

    private fun onBindViewHolderDailymotionCell(
        holder: DailymotionCellViewHolder,
        item: CMSCell
    ) {
        // Same cast rule as the YouTube listener: a listener that is not an
        // OnDailyMotionClickListener makes this throw.
        holder.onBindViewHolderDailymotionCell(item, this.mListener as OnDailyMotionClickListener?)
    }

    private fun onCreateViewHolderTwitterTweetCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return TwitterTweetViewHolder.onCreateViewHolderTwitterTweetCell(viewGroup)
    }

    private fun onBindViewHolderTwitterTweetCell(
        holder: TwitterTweetViewHolder,
        position: Int,
        item: CMSCell
    ) {
        holder.onBindViewHolderTwitterTweetCell(position, item)
    }

    private fun onCreateViewHolderImageCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ImageItemViewHolder.onCreateImagenVHFromDirectoEditorial(viewGroup)
    }

    private fun onBindViewHolderImageCell(holder: ImageItemViewHolder, item: CMSCell) {
        holder.onBindViewHolderImagenCell(item, this.mListener)
    }

    private fun onCreateViewHolderRankingTitleCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return RankingTitleCMSItemViewHolder.onCreateViewHolderRankingTitleCell(viewGroup)
    }

    private fun onBindViewHolderRankingTitle(
        holder: RankingTitleCMSItemViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderRankingTitleCell(item)
    }

    private fun onCreateViewHolderRankingCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return RankingCMSItemViewHolder.onCreateViewHolderRankingCell(viewGroup)
    }

    private fun onBindViewHolderRanking(
        holder: RankingCMSItemViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderRankingCell(item)
    }

    private fun onCreateViewHolderFichaTitleCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return FichaTitleCMSItemViewHolder.onCreateViewHolderFichaTitleCell(viewGroup)
    }

    private fun onBindFichaTitleViewHolder(
        holder: FichaTitleCMSItemViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderFichaTitleCell(item)
    }

    private fun onCreateViewHolderFichaCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return FichaCMSItemViewHolder.onCreateViewHolderOtherCMSItem(viewGroup)
    }

    private fun onBindViewHolderFichaCell(
        holder: FichaCMSItemViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderFichaCell(item)
    }

    private fun onCreateViewHolderCitaCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return CitaCMSItemViewHolder.onCreateViewHolderCitaCell(viewGroup)
    }

    private fun onBindViewHolderCitaCell(
        holder: CitaCMSItemViewHolder,
        position: Int,
        item: CMSCell
    ) {
        holder.onBindCitasViewHolder(position, item)
    }

    private fun onCreateViewHolderVideoCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return MCMultimediaVideoViewHolder.onCreateViewHolderMultimediaVideoCell(viewGroup)
    }

    private fun onBindViewHolderVideoCell(holder: MCMultimediaVideoViewHolder, item: CMSCell) {
        // Requires a MultimediaVideo; only elements of TYPE_ELEMENT_VIDEO reach this holder.
        val video = item as MultimediaVideo
        holder.onBindViewHolderMultimediaVideoCell(context, video, this.mListener)
    }

    private fun onCreateViewHolderEntrevistaTitleCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return EntrevistaTitleCMSItemViewHolder.onCreateViewHolderEntrevistaTitleCell(viewGroup)
    }

    private fun onBindViewHolderEntrevistaTitleCell(
        holder: EntrevistaTitleCMSItemViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolderEntrevistaTitleCell(item)
    }

    private fun onCreateViewHolderEntrevistaCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return InterviewCMSItemViewHolder.onCreateViewEntrevistaCMSItem(viewGroup)
    }

    /**
     * Example: interview elements bound at positions 3 and 4 give true for 3 and false for 4. The
     * stored position is kept for the life of this holder.
     */
    private fun onBindViewHolderEntrevistaCell(
        holder: InterviewCMSItemViewHolder,
        position: Int,
        item: CMSCell
    ) {
        if (firstInterviewPos == -1) {
            firstInterviewPos = position
        }
        holder.onBindViewHolderInterviewCell(
            firstInterviewPos == position,
            item,
            false,
            null
        )
    }

    private fun onCreateViewHolderClavesTitleCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClavesTitleCMSItemViewHolder.onCreateViewHolderClavesTitleCell(viewGroup)
    }

    private fun onBindViewHolderClavesTitleCell(
        holder: ClavesTitleCMSItemViewHolder,
        item: CMSCell
    ) {
        holder.onBindViewHolder(item)
    }

    private fun onCreateViewHolderClavesCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClavesCMSItemViewHolder.onCreateViewHolderClavesCell(viewGroup)
    }

    private fun onBindVewHolderClavesCell(
        holder: ClavesCMSItemViewHolder,
        position: Int,
        item: CMSCell
    ) {
        holder.onBindViewHolderClavesCell(position, item, 1)
    }

    private fun onCreateViewHolderOListCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return OListCellViewHolder.onCreateViewHolderOListCell(viewGroup)
    }

    private fun onBindViewHolderOListCell(
        holder: OListCellViewHolder,
        position: Int,
        item: CMSCell
    ) {
        holder.onBindViewHolderOListCell(position, item)
    }

    private fun onCreateViewHolderUListCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return UListCellViewHolder.onCreateViewHolderUListCell(viewGroup)
    }

    private fun onBindViewHolderUListCell(
        holder: UListCellViewHolder,
        position: Int,
        item: CMSCell
    ) {
        holder.onBindViewHolderUListCell(position, item)
    }

    private fun onCreateViewHolderGlosarioCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return GlosarioCMSItemViewHolder.onCreateViewHolderGlosarioCMSItem(viewGroup)
    }

    private fun onBindViewHolderGlosarioCell(
        holder: GlosarioCMSItemViewHolder,
        position: Int,
        item: CMSCell
    ) {
        holder.onBindViewHolderGlosarioCell(position, item)
    }

    private fun onCreateViewHolderPlayBuzzCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return PlayBuzzCMSItemViewHolder.onCreateViewHolderPlayBuzzCell(viewGroup)
    }

    private fun onBindViewHolderPlayBuzzCell(
        holder: PlayBuzzCMSItemViewHolder,
        item: CMSCell
    ) {
        // Requires an ElementPlayBuzz; any other item makes the cast throw.
        holder.onBindViewHolderPlayBuzzCell(item as ElementPlayBuzz)
    }

    /**
     * Releases every native YouTube player bound since the last recycle, passing the fragment
     * stored by the latest child bind. It then empties the list so that no player is released
     * twice.
     */
    override fun recycleHolder() {
        for (holder in youtubeCellViewHolders) {
            holder.release(this.mCurrentFragment)
            holder.recycleHolder()
        }
        youtubeCellViewHolders.clear()
    }

    /**
     * Each of the four click handlers maps the card type "simple", "detail" or "complete" to the
     * matching StatsTracker call with its own label. It tracks nothing for any other type and then
     * opens the URL anyway. The context must be an Activity, or the cast before Utils.openFromUrl
     * throws.
     */
    override fun onPlayerMainLinkClicked(
        type: String,
        player: String?,
        team: String,
        url: String
    ) {
        if (TextUtils.equals("simple", type)) {
            StatsTracker.trackCardClickSimple(context, "jugador", player, team, null)
        } else if (TextUtils.equals("detail", type)) {
            StatsTracker.trackCardClickDetail(context, "jugador", player, team, null)
        } else if (TextUtils.equals("complete", type)) {
            StatsTracker.trackCardClickComplete(context, "jugador", player, team, null)
        }
        Utils.openFromUrl(this.context as Activity, url, this.itemView)
    }

    override fun onPlayerStatsLinkClicked(
        type: String,
        player: String?,
        team: String,
        url: String
    ) {
        if (TextUtils.equals("simple", type)) {
            StatsTracker.trackCardClickSimple(context, "ver_mas", player, team, null)
        } else if (TextUtils.equals("detail", type)) {
            StatsTracker.trackCardClickDetail(context, "ver_mas", player, team, null)
        } else if (TextUtils.equals("complete", type)) {
            StatsTracker.trackCardClickComplete(context, "ver_mas", player, team, null)
        }
        Utils.openFromUrl(this.context as Activity, url, this.itemView)
    }

    /**
     * Tracked under the "equipo" label, with the same type mapping as the player handlers above.
     */
    override fun onCompetitorMainLinkClicked(
        type: String,
        player: String?,
        team: String,
        url: String
    ) {
        if (TextUtils.equals("simple", type)) {
            StatsTracker.trackCardClickSimple(context, "equipo", player, team, null)
        } else if (TextUtils.equals("detail", type)) {
            StatsTracker.trackCardClickDetail(context, "equipo", player, team, null)
        } else if (TextUtils.equals("complete", type)) {
            StatsTracker.trackCardClickComplete(context, "equipo", player, team, null)
        }
        Utils.openFromUrl(this.context as Activity, url, this.itemView)
    }

    /**
     * Unlike the other three handlers, this one gives the tracker only team and no player value.
     */
    override fun onCompetitorStatsLinkLinkClicked(
        type: String,
        team: String,
        url: String
    ) {
        if (TextUtils.equals("simple", type)) {
            StatsTracker.trackCardClickSimple(context, "ver_mas", team, null)
        } else if (TextUtils.equals("detail", type)) {
            StatsTracker.trackCardClickDetail(context, "ver_mas", team, null)
        } else if (TextUtils.equals("complete", type)) {
            StatsTracker.trackCardClickComplete(context, "ver_mas", team, null)
        }
        Utils.openFromUrl(this.context as Activity, url, this.itemView)
    }

    override fun hasToPreload(): Boolean {
        return false
    }

    /**
     * View-type numbers shared by getItemViewTypeCustomization, onCreateViewHolderItem and the
     * card factories.
     */
    companion object {
        /**
         * The numbers only need to be distinct. getItemViewTypeCustomization produces them,
         * onCreateViewHolderItem and the card factories compare them, and 0 is also what the text
         * fallback returns.
         */
        private val TYPE_ELEMENT_TEXT: Int = 0
        private val TYPE_ELEMENT_VIDEO: Int = 10
        private val TYPE_ELEMENT_YOUTUBE: Int = 1
        private val TYPE_ELEMENT_IMAGEN: Int = 2
        private val TYPE_ELEMENT_TWITTER_TWEET: Int = 3
        private val TYPE_ELEMENT_DAILYMOTION: Int = 4
        private val TYPE_ELEMENT_RANKING_TITLE: Int = 5
        private val TYPE_ELEMENT_RANKING: Int = 6
        private val TYPE_ELEMENT_FICHA: Int = 7
        private val TYPE_ELEMENT_FICHA_TITLE: Int = 8
        private val TYPE_ELEMENT_CITA: Int = 9
        private val TYPE_ELEMENT_ENTREVISTA_TITLE: Int = 11
        private val TYPE_ELEMENT_ENTREVISTA: Int = 12
        private val TYPE_ELEMENT_CLAVES_TITLE: Int = 13
        private val TYPE_ELEMENT_CLAVES: Int = 14
        private val TYPE_ELEMENT_OLIST: Int = 15
        private val TYPE_ELEMENT_ULIST: Int = 16
        private val TYPE_ELEMENT_GLOSARIO: Int = 17
        private val TYPE_ELEMENT_PLAYBUZZ: Int = 18
        private val TYPE_ELEMENT_MEDIAPRO: Int = 19
        private val TYPE_ELEMENT_WEBVIEW: Int = 20
        private val TYPE_ELEMENT_INSTAGRAM: Int = 21
        private val TYPE_ELEMENT_LADILLO: Int = 22
        private val TYPE_ELEMENT_TRITON: Int = 23
        private val TYPE_ELEMENT_QUALIFIO: Int = 24
        private val TYPE_ELEMENT_CARD_PLAYER_SMALL: Int = 25
        private val TYPE_ELEMENT_CARD_PLAYER_BIG: Int = 26
        private val TYPE_ELEMENT_CARD_COMPETITOR_SMALL: Int = 27
        private val TYPE_ELEMENT_CARD_COMPETITOR_BIG: Int = 28

        /**
         * Inflates the old or the editorial layout according to isOldApi and always passes
         * isDirectoEditorial as true; isCommentary is passed on as given.
         */
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup, isOldApi: Boolean, isCommentary: Boolean): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(if (isOldApi) R.layout.narracion_item else R.layout.narracion_editorial_item, viewGroup, false)
            return NarrationViewHolder(view, isOldApi, true, isCommentary)
        }

        /**
         * Editorial layout with the remote icon path and commentary styling; it builds the same
         * holder as onCreate(viewGroup, false, true).
         */
        @JvmStatic
        fun onCreateEditorial(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.narracion_editorial_item, viewGroup, false)
            return NarrationViewHolder(view, false, true, true)
        }
    }
}

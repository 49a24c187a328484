/*
 * Binds one live-match news row in a list. The extended onBind stores the match data, the sponsor
 * listener and the ad keys, then runs the base bind, which rewrites the title, fills the author
 * line, the related-link rows and the sponsored banner, and builds a scoreboard when the item has
 * a sport event id. The scoreboard path inflates a match layout or a tennis layout on every bind
 * and fills the scores and sets. It colours the leading side and styles the state label and the
 * row colours from the match state "0", "1" or "2". Holders are recycled, so each step first
 * clears or resets what an earlier bind may have changed, and banner requests are shared across
 * holders through the listener's list of positions.
 */
package com.telnoto.marca.holders.portadillas

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.telnoto.marca.R
import com.telnoto.marca.datatypes.portadilla.DirectoPatrocinado
import com.telnoto.marca.datatypes.portadilla.MarcaNoticiaItem
import com.telnoto.marca.dfp.AdHelper
import com.telnoto.marca.fragments.portadillas.PortadillaListFragment
import com.telnoto.marca.interfaces.ImageListener
import com.telnoto.marca.utils.CustomTypefaceSpan
import com.telnoto.marca.utils.UEImageLoader
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener
import com.ue.projects.framework.uecoreeditorial.utils.DateUtils
import com.ue.projects.framework.uecoreeditorial.utils.Utils
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps

import java.util.Locale
import java.util.TimeZone

/**
 * Built through the companion onCreate, which picks the layout from viewType; the view fields are
 * nullable lookups and stay null when the chosen layout lacks that id, so every use goes through a
 * safe call.
 */
class DirectoPatrocinadoItemViewHolder(viewGroup: ViewGroup, itemView: View, viewType: Int) :
    NoticiaViewHolder(itemView) {
    /**
     * Supplied by the host so that all holders share which adapter positions have already
     * requested the sponsored banner; addBannerView reads the list and records new positions
     * through addCronicaPatrocinadaLoaded.
     */
    interface SponsorListener {
        /**
         * When this is null, addBannerView takes neither branch and the banner stays hidden for
         * every row.
         */
        val cronicasPatrocinadaLoaded: List<Int>?
        fun onSponsorClick(enlace: String)
        fun addCronicaPatrocinadaLoaded(position: Int)
    }

    var viewGroup: ViewGroup = viewGroup
    var itemView: View = itemView
    var viewType: Int = viewType

    private val container: LinearLayout? = itemView.findViewById(R.id.portadilla_container)
    private val lbLive: TextView? = itemView.findViewById(R.id.portadilla_item_live)
    private val lbAuthor: TextView? = itemView.findViewById(R.id.portadilla_item_author)
    private var containerAdemas: LinearLayout? = itemView.findViewById(R.id.portadilla_item_ademas_container)
    private val containerScoreboard: ViewGroup? = itemView.findViewById(R.id.marcadorContainer)
    private val viewBanner: UEBannerView? = itemView.findViewById(R.id.ue_cms_list_item_bannerview)
    /**
     * Match data for the current bind; null means no scoreboard is built and the related links use
     * the colours of a match that has not ended.
     */
    private var sportLiveItem: DirectoPatrocinado? = null
    private var mListener: SponsorListener? = null
    private var mIdAdSection: String? = null
    private var mModelId: String? = null
    private var mContentUrl: String? = null
    /**
     * Adapter position whose banner this holder saw finish loading, or -1; a rebind at the same
     * position shows the banner again only when this matches.
     */
    private var mBannerLoadedPosition: Int = -1

    /**
     * Entry point for this row. The fields must be stored before the base onBind runs, because
     * addBannerView, the related-links step and the scoreboard code all read them; calling the
     * four-argument overload on its own reuses whatever an earlier bind stored.
     */
    fun onBind(
        adapterPosition: Int,
        cmsItem: CMSItem,
        viewOutlineProvider: ViewOutlineProvider?,
        ueCMSListInteractionListener: UECMSListInteractionListener?,
        directoPatrocinado: DirectoPatrocinado?,
        idAdSection: String?,
        modelId: String?,
        contentUrl: String?,
        sponsorListener: SponsorListener?
    ) {
        this.sportLiveItem = directoPatrocinado
        this.mListener = sponsorListener
        this.mIdAdSection = idAdSection
        this.mModelId = modelId
        this.mContentUrl = contentUrl
        onBind(
            adapterPosition,
            cmsItem,
            viewOutlineProvider,
            ueCMSListInteractionListener
        )
    }

    override fun onBind(
        adapterPosition: Int,
        cmsItem: CMSItem?,
        viewOutlineProvider: ViewOutlineProvider?,
        ueCMSListInteractionListener: UECMSListInteractionListener?
    ) {
        // The base class fills the shared news views first, and the steps below then adjust those
        // views.
        super.onBind(
            adapterPosition,
            cmsItem,
            viewOutlineProvider,
            ueCMSListInteractionListener
        )
        // Reads whatever text the title view holds after super.onBind and parses it as legacy-mode
        // HTML, so markup in the headline renders as styling.
        val titulo = title?.text.toString()
        title?.text = HtmlCompat.fromHtml(titulo, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (cmsItem is MarcaNoticiaItem) {
            // Runs on every bind because the decision depends on the adapter position and on the
            // listener's shared list, not only on the item.
            addBannerView(viewBanner, cmsItem, adapterPosition)
            val firmasList = cmsItem.firmas
            if (firmasList != null && !firmasList.isEmpty()) {
                lbAuthor?.visibility = View.VISIBLE
                // Only the first signature is used. A non-empty name is followed by two spaces,
                // and the regular-font span runs from the end of that prefix to the end. For
                // example, an 8-character name gives a 10-character prefix, so the span covers
                // index 10 onward, which is the location only. With no name, the whole line is
                // regular.
                val firma: FirmaItem? = firmasList.get(0)
                var firmaName = ""
                if (!firma?.name.isNullOrEmpty()) {
                    firmaName = firma?.name + "  "
                }
                val span = SpannableStringBuilder(firmaName + (firma?.location ?: ""))
                val typefaceSpan = CustomTypefaceSpan(
                    "",
                    ResourcesCompat.getFont(this.context, R.font.barlow_s_condensed_regular)
                )
                span.setSpan(
                    typefaceSpan, firmaName.length, span.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                lbAuthor?.text = span
            } else {
                lbAuthor?.visibility = View.GONE
            }
            // A match counts as ended only with state "2", and a null match counts as not ended. A
            // null related list becomes an empty list, which clears the container and hides it.
            containerAdemas?.let{
                val state = sportLiveItem
                val ended = state?.estado == STATE_ENDED
                val list: List<AdemasItem> = cmsItem.ademas ?: emptyList<AdemasItem>()
                putAdemasContent(list, ended)
            }
            val idApiSportEvent: String? = cmsItem.idApiSportEvent
            // Without a sport event id, the scoreboard is cleared and the live label and live
            // colours of any earlier bind are reset.
            if (idApiSportEvent.isNullOrEmpty()) {
                containerScoreboard?.removeAllViews()
                containerScoreboard?.visibility = View.GONE
                lbLive?.visibility = View.GONE
                container?.setBackgroundResource(R.drawable.list_selector_new)
                section?.setTextColor(ContextCompat.getColor(context, R.color.marca_red))
                title?.setTextColor(ContextCompat.getColor(context, R.color.menu_item_text))
                lbAuthor?.setTextColor(ContextCompat.getColor(context, R.color.menu_item_text))
                return
            }
            // addScoreBoardsViews appends a freshly inflated scoreboard, so the previous one is
            // removed first to avoid stacking two boards in a recycled row.
            containerScoreboard?.removeAllViews()
            // Items of type "directoeditorial" never show a scoreboard, even when match data is
            // present.
            if (cmsItem.type != "directoeditorial") {
                when {
                    sportLiveItem != null -> {
                        addScoreBoardsViews(sportLiveItem!!)
                    }
                    else -> {
                        containerScoreboard?.visibility = View.GONE
                    }
                }
            } else {
                containerScoreboard?.visibility = View.GONE
            }
            // Depends only on the item's viewClass being SPC_LIVE, not on the match state.
            lbLive?.visibility =
                if (SPC_LIVE == cmsItem.viewClass) View.VISIBLE else View.GONE
        }
    }

    /*
      * Relacionadas
     */
    private fun putAdemasContent(
        ademasList: List<AdemasItem>, ended: Boolean) {
        // Rows from an earlier bind are removed first. One related-cell layout is then inflated
        // and added per item, in list order.
        containerAdemas?.removeAllViews()
        if (ademasList.isNotEmpty()) {
            containerAdemas?.visibility = View.VISIBLE
            for (item: AdemasItem in ademasList) {
                val ademasView: View = View.inflate(context, R.layout.noticia_detail_related_cell_item, null)
                val lbAdemas: TextView? = ademasView.findViewById(R.id.ue_cms_item_detail_subtitle)
                val lbDivider: View? = ademasView.findViewById(R.id.ue_cms_item_detail_divider)
                // Ended matches use the plain divider colour, and all other rows use the live one.
                val dividerColor: Int =
                    if (ended) R.color.divider_ademas else R.color.divider_directo
                lbDivider?.setBackgroundResource(dividerColor)
                putRelatedText(item, lbAdemas, ended)
                // The click opens the item's link. The holder's context is cast to Activity, so
                // this throws ClassCastException if the row lives in a non-Activity context.
                ademasView.setOnClickListener {
                    v: View? -> Utils.preventMultiClick(v)
                    com.telnoto.marca.utils.Utils.openFromUrl(context as Activity, item.enlace, this.itemView)
                }
                containerAdemas?.addView(ademasView)
            }
        } else {
            containerAdemas?.visibility = View.GONE
        }
    }

    /*
      * Relacionadas y avisos: cintillo seguido del titulo con fuente regular
    */
    private fun putRelatedText(ademasItem: AdemasItem?, lbAdemas: TextView?, ended: Boolean) {
        // Builds "cintillo.  titulo". The label colour set here shows on the cintillo part, and
        // both spans start at firstString.length, so the regular font and the title colour cover
        // the extra space and the title. For example, cintillo "Previa" gives the 8-character
        // prefix "Previa. ", so both spans run from index 8 to the end. With no cintillo, both
        // spans cover the whole text, which then starts with a space.
        val textColor: Int = if (ended) R.color.related_text_off else R.color.related_live_cintillo
        lbAdemas?.setTextColor(ContextCompat.getColor(context, textColor))
        val endSpace = " "
        val firstString: String = if (!ademasItem?.cintillo.isNullOrEmpty()) ademasItem?.cintillo + "." + endSpace else ""
        val textSpannable = SpannableStringBuilder(firstString + " " + (ademasItem?.titulo ?: ""))
        val typefaceSpan = CustomTypefaceSpan(
            "",
            ResourcesCompat.getFont(this.context, R.font.barlow_s_condensed_regular)
        )
        textSpannable.setSpan(
            typefaceSpan, firstString.length, textSpannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val titleColor: Int = if (ended) R.color.marca_blue else R.color.related_live_text
        textSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, titleColor)), firstString.length,
            textSpannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        lbAdemas?.text = textSpannable
    }

    private fun addScoreBoardsViews(sportLiveItem: DirectoPatrocinado) {
        containerScoreboard?.visibility = View.VISIBLE
        // The sport code is the id's text before the first "_". An id such as "04_123" selects the
        // tennis layout, while a null id or any other code gives the match layout.
        val idSport: String? = sportLiveItem.id?.split("_")?.get(0)
        val isTenis = idSport == "04"
        val isStateInitial = sportLiveItem.estado == STATE_NOT_STARTED
        val layoutAdd: Int = if (isTenis ) R.layout.portadilla_directo_marcador_tenis else R.layout.portadilla_directo_marcador_encuentro
        // Inflated without a parent and then added, so the container holds exactly this one board
        // after the removeAllViews in onBind.
        val viewSB: View = View.inflate(context, layoutAdd, null)
        containerScoreboard?.addView(viewSB)
        val lbCanal: TextView? = viewSB.findViewById(R.id.canal_encuentro_txt)
        val lbState: TextView? = viewSB.findViewById(R.id.state_encuentro_txt)
        val lbHomeTeamRes: TextView? = viewSB.findViewById(R.id.equipoLocal)
        val escHomeTeamRes: ImageView? =
            viewSB.findViewById(R.id.marcador_escudo_local)
        val lbCarTeamRes: TextView? = viewSB.findViewById(R.id.equipoVisitante)
        val escCarTeamRes: ImageView? =
            viewSB.findViewById(R.id.marcador_escudo_visitante)
        val containerNumericScore: RelativeLayout? = viewSB.findViewById(R.id.marcador_numerico)
        val lbVs: TextView? = viewSB.findViewById(R.id.marcardor_vs)
        val lbHomeTeamScore: TextView? = viewSB.findViewById(R.id.txtMarcadorLocal)
        val lbCarTeamScore: TextView? = viewSB.findViewById(R.id.txtMarcadorVisitante)
        val lbHomeTeamSubScore: TextView? = viewSB.findViewById(R.id.txtMarcadorLocal2)
        val lbCarTeamSubScore: TextView? = viewSB.findViewById(R.id.txtMarcadorVisitante2)
        containerScoreboard?.visibility = View.VISIBLE
        lbHomeTeamRes?.text = sportLiveItem.teamLocal
        lbCarTeamRes?.text = sportLiveItem.teamVisit
        lbHomeTeamScore?.text = sportLiveItem.resultLocal
        lbCarTeamScore?.text = sportLiveItem.resultVisit
        val subResultLocal: String? = sportLiveItem.subResultLocal
        val subResultVisit: String? = sportLiveItem.subResultVisit
        // Sub-scores show only when both sides have one. Otherwise the local label is INVISIBLE,
        // keeping its space, and the visiting label is GONE.
        if (!(subResultLocal.isNullOrEmpty()) && !(subResultVisit.isNullOrEmpty())) {
            lbHomeTeamSubScore?.visibility = View.VISIBLE
            lbCarTeamSubScore?.visibility = View.VISIBLE
            lbHomeTeamSubScore?.text = subResultLocal
            lbCarTeamSubScore?.text = subResultVisit
        } else {
            lbHomeTeamSubScore?.visibility = View.INVISIBLE
            lbCarTeamSubScore?.visibility = View.GONE
        }
        if (isTenis) {
            addViewsForTennis(viewSB, containerNumericScore)
        }
        // This runs after addViewsForTennis and also hides the numeric container before the
        // match starts, keeping it hidden for a live tennis match.
        containerNumericScore?.visibility =
            if (isStateInitial || (isTenis && sportLiveItem.estado == STATE_STARTED)) View.GONE else View.VISIBLE
        lbVs?.visibility = if (isStateInitial) View.VISIBLE else View.GONE
        // Runs after the scores are set but uses the raw result strings from sportLiveItem, not
        // the label texts.
        highlightWinner(
            lbHomeTeamRes,
            lbCarTeamRes,
            lbHomeTeamScore,
            lbCarTeamScore,
            lbHomeTeamSubScore,
            lbCarTeamSubScore,
            sportLiveItem,
            isStateInitial
        )
        // Also sets the row background and the section, title and author colours from the match
        // state.
        updateLabelsStyle(lbState, lbCanal)
        loadShieldTeam(sportLiveItem.escudoLocalUrl, escHomeTeamRes)
        loadShieldTeam(sportLiveItem.shieldVisitUrl, escCarTeamRes)
    }

    /**
     * Every set label starts visible, and addSetsPointsValue then hides each local and visiting
     * pair that lacks a value.
     */
    private fun addViewsForTennis(viewSB: View, containerNumericScore: RelativeLayout?) {
        val lbSet1Local: TextView? = viewSB.findViewById(R.id.marcador_tenis_result1a)
        val lbSet1Visit: TextView? = viewSB.findViewById(R.id.marcador_tenis_result1b)
        val lbSet2Local: TextView? = viewSB.findViewById(R.id.marcador_tenis_result2a)
        val lbSet2Visit: TextView? = viewSB.findViewById(R.id.marcador_tenis_result2b)
        val lbSet3Local: TextView? = viewSB.findViewById(R.id.marcador_tenis_result3a)
        val lbSet3Visit: TextView? = viewSB.findViewById(R.id.marcador_tenis_result3b)
        val lbSet4Local: TextView? = viewSB.findViewById(R.id.marcador_tenis_result4a)
        val lbSet4Visit: TextView? = viewSB.findViewById(R.id.marcador_tenis_result4b)
        val lbSet5Local: TextView? = viewSB.findViewById(R.id.marcador_tenis_result5a)
        val lbSet5Visit: TextView? = viewSB.findViewById(R.id.marcador_tenis_result5b)
        val lbResultadosNotAvailable: TextView? =
            viewSB.findViewById(R.id.resultados_encuentro_not_available)
        lbSet1Local?.visibility = View.VISIBLE
        lbSet2Local?.visibility = View.VISIBLE
        lbSet3Local?.visibility = View.VISIBLE
        lbSet4Local?.visibility = View.VISIBLE
        lbSet5Local?.visibility = View.VISIBLE
        lbSet1Visit?.visibility = View.VISIBLE
        lbSet2Visit?.visibility = View.VISIBLE
        lbSet3Visit?.visibility = View.VISIBLE
        lbSet4Visit?.visibility = View.VISIBLE
        lbSet5Visit?.visibility = View.VISIBLE
        // Sets arrive as ";"-separated strings and are paired by index. For example, "6;4;7" and
        // "3;6;6" fill sets 1 to 3, and getOrNull returns null for sets 4 and 5, which hides them.
        // An empty string splits into one empty element, so set 1 is hidden as well. Values past
        // the fifth are ignored.
        val setsLocal: Array<String>? =
            sportLiveItem?.resultSetsLocal?.split(";")?.toTypedArray()
        val setsVisit: Array<String>? =
            sportLiveItem?.resultSetsVisit?.split(";")?.toTypedArray()
        if (!(setsLocal.isNullOrEmpty()) && !(setsVisit.isNullOrEmpty())) {
            addSetsPointsValue(lbSet1Local, lbSet1Visit, setsLocal[0], setsVisit[0])
            addSetsPointsValue(lbSet2Local, lbSet2Visit, setsLocal.getOrNull(1), setsVisit.getOrNull(1))
            addSetsPointsValue(lbSet3Local, lbSet3Visit, setsLocal.getOrNull(2), setsVisit.getOrNull(2))
            addSetsPointsValue(lbSet4Local, lbSet4Visit, setsLocal.getOrNull( 3), setsVisit.getOrNull(3))
            addSetsPointsValue(lbSet5Local, lbSet5Visit, setsLocal.getOrNull(4), setsVisit.getOrNull(4))
        }
        // During a live tennis match, the "not available" label replaces the numeric score.
        val isLive = sportLiveItem?.estado == STATE_STARTED
        // The caller then also hides the numeric container when the match has not started.
        containerNumericScore?.visibility =  if (isLive) View.GONE else View.VISIBLE
        lbResultadosNotAvailable?.visibility = if (isLive) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing for a null or empty URL, so the inflated layout's own image stays. On a load
     * error, the default shield drawable replaces it.
     */
    private fun loadShieldTeam(urlShield: String?, imgTeam: ImageView?) {
        if (!urlShield.isNullOrEmpty()) {
            UEImageLoader.loadImage(context, urlShield, imgTeam, object : ImageListener {
                override fun onSuccess() {}
                override fun onError() {
                    imgTeam?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_esc_default))
                }
            })
        }
    }

    private fun updateLabelsStyle(lbState: TextView?, lbChannel: TextView?) {
        var result: String? = ""
        val channelTv = sportLiveItem?.channelTv ?:  ""
        // An empty or null channel hides the channel label.
        if (channelTv.isNotEmpty()) {
            lbChannel?.visibility = View.VISIBLE
            lbChannel?.text = channelTv
        } else {
            lbChannel?.visibility = View.GONE
        }
        val colorResId: Int?
        val drawableId: Int?
        val state = sportLiveItem?.estado
        // For state "1", the label shows the period with the live dot. For state "0", it shows the
        // start time, parsed from an ISO 8601 string with offset and formatted with
        // OUTPUT_HOUR_FORMAT_MARCADORES in the device's time zone and locale; an empty hora or a
        // null parse leaves the label empty. Any other state, including "2" or null, shows the
        // period with no icon.
        when (state) {
            STATE_STARTED -> {
                result = sportLiveItem?.periodo ?: ""
                colorResId = R.color.list_point
                drawableId = R.drawable.ic_circle_live_red
            }
            STATE_NOT_STARTED -> {
                colorResId = R.color.ue_agenda_marcador_state
                drawableId = R.drawable.ic_clock
                val hora: String? = sportLiveItem?.hora
                if (!hora.isNullOrEmpty()) {
                    val date = DateUtils.parseStrToDate(
                        hora,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSX"
                    )
                    if (date != null) {
                        val dateFormat = SimpleDateFormatCaps(
                            CalendarUtils.OUTPUT_HOUR_FORMAT_MARCADORES,
                            Locale.getDefault()
                        )
                        dateFormat.timeZone = TimeZone.getDefault()
                        result = dateFormat.format(date)
                    }
                }
            }
            else -> {
                result = sportLiveItem?.periodo ?: ""
                colorResId = R.color.ue_agenda_marcador_state
                drawableId = null
            }
        }
        lbState?.text = result
        if (colorResId != null) {
            lbState?.setTextColor(ContextCompat.getColor(context, colorResId))
        }
        // Passing all nulls removes an icon left by an earlier bind.
        if (drawableId != null) {
            val d = ContextCompat.getDrawable(context, drawableId)
            lbState?.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
        } else {
            lbState?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        var containerLive: Int? = null
        var sectionColorResId: Int? = null
        var contentColorResId: Int? = null
        // Only an ended match gets the standard background and colours. Every other state,
        // including not started, gets the live ones, which overwrite whatever an earlier bind set
        // on this row.
        if (sportLiveItem?.estado == STATE_ENDED) {
            containerLive = R.drawable.list_selector_new
            sectionColorResId = R.color.marca_red
            contentColorResId = R.color.menu_item_text
        } else {
            containerLive = R.drawable.list_selector_live
            sectionColorResId = R.color.section_live
            contentColorResId = R.color.lb_title_live
        }
        if (containerLive != null) {
            container?.setBackgroundResource(containerLive)
        }
        section?.setTextColor(ContextCompat.getColor(context, sectionColorResId))
        title?.setTextColor(ContextCompat.getColor(context, contentColorResId))
        lbAuthor?.setTextColor(ContextCompat.getColor(context, contentColorResId))
    }

    private fun addSetsPointsValue(lbA: TextView?, lbB: TextView?, strA: String?, strB: String?) {
        // Both values must be present to show a pair; otherwise both labels are hidden, so a set
        // is never shown for one side only.
        if (!strA.isNullOrEmpty() && !strB.isNullOrEmpty()) {
            lbA?.text = strA
            lbB?.text = strB
            highlightTennisScore(lbA, lbB)
        } else {
            lbA?.visibility = View.GONE
            lbB?.visibility = View.GONE
        }
    }

    private fun addBannerView(
        viewBanner: UEBannerView?,
        noticiaItem: MarcaNoticiaItem?,
        position: Int
    ) {
        // The banner is hidden first, so a recycled row shows no stale banner unless one of the
        // branches below turns it on.
        if (viewBanner != null) {
            viewBanner.visibility = View.GONE
            val partido = noticiaItem?.patrocinio ?: ""
            val sponsorsLoaded = mListener?.cronicasPatrocinadaLoaded
            // True only when the listener supplies a list that lacks this position; a null
            // listener or list leaves the banner hidden in both branches.
            val notSponsorLoaded: Boolean = sponsorsLoaded != null && !sponsorsLoaded.contains(position)
            if (notSponsorLoaded) {
                if (partido.isNotEmpty()) {
                    val partidoId = "cronica_patrocinada"
                    var uBanner: UEAdItem? = null
                    val uEAdItemList = UEDFPStructureContainer.getInstance().getUEAdItemsListByModel(
                            mIdAdSection, mModelId, mContentUrl,
                            "cronica_patrocinada"
                    )
                    // Among items whose id is "cronica_patrocinada", the header row takes the one
                    // at position -1 and other rows the one at -2. If several match, the last one
                    // in the list wins.
                    for (uEAdItem: UEAdItem in uEAdItemList) {
                        if (TextUtils.equals(uEAdItem.id, partidoId)) {
                            if (itemViewType == PortadillaListFragment.TYPE_HEADER_DIRECTO_PATROCINADO && uEAdItem.position == -1) {
                                uBanner = uEAdItem
                            } else if (itemViewType != PortadillaListFragment.TYPE_HEADER_DIRECTO_PATROCINADO && uEAdItem.position == -2) {
                                uBanner = uEAdItem
                            }
                        }
                    }
                    if (uBanner != null) {
                        // The match value goes into the ad parameters under "partido". The
                        // position is recorded with the listener before the ad loads, so later
                        // binds at this position take the else branch even if loading fails.
                        val params = uBanner.params
                        params.putString("partido", partido)
                        uBanner.params = params
                        mListener?.addCronicaPatrocinadaLoaded(position)
                        mBannerLoadedPosition = -1
                        viewBanner.visibility = View.VISIBLE
                        AdHelper.getInstance().showAds(
                            viewBanner, uBanner, false,
                            object : OnBannerViewListener {
                                override fun onBannerViewAdLoaded() {
                                    // Recording the position lets a rebind of this holder at the
                                    // same position show the banner again without a new request.
                                    mBannerLoadedPosition = position
                                    viewBanner.visibility = View.VISIBLE
                                }

                                override fun onBannerViewAdFailedToLoad(errorCode: Int) {
                                    mBannerLoadedPosition = -1
                                    viewBanner.visibility = View.GONE
                                }
                            })
                    }
                }
            } else if (sponsorsLoaded != null && partido.isNotEmpty() && mBannerLoadedPosition == position) {
                viewBanner.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The higher main score is highlighted. On a tie, the sub-scores decide, and before the match
     * starts nothing is highlighted. For example, 2-1 highlights the local side from the main
     * score, and 1-1 with sub-scores 4-3 also highlights the local side.
     */
    private fun highlightWinner(
        lbLocalName: TextView?, lbVisitName: TextView?,
        lbLocalScore: TextView?, lbVisitScore: TextView?,
        lbLocalSubScore: TextView?,
        lbVisitSubScore: TextView?,
        sportLiveItem: DirectoPatrocinado, isStateInitial: Boolean) {
        try {
            val labelColorWinner = R.color.ue_agenda_marcador_winner
            val labelColorLooser = R.color.ue_agenda_marcador_text_gray
            // A non-numeric result throws NumberFormatException, and the catch below sets every
            // label to the gray colour. A null result counts as 0.
            val localScore: Int = sportLiveItem.resultLocal?.toInt() ?: 0
            val visitScore: Int = sportLiveItem.resultVisit?.toInt() ?: 0
            var colorResLocal = labelColorLooser
            var colorResVisit = labelColorLooser
            if (localScore > visitScore && !isStateInitial) {
                colorResLocal = labelColorWinner
            } else if (visitScore > localScore && !isStateInitial) {
                colorResVisit = labelColorWinner
            } else {

                //Si el resultado global es igual comprobamos los subresultados para ganador
                val subLocalScore: Int = sportLiveItem.subResultLocal?.toInt() ?: 0
                val subVisitScore: Int = sportLiveItem.subResultVisit?.toInt() ?:  0
                if (!isStateInitial) {
                    if (subLocalScore > subVisitScore) {
                        colorResLocal = labelColorWinner
                    } else if (subVisitScore > subLocalScore) {
                        colorResVisit = labelColorWinner
                    }
                }
            }
            // The local labels take colorIntWinner and the visiting labels take colorIntLooser,
            // each from the colour chosen above for that side, so a visiting win colours the
            // visiting labels as winners.
            val colorIntWinner: Int = ContextCompat.getColor(itemView.context, colorResLocal)
            val colorIntLooser: Int = ContextCompat.getColor(itemView.context, colorResVisit)
            lbLocalName?.setTextColor(colorIntWinner)
            lbVisitName?.setTextColor(colorIntLooser)
            lbLocalScore?.setTextColor(colorIntWinner)
            lbVisitScore?.setTextColor(colorIntLooser)
            lbLocalSubScore?.setTextColor(colorIntWinner)
            lbVisitSubScore?.setTextColor(colorIntLooser)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            val colorIntGray = ContextCompat.getColor(itemView.context, R.color.ue_agenda_marcador_text_gray)
            listOf(lbLocalName, lbVisitName, lbLocalScore, lbVisitScore, lbLocalSubScore, lbVisitSubScore)
                .forEach { it?.setTextColor(colorIntGray) }
        }
    }

    /*
     * Un set se da por ganado con 7 juegos, o con 6 y al menos dos de ventaja
    */
    private fun highlightTennisScore(local: TextView?, visit: TextView?) {
        // Reads the numbers back from the label texts. For example, 6-4 highlights local because 5
        // > 4; 6-5 highlights neither; 7-5 or 7-6 highlights local. Local is checked first, so 7-7
        // highlights local. Text that is not a number leaves the colours as they are.
        if (local != null && visit != null) {
            try {
                val labelColorWinner = R.color.ue_agenda_marcador_winner
                val labelColorLooser = R.color.ue_agenda_marcador_text_gray
                val localScore: Int = local.text.toString().toInt()
                val visitScore: Int = visit.text.toString().toInt()
                var colorResLocal = labelColorLooser
                var colorResVisit = labelColorLooser
                when {
                    (localScore == 7 ) || (localScore == 6 && (localScore - 1) > visitScore) -> {
                        colorResLocal = labelColorWinner
                    }
                    (visitScore == 7 ) || (visitScore == 6 && (visitScore - 1) > localScore) -> {
                        colorResVisit = labelColorWinner
                    }
                }
                local.setTextColor(ContextCompat.getColor(context, colorResLocal))
                visit.setTextColor(ContextCompat.getColor(context, colorResVisit))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The header row asks for an image width of 500, and other rows use the base class's width.
     */
    override val widthImageSize: Int
        get() = if (itemViewType == PortadillaListFragment.TYPE_HEADER_DIRECTO_PATROCINADO) {
            500
        } else super.widthImageSize

    companion object {
        const val SPC_LIVE = "spc-live"
        /**
         * Compared with the match's estado string; any other value falls into the default branch
         * of updateLabelsStyle and gets the live row colours.
         */
        private const val STATE_NOT_STARTED = "0"
        private const val STATE_STARTED = "1"
        private const val STATE_ENDED = "2"
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup, viewType: Int): DirectoPatrocinadoItemViewHolder {
            val layout: Int
            layout = if (viewType == PortadillaListFragment.TYPE_HEADER_DIRECTO_PATROCINADO) {
                R.layout.portadilla_header_directo_patrocinado_item
            } else {
                R.layout.portadilla_directo_item
            }
            val itemView: View = LayoutInflater.from(viewGroup.context)
                .inflate(layout, viewGroup, false)
            return DirectoPatrocinadoItemViewHolder(viewGroup, itemView, viewType)
        }
    }

}

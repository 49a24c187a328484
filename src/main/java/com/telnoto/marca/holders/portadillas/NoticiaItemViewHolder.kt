/*
 * Binds news and album entries of a section listing into a row view. After the base
 * NoticiaViewHolder binding, onBind sets the background and title font for the view type, the
 * album or video icon, a signwall badge, an uppercase section strip, a live label, the first
 * author's byline, a list of related links and a sponsor banner. The companion onCreate picks the
 * normal or header layout from the view type and passes the type and team flag through the private
 * constructor. init looks up the optional views once, and onBind reads them on every bind. The
 * sponsor banner depends on the ad structure held by UEDFPHelper and on the user's subscription
 * state.
 */
package com.telnoto.marca.holders.portadillas

import android.app.Activity
import android.graphics.Color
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
import com.telnoto.marca.datatypes.portadilla.MarcaAlbumItem
import com.telnoto.marca.datatypes.portadilla.MarcaNoticiaItem
import com.telnoto.marca.purchases.PurchaseManager
import com.telnoto.marca.utils.CustomTypefaceSpan
import com.telnoto.marca.utils.UEImageLoader
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEDFPStructure
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener
import com.ue.projects.framework.uecoreeditorial.utils.Utils as CoreUtils
import java.util.Locale
import kotlin.jvm.JvmStatic

open class NoticiaItemViewHolder(itemView: View) : NoticiaViewHolder(itemView) {
    private var container: LinearLayout? = null
    private var containerAdemas: LinearLayout? = null
    private var viewDividerAdemas: View? = null
    private var containerAds: LinearLayout? = null
    private var imgAds: ImageView? = null
    private var imgTopAds: ImageView? = null
    private var imgSignWall: ImageView? = null
    private var lbLive: TextView? = null
    private var lbAuthor: TextView? = null
    /**
     * When true, the section strip is never shown, whatever the item's cintillo.
     */
    private var mIsMyTeam = false
    /**
     * Set only through the private constructor. The default -1 falls into the else branch of every
     * check, which gives list_selector, the video icon and the extra-bold title font.
     */
    private var mViewType = -1

    init {
        init(itemView)
    }

    /**
     * Only onCreate reaches this constructor. The primary constructor and its init block run
     * first, so the views are already looked up when the view type, header flag and team flag are
     * stored.
     */
    private constructor(
        itemView: View,
        viewType: Int,
        isMyTeam: Boolean,
        header: Boolean
    ) : this(itemView) {
        mViewType = viewType
        mHeader = header
        mIsMyTeam = isMyTeam
    }

    /**
     * findViewById returns null for any id the inflated layout lacks. With two layouts in use, any
     * of these fields may be null, and onBind checks each one before use.
     */
    protected fun init(itemView: View) {
        container = itemView.findViewById(R.id.portadilla_container)
        section = itemView.findViewById(R.id.portadilla_item_section_text)
        containerAdemas = itemView.findViewById(R.id.portadilla_item_ademas_container)
        viewDividerAdemas = itemView.findViewById(R.id.portadilla_item_top_line)
        containerAds = itemView.findViewById(R.id.patrocinio_cabecera)
        imgAds = itemView.findViewById(R.id.patrocinio_cabecera_img)
        imgTopAds = itemView.findViewById(R.id.patrocinio_cabecera_ads)
        imgSignWall = itemView.findViewById(R.id.signwall_image_view)
        lbAuthor = itemView.findViewById(R.id.portadilla_item_author)
        lbLive = itemView.findViewById(R.id.portadilla_item_live)

    }

    override fun onBind(
        position: Int,
        item: CMSItem?,
        op: ViewOutlineProvider?,
        mListener: UECMSListInteractionListener?
    ) {
        // With no context nothing is bound, and the row keeps its previous content.
        val context = itemView.context ?: return
        // Any other item type returns without calling super.onBind, so the row keeps whatever it
        // showed before.
        if (item != null && (item is MarcaNoticiaItem || item is MarcaAlbumItem)) {
            super.onBind(position, item, op, mListener)
            // Types 0 and 2 share the news selector and 1 gets the opinion selector. Every other
            // type, including -1, gets the plain one.
            var backgroundDrawable = when (mViewType) {
                0 -> R.drawable.list_selector_new
                1 -> R.drawable.list_selector_opinion
                2 -> R.drawable.list_selector_new
                else -> R.drawable.list_selector
            }
            container?.setBackgroundResource(backgroundDrawable)

            // Album types 2 and 8 force the album icon visible.
            if (mViewType == 2 || mViewType == 8) {
                imageIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_albumes
                    )
                )
                imageIcon?.setVisibility(View.VISIBLE)
            } else {
                // The video drawable is set, but the icon keeps whatever visibility it already
                // has, so this branch never shows it by itself.
                imageIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_video
                    )
                )
                imageIcon?.setVisibility(if (imageIcon != null) imageIcon!!.getVisibility() else View.GONE)
            }

            // Set on every bind, in both directions, because the view may be recycled from a row
            // with another access type.
            imgSignWall?.visibility =
                if (Utils.isSignWallType(this.context, item.accessType)) View.VISIBLE else View.GONE
            if (section != null) {
                // Hidden first so a recycled row never keeps the strip from its previous item.
                section!!.visibility = View.GONE
                // An empty (non-null) cintillo falls back to the section name
                var cintillo: String? = ""
                // Example: cintillo "" with section name "Fútbol" gives "FÚTBOL". A null cintillo
                // stays null, and the strip stays hidden.
                if (item.cintillo != null && TextUtils.isEmpty(item.cintillo)) {
                    cintillo = item.sectionName?.uppercase(Locale.getDefault()).orEmpty()
                } else {
                    cintillo = item.cintillo?.uppercase(Locale.getDefault())
                }
                // The text is parsed as HTML, so markup in the cintillo or section name is
                // rendered rather than shown literally.
                if (!mIsMyTeam && !TextUtils.isEmpty(cintillo)) {
                    section!!.text = HtmlCompat.fromHtml(cintillo.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    section!!.visibility = View.VISIBLE
                }
            }
            if (title != null) {
                title!!.text = HtmlCompat.fromHtml(item.titulo.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                title!!.setTypeface(
                    ResourcesCompat.getFont(
                        context,
                        when (mViewType) {
                            // Types 0 and 2 get semi bold and 1 and 7 get italic. All others,
                            // including -1, get extra bold.
                            0, 2 -> R.font.barlow_s_condensed_semi_bold
                            1, 7 -> R.font.barlow_s_condensed_italic
                            else -> R.font.barlow_s_condensed_extra_bold
                        }
                    )
                )
            }
            // For an album the safe cast gives null, and the nullable equals then yields false, so
            // albums never show the live label.
            val isLive =
                (item as? MarcaNoticiaItem)?.viewClass.equals("spc-live")
            lbLive?.visibility = if (item is MarcaNoticiaItem && isLive) View.VISIBLE else View.GONE
            // Only the first signature is shown, even when the item has several.
            if (item.firmas != null && !item.firmas!!.isEmpty()) {
                lbAuthor?.visibility = View.VISIBLE
                val firma = item.firmas!![0]
                // The two trailing spaces separate the name from the location. An empty name adds
                // no prefix.
                val name =
                    if (firma.name?.isNotEmpty() == true) "${firma.name}  " else ""
                val location = firma.location.orEmpty()
                val completeAuth: String = name + location
                val spannable = SpannableStringBuilder(completeAuth)
                // Both spans start at name.length, so only the location gets the regular font and
                // author colour, and the name keeps the label's own style. Example: a four-letter
                // name becomes six characters with its spaces, so the spans cover index 6 to the
                // end. With no name, the whole text is styled.
                spannable.setSpan(
                    CustomTypefaceSpan(
                        "",
                        ResourcesCompat.getFont(context, R.font.barlow_s_condensed_regular)
                    ),
                    name.length,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.author_item_portadilla
                        )
                    ),
                    name.length,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                lbAuthor?.text = spannable
            } else {
                lbAuthor?.visibility = View.GONE
            }
            if (containerAdemas != null) {
                // Items that are not a NoticiaItem hide the related block and its divider, so a
                // recycled list never stays visible.
                if (item is NoticiaItem) {
                    putRelatedContent(item.ademas.orEmpty())
                } else {
                    containerAdemas?.visibility = View.GONE
                    viewDividerAdemas?.visibility = View.GONE
                }
            }
            if (containerAds != null) {
                // A null or empty sponsor hides the banner. Otherwise showPatrocinioLarge decides
                // whether the banner appears.
                if (!TextUtils.isEmpty(item.patrocinio)) {
                    showPatrocinioLarge(item.patrocinio)
                } else {
                    containerAds?.visibility = View.GONE
                }
            }

        }
    }

    private fun putRelatedContent(relatedList: List<AdemasItem>) {
        // Clearing first stops rows from earlier binds from piling up when the holder is reused.
        containerAdemas?.removeAllViews()
        // An empty list hides both the block and its divider.
        if (!relatedList.isNullOrEmpty()) {
            containerAdemas?.visibility = View.VISIBLE
            viewDividerAdemas?.visibility = View.VISIBLE
            for (item in relatedList) {
                val view: View =
                    View.inflate(
                        context,
                        R.layout.noticia_detail_related_cell_item,
                        null
                    )
                val lbRelated =
                    view.findViewById<TextView>(R.id.ue_cms_item_detail_subtitle)
                putRelatedItem(item, lbRelated)
                // Each row's click opens that entry's enlace. The cast requires the context to be
                // an Activity.
                view.setOnClickListener { v: View ->
                    CoreUtils.preventMultiClick(
                        v
                    )
                    Utils.openFromUrl(context as Activity, item.enlace, itemView)
                }
                containerAdemas?.addView(view)
            }
        } else {
            containerAdemas?.visibility = View.GONE
            viewDividerAdemas?.visibility = View.GONE
        }
    }

    private fun putRelatedItem(item: AdemasItem?, lbRelated: TextView?) {
        // A cintillo is followed by ". ", and one more space is always added before the title.
        val cintillo =
            if (!item?.cintillo.isNullOrEmpty()) "${item?.cintillo}. " else ""
        val finalText = cintillo + " " + item?.titulo.orEmpty()
        val spannable = SpannableStringBuilder(finalText)
        // Spans start at cintillo.length, so only the title part, with its leading space, gets the
        // regular font and marca_blue, while the cintillo keeps the row's style. Example: cintillo
        // "LIGA" gives the six-character "LIGA. ", so the spans run from index 6. With no
        // cintillo, the whole text is styled.
        spannable.setSpan(
            CustomTypefaceSpan(
                "",
                ResourcesCompat.getFont(context, R.font.barlow_s_condensed_regular)
            ),
            cintillo.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.marca_blue)
            ),
            cintillo.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        lbRelated?.setText(spannable)
    }


    private fun showPatrocinioLarge(patrocinio: String?) {
        // Subscribers leave before the container is touched, so no banner is set up for them.
        if (PurchaseManager.get(context).isSubscribed) {
            return
        }
        // The container stays hidden unless an entry in the ad structure matches the sponsor.
        containerAds?.visibility = View.GONE
        val structure: UEDFPStructure? = UEDFPHelper.getInstance().dfpStructure
        // Without an ad structure or any sponsored entries, the banner stays hidden.
        if (structure == null || structure.noticiasPatrocinadas == null || structure.noticiasPatrocinadas!!.size <= 0) {
            return
        }
        // Every entry whose patrocinador equals the sponsor is applied in turn. With duplicates,
        // the last match sets the final height, colour, link and image.
        for (patrocinadaItem in structure.noticiasPatrocinadas!!) {
            if (patrocinadaItem.patrocinador == patrocinio) {
                containerAds?.visibility = View.VISIBLE
                // isLarge tests the holder's itemViewType for 6, not the mViewType stored at
                // creation.
                val isLarge = isLarge
                val height =
                    if (isLarge) patrocinadaItem.heightLarge else patrocinadaItem.height
                val imagenUrl =
                    if (isLarge) patrocinadaItem.imagenUrlLarge else patrocinadaItem.imagenUrl
                // Large banners take their colour from backgroundLarge and others from background.
                // Only one of the two values is non-null for a given banner.
                val background =
                    if (isLarge) patrocinadaItem.backgroundLarge else null
                val megaBackground =
                    if (!isLarge) patrocinadaItem.background else null
                // The entry's height is in dp and is converted to pixels for the layout params.
                val finalHeight = CoreUtils.dpToPx(context, height)
                // The layout params class has to match the container's parent in the inflated
                // layout. The large banner therefore uses LinearLayout params with a 16dp bottom
                // margin, and the other uses RelativeLayout params anchored below the list item
                // container with an 8dp margin.
                if (isLarge) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight)
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        CoreUtils.dpToPx(context, 16)
                    )
                    containerAds?.layoutParams = layoutParams
                } else {
                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight)
                    layoutParams.addRule(
                        RelativeLayout.BELOW,
                        R.id.ue_cms_list_item_container
                    )
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        CoreUtils.dpToPx(context, 8)
                    )
                    containerAds?.layoutParams = layoutParams
                }
                // Color.parseColor throws on a string it cannot parse, so these fields must hold a
                // valid colour such as "#RRGGBB".
                if (!TextUtils.isEmpty(background)) {
                    imgAds?.setBackgroundColor(Color.parseColor(background))
                } else if (!TextUtils.isEmpty(megaBackground)) {
                    imgAds?.setBackgroundColor(Color.parseColor(megaBackground))
                }
                imgTopAds?.setImageResource(R.drawable.ic_ad)
                // Tapping opens the matched entry's urlLink, and preventMultiClick is called on
                // each tap first.
                containerAds?.setOnClickListener { view: View ->
                    Utils.preventMultiClick(view)
                    Utils.openOnWeb(context as Activity, itemView, patrocinadaItem.urlLink)
                }
                if (!TextUtils.isEmpty(patrocinadaItem.imagenUrl)) {
                    UEImageLoader.loadImage(context, imagenUrl, imgAds)
                }
            }
        }
    }

    // Item view type 6 uses the large header layout
    private val isLarge: Boolean
        get() = itemViewType == 6

    /**
     * Type-6 header rows request an image width of 500. Every other type uses the base value.
     */
    override val widthImageSize: Int
        get() = if (itemViewType == 6) 500 else super.widthImageSize

    companion object {
        @JvmStatic
        fun onCreate(
            viewGroup: ViewGroup,
            viewType: Int,
            isMyTeam: Boolean
        ): NoticiaViewHolder {
            // Types 6, 7 and 8 inflate the header layout and set the header flag. All other types
            // use the standard item layout.
            return if (viewType == 6 || viewType == 7 || viewType == 8) {
                NoticiaItemViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.portadilla_header_noticia_item,
                            viewGroup,
                            false
                        ),
                    viewType,
                    isMyTeam,
                    true
                )
            } else {
                NoticiaItemViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.portadilla_noticia_item, viewGroup, false),
                    viewType,
                    isMyTeam,
                    false
                )
            }
        }
    }
}

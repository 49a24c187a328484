/*
 * Shows a CMS item whose content lives at a redirect link, filling in hooks of the framework
 * RedireccionDetailFragment: layout, custom-tabs action, how links open, how the JSON is fetched
 * and which inner detail fragment to show. News and album callbacks raised by the inner fragments
 * are forwarded to whichever of the parent fragment or the host activity implements both listener
 * interfaces, found in onAttach and dropped in onDetach. When loading fails, the item is drawn as
 * a list row above the base error view. A page-view event is sent each time the page becomes
 * visible to the user.
 */
package com.telnoto.marca.fragments.detalles

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telnoto.marca.R
import com.telnoto.marca.analitica.Analitica
import com.telnoto.marca.holders.portadillas.NoticiaItemViewHolder
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.chrometab.CustomTabActivityHelper

class RedireccionDetailFragment : com.ue.projects.framework.uecoreeditorial.noticias.RedireccionDetailFragment(),
        NoticiaDetailFragment.OnNoticiaDetailListener, AlbumDetailFragment.OnAlbumDetailListener,
        CustomTabActivityHelper.CustomTabFallback {

    /**
     * Both listeners are set together in onAttach and cleared in onDetach; while null, every
     * forwarded callback is silently dropped.
     */
    private var mOnNewDetailListener: NoticiaDetailFragment.OnNoticiaDetailListener? = null
    private var mOnAlbumDetailListener: AlbumDetailFragment.OnAlbumDetailListener? = null

    override fun getLayoutToLoad(): Int {
        return R.layout.fragment_redireccion
    }

    override fun getCustomAction(): String {
        // The Android custom tabs service action, returned to the base class.
        return "android.support.customtabs.action.CustomTabsService"
    }

    /**
     * Left empty, so a refresh call on this fragment has no effect.
     */
    override fun onRefresh() {
    }

    private var viewErrorItemContainer: ViewGroup? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The dimension is truncated to whole pixels and added to the container's existing top
        // padding; the other sides keep their values, and this runs before the base view setup.
        val paddingTop = resources.getDimension(topPaddingResource).toInt()
        viewErrorItemContainer = view.findViewById(R.id.redireccion_portadilla_noticia_item)
        if (viewErrorItemContainer != null) {
            viewErrorItemContainer?.setPadding(viewErrorItemContainer!!.paddingLeft, viewErrorItemContainer!!.paddingTop + paddingTop,
                    viewErrorItemContainer!!.paddingRight, viewErrorItemContainer!!.paddingBottom)
        }
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onAttach(activity: Context) {
        super.onAttach(activity)

        // The parent fragment is preferred over the activity, and one object must implement both
        // interfaces; otherwise attaching fails with ClassCastException.
        if (parentFragment != null && parentFragment is NoticiaDetailFragment.OnNoticiaDetailListener &&
                parentFragment is AlbumDetailFragment.OnAlbumDetailListener) {
            mOnNewDetailListener = parentFragment as NoticiaDetailFragment.OnNoticiaDetailListener?
            mOnAlbumDetailListener = parentFragment as AlbumDetailFragment.OnAlbumDetailListener?
        } else if (activity is NoticiaDetailFragment.OnNoticiaDetailListener && activity is AlbumDetailFragment.OnAlbumDetailListener) {
            mOnNewDetailListener = activity as NoticiaDetailFragment.OnNoticiaDetailListener?
            mOnAlbumDetailListener = activity as AlbumDetailFragment.OnAlbumDetailListener?
        } else {
            throw ClassCastException(
                    "$activity must implement NoticiaDetailFragment.OnNoticiaDetailListener and AlbumDetailFragment.OnAlbumDetailListener")
        }
    }

    /**
     * Listeners are dropped before the base detach so no callback reaches a host that is going
     * away.
     */
    override fun onDetach() {
        mOnNewDetailListener = null
        mOnAlbumDetailListener = null
        super.onDetach()
    }

    /**
     * The link comes from cmsItemURL, else the item's redirect link, else its plain link; portal
     * links open through the framework helper with the primary colour and this fragment as
     * fallback.
     */
    override fun onClickOpenLink(view: View) {
        var uri: String? = cmsItemURL
        if (TextUtils.isEmpty(uri) && cmsItem != null) {
            uri = if (TextUtils.isEmpty(cmsItem.linkRedireccion)) cmsItem.link else cmsItem.linkRedireccion
        }
        if (isFromPortal()) {
            com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(
                    activity,
                    uri,
                    R.color.colorPrimary,
                    this
            )
        } else {
            Utils.openOnChromeCustomTab(activity, uri)
        }
    }

    /** The redirect's link is a web page; its item is read from the page's JSON twin. */
    override fun getJSONFromUrl(): String? = Utils.htmlToJsonNoticia(context, cmsItemURL)

    override fun isFromPortal(): Boolean {
        return Utils.isFromPortal(cmsItemURL)
    }

    /**
     * Picks the inner page from the item's class, carrying the neighbour titles and section; with
     * no item or another class it falls back to a news page with a null item.
     */
    override fun getNewFragment(): Fragment {
        val item = cmsItem
        if (item != null) {
            if (item is NoticiaItem) {
                return NoticiaDetailFragment.newInstance(
                        cmsItem as NoticiaItem, nextTitle, previousTitle, false, mSeccion, null)
            } else if (item is AlbumItem) {
                return AlbumDetailFragment.newInstance(
                        cmsItem as AlbumItem, nextTitle, previousTitle, false, mSeccion, null)
            }
        }

        return NoticiaDetailFragment.newInstance(null as NoticiaItem?)
    }

    /**
     * CALLBACKS
     */


    override fun onNoticiaImageClick(image: View, multimedia: MultimediaImage) {
        // Each callback below only forwards to the matching listener when one is attached.
        if (mOnNewDetailListener != null) mOnNewDetailListener!!.onNoticiaImageClick(image, multimedia)
    }

    override fun onAlbumImageClick(image: View, multimediaImage: MultimediaImage) {
        if (mOnAlbumDetailListener != null) mOnAlbumDetailListener!!.onAlbumImageClick(image, multimediaImage)
    }

    override fun onNoticiaShowFavSnackBar(v: View) {
        if (mOnNewDetailListener != null) mOnNewDetailListener!!.onNoticiaShowFavSnackBar(v)
    }

    override fun onAlbumShowFavSnackBar(v: View) {
        if (mOnAlbumDetailListener != null) mOnAlbumDetailListener!!.onAlbumShowFavSnackBar(v)
    }

    override fun onAlbumFavClick(cmsItem: CMSItem, jsonData: String) {
        if (mOnAlbumDetailListener != null) mOnAlbumDetailListener!!.onAlbumFavClick(cmsItem, jsonData)
    }

    override fun onNoticiaFavClick(cmsItem: CMSItem, jsonData: String) {
        if (mOnNewDetailListener != null) mOnNewDetailListener!!.onNoticiaFavClick(cmsItem, jsonData)
    }


    /**
     * Old rows are removed first so repeated errors don't stack rows; the base error view is shown
     * whether or not a row was drawn.
     */
    override fun showErrorView() {
        if (viewErrorItemContainer != null && cmsItem != null) {

            viewErrorItemContainer?.removeAllViews()

            // Row type 0 by default, 1 for "opinion", 2 for "album"; a null type stays 0.
            var viewType = 0
            if (cmsItem.type != null) {
                if (TextUtils.equals(cmsItem.type, "opinion")) {
                    viewType = 1
                } else if (TextUtils.equals(cmsItem.type, "album")) {
                    viewType = 2
                }
            }

            val viewHolder : NoticiaViewHolder = NoticiaItemViewHolder.onCreate(viewErrorItemContainer!!, viewType, false)
            viewHolder.onBind(0, cmsItem, null, null)
            viewErrorItemContainer?.addView(viewHolder.itemView)
            viewErrorItemContainer?.visibility = View.VISIBLE
        }
        super.showErrorView()
    }

    /**
     * Each switch to visible sends another page view; hiding sends nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            sendAnalytics()
        }
    }

    /**
     * The base analytics always run first.
     */
    override fun sendAnalytics() {
        super.sendAnalytics()
        // Without an attached activity or an item no page view is sent; the parent call above still runs.
        if(activity != null && cmsItem != null) {
            val firma : String? = getAnalyticSignature()
            val labels : String = getAnalyticTags()
            val seccion: MutableList<String> = getAnalyticSections()
            // A missing signature is sent as an empty string.
            val firmas: String = firma ?: ""

            // IAB taxonomies are joined with commas, or sent as null when the item has none.
            Analitica.sendAnalyticPageView(context, seccion.toTypedArray(), cmsItem.id, Utils.cleanText(cmsItem.titulo), labels, null, "noticia", cmsItem.model, null, null, null, Utils.cleanText(firmas), if (cmsItem.iabTaxonomies != null) TextUtils.join(",", cmsItem.iabTaxonomies ?: emptyList<String>()) else null, false)
        }

    }

    private fun getAnalyticTags(): String {
        return cmsItem.tags?.joinToString(",") ?: ""
    }

    private fun getAnalyticSignature() : String {
        return cmsItem.firmas?.joinToString(",") ?: ""
    }

    /**
     * The section id is split on "/", so "a/b" gives ["a", "b"]; a null or empty id gives an empty
     * list.
     */
    private fun getAnalyticSections(): MutableList<String> {
        val seccion: MutableList<String> = mutableListOf()
        val sectionId: String = cmsItem?.sectionId ?: ""
        if (!sectionId.isNullOrEmpty()) {
            val zones: List<String> = cmsItem?.sectionId!!.split("/")
            seccion.addAll(zones)
        }
        return seccion
    }
    /**
     * The passed uri and activity are not used; the link is cmsItemURL, else the redirect link,
     * opened from this fragment's own activity.
     */
    override fun openUri(activity: Activity, uri: Uri) {
        var newUri: String? = cmsItemURL
        if (TextUtils.isEmpty(newUri) && cmsItem != null) {
            newUri = cmsItem.linkRedireccion
        }
        Utils.openOnChromeCustomTab(this.activity, newUri)
    }

    /**
     * After the base refresh, the item is read again through initCMSItem.
     */
    override fun refreshDataChildren() {
        super.refreshDataChildren()
        initCMSItem()
    }

    companion object {

        /**
         * The arguments bundle comes from the base class's getBundleArgs, so the base class reads
         * them back under its own keys.
         */
        fun newInstance(cmsItem: CMSItem?, noticiaUrl: String?,
                        nextTitle: String?, previousTitle: String?,
                        autoLoad: Boolean, idSection: String?, from: String?): RedireccionDetailFragment {
            val fragment = RedireccionDetailFragment()

            val args = com.ue.projects.framework.uecoreeditorial.noticias.RedireccionDetailFragment.getBundleArgs(cmsItem, noticiaUrl, nextTitle, previousTitle, autoLoad, idSection, from)
            fragment.setArguments(args)

            return fragment
        }
    }
}

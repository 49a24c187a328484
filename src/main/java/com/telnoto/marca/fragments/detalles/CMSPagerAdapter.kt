/*
 * Turns a nullable CMSList into ViewPager2 pages, one fragment per list item, created lazily as
 * the pager asks for each position. createFragment picks the fragment kind from the item's
 * redirect flag, its concrete class (NoticiaItem or AlbumItem) and its type string, in a fixed
 * order of precedence. Most detail pages also get the titles of the neighbouring items and the
 * section id given to the constructor. Any position that no rule matches still gets a page: an
 * argument-less NoticiaDetailFragment.
 */
package com.telnoto.marca.fragments.detalles

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.telnoto.marca.fragments.WebFragment
import com.telnoto.marca.fragments.directos.DirectoDetalleFragment
import com.telnoto.marca.fragments.directos.DirectoEditorialDetailFragment
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.CMSList
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem

/**
 * Keeps the list and the section id for the adapter's lifetime; the section id is passed to every
 * detail fragment that takes one.
 */
class CMSPagerAdapter(val context: Activity, fragment: Fragment, mCMSList: CMSList?, idSection: String) :
  FragmentStateAdapter(fragment) {

  private val mCMSList : CMSList?
  val idSection: String

  init {
    this.mCMSList = mCMSList
    this.idSection = idSection
  }

  /**
   * A null list gives zero pages, so the pager never asks for a fragment.
   */
  override fun getItemCount() = mCMSList?.size ?: 0

  override fun createFragment(position: Int): Fragment {

    var newFragment: Fragment? = null

    if (mCMSList != null) {
      val item: CMSItem? = mCMSList.get(position)
      val nextPortada: CMSItem?
      val lastPortada: CMSItem?

      var nextNoticiaTitle: String? = null
      // Only a position with a following item gets a next title; with size 3, position 2 fails 2 <
      // 2 and the title stays null.
      if (position < mCMSList.size -1) {
        nextPortada = mCMSList.get(position + 1)
        nextNoticiaTitle = if (nextPortada != null) nextPortada.titulo else null
      }

      var lastNoticiaTitle: String? = null
      // The first page never has a previous title.
      if (position > 0) {
        lastPortada = mCMSList.get(position - 1)
        lastNoticiaTitle = if (lastPortada != null) lastPortada.titulo else null
      }

      // Redirects win over the class checks below, except type "cronica", which goes to the live
      // page built from its redirect link.
      if (item != null && item.isRedireccion && !TextUtils.equals(item.type,"cronica")) {

        return RedireccionDetailFragment.newInstance(item, item.linkRedireccion, nextNoticiaTitle, lastNoticiaTitle, false, idSection, null)

      } else if (item is NoticiaItem) {
        // Branches are tried in order and only the first match builds a page, so "cronicadirecto"
        // with an event id is handled before the generic API-type check.
        when {
          TextUtils.equals(item.type, "cronica") -> {
            newFragment = DirectoDetalleFragment.newInstance(
                Utils.convertUrlToUrlDirecto(item.linkRedireccion), item.titulo, "cms_pager", item.type)
          }
          TextUtils.equals(item.type, "directoeditorial") -> {
            // This clears the id on the list item itself, so the item keeps a null id if the page
            // is created again.
            item.idApiSportEvent = null
            newFragment = DirectoEditorialDetailFragment.newInstance(item, nextNoticiaTitle, lastNoticiaTitle, false, idSection, null)
          }
          !item.idApiSportEvent.isNullOrEmpty() && TextUtils.equals(item.type, "cronicadirecto") -> {
            newFragment = DirectoDetalleFragment.newInstance(item.link, item.titulo, "cms_pager", null, null, item.idApiSportEvent, item.type)
          }
          !TextUtils.isEmpty(item.idApiSportEvent) && Utils.isDirectoAPI(item.type) -> {
            // Only the first underscore-separated part of the id is compared; "07_123" gives "07",
            // which is in the accepted set, so a live page is built.
            val typeApi: Array<String>? = item.idApiSportEvent?.split("_")?.toTypedArray()
            if (typeApi != null && typeApi.isNotEmpty() && (typeApi[0] == "01" ||
                    typeApi[0] == "07" || typeApi[0] == "02" ||
                    typeApi[0] == "08" || typeApi[0] == "04" ||
                    typeApi[0] == "05")) {
              newFragment = DirectoDetalleFragment.newInstance(item.link, item.titulo, "cms_pager", null, null, item.idApiSportEvent, item.type)
            } else {
              // Unsupported sport: show its link in a web page instead of a live page
              newFragment = WebFragment.newInstance(item.link, true, false)
            }
          }
        }

        // Cases left unmatched above fall through to a web page
        // when a redirect link exists, otherwise to a news page.
        if (newFragment == null) {
          when {
            !TextUtils.isEmpty(item.linkRedireccion) -> {
              newFragment = WebFragment.newInstance(item.linkRedireccion, true, false)
            }
            TextUtils.equals(item.type, "opinion") -> {
              newFragment = NoticiaDetailFragment.newInstance(item, nextNoticiaTitle, lastNoticiaTitle, false, idSection, null)
            }
            else -> {
              newFragment = NoticiaDetailFragment.newInstance(item, nextNoticiaTitle, lastNoticiaTitle, false, idSection, null)
            }
          }
        }

      } else if (item is AlbumItem) {
        // Albums get an album page with the same neighbour titles and section.
        newFragment = AlbumDetailFragment.newInstance(item, nextNoticiaTitle, lastNoticiaTitle, false, idSection, null)
      }
    }

    // Reached for a null list, a null item or any other item class.
    if (newFragment == null) {
        newFragment = NoticiaDetailFragment()
    }

    return newFragment
  }

}

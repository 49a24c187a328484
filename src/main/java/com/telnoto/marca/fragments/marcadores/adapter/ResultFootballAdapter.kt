/*
 * Lists football matches grouped by date, with UEAdItem entries placed at the given positions by
 * the shared ClassificationAdapter. Consecutive matches with the same fecha share a header whose
 * colour depends on the theme, the sport code and mIdMenu. Each match is drawn with one of two
 * holders, chosen from its estadoId. Both holders report clicks to the listener, and a
 * started-match holder is unbound when it is recycled.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista
import com.ue.projects.framework.ueeventosdeportivos.holders.result.MatchDayNextViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.result.MatchDaySectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.result.MatchDayViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.result.OnMatchDayClickListener

class ResultFootballAdapter (
    private val context: Context,
    stickyManager: IStickyManager?,
    private val mIdMenu: String,
    private val listener: OnMatchDayClickListener,
    objects: List<EncuentroVista>,
    holes: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<EncuentroVista>(
    context, stickyManager, objects, holes, EncuentroVista::class.java, UEAdItem::class.java, positions
) {
    /**
     * View types returned by getItemViewTypeCustomization and checked in onCreateViewHolderItem.
     */
    companion object {
        private const val MATCH_DAY_STARTED_ITEM = 0
        private const val MATCH_DAY_NEXT_ITEM = 1
    }

    override fun updateList(
        data: List<EncuentroVista>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        // Refreshes the base content with the same match and ad classes used by the constructor.
        init(context,data,huecos,EncuentroVista::class.java,UEAdItem::class.java,*positions)
    }

    override fun isTheSameSection(previous: EncuentroVista?, current: EncuentroVista?): Boolean {
        // Matches on the same date share a header; a missing fecha counts as "" on both sides.
        return TextUtils.equals(previous?.fecha ?: "" , current?.fecha ?: "")
    }

    //SECTIONS
    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // A section holder is created for each new date header.
        return MatchDaySectionViewHolder.onCreate(viewGroup)
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EncuentroVista) {
        // Checks run in order: dark theme always uses the fixed header colour; otherwise a sport
        // code of -1 uses the colour for mIdMenu, and any other code uses the colour for that
        // sport type.
        val color = when {
            Utils.isDarkTheme(context) -> {
                R.color.marcadores_header_bg
            }
            item.codigoDeporteUnificado == -1 -> {
                Utils.getColorFromSection(mIdMenu)
            }
            else -> {
                Utils.getColorFromType(item.codigoDeporteUnificado)
            }
        }
        (viewHolder as MatchDaySectionViewHolder).onBind(color, item.fecha)
    }

    //ITEMS
    override fun getItemViewTypeCustomization(position: Int): Int {
        // A hard cast, so an item at this position that is not an EncuentroVista throws
        // ClassCastException.
        val vistaFirst = getItem(position) as EncuentroVista
        return when {
            // estadoId "0" or "5" selects the next-match layout, and any other value, null
            // included, selects the started layout.
            TextUtils.equals(vistaFirst.estadoId, "0") || TextUtils.equals(vistaFirst.estadoId, "5") -> {
                MATCH_DAY_NEXT_ITEM
            }
            else -> {
                MATCH_DAY_STARTED_ITEM
            }
        }
    }

    override fun getViewTypeCount(): Int {
        // Reports three view types, while this adapter's items themselves use only the two
        // constants above.
        return 3
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only MATCH_DAY_STARTED_ITEM gets MatchDayViewHolder; any other viewType gets the
        // next-match holder.
        return when(viewType){
            MATCH_DAY_STARTED_ITEM -> {
                MatchDayViewHolder.onCreate(viewGroup)
            }
            else -> {
                MatchDayNextViewHolder.onCreate(viewGroup)
            }
        }
    }

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: EncuentroVista) {
        // The part text is worked out for every match, though only the started-match holder uses
        // it.
        val strPart = Utils.getParteFromEstadoEncuentro(item.estadoId,item.codigoDeporteUnificado,mIdMenu)
        // A holder of any other type matches no branch and is left unbound.
        when (viewHolder) {
            is MatchDayViewHolder -> {
                viewHolder.onBind(item, strPart, listener)
            }
           is MatchDayNextViewHolder -> {
                viewHolder.onBind(item, listener)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Calls the base first, then unbinds only started-match holders; next-match holders need
        // no extra step.
        super.onViewRecycled(holder)
        (holder as? MatchDayViewHolder)?.onUnBind()
    }
}

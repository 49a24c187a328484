/*
 * Feeds a list of Encuentro matches, together with UEAdItem entries and their positions, into
 * ClassificationAdapter, and groups the matches into sections by competition. Consecutive matches
 * share a section when their competition names are equal, and each section header shows that name.
 * Match rows are built with the application's current language and send clicks to the listener
 * passed in. updateList re-runs the base init with the new data, and the caller must notify the
 * change afterwards, as MyTeamResultFragment does.
 */
package com.telnoto.marca.fragments.myteam

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.application.UEApplication
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationAdapter
import com.telnoto.marca.holders.resultados.miequipo.ResultMatchesSectionViewHolder
import com.telnoto.marca.holders.resultados.miequipo.ResultMatchesViewHolder
import com.telnoto.marca.utils.IStickyManager
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro
import com.ue.projects.framework.ueeventosdeportivos.holders.result.OnMatchDayClickListener

class MyTeamResultAdapter(private val context: Context,
                          stickyManager: IStickyManager?,
                          private val listener: OnMatchDayClickListener,
                          objects : List<Encuentro>,
                          huecos : List<UEAdItem>,
                          positions : Array<Int>) :
        ClassificationAdapter<Encuentro> (context, stickyManager, objects, huecos, Encuentro::class.java, UEAdItem::class.java, positions){

    override fun updateList(data: List<Encuentro>, huecos: List<UEAdItem>, positions: Array<Int>) {
        init(context, data, huecos, Encuentro::class.java, UEAdItem::class.java, *positions)
    }

    override fun isTheSameSection(lastItem: Encuentro?, item: Encuentro?): Boolean {
        // A missing competition or name is treated as empty, so two matches that both lack a
        // competition name fall in the same section.
        val lastId = lastItem?.competicion?.nombre ?: ""
        val currentId = item?.competicion?.nombre ?: ""
        return lastId == currentId
    }

    override fun onCreateViewHolderItem(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val language = UEApplication.getInstance().language
        return ResultMatchesViewHolder.onCreate(parent, language)
    }

    override fun onCreateViewHolderSection(parent: ViewGroup): RecyclerView.ViewHolder {
        return ResultMatchesSectionViewHolder.onCreate(parent)
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, section: Encuentro) {
        (viewHolder as ResultMatchesSectionViewHolder).onBind(section.competicion?.nombre ?: "")
    }

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: Encuentro) {
        (viewHolder as? ResultMatchesViewHolder)?.onBind(item, listener)
    }

    override fun getViewTypeCount(): Int {
        // This matches the two holder kinds this class creates: match rows and section headers.
        return 2
    }
}

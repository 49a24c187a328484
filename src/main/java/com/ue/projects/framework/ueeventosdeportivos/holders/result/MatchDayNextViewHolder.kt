/*
 * Fills one row for an upcoming match, using team crests, team names, the kick-off time or a
 * status text, an optional TV channel and a click action. onCreate inflates the row and builds the
 * holder, and onBind is then called with each EncuentroVista. Views are looked up once in the
 * constructor, and every write to them is null-safe. Crest loading goes through the connections
 * interface of the shared UEDeportivosManager. Cancelled and postponed matches are detected with
 * the status constants in MatchDayViewHolder's companion.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.result

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener

class MatchDayNextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is looked up once per holder and cast as nullable, so if the layout lacks an id
     * the field is null and the later `?.` writes skip it.
     */
    private val imgLocal = itemView.findViewById<View>(R.id.resultados_encuentro_item_local_flag) as ImageView?
    private val lbLocalTeam = itemView.findViewById<View>(R.id.resultados_encuentro_item_local_team) as TextView?
    private val imgVisit = itemView.findViewById<View>(R.id.resultados_encuentro_item_visit_flag) as ImageView?
    private val lbVisitTeam = itemView.findViewById<View>(R.id.resultados_encuentro_item_visit_team) as TextView?
    private val lbHour = itemView.findViewById<View>(R.id.resultados_encuentro_item_hora) as TextView?
    private val lbChannelTv = itemView.findViewById<View>(R.id.resultados_encuentro_item_canal_tv) as TextView?

    fun onBind(matchDay: EncuentroVista, mListener: OnMatchDayClickListener) {
        if (!TextUtils.isEmpty(matchDay.local.imageUrl ?: "")) {
            // On RESULT_FAIL the callback shows the ic_esc_default crest; on any other result it
            // sets the view's current drawable again.
            UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(matchDay.local.imageUrl, imgLocal) { imageView: ImageView?, loadResult: ResultListener.LoadResult ->
                imageView?.setImageDrawable(if (loadResult == ResultListener.LoadResult.RESULT_FAIL) ContextCompat.getDrawable(itemView.context, R.drawable.ic_esc_default) else imageView.drawable)
            }
        }
        lbLocalTeam?.text = matchDay.local.nombre ?: ""
        if (!TextUtils.isEmpty(matchDay.visitante.imageUrl ?: "")) {
            UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(matchDay.visitante.imageUrl, imgVisit) { imageView: ImageView?, loadResult: ResultListener.LoadResult ->
                imageView?.setImageDrawable(if (loadResult == ResultListener.LoadResult.RESULT_FAIL) ContextCompat.getDrawable(itemView.context, R.drawable.ic_esc_default) else imageView.drawable)
            }
        }
        lbVisitTeam?.text = matchDay.visitante.nombre ?: ""
        // When estadoId equals TYPE_MATCH_CANCELLED_FOOTBALL, TYPE_MATCH_CANCELLED or
        // TYPE_MATCH_POSTPONED, the hour label shows estadoName, or the suspend string if
        // estadoName is empty. Any other id, including null, shows hora. For example, estadoId "9"
        // with an empty estadoName shows the suspend text.
        if (TextUtils.equals(matchDay.estadoId, MatchDayViewHolder.Companion.TYPE_MATCH_CANCELLED_FOOTBALL) || TextUtils.equals(matchDay.estadoId, MatchDayViewHolder.Companion.TYPE_MATCH_CANCELLED) || TextUtils.equals(matchDay.estadoId, MatchDayViewHolder.Companion.TYPE_MATCH_POSTPONED)) lbHour?.text = if (!TextUtils.isEmpty(matchDay.estadoName)) matchDay.estadoName else itemView.context.getString(R.string.suspend) else lbHour?.text = matchDay.hora ?: ""

        //Gestión del canal de TV
        if (TextUtils.isEmpty(matchDay.canalTv ?: "")) lbChannelTv?.visibility = View.GONE else {
            lbChannelTv?.text = matchDay.canalTv ?: ""
            // Visibility is set on both branches, so a recycled row that hid the label for a match
            // without a channel shows it again.
            lbChannelTv?.visibility = View.VISIBLE
        }
        // The listener is replaced on every bind. A click with an empty url does nothing;
        // otherwise it passes the url, then fecha and hora joined by " - ", then eventoIdApi.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(matchDay.url)) mListener.onItemFootballClick(matchDay.url, "${matchDay.fecha} - ${matchDay.hora}", matchDay.eventoIdApi, true)
        }
    }

    companion object {
        fun onCreate(viewGroup: ViewGroup): MatchDayNextViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only for layout params.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.resultados_encuentro_proximo_item, viewGroup, false)
            return MatchDayNextViewHolder(view)
        }
    }
}

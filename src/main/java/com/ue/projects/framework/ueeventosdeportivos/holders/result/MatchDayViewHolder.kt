/*
 * Fills one row for a played or live match, using crests, team names, a score, and a strip of
 * period markers that highlights the current period. Cancelled and postponed status ids replace
 * the score with a status text. The companion defines those ids, and MatchDayNextViewHolder uses
 * them too. onBind adds marker views to the parts container on every call, so onUnBind has to
 * clear them before the holder is bound again, or markers pile up.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.result

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener

class MatchDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once and may be null if the layout lacks an id, and every write to them
     * uses `?.`.
     */
    private val imgLocal = itemView.findViewById<View>(R.id.resultados_encuentro_item_local_flag) as ImageView?
    private val lbLocalTeam = itemView.findViewById<View>(R.id.resultados_encuentro_item_local_team) as TextView?
    private val imgVisit = itemView.findViewById<View>(R.id.resultados_encuentro_item_visit_flag) as ImageView?
    private val lbVisitTeam = itemView.findViewById<View>(R.id.resultados_encuentro_item_visit_team) as TextView?
    private val lbResult = itemView.findViewById<View>(R.id.resultados_encuentro_item_result) as TextView?
    private val containerParts = itemView.findViewById<View>(R.id.resultados_encuentro_item_partes) as LinearLayout?

    fun onBind(matchDay: EncuentroVista, state: Int, mListener: OnMatchDayClickListener) {
        if (!TextUtils.isEmpty(matchDay.local.imageUrl ?: "")) {
            // A failed load falls back to ic_esc_default; any other result sets the view's current
            // drawable again.
            UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(matchDay.local.imageUrl, imgLocal) { imageView: ImageView?, loadResult: ResultListener.LoadResult ->
                imageView?.setImageDrawable(if (loadResult == ResultListener.LoadResult.RESULT_FAIL) ContextCompat.getDrawable(itemView.context, R.drawable.ic_esc_default) else imageView.drawable)
            }
        }
        lbLocalTeam?.text = matchDay.local.nombre ?: ""
        if (!TextUtils.isEmpty(matchDay.visitante.imageUrl ?: "")) UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(matchDay.visitante.imageUrl, imgVisit) { imageView: ImageView?, loadResult: ResultListener.LoadResult ->
            imageView?.setImageDrawable(if (loadResult == ResultListener.LoadResult.RESULT_FAIL) ContextCompat.getDrawable(itemView.context, R.drawable.ic_esc_default) else imageView.drawable)
        }
        lbVisitTeam?.text = matchDay.visitante.nombre ?: ""
        // The results format string gets the local score and then the visiting score, and a null
        // score becomes an empty string.
        lbResult?.text = String.format(itemView.context.getString(R.string.results), matchDay.resultadoLocal ?: "", matchDay.resultadoVisitante ?: "")
        // This check runs after the score is written, so for a cancelled or postponed id the
        // status text replaces the score, falling back to suspend when estadoName is empty.
        if (TextUtils.equals(matchDay.estadoId, TYPE_MATCH_CANCELLED_FOOTBALL) || TextUtils.equals(matchDay.estadoId, TYPE_MATCH_CANCELLED) || TextUtils.equals(matchDay.estadoId, TYPE_MATCH_POSTPONED)) lbResult?.text = if (!TextUtils.isEmpty(matchDay.estadoName)) matchDay.estadoName else itemView.context.getString(R.string.suspend)

        //Gestión de los marcadores parciales
        if (state != -1 && matchDay.numPartes > 0) {
            // There is one marker for each period from 1 to numPartes, and state is the 1-based
            // period to highlight. For example, numPartes 2 with state 2 gives two markers, with
            // the second coloured marcadores_parte_on. A state of 0 or above numPartes shows the
            // markers with none highlighted, and -1 hides the strip.
            for (i in 1..matchDay.numPartes) {
                // The marker is inflated against containerParts for layout params, but it is
                // attached only by the addView below.
                val view = LayoutInflater.from(itemView.context).inflate(R.layout.resultado_encuentro_parte_item, containerParts, false)
                if (state == i) view.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.marcadores_parte_on))
                containerParts?.addView(view)
            }
            containerParts?.visibility = View.VISIBLE
        } else containerParts?.visibility = View.GONE
        // A click is ignored when url is empty; otherwise the date, the hour and the event id go
        // to the listener.
        itemView?.setOnClickListener {
            if (!TextUtils.isEmpty(matchDay.url)) mListener.onItemFootballClick(matchDay.url, "${matchDay.fecha} - ${matchDay.hora}", matchDay.eventoIdApi, true)
        }
    }

    /**
     * Removes the marker views that onBind added, so the next bind starts from an empty container.
     */
    fun onUnBind() {
        containerParts?.removeAllViews()
    }

    companion object {
        /**
         * These ids are compared to estadoId with TextUtils.equals, so a null estadoId matches
         * none of them.
         */
        const val TYPE_MATCH_CANCELLED_FOOTBALL = "5"
        const val TYPE_MATCH_CANCELLED = "8"
        const val TYPE_MATCH_POSTPONED = "9"
        fun onCreate(viewGroup: ViewGroup): MatchDayViewHolder {
            // The view is inflated with attachToRoot false, which leaves attaching it to the
            // RecyclerView.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.resultados_encuentro_item, viewGroup, false)
            return MatchDayViewHolder(view)
        }
    }
}

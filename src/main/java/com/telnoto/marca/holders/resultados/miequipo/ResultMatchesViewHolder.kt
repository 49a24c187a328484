/*
 * Binds one football match into a results row, choosing between a pending layout with time and
 * optional TV channel and a result layout with score, state name and click handling. onCreate
 * inflates the row and turns a language tag into the Locale used to format the match date, which
 * onBind splits into a day part for the header and a time part. Each bind sets the visibility and
 * the click listener in both branches, so a recycled row carries nothing over from a previous
 * match.
 */
package com.telnoto.marca.holders.resultados.miequipo

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.telnoto.marca.utils.Utils
import com.telnoto.marca.views.FlagImageView
import com.ue.projects.framework.uecoreeditorial.utils.DateUtils
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro
import com.ue.projects.framework.ueeventosdeportivos.holders.result.OnMatchDayClickListener
import java.util.Locale

/**
 * The constructor is private so instances come only through onCreate, which supplies the Locale.
 */
class ResultMatchesViewHolder private constructor(itemView: View, private val locale: Locale) : RecyclerView.ViewHolder(itemView) {

    private val lbHeader: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_header)
    private val lbLocalTeam: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_local_team)
    private val lbVisitTeam: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_visit_team)
    private val lbStateMatch: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_state)
    private val imgLocal: FlagImageView? = itemView.findViewById(R.id.mi_equipo_resultados_item_local_flag)
    private val imgVisit: FlagImageView? = itemView.findViewById(R.id.mi_equipo_resultados_item_visit_flag)

    private val lbResultMatch: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_result)
    private val containerMatchPending: LinearLayout? = itemView.findViewById(R.id.mi_equipo_resultados_item_pending_container)
    private val containerMatchResult: LinearLayout? = itemView.findViewById(R.id.mi_equipo_resultados_item_result_container)
    private val lbMatchPendingHour: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_hour)
    private val lbMatchPendingChannelTv: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_item_canal_tv)



    fun onBind(matchDay: Encuentro?, mListener: OnMatchDayClickListener) {
        // Reformats fecha from the yyyy-MM-dd'T'HH:mm pattern into weekday, day, month name and
        // time in the holder's locale; a null match or date yields a single space.
        val dateFormatted = matchDay?.fecha?.let {
            DateUtils.updateFormatStrDate(
                "${it}",
                "yyyy-MM-dd'T'HH:mm",
                "EEEE dd MMMM HH:mm",
                locale)
        } ?: " "

        // Drops the last space-separated token, which is the time; for the single-space fallback
        // this gives an empty string.
        lbHeader?.text = dateFormatted.substringBeforeLast(" ")
        lbLocalTeam?.text = matchDay?.local?.nombre ?: ""
        lbVisitTeam?.text = matchDay?.visitante?.nombre ?: ""
        imgLocal?.loadImage(matchDay?.local?.imageUrl ?: "", matchDay?.local?.imageLogoUrl, false)
        imgVisit?.loadImage(matchDay?.visitante?.imageUrl ?: "", matchDay?.visitante?.imageLogoUrl, false)


        // Only estado id "0" takes the pending layout; any other id, or a null one, shows the
        // result layout.
        if (matchDay?.estado?.id == "0") {
            containerMatchPending?.visibility = View.VISIBLE
            containerMatchResult?.visibility = View.GONE
            // Takes the token after the last space, which is HH:mm, or an empty string for the
            // fallback.
            lbMatchPendingHour?.text = dateFormatted.substringAfterLast(" ")
            val canalTv = matchDay?.canalTv
            if (canalTv.isNullOrEmpty()) {
                lbMatchPendingChannelTv?.visibility = View.GONE
            } else {
                lbMatchPendingChannelTv?.visibility = View.VISIBLE
                lbMatchPendingChannelTv?.text = canalTv
            }

            // Replaces any listener left from an earlier binding so that a tap on a pending row
            // opens nothing.
            itemView.setOnClickListener { }

        } else {


            if (!TextUtils.isEmpty(matchDay?.url)) {
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Utils.preventMultiClick(v)
                        // The last argument is true only when the estado id is "1".
                        mListener.onItemFootballClick(matchDay?.url,
                            matchDay?.fecha, matchDay?.eventoIdApi, matchDay?.estado?.id == "1")
                    }
                })
            } else {
                // Applies the same reset to non-pending rows that have no url.
                itemView.setOnClickListener {  }
            }



            containerMatchPending?.visibility = View.GONE
            containerMatchResult?.visibility = View.VISIBLE
            lbResultMatch?.text = "%s - %s".format(matchDay?.resultadoLocal, matchDay?.resultadoVisitante)
            lbStateMatch?.text = matchDay?.estado?.nombre?.uppercase(Locale.getDefault()) ?: ""
        }
    }

    companion object {
        fun onCreate(viewGroup: ViewGroup, language: String): ResultMatchesViewHolder {
            val view = LayoutInflater.from(viewGroup.context).
            inflate(R.layout.mi_equipo_resultados_encuentro_item,
                    viewGroup,
                    false)
            val locale = Locale.forLanguageTag(language)

            return ResultMatchesViewHolder(view, locale)
        }
    }
}

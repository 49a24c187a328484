/*
 * Binds one scheduled or played match into a list row: team names and shields, kickoff time or
 * live period with channel, scores and sub-scores, winner colouring, and optional betting odds
 * with a link. onCreate inflates the row layout and builds the holder, and onBind then fills the
 * views from an EncuentroVista in a fixed order. After that, onBind hands nativeIds and the
 * listener to the parent's onBind. The private helpers are called only from onBind and share the
 * views looked up once at construction, while taps on the row and on the odds link go to the
 * UEAgendaEncuentroClickListener.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.NativeIds
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEncuentroClickListener

/**
 * The context passed in is used for string and colour lookups in onBind, while the private helpers
 * use itemView.context instead.
 */
class AgendaEncuentroViewHolder(private val mContext: Context, itemView: View) :
    EnlacesViewHolder(itemView) {
    /**
     * Every view is looked up once and held as nullable, and every later access uses a safe call,
     * so a layout lacking one of these ids just leaves that part of the row untouched instead of
     * failing.
     */
    private val imgLocal: ImageView? = itemView.findViewById(R.id.resultados_encuentro_item_local_flag)
    private val lbLocalTeam: TextView? = itemView.findViewById(R.id.resultados_encuentro_item_local_team)
    private val imgVisit: ImageView? = itemView.findViewById(R.id.resultados_encuentro_item_visit_flag)
    private val lbVisitTeam: TextView? = itemView.findViewById(R.id.resultados_encuentro_item_visit_team)
    private val containerResult: RelativeLayout? = itemView.findViewById(R.id.resultados_encuentro)
    private val lbLocalResult: TextView? = itemView.findViewById(R.id.resultados_encuentro_item_result_local)
    private val lbVisitResult: TextView? = itemView.findViewById(R.id.resultados_encuentro_item_result_visit)
    private val lbLocalSubResult: TextView? = itemView.findViewById(R.id.resultados_encuentro_item_sub_result_local)
    private val lbVisitSubResult: TextView? = itemView.findViewById(R.id.resultados_encuentro_item_sub_result_visit)
    private val lbVs: TextView? = itemView.findViewById(R.id.resultados_encuentro_vs)
    private val lbChannelTV: TextView? = itemView.findViewById(R.id.channel_encuentro)
    private val lbSection: TextView? = itemView.findViewById(R.id.periodo_encuentro_txt)
    private val lbCuotaUno: TextView? = itemView.findViewById(R.id.directo_detalle_futbol_cuota_uno)
    private val lbCuotaEquis: TextView? = itemView.findViewById(R.id.directo_detalle_futbol_cuota_equis)
    private val lbCuotaEquisTitle: TextView? = itemView.findViewById(R.id.directo_detalle_futbol_cuota_equis_title)
    private val lbCuotaDos: TextView? = itemView.findViewById(R.id.directo_detalle_futbol_cuota_dos)
    private val lbGuionEmpate: TextView? = itemView.findViewById(R.id.guionEmpate)
    private val viewCuotasLink: View? = itemView.findViewById(R.id.directo_detalle_futbol_cuotas_link)
    private val containerApuestas: View? = itemView.findViewById(R.id.directo_detalle_futbol_apuestas_container)
    private val containerCuotas: View? = itemView.findViewById(R.id.directo_detalle_futbol_cuotas_container)

    /**
     * Nothing is updated unless the event and both teams are non-null; otherwise the views keep
     * whatever an earlier bind put in them and the parent's onBind is not called. nameCompetition
     * is only forwarded to the listener callbacks.
     */
    fun onBind(
        event: EncuentroVista?,
        nameCompetition: String?,
        nativeIds: List<NativeIds>?,
        listener: UEAgendaEncuentroClickListener?
    ) {

        if (null != event && null != event.local && null != event.visitante) {

            // estadoId "0" means not started; this flag chooses between the "vs" label and the
            // score block, and it is also passed to highlightWinner.
            val isPrevia = STATE_NOT_STARTED == event.estadoId

            // Update team names
            lbLocalTeam?.text = event.local.nombre
            lbVisitTeam?.text = event.visitante.nombre

            // Update team shields
            loadShieldTeams(event)

            // Update labels style and contents
            updateLabelsStyle(lbSection, lbChannelTV, event)

            // Update Results
            if (isPrevia) {
                containerResult?.visibility = View.GONE
                lbVs?.visibility = View.VISIBLE
            } else {

                containerResult?.visibility = View.VISIBLE
                lbLocalResult?.text = event.resultadoLocal
                lbVisitResult?.text = event.resultadoVisitante

                lbVs?.visibility = View.GONE

                // Sub-results show only when both sides have text, each wrapped by the
                // in_parentheses format string; otherwise the local label is made invisible and
                // the visiting one gone.
                if (event.subResultadoLocal?.isNotEmpty() == true && event.subResultadoVisitante?.isNotEmpty() == true) {
                    lbLocalSubResult?.visibility = View.VISIBLE
                    lbVisitSubResult?.visibility = View.VISIBLE
                    lbLocalSubResult?.text = String.format(mContext.getString(R.string.in_parentheses), event.subResultadoLocal)
                    lbVisitSubResult?.text = String.format(mContext.getString(R.string.in_parentheses), event.subResultadoVisitante)
                } else {
                    lbLocalSubResult?.visibility = View.INVISIBLE
                    lbVisitSubResult?.visibility = View.GONE
                }

            }

            // Determine the winner and add style
            highlightWinner(lbLocalTeam, lbVisitTeam, lbLocalResult, lbVisitResult,lbLocalSubResult, lbVisitSubResult, event, isPrevia)

            // Item click
            itemView.setOnClickListener {
                // The listener runs at tap time with the event captured at bind; a row whose url
                // is null or empty does nothing when tapped, since TextUtils.isEmpty treats null
                // as empty.
                if (!TextUtils.isEmpty(event.url) && null != listener) {
                    listener.onEventClickListener(
                        event.nombre, nameCompetition,
                        event.local.nombre, event.visitante.nombre,
                        event.url, event.urlCronica,
                        event.urlPrevia,  event.codigoDeporteUnificado, event.encuentroId
                    )
                }
            }

            containerApuestas?.let {
                // The betting area starts hidden on every bind and is shown further down only when
                // there are odds or an odds link, so a row bound again never keeps a previous
                // match's betting area when both are absent.
                containerApuestas.visibility = View.GONE

                // Cuotas
                if (!TextUtils.isEmpty(event.cuotaLocal)) {
                    lbCuotaUno?.text = event.cuotaLocal

                    // With no draw odds, the draw title, value and dash are all hidden, leaving
                    // only the home and away odds.
                    if (TextUtils.isEmpty(event.cuotaEmpate)) {
                        lbCuotaEquisTitle?.visibility = View.GONE
                        lbCuotaEquis?.visibility = View.GONE
                        lbGuionEmpate?.visibility = View.GONE
                    } else {
                        lbCuotaEquisTitle?.visibility = View.VISIBLE
                        lbCuotaEquis?.visibility = View.VISIBLE
                        lbGuionEmpate?.visibility = View.VISIBLE
                        lbCuotaEquis?.text = event.cuotaEmpate
                    }

                    lbCuotaDos?.text = event.cuotaVisitante

                    containerCuotas?.visibility = View.VISIBLE
                    containerApuestas.visibility = View.VISIBLE
                    // The background colour is set only when odds are present; an area shown only
                    // for the link keeps whatever background it already had.
                    containerApuestas.setBackgroundColor(ContextCompat.getColor(mContext, R.color.apuestas_bg))
                } else {
                    containerCuotas?.visibility = View.GONE
                }

                // Cuotas link
                if (event.cuotasLink != null && event.cuotasLink.isNotEmpty()) {
                    containerApuestas.visibility = View.VISIBLE
                    viewCuotasLink?.visibility = View.VISIBLE
                    viewCuotasLink?.setOnClickListener {
                        if (null != listener)
                            listener.onCuotaClickListener(
                                nameCompetition, event.local.nombre,
                                event.visitante.nombre, event.cuotasLink
                            )
                    }
                } else {
                    viewCuotasLink?.visibility = View.GONE
                }
            }


            // Parent links
            super.onBind(nativeIds, listener)

        }
    }

    /***
     * Update labels text, color and icon.
     */
    private fun updateLabelsStyle(lbState: TextView?, lbChannel: TextView?, sportLiveItem: EncuentroVista?) {

        // A null item or a null channel counts as empty and hides the channel label.
        val canal = sportLiveItem?.canalTv ?: ""

        if (canal.isNotEmpty()) {
            // Update channel text
            lbChannel?.visibility = View.VISIBLE
            lbChannel?.text = canal
        } else {
            lbChannel?.visibility = View.GONE
        }

        // View state
        val marcadorState: String
        @ColorRes val markColor: Int
        @DrawableRes var markIcon: Int? = null
        // Picks the text, colour and icon from estadoId: started shows periodo in the live colour
        // with the live icon, not started shows hora with the clock icon, postponed shows
        // estadoName with no icon, and any other state or a null item shows periodo with no icon.
        when (sportLiveItem?.estadoId) {
            STATE_STARTED -> {
                markColor = R.color.ue_agenda_marcador_live
                markIcon = R.drawable.ic_circle_live_red
                marcadorState = sportLiveItem.periodo ?: ""
            }
            STATE_NOT_STARTED -> {
                markColor = R.color.ue_agenda_marcador_state
                markIcon = R.drawable.ic_clock
                marcadorState = sportLiveItem.hora ?: ""
            }
            STATE_POSTPONED -> {
                markColor = R.color.ue_agenda_marcador_state
                marcadorState = sportLiveItem.estadoName
            }
            else -> {
                markColor = R.color.ue_agenda_marcador_state
                marcadorState = sportLiveItem?.periodo ?: ""
            }
        }

        lbState?.text = marcadorState
        lbState?.setTextColor(ContextCompat.getColor(itemView.context, markColor))
        // When no icon was chosen a null drawable is passed, which clears any left icon set by a
        // previous bind of this row.
        lbState?.setCompoundDrawablesWithIntrinsicBounds(markIcon?.let {
            ContextCompat.getDrawable(
                itemView.context, it
            )
        }, null, null, null)
    }

    // Team shields
    private fun loadShieldTeams(event: EncuentroVista) {

        // Both shields load through the manager's connectionsDataInterface, and if it is null no
        // load starts. On RESULT_FAIL the callback puts the default shield into the view it
        // received. Any exception is printed and swallowed so that binding carries on.
        try {
            UEDeportivosManager.instance.connectionsDataInterface?.loadImage(
                event.local.imageUrl, imgLocal
            ) { view, loadResult ->
                if (null != view && loadResult == ResultListener.LoadResult.RESULT_FAIL) {
                    view.setImageResource(R.drawable.ic_esc_default)
                }
            }
            UEDeportivosManager.instance.connectionsDataInterface?.loadImage(
                event.visitante.imageUrl, imgVisit
            ) { view, loadResult ->
                if (null != view && loadResult == ResultListener.LoadResult.RESULT_FAIL) {
                    view.setImageResource(R.drawable.ic_esc_default)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Determine who is the winner and highlight use different colors
     */
    private fun highlightWinner(
        lbLocalName: TextView?, lbVisitName: TextView?,
        lbLocalScore: TextView?, lbVisitScore: TextView?,
        lbLocalSubScore: TextView?, lbVisitSubScore: TextView?,
        event: EncuentroVista, isPrevia: Boolean
    ) {
        // Colours are chosen first and applied together at the end, so each side's name, score and
        // sub-score always share one colour.
        try {
            @ColorRes val colorLocal: Int
            @ColorRes val colorVisit: Int
            // If either score is not a parseable integer (null, empty or text), parseInt throws
            // NumberFormatException and the catch below sets all six labels to the gray color.
            val numResLocal = Integer.parseInt(event.resultadoLocal)
            val numResVisit = Integer.parseInt(event.resultadoVisitante)
            // For a not-started match both comparisons fail, so the else branch runs. Its
            // sub-results either fail to parse and reach the catch, or parse and fall through to
            // the all-gray case. A finished 2-1, by contrast, gives the local side the winner
            // colour and the visitor gray.
            if (numResLocal > numResVisit && !isPrevia) {
                colorLocal = R.color.ue_agenda_marcador_winner
                colorVisit = R.color.ue_agenda_marcador_text_gray
            } else if (numResVisit > numResLocal && !isPrevia) {
                colorLocal = R.color.ue_agenda_marcador_text_gray
                colorVisit = R.color.ue_agenda_marcador_winner
            } else {
                // Sub-results are parsed only when the main scores are level or the match has not
                // started, e.g. 1-1 with sub-results 4-3 highlights the local side. When the main
                // scores are level, these must also parse or all labels are set to gray.
                val subNumResLocal = Integer.parseInt(event.subResultadoLocal)
                val subNumResVisit = Integer.parseInt(event.subResultadoVisitante)
                if (!isPrevia && subNumResLocal > subNumResVisit) {
                    colorLocal = R.color.ue_agenda_marcador_winner
                    colorVisit = R.color.ue_agenda_marcador_text_gray
                } else if (!isPrevia && subNumResVisit > subNumResLocal) {
                    colorLocal = R.color.ue_agenda_marcador_text_gray
                    colorVisit = R.color.ue_agenda_marcador_winner
                } else {
                    colorLocal = R.color.ue_agenda_marcador_text_gray
                    colorVisit = R.color.ue_agenda_marcador_text_gray
                }
            }

            val colorIntLocal = ContextCompat.getColor(itemView.context, colorLocal)
            val colorIntVisit = ContextCompat.getColor(itemView.context, colorVisit)

            // Results item first row
            lbLocalName?.setTextColor(colorIntLocal)
            lbVisitName?.setTextColor(colorIntVisit)
            lbLocalScore?.setTextColor(colorIntLocal)
            lbVisitScore?.setTextColor(colorIntVisit)
            lbLocalSubScore?.setTextColor(colorIntLocal)
            lbVisitSubScore?.setTextColor(colorIntVisit)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // The gray fallback goes to all six labels, so no colour from an earlier bind
            // survives.
            val colorIntGray = ContextCompat.getColor(itemView.context, R.color.ue_agenda_marcador_text_gray)
            listOf(lbLocalName, lbVisitName, lbLocalScore, lbVisitScore, lbLocalSubScore, lbVisitSubScore)
                .forEach { it?.setTextColor(colorIntGray) }
        }

    }

    companion object {
        /**
         * State ids are strings compared against estadoId in onBind and updateLabelsStyle.
         */
        const val STATE_STARTED = "1"
        const val STATE_NOT_STARTED = "0"
        const val STATE_POSTPONED = "5"

        @JvmStatic
        fun onCreate(viewGroup: ViewGroup): AgendaEncuentroViewHolder {

            // The row is inflated against the parent for its layout params but not attached to it,
            // and the parent's context serves both for inflation and as the holder's context.
            return AgendaEncuentroViewHolder(
                viewGroup.context,
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.agenda_resultado_encuentro_item, viewGroup, false)
            )
        }

    }

}

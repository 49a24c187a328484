/*
 * Binds one tennis match to an agenda row, showing player names, flags, a state label, the TV
 * channel and up to five sets of scores, and passes the row of native links to the parent holder.
 * Holders are built only through onCreate, which inflates the row layout. The constructor then
 * collects the ten score labels into listTexts in set order, and formatResult depends on that
 * order. onBind sets the names, starts flag loading, styles the labels by match state and installs
 * the row click, then always hands the links to the parent.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.NativeIds
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEncuentroClickListener
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AgendaTennisViewHolder private constructor(itemView: View) : EnlacesViewHolder(itemView) {

    private val lbPlayer1 = itemView.findViewById<TextView>(R.id.resultado_tenis_jugador1)
    private val lbPlayer2 = itemView.findViewById<TextView>(R.id.resultado_tenis_jugador2)
    /**
     * The A and B labels with the same number form one set's pair, and formatResult compares the
     * two to colour the higher score.
     */
    private val lbScore1A = itemView.findViewById<TextView>(R.id.resultado_tenis_result1a)
    private val lbScore1B = itemView.findViewById<TextView>(R.id.resultado_tenis_result1b)
    private val lbScore2A = itemView.findViewById<TextView>(R.id.resultado_tenis_result2a)
    private val lbScore2B = itemView.findViewById<TextView>(R.id.resultado_tenis_result2b)
    private val lbScore3A = itemView.findViewById<TextView>(R.id.resultado_tenis_result3a)
    private val lbScore3B = itemView.findViewById<TextView>(R.id.resultado_tenis_result3b)
    private val lbScore4A = itemView.findViewById<TextView>(R.id.resultado_tenis_result4a)
    private val lbScore4B = itemView.findViewById<TextView>(R.id.resultado_tenis_result4b)
    private val lbScore5A = itemView.findViewById<TextView>(R.id.resultado_tenis_result5a)
    private val lbScore5B = itemView.findViewById<TextView>(R.id.resultado_tenis_result5b)

    private val lbSection = itemView.findViewById<TextView>(R.id.periodo_encuentro_txt)
    private val lbChannel = itemView.findViewById<TextView>(R.id.canal_encuentro_txt)
    private val imgLocal = itemView.findViewById<ImageView>(R.id.item_bandera_local)
    private val imgVisit = itemView.findViewById<ImageView>(R.id.item_bandera_visitante)

    private val lbVS = itemView.findViewById<TextView>(R.id.resultados_encuentro_vs)
    private val lbNotAvailable =
        itemView.findViewById<TextView>(R.id.resultados_encuentro_not_available)
    private val containerResults = itemView.findViewById<RelativeLayout>(R.id.resultados_encuentro)
    /**
     * Holds the score labels in the fixed order 1A, 1B, 2A, 2B, up to 5B. A label's even or odd
     * position decides which neighbour formatResult compares it with.
     */
    private val listTexts: ArrayList<TextView?> = ArrayList()

    init {
        // This must run before any bind, because formatResult walks listTexts and would leave
        // every score label untouched if the list were empty.
        addViewsToArraylist()
    }

    /**
     * Rebinds a recycled row. When match is null, no match view and no click listener is changed,
     * and only the links row is rebound.
     */
    fun onBind(
        match: PartidoTenis?,
        nativeIds: List<NativeIds>?,
        listener: UEAgendaEncuentroClickListener
    ) {

        match?.let {
            lbPlayer1?.text = match.local.nombre
            lbPlayer2?.text = match.visitante.nombre

            loadShieldTeams(match)
            updateLabelsByState(match)

            itemView.setOnClickListener {

                // TextUtils.isEmpty treats null as empty too, so rows without a web address ignore
                // taps.
                if (!TextUtils.isEmpty(match.urlWeb)) {

                    listener.onEventClickListener(
                        match.nombre,
                        match.competicion.nombre,
                        match.local.nombre,
                        match.visitante.nombre,
                        match.urlWeb,
                        match.editorialInfoUrlCronica,
                        match.editorialInfoUrlPrevia,
                        match.codigoDeporteUnificado,
                        match.id
                    )
                }
            }
        }
        // The same listener also goes to the parent as its link listener, so the encounter
        // listener type must also be a link listener.
        super.onBind(nativeIds, listener)
    }

    /**
     * Chooses the section text, colour and icon, and which of the VS label, the results block and
     * the not-available label is shown, from the state id. A null state, or any id other than 0, 1
     * or 5, falls to the last branch, which shows the scores.
     */
    private fun updateLabelsByState(match: PartidoTenis) {
        // A null or empty channel hides the label, so the previous row's channel does not stay
        // visible.
        val rawTvChannel: String = match.canalTv ?: ""
        if (rawTvChannel.isNotEmpty()) {
            lbChannel?.visibility = View.VISIBLE
            lbChannel?.text = rawTvChannel
        } else {
            lbChannel?.visibility = View.GONE
        }

        val textSection: String
        val stateColor: Int
        val stateIcon: Int?

        when (match.estado?.id) {
            "0" -> {
                // For a match not yet started, the section shows the local start hour, which is
                // empty if the date cannot be parsed.
                textSection = getMatchHour(match)
                stateColor = R.color.ue_agenda_marcador_state
                stateIcon = R.drawable.ic_clock
                lbVS?.visibility = View.VISIBLE
                containerResults?.visibility = View.GONE
                lbNotAvailable?.visibility = View.GONE
            }

            "1" -> {
                textSection = match.periodo ?: ""
                stateColor = R.color.ue_agenda_marcador_live
                stateIcon = R.drawable.ic_circle_live_red
                lbVS?.visibility = View.GONE
                containerResults?.visibility = View.GONE
                // When live, the results block stays hidden and the not-available label is shown,
                // although formatResult still fills the score labels inside that block.
                lbNotAvailable?.visibility = View.VISIBLE
                formatResult(match.parcial)

            }

            "5" -> {
                // estado cannot be null here because its id matched, so its name is used directly.
                textSection = match.estado.nombre
                stateColor = R.color.ue_agenda_marcador_state
                stateIcon = null
                lbVS?.visibility = View.VISIBLE
                containerResults?.visibility = View.GONE
                lbNotAvailable?.visibility = View.GONE
            }

            else -> {
                textSection = match.periodo ?: ""
                stateColor = R.color.ue_agenda_marcador_state
                stateIcon = null
                lbVS?.visibility = View.GONE
                containerResults?.visibility = View.VISIBLE
                lbNotAvailable?.visibility = View.GONE
                formatResult(match.parcial)
            }
        }

        lbSection?.text = textSection
        lbSection?.setTextColor(ContextCompat.getColor(itemView.context, stateColor))
        // A null icon clears any drawable left from an earlier bind of this recycled holder.
        lbSection?.setCompoundDrawablesWithIntrinsicBounds(
            stateIcon?.let { ContextCompat.getDrawable(itemView.context, it) },
            null,
            null,
            null
        )
    }


    /**
     * Gets the match hour formated
     */
    private fun getMatchHour(match: PartidoTenis): String {
        // Returns an empty string when CalendarUtils offers no formatter for the date, when
        // parsing fails, or when parsing gives null.
        var hourMatch = ""
        val formatter = CalendarUtils.getDateFormat(match.fecha, Locale.getDefault())
        formatter?.let {
            // The stored date is read as UTC and written in the device zone, so 18:00 UTC shows as
            // 20:00 on a device at UTC+2.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val datetime: Date? = formatter.parse(match.fecha)
                val hourFormatter = SimpleDateFormatCaps(
                    CalendarUtils.OUTPUT_HOUR_FORMAT_MARCADORES,
                    Locale.getDefault()
                )
                hourFormatter.timeZone = TimeZone.getDefault()
                datetime?.let {
                    hourMatch = hourFormatter.format(datetime)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return hourMatch
    }

    /**
     * Starts loading both flags through the shared connections interface. If that interface is
     * null, nothing loads and the image views keep whatever they held. On RESULT_FAIL the callback
     * puts in ic_esc_default. Any exception is printed and swallowed, so a failure in the first
     * load also skips the second.
     */
    private fun loadShieldTeams(match: PartidoTenis?) {
        try {
            UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(
                match?.local?.imageUrl,
                imgLocal
            ) { view, loadResult ->
                view?.let {
                    if (loadResult == ResultListener.LoadResult.RESULT_FAIL) {
                        it.setImageResource(R.drawable.ic_esc_default)
                    }
                }
            }
            UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(
                match?.visitante?.imageUrl,
                imgVisit
            ) { view, loadResult ->
                view?.let {
                    if (loadResult == ResultListener.LoadResult.RESULT_FAIL) {
                        it.setImageResource(R.drawable.ic_esc_default)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun addViewsToArraylist() {
        listTexts.add(lbScore1A)
        listTexts.add(lbScore1B)
        listTexts.add(lbScore2A)
        listTexts.add(lbScore2B)
        listTexts.add(lbScore3A)
        listTexts.add(lbScore3B)
        listTexts.add(lbScore4A)
        listTexts.add(lbScore4B)
        listTexts.add(lbScore5A)
        listTexts.add(lbScore5B)
    }

    /**
     * Turns dashes into semicolons and splits, so "6-4;3-6;7-5" becomes [6,4,3,6,7,5]. Labels are
     * then filled in order: index 0 shows 6 in the winner colour because 6 > 4, index 1 shows 4 in
     * grey, and indexes 6 to 9 are hidden because the array has only six items.
     */
    private fun formatResult(str: String) {
        val rawResult = str.replace("-", ";")
        val resultArray = ArrayList(rawResult.split(";"))

        var index = 0

        listTexts.forEach { tvSet ->
            val i = index++
            if (i < resultArray.size) {
                // An empty piece hides its label. An empty input or a trailing semicolon gives
                // such pieces.
                if (TextUtils.isEmpty(resultArray[i])) {
                    tvSet?.visibility = View.GONE
                } else {
                    var intColor = R.color.ue_agenda_marcador_text_gray

                    try {

                        // An even position holds the first score of a set and is compared with the
                        // next item, and an odd position is compared with the previous one. A tie
                        // leaves both scores grey.
                        if (i % 2 == 0) {
                            intColor =
                                if (resultArray[i].toInt() <= resultArray[i + 1].toInt()) {
                                    R.color.ue_agenda_marcador_text_gray
                                } else {
                                    R.color.ue_agenda_marcador_winner
                                }
                        } else {
                            intColor =
                                if (resultArray[i].toInt() <= resultArray[i - 1].toInt()) {
                                    R.color.ue_agenda_marcador_text_gray
                                } else {
                                    R.color.ue_agenda_marcador_winner
                                }
                        }

                    } catch (ex: NumberFormatException) {
                        ex.printStackTrace()
                    }

                    tvSet?.setTextColor(ContextCompat.getColor(itemView.context, intColor))
                    tvSet?.visibility = View.VISIBLE
                    tvSet?.text = resultArray[i]
                }
            } else {
                tvSet?.visibility = View.GONE
            }
        }

    }

    companion object {
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup): AgendaTennisViewHolder {
            return AgendaTennisViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.agenda_resultado_tenis_item,
                    viewGroup,
                    false
                )
            )
        }
    }
}

/*
 * Binds one team row of a baseball standings table. The factory inflates the row layout, and
 * onBind then sets an alternating background, the place and the name. It computes a truncated win
 * ratio, copies the raw counts and colours the position flag from the team's integer colour or
 * from its hex string, depending on dark mode. Last, columns whose header ids appear in
 * hiddenColumns are set to GONE.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBeisbolVista

import java.math.RoundingMode
import java.text.DecimalFormat

class ClassificationBeisbolViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Prepended to colour strings that lack it before parsing.
         */
        const val CODE = "#"

        fun onCreate(parent: ViewGroup): ClassificationBeisbolViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.clasificacion_beisbol_item, parent, false)
            return ClassificationBeisbolViewHolder(view)
        }
    }

    private val viewFlagPosition = itemView.findViewById<View>(R.id.classification_beisbol_flag_position)
    private val lbPlace = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_puesto)
    private val lbName = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_equipo)
    private val lbPct = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_victorias)
    private val lbWon = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_ganados)
    private val lbLost = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_perdidos)
    private val lbLast10 = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_last10)
    private val lbRs = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_carreras_favor)
    private val lbRa = itemView.findViewById<TextView>(R.id.clasificacion_beisbol_item_carreras_contra)

    fun onBind(position: Int, team: EquipoBeisbolVista, hiddenColumns: List<Int>?, isDark: Boolean) {
        // Even positions use bg1 and odd positions use bg2, so 0 gets bg1 and 3 gets bg2.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, when(position % 2) {
            0 -> R.color.item_classification_bg1
            else -> R.color.item_classification_bg2
        }))

        lbPlace?.text = team.puesto
        updateBgColor(team, isDark, viewFlagPosition)
        lbName?.text = team.nombre

        // "#.###" with DOWN truncates to at most three decimals with no trailing zeros. For
        // example, 7 won of 9 played is 0.7777…, shown as "0.777", and 5 of 10 is shown as "0.5".
        // The separator follows the default locale.
        val df: DecimalFormat = DecimalFormat("#.###")
        df.roundingMode = RoundingMode.DOWN

        // The percentage is written only when both counts are numeric and games played is not
        // zero. Otherwise lbPct is left empty.
        val played = team.getJugados()?.toIntOrNull() ?: 0
        val won = team.ganados?.toDoubleOrNull()
        if (played != 0 && won != null) {
            val division = won / played
            val formattedDivision = df.format(division)
            lbPct?.text = formattedDivision
        } else {
            lbPct?.text = ""
        }

        // These strings are shown as given, with no parsing.
        lbWon?.text = team.ganados
        lbLost?.text = team.perdidos
        lbLast10?.text = team.last10
        lbRs?.text = team.carrerasFavor
        lbRa?.text = team.carrerasContra

        // Columns are only set to GONE here. Nothing in this class sets them VISIBLE again.
        hideShowColumns(hiddenColumns)
    }

    // A color of 0 means the team color comes from its hex string instead
    private fun updateBgColor(team: EquipoBeisbolVista, isDark: Boolean, flag: View?) {
        // Despite its name, this holds a colour value. If it stays null, the flag is made
        // transparent.
        var resId: Int? = null
        when(team.color) {
            0 -> {
                val colorName = if (isDark) team.getStrColorDark() else team.getStrColor()
                if (!colorName.isNullOrEmpty()) {
                    var hexName = colorName
                    // For example, "FF0000" becomes "#FF0000", while a string containing "#"
                    // anywhere is used unchanged.
                    if (!hexName.contains("#")) {
                        hexName = CODE + hexName
                    }
                    // A malformed colour string is ignored, clearing the flag's background.
                    try {
                        resId = Color.parseColor(hexName)
                    } catch (e: IllegalArgumentException) {}
                }
            }
            else -> resId = if (isDark) team.getColorEquipo() else team.getColor()
        }
        flag?.setBackgroundColor(resId ?: Color.TRANSPARENT)
    }

    private fun hideShowColumns(columns: List<Int>?) {
        // A null list hides nothing. Ids that match no case are ignored, and duplicates only
        // repeat the same GONE.
        columns?.forEach {
            when(it) {
                R.id.clasificacion_header_victorias -> lbPct?.visibility = View.GONE
                R.id.clasificacion_header_ganados -> lbWon?.visibility = View.GONE
                R.id.clasificacion_header_perdidos -> lbLost?.visibility = View.GONE
                R.id.clasificacion_header_last10 -> lbLast10?.visibility = View.GONE
                R.id.clasificacion_header_puntos_favor -> lbRs?.visibility = View.GONE
                R.id.clasificacion_header_puntos_contra -> lbRa?.visibility = View.GONE
            }
        }
    }
}

/*
 * Binds one rugby standings row in a RecyclerView: the private constructor looks up every label
 * once, and onCreate inflates the row layout to build the holder. onBind copies the team's figures
 * from an EquipoRugbyVista, stripes the row by position and colours the position flag through
 * updateBgColor. It also works out a bonus figure from total points, wins and draws. It finishes
 * with hideShowColumns, which hides the columns named by header ids. updateBgColor prefers an
 * integer team colour and falls back to a hex string that may lack its leading '#'.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoRugbyVista

class ClassificationRugbyViewHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup may yield null if the layout lacks that id; the safe calls in onBind and
     * hideShowColumns let such a row bind anyway.
     */
    private val viewFlagPosition = itemView.findViewById<View>(R.id.classification_rugby_flag_position)

    private val lbPlace = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_puesto)
    private val lbPlayed = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_jugados)
    private val lbName = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_equipo)
    private val lbWon = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_ganados)
    private val lbLost = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_perdidos)
    private val lbDrawn = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_empatados)
    private val lbPoint = itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_puntos)
    private val lbGoalsScored =
            itemView.findViewById<TextView>(R.id.clasificacion_rugby_item_puntos_favor)
    private val lbGoalsConceded =
            itemView.findViewById<TextView>(R.id.clasificacion_rugby_puntos_contra)
    private val lbBonus = itemView.findViewById<TextView>(R.id.clasificacion_rugby_bonus)

    companion object {

        // This is the prefix updateBgColor adds to colour strings stored without it, so "112233"
        // becomes "#112233".
        const val CODE = "#"

        fun onCreate(viewGroup: ViewGroup): ClassificationRugbyViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            // The parent is passed for layout params only; RecyclerView itself adds the view,
            // hence attachToRoot false.
            val view = layoutInflater.inflate(R.layout.clasificacion_rugby_item, viewGroup, false)
            return ClassificationRugbyViewHolder(view)
        }
    }

    fun onBind(
        position: Int,
        team: EquipoRugbyVista,
        hiddenColumns: List<Int>?,
        isDark: Boolean
    ) {

        val colorBg1 =
                ContextCompat.getColor(itemView.context, R.color.item_classification_bg1)
        val colorBg2 =
                ContextCompat.getColor(itemView.context, R.color.item_classification_bg2)

        // Even rows use bg1 and odd rows use bg2, giving alternating stripes regardless of the
        // team data.
        itemView.setBackgroundColor(if (position % 2 == 0) colorBg1 else colorBg2)

        lbPlace?.text = team.puesto

        updateBgColor(team = team, darkTheme = isDark, view = viewFlagPosition)

        lbName?.text = team.nombre

        lbPlayed?.text = team.jugados
        lbWon?.text = team.ganados
        lbLost?.text = team.perdidos
        lbDrawn?.text = team.empatados
        lbPoint?.text = team.puntosTotales
        lbGoalsConceded?.text = team.puntosContra
        lbGoalsScored?.text = team.puntosFavor

        // The bonus is derived only when total points and wins are present; otherwise lbBonus
        // keeps whatever text a previous bind left on this recycled view. With 30 total points, 6
        // wins and 1 draw it shows 30 - 24 - 2 = 4. Non-numeric text in any of the three fields
        // makes toInt throw NumberFormatException.
        if (team.puntosTotales != null && team.ganados != null) {

            // Bonus points: total minus 4 per win and 2 per draw
            lbBonus?.text = (team.puntosTotales.toInt() - team.ganados.toInt() * 4 -
                    team.empatados.toInt() * 2).toString()
        }

        // This runs after every label is filled. It only sets GONE, so a column hidden once stays
        // hidden on later binds of this holder.
        hideShowColumns(hiddenColumns = hiddenColumns)
    }

    private fun updateBgColor(team: EquipoRugbyVista, darkTheme: Boolean, view: View?) {

        // Zero counts as "no integer colour", which switches to the string fields; a non-zero
        // value is used as-is, with colorEquipo in dark theme.
        val color = if (team.color == 0) {

            val strColor = if (darkTheme) team.strColorDark else team.strColor

            if (!strColor.isNullOrEmpty()) {

                // Any string that already contains '#' anywhere is passed on untouched.
                val correctColor = if (!strColor.contains(CODE))
                    CODE + strColor else strColor

                // An unparsable colour string gives null, so the flag view is cleared rather
                // than crashing.
                try {

                    Color.parseColor(correctColor)
                } catch (ignore: IllegalArgumentException) {

                    null
                }
            } else {

                null
            }
        } else {

            if (darkTheme) team.colorEquipo else team.color
        }

        view?.setBackgroundColor(color ?: Color.TRANSPARENT)
    }

    /**
     * Each header id in the list hides the row label under the same column, including the derived
     * bonus column. Ids not matched by the when are ignored, and a null list leaves every column
     * as it was.
     */
    private fun hideShowColumns(hiddenColumns: List<Int>?) {

        hiddenColumns?.let { columns ->

            columns.forEach { column ->

                when (column) {

                    R.id.clasificacion_header_jugados -> lbPlayed?.visibility = View.GONE

                    R.id.clasificacion_header_ganados -> lbWon?.visibility = View.GONE

                    R.id.clasificacion_header_perdidos -> lbLost?.visibility = View.GONE

                    R.id.clasificacion_header_empatados -> lbDrawn?.visibility = View.GONE

                    R.id.clasificacion_header_puntos_totales -> lbPoint?.visibility = View.GONE

                    R.id.clasificacion_header_puntos_favor -> lbGoalsScored?.visibility = View.GONE

                    R.id.clasificacion_header_puntos_contra ->
                        lbGoalsConceded?.visibility = View.GONE

                    R.id.clasificacion_header_bonus -> lbBonus?.visibility = View.GONE
                }
            }
        }
    }
}

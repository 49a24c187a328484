/*
 * Binds one table tennis standings row in a RecyclerView: onCreate inflates the row layout and
 * wraps it in a holder whose labels are found once at construction. onBind writes the figures from
 * an EquipoTableTennisVista and alternates the row background by position. It also colours the
 * position flag through updateBgColor and computes the total column from wins alone. Finally it
 * hides any columns named in the caller's list through hideShowColumns.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTableTennisVista

class ClassificationTableTennisViewHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    /**
     * The flag view and the labels may be null if the layout lacks their ids; every use goes
     * through a safe call.
     */
    private val viewFlagPosition =
            itemView.findViewById<View>(R.id.classification_tenis_mesa_flag_position)

    private val lbPlace = itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_puesto)
    private val lbName = itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_equipo)
    private val lbPlayed = itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_jugados)
    private val lbWon = itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_ganados)
    private val lbLost = itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_perdidos)
    private val lbGoalsScored =
            itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_favor)
    private val lbGoalsConceded =
            itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_item_contra)
    private val lbGoalsTotal = itemView.findViewById<TextView>(R.id.clasificacion_tenis_mesa_totales)

    companion object {

        const val CODE = "#"

        fun onCreate(viewGroup: ViewGroup): ClassificationTableTennisViewHolder {

            val layoutInflater = LayoutInflater.from(viewGroup.context)

            // The parent supplies layout params only; attachToRoot is false because RecyclerView
            // attaches the row.
            val view = layoutInflater.inflate(
                R.layout.clasificacion_tenis_mesa_item,
                viewGroup, false
            )

            return ClassificationTableTennisViewHolder(view)
        }
    }

    fun onBind(
        position: Int,
        team: EquipoTableTennisVista,
        hiddenColumns: List<Int>?,
        isDark: Boolean
    ) {

        val colorBg1 =
            ContextCompat.getColor(itemView.context, R.color.item_classification_bg1)
        val colorBg2 =
            ContextCompat.getColor(itemView.context, R.color.item_classification_bg2)

        // Position parity picks the stripe: 0 and 2 get bg1, 1 and 3 get bg2.
        itemView.setBackgroundColor(if (position % 2 == 0) colorBg1 else colorBg2)

        lbPlace?.text = team.puesto

        updateBgColor(team = team, darkTheme = isDark, view = viewFlagPosition)

        lbName?.text = team.nombre

        lbPlayed?.text = team.jugados
        lbWon?.text = team.ganados
        lbLost?.text = team.perdidos
        // Scored and conceded points are shown exactly as provided. The total column below ignores
        // them and uses ganados only, so 7 wins show 14; non-numeric ganados makes toInt throw
        // NumberFormatException.
        lbGoalsScored?.text = team.puntosFavor
        lbGoalsConceded?.text = team.puntosContra

        // Total points: 2 per win
        lbGoalsTotal?.text = (team.ganados.toInt() * 2).toString()

        // This is called last and only hides labels, so columns hidden on an earlier bind stay
        // hidden when the holder is reused.
        hideShowColumns(hiddenColumns = hiddenColumns)
    }

    private fun updateBgColor(team: EquipoTableTennisVista, darkTheme: Boolean, view: View?) {

        // A zero team.color selects the string path; any other value is used directly, with
        // team.colorEquipo in dark theme, and a null result becomes Color.TRANSPARENT.
        val color = if (team.color == 0) {

            val strColor = if (darkTheme) team.strColorDark else team.strColor

            if (!strColor.isNullOrEmpty()) {

                // A string already containing '#' is kept as it is; otherwise '#' is put in front
                // before parsing.
                val correctColor = if (!strColor.contains(CODE))
                    CODE + strColor else strColor

                // A malformed colour string yields null, clearing the flag view's colour.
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
     * The caller passes header view ids, and each known id hides the label in the same column,
     * including the derived total. Unknown ids do nothing, and null skips the whole step.
     */
    private fun hideShowColumns(hiddenColumns: List<Int>?) {

        hiddenColumns?.let { columns ->

            columns.forEach { column ->

                when (column) {

                    R.id.clasificacion_header_jugados -> lbPlayed?.visibility = View.GONE

                    R.id.clasificacion_header_ganados -> lbWon?.visibility = View.GONE

                    R.id.clasificacion_header_perdidos -> lbLost?.visibility = View.GONE

                    R.id.clasificacion_header_puntos_favor -> lbGoalsScored?.visibility = View.GONE

                    R.id.clasificacion_header_puntos_contra ->
                        lbGoalsConceded?.visibility = View.GONE

                    R.id.clasificacion_header_puntos_totales ->
                        lbGoalsTotal?.visibility = View.GONE
                }
            }
        }
    }
}

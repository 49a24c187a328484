/*
 * Fills one team row of a classification list. The companion onCreate inflates the row layout, and
 * onBind writes the team's text fields, alternates the row background by position, and paints the
 * position marker view from the team's colour. Last, onBind hides the columns whose header ids are
 * passed in. The marker colour comes from the int colour when it is non-zero, otherwise from a
 * theme-chosen hex string. Any view lookup may return null, so each write to a view is
 * null-guarded.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTennisDavisVista

/**
 * The constructor is private, so rows are built only through onCreate.
 */
class ClassificationTenisDavisViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * findViewById returns null when the layout lacks the id, which is why these fields are used
     * with safe calls.
     */
    private val viewFlagPosition = itemView.findViewById<View>(R.id.classification_tenis_flag_position)
    private val lbPlace = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_puesto)
    private val lbName = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_equipo)
    private val lbPlayed = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_jugados)
    private val lbWon = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_ganados)
    private val lbLost = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_perdidos)
    private val lbStatisticWon = itemView.findViewById<TextView>(R.id.clasificacion_tenis_estadisticas_ganados)
    private val lbStatisticLost = itemView.findViewById<TextView>(R.id.clasificacion_tenis_estadisticas_perdidos)

    fun onBind(position: Int, team: EquipoTennisDavisVista, hiddenColumns: List<Int>?, isDark: Boolean) {
        // Even positions get bg1 and odd ones bg2, so position 0 uses bg1 and position 3 uses bg2.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, if (position % 2 == 0) R.color.item_classification_bg1 else R.color.item_classification_bg2))
        lbPlace?.text = team.puesto
        updateBgColor(team, isDark, viewFlagPosition)
        lbName?.text = team.nombre
        lbPlayed?.text = team.jugados
        lbWon?.text = team.ganados
        lbLost?.text = team.perdidos
        lbStatisticWon?.text = team.setsGanados
        lbStatisticLost?.text = team.setsPerdidos
        // This runs after the text is set. It only ever hides columns and never makes any visible
        // again.
        hideShowColumns(hiddenColumns)
    }

    private fun updateBgColor(team: EquipoTennisDavisVista, darkTheme: Boolean, view: View?) {
        // Cleared first, so a team without a usable colour does not keep a recycled row's one.
        view?.setBackgroundColor(Color.TRANSPARENT)
        // A zero int colour means the team carries no numeric colour, so the string colour for the
        // current theme is used instead.
        if (team.color == 0) {
            val strColor = if (darkTheme) team.strColorDark else team.strColor
            // A null or empty string color leaves the flag view cleared.
            if (strColor.isNullOrEmpty()) return
            // A "#" is added only when the string lacks one, so "FF0000" becomes "#FF0000" and
            // "#FF0000" is kept as is.
            val colorGenerator = if (strColor!!.contains(CODE)) strColor else CODE + strColor
            colorGenerator.let { color ->
                try {
                    // Color.parseColor throws IllegalArgumentException on a malformed string; it
                    // is swallowed so the bind continues and the background stays cleared.
                    view?.setBackgroundColor(Color.parseColor(color))
                } catch (argumentException: IllegalArgumentException) {}
            }
            return
        }
        // With a non-zero int colour, the dark theme takes colorEquipo and the light theme takes
        // color, applied directly without parsing.
        val colorGenerator = if (darkTheme) team.colorEquipo else team.color
        colorGenerator.let { color ->
            view?.setBackgroundColor(color)
        }
    }

    private fun hideShowColumns(hiddenColumns: List<Int>?) {
        // Each id is matched against the known header ids. Unmatched ids and a null list change
        // nothing.
        hiddenColumns?.forEach { columnId ->
            when(columnId) {
                R.id.clasificacion_header_jugados -> {
                    // A missing label skips only this id, and the loop goes on with the next one.
                    lbPlayed ?: return@forEach
                    lbPlayed.visibility = View.GONE
                }
                R.id.clasificacion_header_ganados -> {
                    lbWon ?: return@forEach
                    lbWon.visibility = View.GONE
                }
                R.id.clasificacion_header_perdidos -> {
                    lbLost ?: return@forEach
                    lbLost.visibility = View.GONE
                }
                R.id.clasificacion_header_sets_ganados -> {
                    lbStatisticWon ?: return@forEach
                    lbStatisticWon.visibility = View.GONE
                }
                R.id.clasificacion_header_sets_perdidos -> {
                    lbStatisticLost ?: return@forEach
                    lbStatisticLost.visibility = View.GONE
                }
            }

        }
    }

    companion object {
        /**
         * The prefix is checked and prepended to string colours before parsing.
         */
        const val CODE = "#"

        fun onCreate(viewGroup: ViewGroup): ClassificationTenisDavisViewHolder {
            // The row is inflated against the parent for layout params but not attached, since
            // RecyclerView attaches it itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.clasificacion_tenis_davis_item, viewGroup, false)
            return ClassificationTenisDavisViewHolder(view)
        }
    }
}

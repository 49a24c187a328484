/*
 * Fills one row of an NFL standings list from an EquipoNFLVista. onCreate inflates the row, and
 * the private constructor resolves each cell once. onBind sets the alternating background, colours
 * the position strip via updateBgColor, derives a win percentage from the string counts, copies
 * the remaining fields and then hides the columns named by hiddenColumns. Every view is nullable
 * and is reached through safe calls.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNFLVista
import java.math.RoundingMode
import java.text.DecimalFormat

class ClassificationNFLViewHolder private constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Prefix added to hex colour strings that lack it before Color.parseColor.
         */
        const val CODE = "#"
        /**
         * This is the sole factory, because the constructor is private; the row is inflated
         * unattached so that RecyclerView can add it.
         */
        fun onCreate(viewGroup: ViewGroup): ClassificationNFLViewHolder = ClassificationNFLViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.clasificacion_nfl_item, viewGroup, false))
    }

    private val viewFlagPosition: View? = itemView.findViewById(R.id.classification_nfl_flag_position)

    private val lbPlace: TextView? = itemView.findViewById(R.id.clasificacion_nfl_item_puesto)
    /**
     * Cell for the win percentage computed in onBind, not a raw count.
     */
    private val lbPct: TextView? = itemView.findViewById(R.id.clasificacion_nfl_item_victorias)
    private val lbName: TextView? = itemView.findViewById(R.id.clasificacion_nfl_item_equipo)
    private val lbWon: TextView? = itemView.findViewById(R.id.clasificacion_nfl_item_ganados)
    private val lbLost: TextView? = itemView.findViewById(R.id.clasificacion_nfl_item_perdidos)
    private val lbGoalsScored: TextView? = itemView.findViewById(R.id.clasificacion_nfl_item_puntos_favor)
    private val lbGoalsConceded: TextView? = itemView.findViewById(R.id.clasificacion_nfl_puntos_contra)

    fun onBind(position: Int, team: EquipoNFLVista, hiddenColumns: List<Int>?, isDark: Boolean) {
        // Even positions use item_classification_bg1 and odd positions use bg2, reapplied on each
        // bind for recycled rows.
        itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context,
                        if (position % 2 == 0) R.color.item_classification_bg1 else R.color.item_classification_bg2)
        )
        lbPlace?.text = team.puesto
        updateBgColor(team, isDark, viewFlagPosition)

        // Win percentage: games won / games played, truncated to three decimals
        val df = DecimalFormat("#.###").apply {
            roundingMode = RoundingMode.DOWN
        }
        var pct = 0.0
        // The percentage is written only when both jugados and ganados are non-null and non-empty;
        // otherwise lbPct is left untouched. Both strings are expected to be numeric here.
        if(team.jugados != null && team.ganados != null && team.jugados?.isNotEmpty() == true && team.ganados?.isNotEmpty() == true) {
            val games = team.jugados!!.toInt()
            // Zero games played leaves pct at 0.0 instead of dividing by zero.
            if(games!=0)
                pct = team.ganados!!.toDouble() / games
            // For example, ganados "7" and jugados "9" give 0.7777…, which RoundingMode.DOWN cuts
            // to 0.777. Because the pattern has no required integer digit, this prints as ".777"
            // in a locale that uses a point.
            lbPct?.text = df.format(pct)
        }
        lbName?.text = team.nombre
        lbWon?.text = team.ganados
        lbLost?.text = team.perdidos
        lbGoalsConceded?.text = team.puntosContra
        lbGoalsScored?.text = team.puntosFavor

        // Runs last and can only hide cells, never show them.
        hideShowColumns(hiddenColumns)
    }

    // Uses the team's color int when set, otherwise parses its hex color string
    private fun updateBgColor(team: EquipoNFLVista, isDarkTheme: Boolean, drawable: View?) {
        var color: Int? = null
        val hex = if (isDarkTheme) team.strColorDark else team.strColor


        // A color of 0 means no int colour is set, so the theme's hex string is parsed. Otherwise
        // the dark theme takes colorEquipo and the light theme takes color.
        if (team.color == 0) {
            hex?.let {
                try {
                    // "#" is prefixed when missing; a parse failure is swallowed, clearing the flag
                    // view's background.
                    color = Color.parseColor(if (!hex.contains(CODE)) CODE+hex else hex)
                } catch (ex: IllegalArgumentException) {
                }
            }
        } else {
            color = if (isDarkTheme) team.colorEquipo else team.color
        }

        // An unresolved colour falls back to transparent, so the strip is cleared rather than
        // keeping a recycled row's colour.
        drawable?.setBackgroundColor(color ?: Color.TRANSPARENT)
    }

    /**
     * Same scheme as the football row but with the NFL header ids; unknown ids and a null list
     * change nothing.
     */
    private fun hideShowColumns(hiddenColumns: List<Int>?) {
        hiddenColumns?.let {
            for (columnId in hiddenColumns) {
                when (columnId) {
                    R.id.clasificacion_header_victorias -> lbPct?.visibility = View.GONE
                    R.id.clasificacion_header_ganados -> lbWon?.visibility = View.GONE
                    R.id.clasificacion_header_perdidos -> lbLost?.visibility = View.GONE
                    R.id.clasificacion_header_puntos_favor -> lbGoalsScored?.visibility = View.GONE
                    R.id.clasificacion_header_puntos_contra -> lbGoalsConceded?.visibility = View.GONE
                }
            }
        }
    }

}

/*
 * Binds one NHL standings row in a RecyclerView: onCreate inflates the row layout, and the labels
 * are looked up once when the holder is built. onBind then fills those labels from an
 * EquipoNHLVista each time the row is shown. Along the way it sets a striped row background,
 * colours the position flag through updateBgColor and derives one extra column from points and
 * wins. Last, it hides any columns the caller lists through hideShowColumns. Nothing is kept
 * between binds except what was already set on the views.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNHLVista

/**
 * The constructor is private, so instances come only from onCreate, which inflates the matching
 * layout first.
 */
class ClassificationNHLViewHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    private val viewFlagPosition = itemView.findViewById<View>(R.id.classification_nhl_flag_position)

    private val lbPlace = itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_puesto)
    private val lbName = itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_equipo)
    private val lbPlayed = itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_jugados)
    private val lbWon = itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_ganados)
    private val lbLost = itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_perdidos)
    private val lbLostPenalty =
            itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_perdidos_penalti)
    private val lbPoints = itemView.findViewById<TextView>(R.id.clasificacion_nhl_item_puntos)

    companion object {

        const val CODE = "#"

        fun onCreate(viewGroup: ViewGroup): ClassificationNHLViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the root's layout params are resolved.
            val view = layoutInflater.inflate(R.layout.clasificacion_nhl_item, viewGroup, false)
            return ClassificationNHLViewHolder(view)
        }
    }

    fun onBind(
        position: Int,
        team: EquipoNHLVista,
        hiddenColumns: List<Int>?,
        isDark: Boolean
    ) {

        val colorBg1 =
                ContextCompat.getColor(itemView.context, R.color.item_classification_bg1)
        val colorBg2 =
                ContextCompat.getColor(itemView.context, R.color.item_classification_bg2)

        // Even positions get bg1 and odd ones get bg2, so rows 0, 1 and 2 show bg1, bg2, bg1.
        itemView.setBackgroundColor(if (position % 2 == 0) colorBg1 else colorBg2)

        lbPlace?.text = team.puesto

        updateBgColor(team = team, darkTheme = isDark, view = viewFlagPosition)

        lbName?.text = team.nombre

        // Stats are shown as given. The derived column below parses puntos and ganados with toInt,
        // which throws NumberFormatException on non-numeric text; 20 points and 8 wins show 20 -
        // 16 = 4.
        lbPlayed?.text = team.jugados
        lbWon?.text = team.ganados
        lbLost?.text = team.perdidos

        // Points not coming from wins (2 points per win)
        lbLostPenalty?.text = (team.puntos.toInt() - team.ganados.toInt() * 2).toString()
        lbPoints?.text = team.puntos

        hideShowColumns(hiddenColumns = hiddenColumns)
    }

    /**
     * When team.color is non-zero it is used directly, with team.colorEquipo in dark theme.
     * Otherwise the theme's colour string is parsed, and a missing or unreadable string leaves the
     * flag transparent.
     */
    private fun updateBgColor(team: EquipoNHLVista, darkTheme: Boolean, view: View?) {

        val color = if (team.color == 0) {

            val strColor = if (darkTheme) team.strColorDark else team.strColor

            if (!strColor.isNullOrEmpty()) {

                val correctColor = if (!strColor.contains(CODE))
                    CODE + strColor else strColor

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
     * Entries are header view ids, each mapped to the row label in the same column. Unknown ids
     * are ignored, a null list hides nothing, and labels are never made visible again here.
     */
    private fun hideShowColumns(hiddenColumns: List<Int>?) {

        hiddenColumns?.let { columns ->

            columns.forEach { column ->

                when (column) {

                    R.id.clasificacion_header_jugados -> lbPlayed?.visibility = View.GONE

                    R.id.clasificacion_header_ganados -> lbWon?.visibility = View.GONE

                    R.id.clasificacion_header_perdidos -> lbLost?.visibility = View.GONE

                    R.id.clasificacion_header_perdidos_penalti ->
                        lbLostPenalty?.visibility = View.GONE

                    R.id.clasificacion_header_puntos -> lbPoints?.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Fills one row of a football standings list from an EquipoFutbolVista. onCreate inflates the row
 * layout, and the private constructor looks up each cell view once. onBind then sets the zebra
 * background, copies the team's text fields, colours the position strip through updateBgColor and
 * finally applies hideShowColumns. All views are nullable, so any id absent from the layout is
 * skipped by the safe calls.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista

class ClassificationFootballViewHolder private constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object{
        /**
         * Prefix added to hex colour strings that do not contain it before they are parsed.
         */
        const val CODE = "#"
        /**
         * This is the only way to build the holder, since the constructor is private; attachToRoot
         * is false because RecyclerView attaches the row itself.
         */
        fun onCreate(viewGroup: ViewGroup): ClassificationFootballViewHolder = ClassificationFootballViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.clasificacion_futbol_item, viewGroup, false))
    }

    /**
     * Strip beside the position whose background shows the team colour, or transparent when none
     * can be resolved.
     */
    private val viewFlagPosition: View? = itemView.findViewById(R.id.classification_football_flag_position)

    private val lbPlace: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_puesto)
    private val lbName: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_equipo)
    private val lbPoints: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_puntos)
    private val lbPlayed: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_jugados)
    private val lbWon: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_ganados)
    private val lbDrawn: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_empates)
    private val lbLost: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_perdidos)
    private val lbGoalsScored: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_goles_favor)
    private val lbGoalsAgainst: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_goles_contra)

    fun onBind(position: Int, team:EquipoFutbolVista, hiddenColumns: List<Int>?, isDark:Boolean){
        // Even positions (0, 2, 4…) get item_classification_bg1 and odd ones get bg2. The colour
        // is set on every bind, so a recycled row takes the shade of its new position.
        itemView.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (position%2==0) R.color.item_classification_bg1 else R.color.item_classification_bg2)
        )

        lbPlace?.text = team.puesto
        updateBgColor(team, isDark, viewFlagPosition)
        lbName?.text = team.nombre
        lbPoints?.text = team.puntos
        lbPlayed?.text = team.jugados
        lbWon?.text = team.ganados
        lbDrawn?.text = team.empates
        lbLost?.text = team.perdidos
        lbGoalsScored?.text = team.golesMetidos
        lbGoalsAgainst?.text = team.golesEncajados

        // Runs after the texts are set and only hides cells for the ids it receives.
        hideShowColumns(hiddenColumns)
    }

    // Uses the team's color int when set, otherwise parses its hex color string
    private fun updateBgColor(team: EquipoFutbolVista, isDarkTheme:Boolean, drawable: View?){
        var color: Int? = null
        val hex = if (isDarkTheme) team.strColorDark else team.strColor

        // A color of 0 counts as unset, so the string fields are used. With a non-zero color in
        // the dark theme, colorEquipo is taken as it is, even when it is 0.
        if( team.color == 0 ) {
            hex?.let {
                try {
                    // Prefixes "#" when absent, so "1A2B3C" becomes "#1A2B3C"; an unparsable
                    // string leaves color null and the flag view is cleared.
                    color = Color.parseColor(if (!hex.contains(CODE)) CODE + it else it)
                }catch (ex : IllegalArgumentException){ }
            }
        }else {
            color = if (isDarkTheme) team.colorEquipo else team.color
        }

        // A null colour becomes transparent, whether it comes from a null hex string or a failed
        // parse. The strip is therefore repainted on every bind and never keeps the previous
        // team's colour.
        drawable?.setBackgroundColor(color ?: Color.TRANSPARENT)
    }

    /**
     * Matches each header id to its cell and sets that cell to GONE. Ids not listed in the when
     * are ignored, and a null list hides nothing.
     */
    private fun hideShowColumns(hiddenColumns: List<Int>?) {
        hiddenColumns?.let {
            for(columnId in hiddenColumns){
                when (columnId) {
                    R.id.clasificacion_header_puntos -> lbPoints?.visibility = View.GONE
                    R.id.clasificacion_header_jugados -> lbPlayed?.visibility = View.GONE
                    R.id.clasificacion_header_ganados -> lbWon?.visibility = View.GONE
                    R.id.clasificacion_header_empatados -> lbDrawn?.visibility = View.GONE
                    R.id.clasificacion_header_perdidos -> lbLost?.visibility = View.GONE
                    R.id.clasificacion_header_golesfavor -> lbGoalsScored?.visibility = View.GONE
                    R.id.clasificacion_header_golescontra -> lbGoalsAgainst?.visibility = View.GONE
                }
            }
        }
    }

}

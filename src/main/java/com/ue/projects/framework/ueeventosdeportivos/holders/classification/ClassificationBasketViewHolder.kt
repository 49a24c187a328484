/*
 * Binds one basketball team's standings row into the football row layout, hiding that layout's
 * points and draws columns once when the holder is built. onCreate inflates the layout and passes
 * the theme flag, and onBind then sets the alternating background, the team's colour mark and the
 * text columns.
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista

/**
 * isDarkTheme is fixed for each holder and chooses which of the team's colour fields onBind reads.
 */
class ClassificationBasketViewHolder private constructor(itemView: View, private val isDarkTheme: Boolean) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun onCreate(parent: ViewGroup, isDarkTheme: Boolean): ClassificationBasketViewHolder =
            ClassificationBasketViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.clasificacion_futbol_item, parent, false),
                isDarkTheme
            )
    }

    /**
     * Each view is looked up once and is null if the layout lacks that id; every use goes through
     * a safe call, so a missing view is skipped.
     */
    private val flagPosition: View? = itemView.findViewById(R.id.classification_football_flag_position)
    private val puesto: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_puesto)
    private val nombre: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_equipo)
    private val jugados: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_jugados)
    private val ganados: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_ganados)
    private val perdidos: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_perdidos)
    private val golFavor: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_goles_favor)
    private val golContra: TextView? = itemView.findViewById(R.id.clasificacion_futbol_item_goles_contra)

    init {
        // Basketball has neither points nor draws columns.
        itemView.findViewById<View>(R.id.clasificacion_futbol_item_puntos)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.clasificacion_futbol_item_empates)?.visibility = View.GONE
    }

    fun onBind(index: Int, equipo: EquipoBaloncestoVista) {
        // Alternating row colours: even indexes use bg1 and odd ones bg2. Both branches set a
        // colour, so a recycled row never keeps a stale one.
        itemView.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (index % 2 == 0) R.color.item_classification_bg1 else R.color.item_classification_bg2)
        )
        // The position mark takes the team's colour: the int when set, else its hex string.
        val hex = if (isDarkTheme) equipo.strColorDark else equipo.strColor
        // Only color is tested: when it is non-zero, dark theme reads colorEquipo instead of it,
        // and only when color is 0 is the theme's hex string parsed.
        val color = if (equipo.color != 0) (if (isDarkTheme) equipo.colorEquipo else equipo.color)
        else try {
            // A missing leading # is added, so "1A2B3C" parses as "#1A2B3C"; a null hex gives
            // null, and a string that Color.parseColor rejects is caught below and also gives
            // null.
            hex?.let { Color.parseColor(if (it.startsWith("#")) it else "#$it") }
        } catch (e: IllegalArgumentException) {
            null
        }
        // With no colour the mark turns transparent, so a recycled row does not keep the previous
        // team's colour.
        flagPosition?.setBackgroundColor(color ?: Color.TRANSPARENT)
        puesto?.text = equipo.puesto
        nombre?.text = equipo.nombre
        jugados?.text = equipo.jugados
        ganados?.text = equipo.ganados
        perdidos?.text = equipo.perdidos
        golFavor?.text = equipo.golesMetidos
        golContra?.text = equipo.golesEncajados
    }
}

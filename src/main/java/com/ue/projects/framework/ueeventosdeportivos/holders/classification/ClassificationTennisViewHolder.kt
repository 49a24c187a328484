/*
 * Fills one player row of a tennis ranking list. onCreate inflates the row, and onBind shows the
 * row, sets the alternating background, the adapter position as the rank and the player's name,
 * and writes the points. When a nationality is present, onBind shortens it to three letters and
 * asks the manager's connection interface to load the flag image from a URL built from that code.
 * The load callback then shows or hides the image.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener

class ClassificationTennisViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val competitorContainer = itemView.findViewById<View>(R.id.clasificacion_tenis_item_container)
    private val lbPosition = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_puesto)
    private val lbPoints = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_puntos)
    private val imgFlag = itemView.findViewById<ImageView>(R.id.clasificacion_tenis_item_bandera)
    private val lbCountry = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_pais)
    private val lbName = itemView.findViewById<TextView>(R.id.clasificacion_tenis_item_nombre)

    fun onBind (position: Int, player: JugadorTenis) {
        competitorContainer?.visibility = View.VISIBLE
        competitorContainer?.setBackgroundColor(ContextCompat.getColor(itemView.context, if (position % 2 == 0) R.color.item_classification_bg1 else R.color.item_classification_bg2))
        // The rank shown is the adapter position itself, not a value from the player, so position
        // 0 displays "0".
        lbPosition?.text = position.toString()
        lbName?.text = player.nombre
        if (!TextUtils.isEmpty(player.nacionalidad)) {
            if (player.nacionalidad.length > 3) {
                // This rewrites the player object in place, so "Spain" becomes "SPA" for this and
                // later binds. A code of three letters or fewer is left as given, including its
                // case.
                player.nacionalidad = player.nacionalidad.substring(0, 3).uppercase()
            }
            // Without a connection interface no load is started, and the flag keeps whatever
            // visibility it had.
            UEDeportivosManager.instance.connectionsDataInterface?.let { connection ->
                connection.loadImage(
                        String.format(URL_BANDERA, player.nacionalidad),
                        imgFlag
                ) { view, loadResult ->
                    view?.visibility = if (loadResult == ResultListener.LoadResult.RESULT_FAIL) View.GONE else View.VISIBLE
                }
            }
        } else {
            imgFlag?.visibility = View.GONE
        }
        // The label shows the nationality after any trimming above.
        lbCountry?.text = player.nacionalidad
        lbPoints?.text = player.estadisticasTenis.puntos
    }

    companion object {
        /**
         * The %s is filled with the nationality code by String.format.
         */
        private const val URL_BANDERA = "https://flags.example/assets/sports/flags/png/144x144/%s.png"

        fun onCreate (viewGroup: ViewGroup) : ClassificationTennisViewHolder {
            // The row is inflated without being attached, since RecyclerView attaches the holder's
            // view itself.
            val view  = LayoutInflater.from(viewGroup.context).inflate(R.layout.clasificacion_tenis_item, viewGroup, false)
            return ClassificationTennisViewHolder(view)
        }
    }
}

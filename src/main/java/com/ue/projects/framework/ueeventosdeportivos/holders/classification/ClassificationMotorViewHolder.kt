/*
 * Fills one row of a motor-sport standings list through two onBind overloads that share one
 * layout: one for a rider (Piloto) and one for a team (EquipoMotor). A recycled holder can switch
 * between the two kinds, so each overload sets the visibility of the container and of the team,
 * country and flag views itself. The rider overload loads the flag image asynchronously through
 * UEDeportivosManager's connection interface.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener

class ClassificationMotorViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object{
        /**
         * Inflates the motor row without attaching it; the constructor is public, so a holder can
         * also wrap an existing view.
         */
        fun onCreate(viewGroup: ViewGroup) =
            ClassificationMotorViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.clasificacion_motor_item, viewGroup, false))
    }

    private val vContainer: View? = itemView.findViewById(R.id.clasificacion_motor_item_container)
    private val lbPost: TextView? = itemView.findViewById(R.id.clasificacion_motor_item_puesto)
    private val lbTeam: TextView? = itemView.findViewById(R.id.clasificacion_motor_item_equipo)
    private val lbPoints: TextView? = itemView.findViewById(R.id.clasificacion_motor_item_puntos)
    private val imgFlag: ImageView? = itemView.findViewById(R.id.clasificacion_motor_item_bandera)
    private val lbCountry: TextView? = itemView.findViewById(R.id.clasificacion_motor_item_pais)
    private val lbName: TextView? = itemView.findViewById(R.id.clasificacion_motor_item_nombre)


    /**
     * urlFlags is a format string whose placeholder receives the rider's nacionalidad, so "%s.png"
     * with "ESP" becomes "ESP.png".
     */
    fun onBind(position: Int, rider: Piloto, urlFlags: String){
        vContainer?.visibility = View.VISIBLE
        // Rider rows use bg2 on even positions, the reverse of the team overload.
        vContainer?.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (position%2==0) R.color.item_classification_bg2 else R.color.item_classification_bg1)
        )

        // Null puesto, nombre and team name show as empty text rather than "null".
        lbPost?.text = rider.estadisticas.puesto ?: ""
        lbName?.text = rider.nombre ?: ""
        lbTeam?.text = rider.equipo.nombre ?: ""
        lbTeam?.visibility = View.VISIBLE
        lbPoints?.text = rider.estadisticas.puntos.toString()
        if(!rider.paisUnificado.isNullOrEmpty())
            // The image is requested only when paisUnificado is non-empty, and the callback hides
            // the flag on RESULT_FAIL and shows it otherwise. If connectionsDataInterface is null,
            // nothing loads and the flag keeps its current visibility.
            UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(String.format(urlFlags, rider.nacionalidad), imgFlag, ){ view, result -> view?.visibility = if(result == ResultListener.LoadResult.RESULT_FAIL) View.GONE else View.VISIBLE }
        else
            imgFlag?.visibility = View.GONE
        lbCountry?.text = rider.paisUnificado
        lbCountry?.visibility = View.VISIBLE
    }

    fun onBind(position: Int, team: EquipoMotor){
        vContainer?.visibility = View.VISIBLE
        vContainer?.setBackgroundColor(
                ContextCompat.getColor(itemView.context, if (position%2==0) R.color.item_classification_bg1 else R.color.item_classification_bg2)
        )

        // When the team has no puesto, the adapter position is shown instead, so position 3 shows
        // "3".
        lbPost?.text = team.puesto ?: position.toString()
        lbName?.text = team.nombre ?: ""
        lbPoints?.text = team.puntos.toString()
        // Team rows hide the team, country and flag views; the rider bind shows them again.
        lbTeam?.visibility = View.GONE
        lbCountry?.visibility = View.GONE
        imgFlag?.visibility = View.GONE
    }
}

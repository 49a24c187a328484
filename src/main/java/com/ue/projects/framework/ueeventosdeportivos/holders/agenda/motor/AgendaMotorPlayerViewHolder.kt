/*
 * Binds one driver row of a motor-race agenda list. The companion factory inflates the row layout
 * and wraps it in a holder, and each view is looked up once at construction and then reached
 * through null-safe calls. onBind fills the place, name and team, and tints the row by its index.
 * It then shows either a flag image or the nationality text, and finally either a retirement
 * reason with its value or the race time. The flag image is requested through the manager's
 * connections interface, and the callback swaps in a default drawable when loading fails.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda.motor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener

class AgendaMotorPlayerViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun onCreate(parent: ViewGroup): AgendaMotorPlayerViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.agenda_motor_piloto_item, parent, false)
            return AgendaMotorPlayerViewHolder(view)
        }
    }

    private val pilotContainer = itemView.findViewById<View>(R.id.directo_detalle_motor_clasificacion_item_container)
    private val lbPosition = itemView.findViewById<TextView>(R.id.agenda_player__lb__puesto)
    private val lbName = itemView.findViewById<TextView>(R.id.agenda_player__lb__name)
    private val lbTeam = itemView.findViewById<TextView>(R.id.agenda_player__lb__team)
    private val lbTime = itemView.findViewById<TextView>(R.id.agenda_player__time)
    private val imgFlag = itemView.findViewById<ImageView>(R.id.agenda_player__img__flag)
    private val lbCountry = itemView.findViewById<TextView>(R.id.agenda_player__lb__text_country)

    fun onBind(position: Int, player: Piloto?) {
        // Set on every bind, so a recycled holder always shows the container.
        pilotContainer?.visibility = View.VISIBLE

        lbPosition?.text = player?.estadisticas?.puesto
        lbName?.text = player?.nombre
        lbTeam?.text = player?.equipo?.nombre

        // Indexes 0, 1 and 2 get the team colour and index 3 onward gets gray, so position 2 is
        // highlighted and position 3 is not. lbTeam keeps its layout colour.
        val textColor = ContextCompat.getColor(itemView.context, when {
            position <= 2 -> R.color.ue_agenda_marcador_team
            else -> R.color.ue_agenda_marcador_text_gray
        })
        lbPosition?.setTextColor(textColor)
        lbName?.setTextColor(textColor)
        lbCountry?.setTextColor(textColor)
        lbTime?.setTextColor(textColor)

        val imageUrl = player?.getImageUrl()
        // The flag and the country text are exclusive: one is VISIBLE and the other GONE. A
        // missing nationality leaves the text empty.
        if (!imageUrl.isNullOrEmpty()) {
            imgFlag?.visibility = View.VISIBLE
            lbCountry?.visibility = View.GONE
            loadImage(imageUrl)
        } else {
            imgFlag?.visibility = View.GONE
            lbCountry?.visibility = View.VISIBLE
            lbCountry?.text = player?.nacionalidad ?: ""
        }

        val retirementTime = player?.estadisticas?.abandono
        // A non-empty abandono wins over tiempo. A motivo of 2 to 7 picks its own string, and any
        // other value, including null, falls back to the same string as "3".
        if (!retirementTime.isNullOrEmpty()) {
            val abandonoMotivoRes = when(player?.estadisticas?.motivo) {
                "2" -> R.string.directo_motor_descalificacion
                "3" -> R.string.directo_motor_abandono_desconocido
                "4" -> R.string.directo_motor_averia
                "5" -> R.string.directo_motor_accidente
                "6" -> R.string.directo_motor_salida_de_pista
                "7" -> R.string.directo_motor_no_comenzado
                else -> R.string.directo_motor_abandono_desconocido
            }
            val abandonoMotivo = itemView.context.getString(abandonoMotivoRes)
            // The reason and the abandono value are passed as the two arguments of the text_text
            // format string.
            lbTime?.text = itemView.context.getString(R.string.text_text, abandonoMotivo, retirementTime)
        } else {
            val time = player?.estadisticas?.tiempo
            if (!time.isNullOrEmpty()) {
                lbTime?.text = time
            } else {
                // With neither a retirement nor a time, a dash placeholder is shown.
                lbTime?.text = " - "
            }
        }
    }

    private fun loadImage(imageUrl: String) {
        // If connectionsDataInterface is null, nothing is requested and imgFlag keeps its current
        // image. Only RESULT_FAIL with a non-null view changes the image; any other result leaves
        // it as the loader set it.
        UEDeportivosManager.getInstance().connectionsDataInterface?.loadImage(imageUrl, imgFlag) { view, loadResult ->
            if (view != null) {
                when(loadResult) {
                    ResultListener.LoadResult.RESULT_FAIL -> view.setImageResource(R.drawable.ic_esc_default)
                    else -> {}
                }
            }
        }
    }
}

/*
 * Serves as the base RecyclerView holder for agenda rows. It adds a row of tappable native links
 * and a shared way to style the channel and state labels. onBind rebuilds the links container from
 * scratch on every call and gives each link an equal share of the width. updateLabelsStyle is a
 * helper that subclasses call with their own label views and an EventoDeportivo.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.agenda

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.NativeIds
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEnlaceClickListener
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils

/**
 * ViewHolder base with native links
 */
open class EnlacesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mEnlacesLayout: LinearLayout? =
        itemView.findViewById(R.id.directo_detalle_enlaces_container)
    /**
     * Loaded once per holder and reused for every link text view created in onBind.
     */
    private val typeface:Typeface? = ResourcesCompat.getFont(itemView.context, R.font.barlow_medium)

    fun onBind(nativeIds: List<NativeIds?>?, listener: UEAgendaEnlaceClickListener?) {

        // Layouts without the links container skip links entirely.
        if (mEnlacesLayout == null) return

        // Cleared and hidden first because holders are recycled, so links from an earlier item do
        // not stay.
        mEnlacesLayout.removeAllViews()
        mEnlacesLayout.visibility = View.GONE

        if (nativeIds != null && nativeIds.isNotEmpty()) {
            mEnlacesLayout.visibility = View.VISIBLE
            for (nativeIdsEncuentro in nativeIds) {
                val textView = TextView(itemView.context)
                textView.typeface = typeface
                textView.textSize = 16f
                // A null entry still produces a link with empty text, and a tap on it then passes
                // an empty name and empty ids.
                val name = nativeIdsEncuentro?.name ?: ""
                textView.text = name
                textView.setSingleLine()
                textView.setTextColor(ContextCompat.getColor(itemView.context,R.color.ue_agenda_links))
                textView.gravity = Gravity.CENTER
                textView.setOnClickListener {
                    // With a null listener the links are shown, but taps do nothing.
                    listener?.let {
                        val idParent = nativeIdsEncuentro?.idParent ?: ""
                        val id =  nativeIdsEncuentro?.id ?: ""
                        listener.onEnlaceClickListener(name, idParent, id)
                    }
                }

                // Width 0 with weight 1 gives each link an equal share, so three links each get a
                // third of the row.
                val layoutParams = LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1f
                )

                textView.gravity = Gravity.CENTER
                mEnlacesLayout.addView(textView, layoutParams)
            }
        }

    }


    /**
     * The state text defaults to the state name and is replaced by the start hour only when the id
     * is 0. A null event or null state falls to the last branch and shows empty text with no icon.
     */
    fun updateLabelsStyle(event: EventoDeportivo?, lbChannel: TextView?, lbState: TextView?) {
        val rawTvChannel: String = event?.canalTv ?: ""
        if (rawTvChannel.isNotEmpty()) {
            lbChannel?.visibility = View.VISIBLE
            lbChannel?.text = rawTvChannel
        } else {
            lbChannel?.visibility = View.GONE
        }

        var textState = event?.estado?.nombre ?: ""
        val stateColor: Int
        val stateIcon: Int?

        when (event?.estado?.id) {
            "0" -> {
                textState = CalendarUtils.getStrHourFromStrDate(event.fecha ?: "")
                stateColor = R.color.ue_agenda_marcador_state
                stateIcon = R.drawable.ic_clock
            }

            "1" -> {
                stateColor = R.color.ue_agenda_marcador_live
                stateIcon = R.drawable.ic_circle_live_red
            }

            else -> {
                stateColor = R.color.ue_agenda_marcador_state
                stateIcon = null
            }
        }

        lbState?.text = textState
        lbState?.setTextColor(ContextCompat.getColor(itemView.context, stateColor))
        // Passing null as the icon clears one left over from an earlier bind.
        lbState?.setCompoundDrawablesWithIntrinsicBounds(
            stateIcon?.let { ContextCompat.getDrawable(itemView.context, it) },
            null,
            null,
            null
        )
    }
}

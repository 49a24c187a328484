/*
 * Binds a team or competitor card from an ElementCardCompetitor into whichever layout the factory
 * inflated, small or big player. Text fields come straight from the item, statistics default to
 * "0", images go through the core manager's loader, and the stats block appears only for complete
 * cards. Taps on the name and on the stats block go to the card click interface with the item's
 * links.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardCompetitor
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.interfaces.UECardClickInterface

/**
 * Ficha de un equipo o competidor: nombre, escudo, puesto, país, competición y estadísticas. Usa
 * los mismos layouts que la ficha de jugador.
 */
class CardCompetitorItemViewHolder(itemView: View) : UEViewHolder(itemView) {
    /**
     * Views are nullable because findViewById returns null when the inflated layout lacks an id.
     * Every use below goes through ?. or a null check.
     */
    private val mName: TextView? = itemView.findViewById(R.id.ue_card_name)
    private val mPos: TextView? = itemView.findViewById(R.id.ue_card_position)
    private val mCountry: TextView? = itemView.findViewById(R.id.ue_card_nationality)
    private val mCompetition: TextView? = itemView.findViewById(R.id.ue_card_competition)
    private val mPlayed: TextView? = itemView.findViewById(R.id.ue_card_played)
    private val mGoals: TextView? = itemView.findViewById(R.id.ue_card_goals)
    private val mGoalsAvg: TextView? = itemView.findViewById(R.id.ue_card_goalsAvg)
    private val mTeamLogo: ImageView? = itemView.findViewById(R.id.ue_card_team_icon)
    private val mImage: ImageView? = itemView.findViewById(R.id.ue_card_image)
    private val mStatsView: View? = itemView.findViewById(R.id.ue_card_stats_layout)

    override fun recycleHolder() {}

    override fun hasToPreload(): Boolean = false

    fun onBindViewHolder(item: ElementCardCompetitor, listener: UECardClickInterface?) {
        mName?.text = item.name
        mName?.setOnClickListener {
            // A missing snippet type or main link is sent as an empty string, and the third
            // argument is always empty.
            listener?.onCompetitorMainLinkClicked(item.typeCardSnippet ?: "", item.name, "", item.competitorMainLink ?: "")
        }
        mPos?.text = item.position
        mCountry?.text = item.country
        mCompetition?.text = item.competition
        mPlayed?.text = statValue(item.playedGames)
        mGoals?.text = statValue(item.goals)
        mGoalsAvg?.text = statValue(item.avgGoalsFor)
        val loader = UECoreManager.getInstance().getImageLoaderInterface()
        // With no image URL the previous drawable is cleared, so a reused cell doesn't keep
        // another competitor's picture.
        if (mImage != null && !TextUtils.isEmpty(item.image)) loader.loadImage(context, item.image, mImage) else mImage?.setImageDrawable(null)
        if (mTeamLogo != null && !TextUtils.isEmpty(item.teamLogo)) {
            mTeamLogo.visibility = View.VISIBLE
            loader.loadImage(context, item.teamLogo, mTeamLogo)
        } else {
            mTeamLogo?.visibility = View.GONE
        }
        // Only the exact value "complete" shows the stats; null or any other type hides them.
        mStatsView?.visibility = if (item.typeCardSnippet == "complete") View.VISIBLE else View.GONE
        mStatsView?.setOnClickListener {
            listener?.onCompetitorStatsLinkLinkClicked(item.typeCardSnippet ?: "", item.name ?: "", item.competitorDetailLink ?: "")
        }
    }

    /**
     * Null or empty gives "0". The !! cannot fail because TextUtils.isEmpty is true for null.
     */
    private fun statValue(str: String?): String = if (TextUtils.isEmpty(str)) "0" else str!!

    companion object {
        @JvmStatic
        fun onCreateViewHolderCardCompetitorCell(viewGroup: ViewGroup, small: Boolean): RecyclerView.ViewHolder {
            // The view is inflated against the parent to get its layout params but is not
            // attached, because RecyclerView attaches it itself.
            val itemView = LayoutInflater.from(viewGroup.context).inflate(
                if (small) R.layout.ue_cell_card_player_small else R.layout.ue_cell_card_player_big, viewGroup, false
            )
            return CardCompetitorItemViewHolder(itemView)
        }
    }
}

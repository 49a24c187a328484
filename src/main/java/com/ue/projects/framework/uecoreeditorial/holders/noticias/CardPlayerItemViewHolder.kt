/*
 * Binds one player card from an ElementCardPlayer into a RecyclerView row. The companion factory
 * inflates that row in a small or big layout. The init block looks up the child views once and
 * records the name's starting text size. onBindViewHolder then fills the texts and wires three
 * click targets to UECardClickInterface. It also loads the photo and team logo through the image
 * loader on UECoreManager, and picks the stats block and background from the card's snippet type.
 * Missing values become empty strings, or "0" for stats.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardPlayer
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.interfaces.UECardClickInterface
import com.ue.projects.framework.uecoreeditorial.utils.Utils

class CardPlayerItemViewHolder(itemView: View?) :
    UEViewHolder(itemView) {
    /**
     * Each view reference is nullable because init looks it up with findViewById on a possibly
     * null itemView; every use is guarded, so a layout without a given id just skips that part of
     * the bind.
     */
    private var mName: TextView?
    private var mNumber: TextView?
    private var mPos: TextView?
    private var mAge: TextView?
    private var mNat: TextView?
    private var mTeam: TextView?
    private var mCompetition: TextView?
    private var mPlayed: TextView?
    private var mTotalGames: TextView?
    private var mGoals: TextView?
    private var mGoalsAvg: TextView?
    private var mCards: TextView?
    private var mCardsAvg: TextView?
    private var mTeamLogo: ImageView?
    private var mImage: ImageView?
    private var mStatsView: View?
    private var mContainerView: View?
    private var mShowMoreView: View?

    private var initialTextFontSize = 0f

    /**
     * Left empty; onBindViewHolder sets texts, click listeners, visibilities and background again
     * on each bind.
     */
    override fun recycleHolder() {}

    override fun hasToPreload(): Boolean {
        return false
    }

    /**
     * Upper-cases only the first character with Char.titlecase and keeps the rest as is:
     * "delantero" becomes "Delantero", and an empty string comes back unchanged.
     */
    private fun titleCaseFirstChar(str: String): String {
        var str = str
        if (str.length > 0) {
            str =
                str[0].titlecase() + str.substring(1)
        }
        return str
    }

    /**
     * Each listener callback gets the snippet type, player name, team name and the matching link,
     * with null strings passed as empty; when listener is null the views still get click listeners
     * that do nothing.
     */
    fun onBindViewHolder(item: ElementCardPlayer, listener: UECardClickInterface?) {
        mName?.setOnClickListener {
            if (listener != null) {
                listener.onPlayerMainLinkClicked(
                    item.getTypeCardSnippet() ?: "",
                    item.getName(),
                    item.getTeamName() ?: "",
                    item.getPlayerMainLink() ?: ""
                )
            }
        }

        mShowMoreView?.setOnClickListener {
            if (listener != null) {
                listener.onPlayerStatsLinkClicked(
                    item.getTypeCardSnippet() ?: "",
                    item.name,
                    item.getTeamName() ?: "",
                    item.getPlayerStatLink() ?: ""
                )
            }
        }

        mTeam?.setOnClickListener {
            if (listener != null) {
                listener.onCompetitorMainLinkClicked(
                    item.getTypeCardSnippet() ?: "",
                    item.getName(),
                    item.getTeamName() ?: "",
                    item.getCompetitorMainLink() ?: ""
                )
            }
        }

        mName?.run {
            text = item.getName() ?: ""
        }

        mNumber?.run {
            text = "#" + (item.getNumber() ?: "")
        }

        // A null position sets the text to null, which clears what an earlier bind showed.
        mPos?.run {
            text = item.getPosition()?.let {
                titleCaseFirstChar(
                    it
                )
            }
        }

        mAge?.run {
            // The age is inserted into the ue_card_age format string, resolved through the
            // holder's context.
            text = this@CardPlayerItemViewHolder.getContext().getString(R.string.ue_card_age, item.getAge() ?: "")
        }

        mNat?.run {
            text = item.getCountry() ?: ""
        }

        mTeam?.run {
            text = item.getTeamName() ?: ""
        }

        mCompetition?.run {
            text = item.getCompetitionName() ?: ""
        }

        mPlayed?.run {
            text = getStatValueStr(item.getPlayedGames() ?: "")
        }

        // Shown next to the played count, e.g. "12" and "de 38"; either missing value appears as
        // "0".
        mTotalGames?.run {
            text = "de " + getStatValueStr(item.getTotalGames() ?: "")
        }

        mGoals?.run {
            text = getStatValueStr(item.getGoals() ?: "")
        }

        mGoalsAvg?.run {
            text = "Media: " + getStatValueStr(item.getAvgGoals() ?: "")
        }

        mCards?.run {
            text = getStatValueStr(item.getTotalCards() ?: "")
        }

        mCardsAvg?.run {
            text = "Media: " + getStatValueStr(item.getAvgCards() ?: "")
        }

        // The size is computed from the size captured in init, not the current one, so repeated
        // binds don't stack the modifier: a 48px start plus a modifier that converts to 6px gives
        // 54px on every bind.
        if (hasToResizeTextSize()) {
            val `val` =
                initialTextFontSize + Utils.spToPx(
                    mName?.context,
                    getTextSizeMod().toFloat()
                )
            if (mName != null) {
                mName!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, `val`)
            }
        }

        mImage?.run {
            val uecm = UECoreManager.getInstance()
            uecm.getImageLoaderInterface()?.loadImage(this@CardPlayerItemViewHolder.getContext(), item.getImage() ?: "", this)
        }

        // The logo is hidden on every bind and made visible only for a non-empty URL, so a
        // recycled holder does not keep the previous player's logo.
        mTeamLogo?.visibility = View.GONE
        // apply makes the URL the receiver, so this@apply below is the logo URL handed to the
        // loader; a null or empty URL leaves the logo hidden.
        item.getTeamLogo()?.apply {

            if (isNotEmpty()) {

                mTeamLogo?.run {
                    visibility = View.VISIBLE
                }

                mTeamLogo?.run {
                    val uecm = UECoreManager.getInstance()
                    uecm.getImageLoaderInterface()?.loadImage(this@CardPlayerItemViewHolder.getContext(), this@apply, this)
                }
            }
        }

        mStatsView?.visibility = View.GONE

        // Kotlin's String?.equals returns false for a null receiver, so only exactly "complete"
        // shows the stats block and the bordered background; any other value, null included, gets
        // the plain card colour.
        if (item.getTypeCardSnippet().equals("complete")) {
            mStatsView?.visibility = View.VISIBLE
            mContainerView?.setBackgroundResource(R.drawable.card_complete_border)
        } else {
            mContainerView?.setBackgroundResource(R.color.ue_cards_bg)
        }
    }

    // Empty stat values are shown as "0"
    private fun getStatValueStr(str: String): String {
        return if (TextUtils.isEmpty(str)) "0" else str
    }

    companion object {
        const val TAG: String = "CardPlayerCMSItemVH"

        @JvmStatic
        fun onCreateViewHolderCardPlayerCell(viewGroup: ViewGroup, small: Boolean): RecyclerView.ViewHolder {
            val itemView: View = LayoutInflater.from(viewGroup.context).inflate(
                if (small) R.layout.ue_cell_card_player_small else R.layout.ue_cell_card_player_big,
                viewGroup,
                false
            )
            return CardPlayerItemViewHolder(itemView)
        }
    }

    init {
        mName = itemView?.findViewById(R.id.ue_card_name) as TextView?
        mNumber = itemView?.findViewById(R.id.ue_card_number) as TextView?
        mPos = itemView?.findViewById(R.id.ue_card_position) as TextView?
        mAge = itemView?.findViewById(R.id.ue_card_age) as TextView?
        mNat = itemView?.findViewById(R.id.ue_card_nationality) as TextView?
        mTeam = itemView?.findViewById(R.id.ue_card_team) as TextView?
        mCompetition = itemView?.findViewById(R.id.ue_card_competition) as TextView?
        mPlayed = itemView?.findViewById(R.id.ue_card_played) as TextView?
        mTotalGames = itemView?.findViewById(R.id.ue_card_playedTotal) as TextView?
        mGoals = itemView?.findViewById(R.id.ue_card_goals) as TextView?
        mGoalsAvg = itemView?.findViewById(R.id.ue_card_goalsAvg) as TextView?
        mCards = itemView?.findViewById(R.id.ue_card_cards) as TextView?
        mCardsAvg = itemView?.findViewById(R.id.ue_card_cardsAvg) as TextView?
        mTeamLogo = itemView?.findViewById(R.id.ue_card_team_icon) as ImageView?
        mImage = itemView?.findViewById(R.id.ue_card_image) as ImageView?
        mStatsView = itemView?.findViewById(R.id.ue_card_stats_layout)
        mContainerView = itemView?.findViewById(R.id.container)
        mShowMoreView = itemView?.findViewById(R.id.show_more)

        // Baseline for the resize in onBindViewHolder, in pixels to match COMPLEX_UNIT_PX there;
        // it stays 0 when the name view is missing.
        initialTextFontSize = mName?.textSize ?: 0f
    }
}

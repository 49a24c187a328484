package com.ue.projects.framework.uecoreeditorial.interfaces

/**
 * Links of a player card in an article: the player, his stats, his team.
 */
interface UECardClickInterface {
    fun onPlayerMainLinkClicked(type: String, player: String?, team: String, url: String)
    fun onPlayerStatsLinkClicked(type: String, player: String?, team: String, url: String)
    fun onCompetitorMainLinkClicked(type: String, player: String?, team: String, url: String)
    /**
     * A competitor's stats link has no player argument.
     */
    fun onCompetitorStatsLinkLinkClicked(type: String, team: String, url: String)
}

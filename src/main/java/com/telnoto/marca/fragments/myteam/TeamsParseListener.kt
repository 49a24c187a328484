/*
 * Handles the teams list that MyTeamFragment.updateTeamData downloads and parses in the
 * background. It merges the teams of every competition into one list and looks for the stored
 * team. If found, it hands that team to onEquipoSelected; if not, it opens the picker.
 */
package com.telnoto.marca.fragments.myteam

import com.telnoto.marca.parser.equipos.EquiposParser
import com.telnoto.marca.parserstasks.ParseDataTask
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor

class TeamsParseListener(private val teamFragment: MyTeamFragment) : ParseDataTask.OnParseTaskListener<List<CompeticionEquipos?>?> {
    override fun onFinish(data: List<CompeticionEquipos?>?) {
        // Only a list of exactly two competitions is used; any other size, null, or a detached
        // fragment ends without change.
        if (teamFragment.isAdded && data != null && data.size == 2) {
            val teams = ArrayList<Competidor>()
            for (compet in data) {
                // Each competition entry must be non-null here.
                teams.addAll(compet!!.equipos)
            }
            if (teams.isNotEmpty()) {
                // Look up the stored team by news url first, then by id
                var newTeam = teams.firstOrNull { it.noticiasUrl == teamFragment.mMyTeam?.noticiasUrl }
                if (newTeam != null) {
                    teamFragment.onEquipoSelected(newTeam)
                } else {
                    newTeam = teams.firstOrNull { it.id == teamFragment.mMyTeam?.id }
                    newTeam?.let {
                        teamFragment.onEquipoSelected(it)
                    } ?: teamFragment.showEditTeams()
                }
            }
        }
    }

    /**
     * Called by ParseDataTask to turn the raw JSON into the competitions list passed to onFinish.
     */
    override fun parseJson(json: String): List<CompeticionEquipos> {
        return EquiposParser.getInstance(EquiposParser.TypeService.JSON).parseEquiposList(json)
    }
}

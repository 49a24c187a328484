package com.telnoto.marca.datatypes

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EstadoEvento
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista
import com.ue.projects.framework.ueeventosdeportivos.mapper.ResultadosMapper

/**
 * A team of a match in the sports API.
 */
data class TeamDTO(val id: String? = null, val name: String? = null, val image: String? = null)

/**
 * A status of a match in the sports API ("0" not started, "1" live...).
 */
data class StatusDTO(val id: String? = null, val name: String? = null)

/**
 * A football match of the sports API; the date is "yyyy-MM-dd'T'HH:mm".
 */
data class MatchDTO(
    val id: String? = null,
    val eventId: String? = null,
    val date: String? = null,
    val status: StatusDTO? = null,
    val homeTeam: TeamDTO? = null,
    val awayTeam: TeamDTO? = null,
    val homeScore: String? = null,
    val awayScore: String? = null,
    val tvChannel: String? = null,
    val url: String? = null
) {
    /**
     * Missing ids, team names and status fields become empty strings for the framework
     * constructors. Scores, channel, date and url are copied as they are, nulls included.
     */
    fun toEncuentro(): Encuentro = PartidoFutbol(id ?: "", team(homeTeam), team(awayTeam)).apply {
        eventoIdApi = eventId
        fecha = date
        estado = EstadoEvento(status?.id ?: "", status?.name ?: "")
        resultadoLocal = homeScore
        resultadoVisitante = awayScore
        canalTv = tvChannel
        // Qualified because inside apply a bare url would read the new match's own url, not this
        // DTO's.
        setUrl(this@MatchDTO.url)
        // Every match from this API is tagged with the football sport code.
        codigoDeporteUnificado = FOOTBALL
    }

    /**
     * A missing team still yields a team, with empty id and name and no image.
     */
    private fun team(team: TeamDTO?) = EquipoFutbol(team?.id ?: "", team?.name ?: "").apply { imageUrl = team?.image }

    companion object {
        private const val FOOTBALL = 1
    }
}

/**
 * The matches of a team or of a match day, as the sports API gives them.
 */
data class ResultsTeamDTO(var data: List<MatchDTO>? = null) {

    /**
     * A null data list gives an empty list, never null.
     */
    fun parseToListMatchDays(): ArrayList<Encuentro> = ArrayList(data.orEmpty().map { it.toEncuentro() })

    /**
     * The match day's rows, in date order, for a football table (two halves).
     */
    fun parseToListMatchDaysViews(): List<EncuentroVista> =
        ResultadosMapper.encuentroToEncuentroVista(null, parseToListMatchDays(), 2)
}

package com.telnoto.marca.datatypes

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos

/**
 * A competition's match days in the sports API: its current match day and how many there are.
 */
data class CompetitionEventDTO(
    val id: String? = null,
    val name: String? = null,
    val currentEvent: Int = 0,
    val totalEvents: Int = 0
)

/**
 * Wraps the API's data object; with no data there is nothing to convert.
 */
data class ResultsCompetitionEventDTO(var data: CompetitionEventDTO? = null) {

    /**
     * Null when data is missing. A missing id becomes an empty string, since the competition needs
     * one.
     */
    fun parseToCompetitionEvent(): CompeticionEventos? = data?.let {
        CompeticionEventos(it.id ?: "").apply {
            nombre = it.name
            currentEvent = it.currentEvent
            numTotalEventos = it.totalEvents
        }
    }
}

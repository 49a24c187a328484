/*
 * Models the sports API's standings response and turns each table into view objects of the sports
 * library. A Data table maps its StandingDTO rows one to one, in order, to a sport-specific team,
 * rider, driver or motor team, copying only the figures that sport uses. Team conversions also set
 * the table's name as the group and look up a qualification-zone colour per row; the cycling and
 * motor conversions take no colours. Figures stay strings as received.
 */
package com.telnoto.marca.datatypes

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoCiclismo
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.StatisticsCyclist
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBeisbolVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNFLVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNHLVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoRugbyVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTableTennisVista
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTennisDavisVista
import com.ue.projects.framework.uemenu.datatypes.PositionAPIColor

/**
 * A standings response of the sports API: one item per table (group, drivers, teams...).
 */
data class ClassificationDTO(val items: List<Data> = emptyList())

/**
 * One row of a standings table; each sport reads the figures it shows.
 */
data class StandingDTO(
    val rank: String? = null,
    val id: String? = null,
    val name: String? = null,
    val team: String? = null,
    val country: String? = null,
    val qualificationType: String? = null,
    val played: String? = null,
    val won: String? = null,
    val drawn: String? = null,
    val lost: String? = null,
    val points: String? = null,
    val scored: String? = null,
    val conceded: String? = null,
    val setsWon: String? = null,
    val setsLost: String? = null,
    val last10: String? = null,
    val average: String? = null,
    val time: String? = null
)

/**
 * A standings table of the sports API and its conversion to the rows each standings screen
 * shows. Rows in a qualification zone take that zone's colours from the menu item.
 */
data class Data(val name: String? = null, val standings: List<StandingDTO> = emptyList()) {

    /**
     * Picks the first colour entry whose qualificationType equals the row's. A row with no
     * qualificationType, or a null colour list, gets no zone, so both colour fields end null. For
     * a row typed "A" with entries for "A" and "B", the "A" entry is used.
     */
    private fun zone(row: StandingDTO, positionColors: List<PositionAPIColor>?): PositionAPIColor? =
        positionColors?.firstOrNull { row.qualificationType != null && it.qualificationType == row.qualificationType }

    /**
     * Football is the mapping that also keeps drawn games and the average.
     */
    fun parseToListFootballTeams(positionColors: List<PositionAPIColor>?): List<EquipoFutbolVista> = standings.map { row ->
        EquipoFutbolVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            // zone runs twice per row, once for each theme's colour; both calls return the same
            // entry.
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; empates = row.drawn; perdidos = row.lost; puntos = row.points
            golesMetidos = row.scored; golesEncajados = row.conceded; promedio = row.average
        }
    }

    /**
     * Points and draws are not copied; scored and conceded fill the goal fields.
     */
    fun parseToListBasketTeams(positionColors: List<PositionAPIColor>?): List<EquipoBaloncestoVista> = standings.map { row ->
        EquipoBaloncestoVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; perdidos = row.lost
            golesMetidos = row.scored; golesEncajados = row.conceded
        }
    }

    /**
     * Baseball maps scored and conceded to runs for and against and carries the last-ten record.
     */
    fun parseToListBeisbol(positionColors: List<PositionAPIColor>?): List<EquipoBeisbolVista> = standings.map { row ->
        EquipoBeisbolVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; perdidos = row.lost
            carrerasFavor = row.scored; carrerasContra = row.conceded; last10 = row.last10
        }
    }

    /**
     * scored and conceded become points for and against; no points total is copied.
     */
    fun parseToListNFL(positionColors: List<PositionAPIColor>?): List<EquipoNFLVista> = standings.map { row ->
        EquipoNFLVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; perdidos = row.lost
            puntosFavor = row.scored; puntosContra = row.conceded
        }
    }

    /**
     * Copies the points total and maps scored and conceded to goals for and against.
     */
    fun parseToListNHL(positionColors: List<PositionAPIColor>?): List<EquipoNHLVista> = standings.map { row ->
        EquipoNHLVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; perdidos = row.lost; puntos = row.points
            golesFavor = row.scored; golesContra = row.conceded
        }
    }

    /**
     * Keeps draws and writes points to the total-points field, separate from points for and
     * against.
     */
    fun parseToListRugby(positionColors: List<PositionAPIColor>?): List<EquipoRugbyVista> = standings.map { row ->
        EquipoRugbyVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; empatados = row.drawn; perdidos = row.lost; puntosTotales = row.points
            puntosFavor = row.scored; puntosContra = row.conceded
        }
    }

    /**
     * scored and conceded become points for and against; no total or draws are copied.
     */
    fun parseToListTableTennis(positionColors: List<PositionAPIColor>?): List<EquipoTableTennisVista> = standings.map { row ->
        EquipoTableTennisVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; perdidos = row.lost
            puntosFavor = row.scored; puntosContra = row.conceded
        }
    }

    /**
     * Reads the set columns in place of scored and conceded.
     */
    fun parseToListTennisDavis(positionColors: List<PositionAPIColor>?): List<EquipoTennisDavisVista> = standings.map { row ->
        EquipoTennisDavisVista().apply {
            puesto = row.rank; nombre = row.name; grupo = name
            strColor = zone(row, positionColors)?.color?.light; strColorDark = zone(row, positionColors)?.color?.dark
            jugados = row.played; ganados = row.won; perdidos = row.lost
            setsGanados = row.setsWon; setsPerdidos = row.setsLost
        }
    }

    /**
     * Riders need an id and a name at construction, so missing values become empty strings; the
     * team gets an empty id and the row's team name.
     */
    fun parseToListBikers(): List<Ciclista> = standings.map { row ->
        Ciclista(row.id ?: "", row.name ?: "").apply {
            equipo = EquipoCiclismo("", row.team ?: "")
            nacionalidad = row.country
            // rank and time are each written to two fields of the statistics object.
            statistics = StatisticsCyclist().apply { place = row.rank; time = row.time; puesto = row.rank; tiempo = row.time }
        }
    }

    /**
     * Copies country into both nationality fields and sets rank and points on the statistics
     * object the Piloto already holds.
     */
    fun parseToListMotorDrivers(): List<Piloto> = standings.map { row ->
        Piloto(row.id ?: "", row.name ?: "").apply {
            equipo = EquipoMotor("", row.team ?: "")
            nacionalidad = row.country
            paisUnificado = row.country
            estadisticas.puesto = row.rank
            estadisticas.puntos = row.points
        }
    }

    /**
     * Motor team standings carry only rank and points; a missing id or name becomes an empty
     * string.
     */
    fun parseToListMotorTeams(): List<EquipoMotor> = standings.map { row ->
        EquipoMotor(row.id ?: "", row.name ?: "").apply { puesto = row.rank; puntos = row.points }
    }
}

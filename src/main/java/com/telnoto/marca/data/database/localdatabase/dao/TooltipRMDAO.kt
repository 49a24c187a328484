/*
 * Room data access for the tooltip table, whose queries all read without a filter, treating the
 * table as one record of firstTime and lastTime.
 */
package com.telnoto.marca.data.database.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData

import java.util.Date

@Dao
interface TooltipRMDAO {
    /**
     * Returns null on an empty table; if there are several rows, only one is returned.
     */
    @Query("SELECT * FROM tooltip")
    fun getInfoTooltip(): TooltipRMData?

    @Insert
    @JvmSuppressWildcards
    fun insert(daysData: TooltipRMData?)

    @Update
    @JvmSuppressWildcards
    fun updateInfoTooltip(tooltipData: TooltipRMData?)

    /**
     * Runs the same select as a property getter and returns every row.
     */
    @get:Query("SELECT * FROM tooltip")
    val all: List<TooltipRMData?>?

    @Query("DELETE FROM tooltip")
    fun deleteAll()

    /**
     * Each date query reads its column from whichever row SQLite returns first, and gives null
     * when the table is empty.
     */
    @Query("SELECT firstTime FROM tooltip")
    fun getStartDateTooltip(): Date?

    @Query("SELECT lastTime FROM tooltip")
    fun getEndDateTooltip(): Date?
}

/*
 * Room data access for visitsData, which is read without a filter as a single visit record.
 */
package com.telnoto.marca.data.database.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnoto.marca.data.database.localdatabase.entities.VisitsData

import java.util.Date

@Dao
interface VisitsDAO {
    /**
     * With no WHERE clause Room returns one row, or null on an empty table, so only the first of
     * several rows is ever seen here.
     */
    @Query("SELECT * FROM visitsData")
    fun getVisits(): VisitsData?

    @Insert
    @JvmSuppressWildcards
    fun insert(visitData: VisitsData?)

    /**
     * Matches on the primary key of the row passed.
     */
    @Update
    @JvmSuppressWildcards
    fun updateVisits(visit: VisitsData?)

    @get:Query("SELECT * FROM visitsData")
    val all: List<VisitsData?>?

    @Query("DELETE FROM visitsData")
    fun deleteAll()

    /**
     * Reads lastDate from the first row and gives null when the table is empty.
     */
    @Query("SELECT lastDate FROM visitsData")
    fun getLastDate(): Date?
}

/*
 * Room data access for regVisitData, an id-ordered visit log that is read and trimmed without any
 * category filter.
 */
package com.telnoto.marca.data.database.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnoto.marca.data.database.localdatabase.entities.RegVisitData

@Dao
interface RegVisitDayDAO {
    @Query("SELECT * FROM regVisitData")
    fun getAllVisits(): List<RegVisitData>

    /**
     * Returns rows newest first; with ids 1 to 5 and numDays 2 the list holds ids 5 and then 4.
     */
    @Query("SELECT * FROM regVisitData ORDER BY id DESC LIMIT :numDays")
    fun getLastDays(numDays: Int): List<RegVisitData>

    @Insert
    @JvmSuppressWildcards
    fun insert(dayInfo: RegVisitData?)

    /**
     * Room matches on id, so the row passed needs its stored id.
     */
    @Update
    @JvmSuppressWildcards
    fun updateRegVisitInfo(day: RegVisitData?)

    /**
     * LIMIT bounds how many rows are deleted; in SQLite a negative numDays means no limit, so
     * every row would be removed.
     */
    @Query("DELETE FROM regVisitData WHERE id IN (SELECT id FROM regVisitData LIMIT :numDays);")
    fun removeFirstDays(numDays: Int)

    @Query("DELETE FROM regVisitData")
    fun deleteAll()
}

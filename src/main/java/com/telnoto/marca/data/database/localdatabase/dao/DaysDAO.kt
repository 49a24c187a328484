/*
 * Room data access for the daysData table, where each row holds the flags for one typeQuery value.
 */
package com.telnoto.marca.data.database.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnoto.marca.data.database.localdatabase.entities.DaysData

import java.util.Date

@Dao
interface DaysDAO {
    /**
     * Returns null when no row matches; a single-object return yields one row even if several
     * share the typeQuery.
     */
    @Query("SELECT * FROM daysData WHERE typeQuery = :typeQuery")
    fun getDays(typeQuery: String?): DaysData?

    @Insert
    @JvmSuppressWildcards
    fun insert(daysData: DaysData?)

    /**
     * Room matches on the primary key, so the object passed must carry its stored id.
     */
    @Update
    @JvmSuppressWildcards
    fun updateDays(days: DaysData?)

    @Query("SELECT * FROM daysData")
    fun getAll(): List<DaysData>

    @Query("DELETE FROM daysData")
    fun deleteAll()

    /**
     * Gives null both for a missing row and for a row whose lastDate is null.
     */
    @Query("SELECT lastDate FROM daysData WHERE typeQuery = :typeQuery")
    fun getLastDate(typeQuery: String?): Date?
}

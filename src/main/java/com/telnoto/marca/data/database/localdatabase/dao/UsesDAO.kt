/*
 * Room data access for usesData, built the same way as DaysDAO, with one row per typeQuery.
 */
package com.telnoto.marca.data.database.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnoto.marca.data.database.localdatabase.entities.UsesData

import java.util.Date

@Dao
interface UsesDAO {
    /**
     * Returns the UsesData row for typeQuery, or null when none exists.
     */
    @Query("SELECT * FROM usesData WHERE typeQuery = :typeQuery")
    fun getDays(typeQuery: String?): UsesData?

    @Insert
    @JvmSuppressWildcards
    fun insert(daysData: UsesData?)

    /**
     * Updates by primary key, so id must be set.
     */
    @Update
    @JvmSuppressWildcards
    fun updateDays(days: UsesData?)

    @Query("SELECT * FROM usesData")
    fun getAll(): List<UsesData>

    @Query("DELETE FROM usesData")
    fun deleteAll()

    /**
     * Gives null both for a missing row and for a stored null lastDate.
     */
    @Query("SELECT lastDate FROM usesData WHERE typeQuery = :typeQuery")
    fun getLastDate(typeQuery: String?): Date?
}

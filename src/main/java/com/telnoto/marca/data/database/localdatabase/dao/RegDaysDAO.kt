package com.telnoto.marca.data.database.localdatabase.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telnoto.marca.data.database.localdatabase.entities.RegDayData

@Dao
interface RegDaysDAO {
    @Query("SELECT * FROM regDaysData")
    fun getAllDays(): List<RegDayData>

    /**
     * The category is matched with LIKE, so % or _ inside it act as wildcards.
     */
    @Query("SELECT * FROM regDaysData WHERE category LIKE :category")
    fun getAllDaysByCategory(category: String?): List<RegDayData>

    /**
     * Takes the numDays highest ids, then sorts them ascending so the list runs oldest to newest;
     * with ids 1 to 10 and numDays 3, it returns the day values of ids 8, 9 and 10 in that order.
     */
    @Query("SELECT day FROM (SELECT id, day FROM regDaysData WHERE category LIKE :category ORDER BY id DESC LIMIT :numDays) ORDER BY id ASC")
    fun getLastDays(category: String?, numDays: Int): List<Boolean>

    @Insert
    @JvmSuppressWildcards
    fun insert(dayInfo: RegDayData?)

    /**
     * Deletes up to numDays rows of the category, picked by an inner select that has no ORDER BY.
     */
    @Query("DELETE FROM regDaysData WHERE id IN (SELECT id FROM regDaysData WHERE category LIKE :category LIMIT :numDays);")
    fun removeFirstDays(category: String?, numDays: Int)

    @Update
    @JvmSuppressWildcards
    fun updateDays(day: RegDayData?)

    @Query("DELETE FROM regDaysData")
    fun deleteAll()
}

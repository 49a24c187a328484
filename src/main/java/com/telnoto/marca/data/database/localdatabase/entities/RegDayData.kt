/*
 * Room entity for regDaysData, holding one Boolean day entry per row tagged with a category.
 */
package com.telnoto.marca.data.database.localdatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "regDaysData")
data class RegDayData(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var category: String?,
    var day: Boolean?
) :
    Serializable {
    /**
     * Defaults leave id null so that insert generates one, leave category null and set day to
     * false.
     */
    constructor() : this(null, null, false)
}

/*
 * Room entity for regVisitData, holding one integer day value per row with an optional category.
 */
package com.telnoto.marca.data.database.localdatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "regVisitData")
data class RegVisitData(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var category: String?,
    var day: Int
) :
    Serializable {
    /**
     * Defaults leave id null for autogeneration, leave category null and set day to 0.
     */
    constructor() : this(null, null, 0)
}

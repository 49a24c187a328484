/*
 * Room entity for daysData: one row per typeQuery with seven Boolean window flags, registered and
 * isMarcaPro flags, and a nullable lastDate.
 */
package com.telnoto.marca.data.database.localdatabase.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * The id stays null until insert so that Room generates it; typeQuery is the lookup key used by
 * DaysDAO.
 */
@Entity(tableName = "daysData")
data class DaysData(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,
    var typeQuery: String,
    var days3of7: Boolean,
    var days6of14: Boolean,
    var days12of28: Boolean,
    var days24of60: Boolean,
    var days36of90: Boolean,
    var days72of180: Boolean,
    var days144of365: Boolean,
    var registered: Boolean,
    var isMarcaPro: Boolean,
    var lastDate: Date?
) :
    Serializable {
    /**
     * The no-argument constructor leaves typeQuery empty, sets every flag to false and leaves
     * lastDate null.
     */
    constructor() : this(
        null, "", false, false,
        false, false, false,
        false, false, false,
        false, null
    )
}

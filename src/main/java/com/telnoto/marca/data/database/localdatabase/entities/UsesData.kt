/*
 * Serializable record of an id, a query type, a last date and seven Boolean flags that start
 * false.
 */
package com.telnoto.marca.data.database.localdatabase.entities

import java.io.Serializable
import java.util.Date

/**
 * typeQuery is nullable, yet it defaults to an empty string rather than null.
 */
data class UsesData(
    var id: Long? = null,
    var typeQuery: String? = "",
    var days5of7: Boolean = false,
    var days10of14: Boolean = false,
    var days20of28: Boolean = false,
    var days40of60: Boolean = false,
    var days60of90: Boolean = false,
    var days120of180: Boolean = false,
    var days240of365: Boolean = false,
    var lastDate: Date? = null

) : Serializable {

}

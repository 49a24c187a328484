/*
 * Serializable record of an id, a last date and seven Boolean flags, each false until set.
 */
package com.telnoto.marca.data.database.localdatabase.entities

import java.io.Serializable
import java.util.Date

/**
 * As a data class, its equality and copy() cover the id, every flag and lastDate.
 */
data class VisitsData(
    var id: Long? = null,
    var days25of7: Boolean = false,
    var days50of14: Boolean = false,
    var days100of28: Boolean = false,
    var days200of60: Boolean = false,
    var days300of90: Boolean = false,
    var days600of180: Boolean = false,
    var days1200of365: Boolean = false,
    var lastDate: Date? = null

) : Serializable {

}

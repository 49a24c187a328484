/*
 * Serializable record of an optional id and a start and end date, all null by default.
 */
package com.telnoto.marca.data.database.localdatabase.entities

import java.io.Serializable
import java.util.Date

data class TooltipRMData(
    var id: Long? = null,
    var startDate: Date? = null,
    var endDate: Date? = null
): Serializable

package com.telnoto.marca.data.database.localdatabase.converters

import androidx.room.TypeConverter
import java.io.Serializable
import java.util.Date

/**
 * Converts dates to timestamps and back so Room can store them.
 */
class DateConverter : Serializable {
    /**
     * Obtain the current value in the local DataBase.
     * @param - value
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // Null maps to null so an empty column stays empty instead of becoming the epoch.
        return if (value == null) null else Date(value)
    }


    /**
     * Create the value information for the insertion in the local DataBase.
     * @param - date
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        // Stored as milliseconds since the epoch, so the value is timezone independent.
        return if (date == null) null else date.time
    }
}

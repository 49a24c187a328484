package com.telnoto.marca.data.database.localdatabase.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnoto.marca.data.database.localdatabase.entities.RegDayData

import java.io.Serializable

/**
 * Converts RegDayData to JSON and back so Room can store it.
 */
class RegDayConverter : Serializable{

    /**
     * Create the value information for the insertion in the local DataBase.
     * @param - optionValues
     */
    @TypeConverter
    fun fromRegDaysData(optionValues: RegDayData?): String? {
        // A null entity is stored as SQL NULL rather than the JSON text null.
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        // The anonymous subclass captures the RegDayData type for Gson; a new Gson is built on
        // every call.
        val type = object : TypeToken<RegDayData>() {

        }.type
        return gson.toJson(optionValues, type)
    }

    /**
     * Obtain the current value in the local DataBase.
     * @param - optionValuesString
     */
    @TypeConverter
    fun toRegDaysData(optionValuesString: String?): RegDayData? {
        // A NULL column reads back as null without calling Gson.
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<RegDayData>() {

        }.type
        // Malformed JSON makes Gson throw instead of returning null.
        return gson.fromJson<RegDayData>(optionValuesString, type)
    }
}

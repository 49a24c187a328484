/*
 * getInstance builds the Room database on its first call and returns that same object afterwards.
 * The DAO methods hand out the table accessors that LocalDataBase_Impl provides. Room finds
 * LocalDataBase_Impl by its name next to this class, and that is the object build() returns.
 */
package com.telnoto.marca.data.database.localdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.telnoto.marca.data.database.localdatabase.converters.DateConverter
import com.telnoto.marca.data.database.localdatabase.dao.DaysDAO
import com.telnoto.marca.data.database.localdatabase.dao.RegDaysDAO
import com.telnoto.marca.data.database.localdatabase.dao.RegVisitDayDAO
import com.telnoto.marca.data.database.localdatabase.dao.TooltipRMDAO
import com.telnoto.marca.data.database.localdatabase.dao.UsesDAO
import com.telnoto.marca.data.database.localdatabase.dao.VisitsDAO
import com.telnoto.marca.data.database.localdatabase.entities.DaysData
import com.telnoto.marca.data.database.localdatabase.entities.RegDayData
import com.telnoto.marca.data.database.localdatabase.entities.RegVisitData
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData
import com.telnoto.marca.data.database.localdatabase.entities.UsesData
import com.telnoto.marca.data.database.localdatabase.entities.VisitsData

/**
 * The app's Room database of visit, day, use and tooltip records (LocalDataBase_Impl holds the
 * schema). One instance per process.
 */
@Database(
    entities = [DaysData::class, RegDayData::class, RegVisitData::class, UsesData::class, VisitsData::class, TooltipRMData::class],
    version = 1
)
/**
 * Room calls DateConverter's methods for entity fields it cannot store as plain SQLite values. The
 * version 1 in the annotation above must match the version that LocalDataBase_Impl gives its open
 * helper.
 */
@TypeConverters(DateConverter::class)
abstract class LocalDataBase : RoomDatabase() {

    /**
     * Each accessor returns the same DAO object on every call for one database instance.
     */
    abstract fun daysDataDAO(): DaysDAO
    abstract fun usesDataDAO(): UsesDAO
    abstract fun regUseAppDataDAO(): RegDaysDAO
    abstract fun visitsDataDAO(): VisitsDAO
    abstract fun regVisitsDataDAO(): RegVisitDayDAO
    abstract fun toolTipRMDataDAO(): TooltipRMDAO

    companion object {
        private const val DATABASE_NAME = "local_database"
        /**
         * This is written and read only inside the synchronized getInstance, so no two threads
         * build it at once.
         */
        private var instance: LocalDataBase? = null

        /**
         * Null when the database cannot be built.
         */
        @Synchronized
        fun getInstance(context: Context): LocalDataBase? {
            if (instance == null) {
                instance = try {
                    // The application context is used so the database holds no reference to the
                    // activity or service passed in.
                    Room.databaseBuilder(context.applicationContext, LocalDataBase::class.java, DATABASE_NAME).build()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                    null
                }
            }
            return instance
        }
    }
}

package com.telnoto.marca.data.database

import android.content.Context
import com.telnoto.marca.data.database.localdatabase.DataLocal
import com.telnoto.marca.data.database.localdatabase.DataLocalImpl

/**
 * Entry point of the app to its local records: every call goes to the local database through
 * DataLocal, with results handed to callbacks.
 */
class DataManager private constructor(dataLocal: DataLocal) : DataLocal by dataLocal {

    companion object {
        /**
         * Volatile with a second check inside the lock: at most one instance is built, and every
         * thread sees it. The application context keeps any Activity from being held.
         */
        @Volatile
        private var instance: DataManager? = null

        fun getInstance(context: Context): DataManager =
            instance ?: synchronized(this) {
                instance ?: DataManager(DataLocalImpl.getInstance(context.applicationContext)).also { instance = it }
            }
    }
}

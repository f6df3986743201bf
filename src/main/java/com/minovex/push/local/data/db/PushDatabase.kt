package com.minovex.push.local.data.db

import alarm.AlarmManagerHelper
import androidx.room.Room
import androidx.room.RoomDatabase
import app.push.data.PushDao

/**
 * The local push database: scheduled pushes and what they show. One instance per process.
 */
abstract class PushDatabase : RoomDatabase() {
    abstract fun pushDao(): PushDao

    companion object {
        @Volatile
        private var instance: PushDatabase? = null

        @JvmStatic
        fun getInstance(): PushDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    AlarmManagerHelper.instance.context,
                    PushDatabase::class.java,
                    "minovex_push.db"
                ).build().also { instance = it }
            }
        }
    }
}

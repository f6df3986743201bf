/*
 * Declares the Room database type that hands out the image detail, bonus and image event DAOs.
 */
package com.minovex.vitacolor.common.db

import androidx.room.RoomDatabase
import app.db.dao.BonusDao
import app.db.dao.ImageEventDao
import app.db.dao.ImgDetailDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun imgDetailDao():ImgDetailDao
    abstract fun bonusDao():BonusDao
    abstract fun imageEventDao():ImageEventDao
}

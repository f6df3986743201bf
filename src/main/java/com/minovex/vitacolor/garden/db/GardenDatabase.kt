/*
 * Room database declaration that exposes the water ball DAO.
 */
package com.minovex.vitacolor.garden.db

import androidx.room.RoomDatabase
import dao.WaterBallDao

abstract class GardenDatabase : RoomDatabase() {
    abstract fun waterBallDao(): WaterBallDao
}

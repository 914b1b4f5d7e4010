/*
 * Room database exposing ServerDao, with a volatile instance field that stays null until it is
 * assigned.
 */
package com.branerix.dashboards.storage

import androidx.room.RoomDatabase
import infor.ServerDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getStorageDao(): ServerDao

    companion object {
        @Volatile
        @JvmField
        var instance: AppDatabase? = null
    }
}

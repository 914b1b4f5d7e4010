package com.branerix.dashboards.storage

import androidx.room.RoomDatabase
import infor.ServerDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getStorageDao(): ServerDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
    }
}

package com.branerix.dashboards.storage

import infor.Registry
import infor.ServerDao

abstract class AppDatabase : Registry() {
    abstract fun getStorageDao(): ServerDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
    }
}

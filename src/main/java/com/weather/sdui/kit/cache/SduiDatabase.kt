/*
 * Abstract Room database that exposes the DAO for the cache, and names its database file through
 * DB_NAME.
 */
package com.weather.sdui.kit.cache

import androidx.room.RoomDatabase

abstract class SduiDatabase: RoomDatabase() {
    abstract fun sduiCacheDao(): SduiCacheDao

    companion object {
        internal const val DB_NAME = "sdui_db"
    }
}

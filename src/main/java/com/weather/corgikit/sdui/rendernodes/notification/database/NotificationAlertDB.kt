/*
 * Opens the Room database of stored notification alerts under a fixed file name and adds columns
 * to AlertCenterItem through migrations from version 6 to 9. Each call to instance builds a new
 * database object, and the DAO comes from that object.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class NotificationAlertDB : RoomDatabase() {

    abstract fun notificationAlertDao(): NotificationAlertDao

    companion object {

        /**
         * Changing this name makes Room open a different, empty database file.
         */
        private const val DB_NAME = "com.weather.Weather.alertcenter.AlertCenterDB"

        fun instance(context: Context): NotificationAlertDB {
            val builder = Room.databaseBuilder(context, NotificationAlertDB::class.java, DB_NAME)
                .addMigrations(MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
            // A version with no registered path, such as one below 6, is wiped and recreated.
            builder.fallbackToDestructiveMigration()
            return builder.build()
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AlertCenterItem ADD COLUMN richContentUrl TEXT DEFAULT NULL")
                // SQLite needs the default to add a NOT NULL column, so existing rows get 1.
                database.execSQL("ALTER TABLE AlertCenterItem ADD COLUMN hasBeenNotificationReceivedEventTrigger INTEGER DEFAULT 1 NOT NULL")

            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AlertCenterItem ADD COLUMN routineId TEXT DEFAULT NULL")

            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room checks the migrated tables against the entity definitions.
                database.execSQL("ALTER TABLE AlertCenterItem ADD COLUMN tripId TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE AlertCenterItem ADD COLUMN journeyId TEXT DEFAULT NULL")
            }
        }
    }
}

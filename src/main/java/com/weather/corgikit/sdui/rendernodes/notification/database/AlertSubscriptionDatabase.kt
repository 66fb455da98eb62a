/*
 * Declares the Room database at schema version 1, holding only AlertSubscriptionEntity rows.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AlertSubscriptionEntity::class], version = 1)
abstract class AlertSubscriptionDatabase : RoomDatabase() {
    /**
     * AlertSubscriptionDatabase_Impl returns one lazily built DAO here.
     */
    abstract fun alertSubscriptionDao(): AlertSubscriptionDao

    companion object {
        /** Database name for file naming. */
        const val DB_NAME = "alert_subscriptions"
    }
}

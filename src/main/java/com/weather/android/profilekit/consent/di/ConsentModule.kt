/*
 * Dagger module, built from an Android Context, that supplies singletons for the network manager,
 * the Room consent database named "consents" and the UPS account manager. The database builder
 * registers a hand-written 8→9 migration. That migration rebuilds the consents table by copying it
 * into a temporary table, then dropping the old table and renaming the copy. Upgrades from
 * versions 1 through 7 instead drop and recreate the schema, so consent rows stored under those
 * versions are lost.
 */
package com.weather.android.profilekit.consent.di

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.weather.android.profilekit.consent.ConsentDatabase
import com.weather.android.profilekit.consent.api.DefaultNetworkManager
import com.weather.android.profilekit.consent.api.NetworkManager
import com.weather.android.profilekit.ups.LiteUpsAccountManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class ConsentModule(private val context: Context) {

    companion object {
        /**
         * Copy-and-rename is how SQLite changes a table's definition, because ALTER TABLE cannot
         * redefine existing columns or keys. The new table makes purpose_id the primary key.
         */
        private val MIGRATOR_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // temporary table that replaces the consents table after the copy
                val tableTemp = "consent_temp"
                database.execSQL("""
                            CREATE TABLE IF NOT EXISTS `$tableTemp` (
                            `purpose_id` TEXT NOT NULL, `date_time` INTEGER NOT NULL, `authorized` INTEGER NOT NULL,`system_set` INTEGER NOT NULL, 
                            `synced_to_ups` INTEGER NOT NULL, `pushed_to_change_queue` INTEGER NOT NULL, `uuid` TEXT, `endpoint_id` TEXT, PRIMARY KEY(`purpose_id`)
                            )                        
                            """)
                // With purpose_id now the primary key, OR REPLACE keeps only one row per
                // purpose_id if the old table had duplicates, rather than aborting the migration.
                database.execSQL("""
                            INSERT OR REPLACE INTO `$tableTemp` (purpose_id, date_time, authorized, system_set, synced_to_ups, pushed_to_change_queue, uuid, endpoint_id)  
                            SELECT purpose_id, date_time, authorized, system_set, synced_to_ups, pushed_to_change_queue, uuid, endpoint_id  FROM consents
                        """)
                // The old table must be dropped before the rename, because the name consents is
                // still taken until then.
                database.execSQL("DROP TABLE `consents`")
                database.execSQL("ALTER TABLE `$tableTemp` RENAME TO consents")
            }
        }
    }

    @Provides
    @Singleton
    fun provideNetworkManager(): NetworkManager = DefaultNetworkManager(context)

    @Provides
    @Singleton
    fun provideConsentDb(): ConsentDatabase =
            Room.databaseBuilder(context, ConsentDatabase::class.java, "consents")
                    .addMigrations(MIGRATOR_8_9)
                    .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                    .build()

    @Provides
    @Singleton
    fun provideUpsAccountManager(): LiteUpsAccountManager = LiteUpsAccountManager.getInstance()

}

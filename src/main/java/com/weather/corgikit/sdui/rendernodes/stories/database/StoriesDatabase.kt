/*
 * Defines the Room database named stories, which holds the seen_stories table at schema version 2
 * and exposes its DAO and a migration from version 1.
 */
package com.weather.corgikit.sdui.rendernodes.stories.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [SeenStoryDbAdapter::class],
    version = 2,
    exportSchema = true,
)
internal abstract class StoriesDatabase : RoomDatabase() {
    abstract fun seenStoryDao(): SeenStoryDao

    companion object {
        const val DB_NAME = "stories"

        val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // NOT NULL needs a DEFAULT, so existing rows get 0 (false) for both new flags
                    // when upgrading from version 1.
                    db.execSQL("ALTER TABLE seen_stories ADD COLUMN isLiked INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE seen_stories ADD COLUMN likeEventSent INTEGER NOT NULL DEFAULT 0")
                }
            }
    }
}

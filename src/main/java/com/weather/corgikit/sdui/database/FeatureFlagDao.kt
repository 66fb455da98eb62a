/*
 * Suspending Room queries that read, replace, delete and age out stored feature flag rows.
 */
package com.weather.corgikit.sdui.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FeatureFlagDao {
    @Query("SELECT * FROM feature_flags")
    suspend fun loadAll(): List<FeatureFlagDbAdapter>

    /**
     * Replaces any existing row with the same name and source.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(flag: FeatureFlagDbAdapter)

    @Query("DELETE FROM feature_flags WHERE name = :name AND source = :source")
    suspend fun delete(name: String, source: String)

    /**
     * Strict less-than: rows stamped exactly at cutoff survive.
     */
    @Query("DELETE FROM feature_flags WHERE updatedAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: Long)
}

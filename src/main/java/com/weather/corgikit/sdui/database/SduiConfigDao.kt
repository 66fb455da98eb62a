package com.weather.corgikit.sdui.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * This DAO serves two tables, sdi_config and view_data, each keyed by cacheKey and carrying
 * lastAccessedAt for LRU ordering.
 */
@Dao
interface SduiConfigDao {

    /**
     * Inserts an SdiConfig into the database. If the SdiConfig already exists, replace it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(sduiConfig: SduiConfigDbAdapter): Long

    /**
     * Same replace-on-conflict rule as the config overload, but for view_data; the overload is
     * chosen by argument type, and the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(viewDataConfig: ViewDataDbAdapter): Long

    /**
     * Select an SdiConfig from the SdiConfig table by key.
     *
     * @param cacheKey the sdiconfig key.
     *
     */
    @Query("SELECT * FROM sdi_config WHERE cacheKey = :cacheKey")
    suspend fun fetch(cacheKey: String): SduiConfigDbAdapter?

    /**
     * Select view data from the view data table by key.
     *
     * @param cacheKey the view data key.
     */
    @Query("SELECT * FROM view_data WHERE cacheKey = :cacheKey")
    suspend fun fetchViewData(cacheKey: String): ViewDataDbAdapter?

    /**
     * Delete an SdiConfig from the SdiConfig table by key.
     *
     * @param cacheKey the sdiConfig key.
     */
    @Query("DELETE FROM sdi_config WHERE cacheKey = :cacheKey")
    suspend fun delete(cacheKey: String)

    /**
     * Delete view data from the view data table by key.
     *
     * @param cacheKey the view data key.
     */
    @Query("DELETE FROM view_data WHERE cacheKey = :cacheKey")
    suspend fun deleteViewData(cacheKey: String)

    /**
     * Get all SdiConfigs from the SdiConfig table.
     *
     * @return all sdiConfigs.
     */
    @Query("SELECT * FROM sdi_config")
    suspend fun loadAll(): List<SduiConfigDbAdapter>

    /**
     * Get all view data from the view data table.
     *
     * @return all view data.
     */
    @Query("SELECT * FROM view_data")
    suspend fun loadAllViewData(): List<ViewDataDbAdapter>

    /**
     * Get cache entries sorted by last accessed time (oldest first) for LRU eviction.
     *
     * @return list of cache keys and their last accessed times.
     */
    @Query("SELECT cacheKey, lastAccessedAt FROM sdi_config ORDER BY lastAccessedAt ASC")
    suspend fun loadLruEntries(): List<CacheLruEntry>

    /**
     * Get view data cache entries sorted by last accessed time (oldest first) for LRU eviction.
     *
     * @return list of cache keys and their last accessed times.
     */
    @Query("SELECT cacheKey, lastAccessedAt FROM view_data ORDER BY lastAccessedAt ASC")
    suspend fun loadViewDataLruEntries(): List<CacheLruEntry>

    /**
     * Update the last accessed time of a cache entry.
     *
     * @param cacheKey the cache key.
     * @param timestamp the new timestamp.
     */
    @Query("UPDATE sdi_config SET lastAccessedAt = :timestamp WHERE cacheKey = :cacheKey")
    suspend fun updateLastAccessedAt(cacheKey: String, timestamp: Long)

    /**
     * Update the last accessed time of a view data cache entry.
     *
     * @param cacheKey the cache key.
     * @param timestamp the new timestamp.
     */
    @Query("UPDATE view_data SET lastAccessedAt = :timestamp WHERE cacheKey = :cacheKey")
    suspend fun updateViewDataLastAccessedAt(cacheKey: String, timestamp: Long)

    @Query("DELETE FROM sdi_config WHERE expirationDate <= :dateNow")
    suspend fun deleteAllExpiredByDate(dateNow: Long)

    @Query("DELETE FROM view_data WHERE expirationDate <= :dateNow")
    suspend fun deleteAllExpiredViewDataByDate(dateNow: Long)

    @Query("DELETE FROM sdui_configs")
    suspend fun deleteAll()

    /**
     * Room expands the list into one placeholder per key; an empty list matches no rows.
     */
    @Query("DELETE FROM sdi_config WHERE cacheKey IN (:cacheKeys)")
    suspend fun deleteByCacheKeys(cacheKeys: List<String>)

    /**
     * Same list expansion as deleteByCacheKeys, applied to view_data.
     */
    @Query("DELETE FROM view_data WHERE cacheKey IN (:cacheKeys)")
    suspend fun deleteViewDataByCacheKeys(cacheKeys: List<String>)
}

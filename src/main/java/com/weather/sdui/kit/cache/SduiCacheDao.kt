/*
 * Room queries on the kit_sdui_json_cache table. Single rows are read by view_data_type and
 * params_hash, either once or as a live stream.
 */
package com.weather.sdui.kit.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Доступ к SQLite, `kit_sdui_json_cache`.
 */
@Dao
interface SduiCacheDao {

    /** Снимок строки на момент запроса. */
    @Query(
        "SELECT * FROM kit_sdui_json_cache WHERE view_data_type = :viewDataType AND params_hash = :paramsHash",
    )
    suspend fun get(viewDataType: String, paramsHash: String): SduiCacheEntity?

    /** Живой поток той же строки. `null` когда строки нет. */
    @Query(
        "SELECT * FROM kit_sdui_json_cache WHERE view_data_type = :viewDataType AND params_hash = :paramsHash",
    )
    fun observe(viewDataType: String, paramsHash: String): Flow<SduiCacheEntity?>

    /**
     * On a conflict with an existing row, the new row replaces it whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(entity: SduiCacheEntity)

    /**
     * Has no WHERE clause, so every row is flagged.
     */
    @Query("UPDATE kit_sdui_json_cache SET force_refresh = 1")
    suspend fun invalidate()

    /**
     * A row whose stale_until_millis equals now survives.
     */
    @Query("DELETE FROM kit_sdui_json_cache WHERE stale_until_millis < :now")
    suspend fun deleteExpired(now: Long)

    @Query("DELETE FROM kit_sdui_json_cache")
    suspend fun deleteAll()
}

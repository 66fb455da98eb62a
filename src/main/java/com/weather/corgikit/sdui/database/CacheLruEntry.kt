/*
 * One Room row per cache key, storing its last access time in an indexed column.
 */
package com.weather.corgikit.sdui.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "cache_lru", indices = [Index(value = ["lastAccessedAt"])])
data class CacheLruEntry(
    @PrimaryKey val cacheKey: String,
    val lastAccessedAt: Long,
)

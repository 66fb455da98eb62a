/*
 * Room entity: one sdui_configs row per cacheKey, with page definition, expiration time and
 * timestamps defaulting to 0.
 */
package com.weather.corgikit.sdui.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sdui_configs")
data class SduiConfigDbAdapter constructor(
    @PrimaryKey
    val cacheKey: String,
    val sduiPageDefinition: String,
    val expirationDate: Long,
    val writtenAt: Long = 0L,
    val lastAccessedAt: Long = 0L,
)

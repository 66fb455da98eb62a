/*
 * Room row for one flag, keyed by name plus source, so a name recurs across sources.
 */
package com.weather.corgikit.sdui.database

import androidx.room.Entity

@Entity(tableName = "feature_flags", primaryKeys = ["name", "source"])
data class FeatureFlagDbAdapter(
    val name: String,
    val source: String,
    val present: Boolean,
    val isOn: Boolean,
    val payloadJson: String?,
    val updatedAt: Long,
)
